/* Stand-in for the IM SDK: sending and querying chat messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages and sessions of the logged-in account. */
public interface MsgService {
    /** Chatting account meaning "not chatting with anyone". */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Sends {@code message} to its session; {@code resend} marks a second attempt. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Sends {@code notification}; each receiver's observers hear it once it is logged in here. */
    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    /** Messages of the logged-in account's session with {@code sessionId}, the oldest first. */
    InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType);

    /** Sessions of the logged-in account, the latest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Unread received messages over all sessions of the logged-in account. */
    int getTotalUnreadCount();

    /** Notes the session the user is looking at. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);
}
