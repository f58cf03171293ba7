/* Stand-in for the chat UI kit: the view holder of one message row. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Draws one message into a row of the message list: on the first {@link #convert} it inflates
 * {@link #getContentResId()} into the row and calls {@link #inflateContentView()}; every convert then
 * sets {@link #message} and calls {@link #bindContentView()}. Received messages sit at the start of
 * the row, sent ones at the end. Subclasses need a constructor taking the adapter.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private View contentView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** Looks up the content's views; called once. */
    protected abstract void inflateContentView();

    /** Shows {@link #message}. */
    protected abstract void bindContentView();

    /** A tap on the row. */
    protected void onItemClick() {
    }

    /** A long press on the row; true when handled. */
    protected boolean onItemLongClick() {
        return false;
    }

    /** Shows {@code data} in the row of {@code holder}, whose view is a FrameLayout. */
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.itemView;
        context = view.getContext();
        message = data;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(getContentResId(), (ViewGroup) view, false);
            ((ViewGroup) view).addView(contentView);
            inflateContentView();
            view.setOnClickListener(v -> onItemClick());
            view.setOnLongClickListener(v -> onItemLongClick());
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = isReceivedMessage() ? Gravity.START : Gravity.END;
        contentView.setLayoutParams(params);
        bindContentView();
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    /** True when someone other than the kit's account sent {@link #message}. */
    protected boolean isReceivedMessage() {
        return !TextUtils.equals(message.getFromAccount(), NimUIKitImpl.getAccount());
    }
}
