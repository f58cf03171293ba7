/*
 * A confirmation dialog with one button. The constructor sets the layout, looks up the title,
 * close icon, message and confirm button, and wires their clicks. Callers then fill in text
 * through the setters and register the confirm callback before showing the dialog. The confirm
 * click calls that callback directly, so it must be set first.
 */
package com.netease.nim.uikit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    private TextView titleTv;
    private ImageView close;
    private TextView remindMsg;
    private Button confirmBtn;
    private Context mContext;
    private View inflate;

    public ConfirmDialog(Context context) {
        super(context);
        mContext = context;
        // The content view must be set before the findViewById calls below, because those calls
        // search the dialog's own content.
        setContentView(R.layout.confirm_dialog_layout);
        setCanceledOnTouchOutside(true);
        inflate = LayoutInflater.from(context).inflate(R.layout.confirm_dialog_layout, null);
        titleTv = findViewById(R.id.tv_title);
        close = findViewById(R.id.iv_close);
        remindMsg = findViewById(R.id.reminderMsgTv);
        confirmBtn = findViewById(R.id.confirmBtn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                mOnconfirmBtnOnClickListener.onClick();
                dismiss();
            }
        });
    }

    public void setTitle(String title){
        // A null or empty title is ignored, so the layout's default text stays; the other two
        // setters follow the same rule.
        if (!TextUtils.isEmpty(title)) titleTv.setText(title);
    }

    public void setRemindMsg(String remindMsgStr){
        if (!TextUtils.isEmpty(remindMsgStr)) remindMsg.setText(remindMsgStr);
    }

    public void setButtonMsg(String btnMsg){
        if (!TextUtils.isEmpty(btnMsg)) confirmBtn.setText(btnMsg);
    }

    /**
     * Tapping outside still cancels the dialog, because of setCanceledOnTouchOutside(true).
     */
    public void setCloseHide(){
        close.setVisibility(View.GONE);
    }

    public OnconfirmBtnOnClickListener mOnconfirmBtnOnClickListener;
    public interface OnconfirmBtnOnClickListener{
        void onClick();
    }

    public void setConfirmBtnOnClickListener(OnconfirmBtnOnClickListener mOnconfirmBtnOnClickListener){
        this.mOnconfirmBtnOnClickListener = mOnconfirmBtnOnClickListener;
    }

}
