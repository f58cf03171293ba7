/* Stand-in for the IM SDK: builds chat messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Builds messages to hand to {@link MsgService#sendMessage}. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** A tip (a line of text shown in the session) for {@code sessionId}; set its text with setContent. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new Message(sessionId, sessionType, null, null);
    }

    /** A message for {@code sessionId} that carries {@code attachment}. */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new Message(sessionId, sessionType, null, attachment);
    }

    /** A copy of {@code message}'s text and attachment addressed to {@code sessionId}; null for a null message. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        if (message == null) {
            return null;
        }
        return new Message(sessionId, sessionType, message.getContent(), message.getAttachment());
    }

    /** A built message; sending keeps it as it is. */
    private static final class Message implements IMMessage {
        private static final long serialVersionUID = 1L;

        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgAttachment attachment;
        private String content;
        private CustomMessageConfig config;

        Message(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return null;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }
    }
}
