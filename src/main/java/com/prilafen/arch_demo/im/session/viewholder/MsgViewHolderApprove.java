/*
 * Shows a custom approval chat message in the NIM UI kit's message list. getContentResId names the
 * layout, inflateContentView caches its message text and button, and bindContentView reads the
 * message attachment as JSON into an ApproveAttachment to fill them. The button opens
 * WebDemoActivity on a fixed web page with the approve tab title, and a long press is consumed so
 * no menu appears.
 */
package com.prilafen.arch_demo.im.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.activity.WebDemoActivity;
import com.prilafen.arch_demo.im.session.extension.ApproveAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 自定义的审批消息的viewHolder.
 */

public class MsgViewHolderApprove extends MsgViewHolderBase {
    private TextView mMsgTv;//消息内容
    private Button mButton;//按钮

    public MsgViewHolderApprove(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage message, int position, boolean isScrolling) {
        super.convert(holder, message, position, isScrolling);
        message.getAttachment().toJson(false);
    }

    @Override
    public void inflateContentView() {
        mMsgTv = (TextView) findViewById(R.id.nim_message_item_tv_msg);
        mButton = (Button) findViewById(R.id.nim_message_item_btn);
    }

    @Override
    public void bindContentView() {

        if (message.getAttachment() != null) {
            // The attachment JSON may wrap its fields in a "data" object or hold them at the top
            // level; both shapes go to ApproveAttachment.fromJson.
            JSONObject jsonObject = JSON.parseObject(message.getAttachment().toJson(false));
            JSONObject data;
            if (jsonObject.containsKey("data")) {
                data = jsonObject.getJSONObject("data");
            } else {
                data = jsonObject;
            }
            ApproveAttachment approveAttachment = new ApproveAttachment();

            approveAttachment.fromJson(data);



            String contentStr = approveAttachment.getContent();

            String btTxt = approveAttachment.getOperationtType();

            // Only received messages with a non-empty operation type get a new background, and
            // only for the two known labels; any other label, and every sent message, keeps the
            // layout's own button background.
            if(isReceivedMessage() && !TextUtils.isEmpty(btTxt)){
                //如果是自己接收到的消息，需要更换背景
                if(btTxt.equals("去审批")) {
                    mButton.setBackground(context.getDrawable(R.drawable.group_create_has_bg));
                }else if(btTxt.equals("去看看")){
                    mButton.setBackground(context.getDrawable(R.drawable.group_apptove_towatch_bg));
                }

            }

            mMsgTv.setText(contentStr);
            mButton.setText(btTxt);

        }

        // Set outside the null check, so the button opens the web page even when the message has
        // no attachment.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context,WebDemoActivity.class);
                intent.putExtra("webUrl", "http://203.0.113.10:2180/webview/index.html");
                intent.putExtra("webTitle",context.getString(R.string.tab_approve));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_approve;
    }

    /**
     * Left empty, so a tap on the bubble does nothing here; only the button acts.
     */
    @Override
    public void onItemClick() {

    }

    @Override
    protected boolean onItemLongClick() {
        //返回true，不出泡泡弹出选项菜单
        return true;
    }
}
