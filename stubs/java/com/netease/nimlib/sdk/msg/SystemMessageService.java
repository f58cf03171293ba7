/* Stand-in for the IM SDK: system messages. */
package com.netease.nimlib.sdk.msg;

/** System messages of the logged-in account (team invitations). */
public interface SystemMessageService {
    /** Unread system messages of the logged-in account, answered at once. */
    int querySystemMessageUnreadCountBlock();
}
