/* Stand-in for the IM SDK: chat message. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** A chat message, built with {@link com.netease.nimlib.sdk.msg.MessageBuilder}; it can travel in an Intent. */
public interface IMMessage extends Serializable {
    /** The other account (P2P) or the team id (Team). */
    String getSessionId();

    SessionTypeEnum getSessionType();

    /** The sender on the messages {@code MsgService.queryMessageList} answers; null on a built message. */
    String getFromAccount();

    String getContent();

    void setContent(String content);

    void setConfig(CustomMessageConfig config);

    /** Null when the message has none. */
    MsgAttachment getAttachment();
}
