package com.prilafen.arch_demo.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Attachment of an approval message: its text and the label of its button (e.g. 去审批, 去看看).
 * toJson writes the two fields at the top level and fromJson reads them back from that object.
 */
public class ApproveAttachment implements MsgAttachment {
    private static final String KEY_CONTENT = "content";
    private static final String KEY_OPERATION_TYPE = "operationType";

    private String content;
    private String operationtType;

    public ApproveAttachment() {
    }

    public ApproveAttachment(String content, String operationtType) {
        this.content = content;
        this.operationtType = operationtType;
    }

    public String getContent() {
        return content;
    }

    public String getOperationtType() {
        return operationtType;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, content);
        data.put(KEY_OPERATION_TYPE, operationtType);
        return data.toJSONString();
    }

    public void fromJson(JSONObject data) {
        content = data.getString(KEY_CONTENT);
        operationtType = data.getString(KEY_OPERATION_TYPE);
    }
}
