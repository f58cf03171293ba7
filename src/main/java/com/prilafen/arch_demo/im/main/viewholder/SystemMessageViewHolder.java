package com.prilafen.arch_demo.im.main.viewholder;

import android.view.View;
import android.widget.TextView;

import com.prilafen.arch_demo.R;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the system message list: the message's text. A tap goes to the listener that
 * SystemMessageAdapter hands over; without one the tap does nothing.
 */
public class SystemMessageViewHolder extends TViewHolder {
    private TextView contentText;
    private IMMessage message;
    private SystemMessageListener listener;

    public interface SystemMessageListener {
        void onItemClick(IMMessage message);
    }

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getResId() {
        return R.layout.system_message_item;
    }

    @Override
    protected void inflate() {
        contentText = findView(R.id.system_message_content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(message);
                }
            }
        });
    }

    @Override
    protected void refresh(Object item) {
        message = (IMMessage) item;
        contentText.setText(message.getContent());
    }
}
