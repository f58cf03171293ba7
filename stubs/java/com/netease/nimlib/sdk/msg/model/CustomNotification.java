/* Stand-in for the IM SDK: custom notification (not a chat message). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** A notification with app-defined content, sent to an account or a team. */
public class CustomNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private String content;
    private String apnsText;
    private CustomNotificationConfig config;
    private boolean sendToOnlineUserOnly = true;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * In this stub no getter reads this value back, unlike the SDK's CustomNotification, which
     * offers getApnsText.
     */
    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public void setConfig(CustomNotificationConfig config) {
        this.config = config;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }
}
