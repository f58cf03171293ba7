/* Stand-in for the IM SDK: messages and sessions kept in memory. */
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Every account's sessions: what was sent, on the sender's side and on each receiver's. */
final class Messages implements MsgService, MsgServiceObserve {
    private final Server server;
    /** Per account, its sessions by session type and contact id. */
    private final Map<String, Map<String, Session>> sessions = new HashMap<>();
    /** Per account, custom notifications sent to it that no observer has heard yet. */
    private final Map<String, List<CustomNotification>> undelivered = new HashMap<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private long lastSequence;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    Messages(Server server) {
        this.server = server;
    }

    /**
     * The resend flag is ignored in this stub: each call adds another copy of the message to every
     * side's session and raises the receivers' unread counts again, whereas the SDK treats a
     * resend as another attempt to deliver the same message.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = server.account();
        if (from == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        Set<String> audience = audience(from, message.getSessionId(), message.getSessionType());
        if (audience == null) {
            return Call.failed(Server.NOT_FOUND);
        }
        long sequence = ++lastSequence;
        for (String account : audience) {
            boolean out = account.equals(from);
            Session session = session(account, contactId(out, from, message.getSessionId(), message.getSessionType()),
                    message.getSessionType());
            session.messages.add(new Sent(message, from, session.contactId));
            session.sequence = sequence;
            if (!out) {
                session.unread++;
            }
        }
        Session own = session(from, message.getSessionId(), message.getSessionType());
        Server.tell(contactObservers, Collections.<RecentContact>singletonList(own));
        return Call.succeeded(null);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String from = server.account();
        if (from == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        Set<String> audience = audience(from, notification.getSessionId(), notification.getSessionType());
        if (audience == null) {
            return Call.failed(Server.NOT_FOUND);
        }
        for (String account : audience) {
            boolean out = account.equals(from);
            String contactId = contactId(out, from, notification.getSessionId(), notification.getSessionType());
            session(account, contactId, notification.getSessionType()).notifications.add(notification);
            if (!out) {
                undelivered.computeIfAbsent(account, a -> new ArrayList<>()).add(notification);
            }
        }
        deliverNotifications();
        return Call.succeeded(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        String account = server.account();
        if (account == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        return Call.succeeded(new ArrayList<>(session(account, sessionId, sessionType).messages));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String account = server.account();
        if (account == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        return Call.succeeded(sessionsOf(account).values().stream()
                .filter(session -> !session.messages.isEmpty())
                .sorted((a, b) -> Long.compare(b.sequence, a.sequence))
                .collect(Collectors.<RecentContact>toList()));
    }

    @Override
    public int getTotalUnreadCount() {
        String account = server.account();
        return account == null ? 0 : sessionsOf(account).values().stream().mapToInt(session -> session.unread).sum();
    }

    /**
     * This stub only records the pair, and nothing in this class reads it back. A message sent to
     * the chatting session still raises that session's unread count and is still reported to
     * observers, unlike the SDK, where the session being chatted in has its unread count cleared
     * and new messages there do not add to it.
     */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        Server.observe(contactObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        Server.observe(notificationObservers, observer, register);
        deliverNotifications();
    }

    /** Hands the logged-in account's undelivered custom notifications to its observers, if it has any. */
    void deliverNotifications() {
        List<CustomNotification> waiting = server.account() == null ? null : undelivered.get(server.account());
        if (waiting == null || notificationObservers.isEmpty()) {
            return;
        }
        for (CustomNotification notification : waiting) {
            Server.tell(notificationObservers, notification);
        }
        waiting.clear();
    }

    /** Accounts a send from {@code from} to the session reaches, sender first; null if the sender lacks it. */
    private Set<String> audience(String from, String sessionId, SessionTypeEnum type) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        Set<String> audience = new LinkedHashSet<>();
        audience.add(from);
        if (type == SessionTypeEnum.P2P) {
            audience.add(sessionId);
        } else if (type == SessionTypeEnum.Team && server.teams.members(sessionId).contains(from)) {
            audience.addAll(server.teams.members(sessionId));
        } else {
            return null;
        }
        for (String account : audience) {
            server.seen(account);
        }
        return audience;
    }

    /** The contact of a session as one side sees it: a receiver of a P2P message sees the sender. */
    private static String contactId(boolean out, String from, String sessionId, SessionTypeEnum type) {
        return type == SessionTypeEnum.P2P && !out ? from : sessionId;
    }

    private Map<String, Session> sessionsOf(String account) {
        return sessions.computeIfAbsent(account, a -> new HashMap<>());
    }

    private Session session(String account, String contactId, SessionTypeEnum type) {
        return sessionsOf(account).computeIfAbsent(type + "/" + contactId, key -> new Session(contactId, type));
    }

    /** One account's side of a session; callers read it live as a recent contact. */
    private final class Session implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        final List<IMMessage> messages = new ArrayList<>();
        final List<CustomNotification> notifications = new ArrayList<>();
        long sequence;
        int unread;

        Session(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getFromNick() {
            return messages.isEmpty() ? "" : server.nick(messages.get(messages.size() - 1).getFromAccount());
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    /** A sent message as one side of its session keeps it: with its sender and that side's session id. */
    private static final class Sent implements IMMessage {
        private static final long serialVersionUID = 1L;

        private final IMMessage message;
        private final String from;
        private final String sessionId;

        Sent(IMMessage message, String from, String sessionId) {
            this.message = message;
            this.from = from;
            this.sessionId = sessionId;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return message.getSessionType();
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public String getContent() {
            return message.getContent();
        }

        @Override
        public void setContent(String content) {
            message.setContent(content);
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            message.setConfig(config);
        }

        @Override
        public MsgAttachment getAttachment() {
            return message.getAttachment();
        }
    }
}
