/* Stand-in for the IM SDK: recent chat session. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A session of the logged-in account, described by its last message. */
public interface RecentContact {
    /** The other account (P2P) or the team id (Team). */
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Nick of the last message's sender, empty when it has none. */
    String getFromNick();

    /** Received messages not yet read. */
    int getUnreadCount();
}
