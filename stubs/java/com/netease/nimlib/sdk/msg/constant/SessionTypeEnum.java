/* Stand-in for the IM SDK: kinds of chat session. */
package com.netease.nimlib.sdk.msg.constant;

/** Kind of a chat session. */
public enum SessionTypeEnum {
    /** No session. */
    None,
    /** One-to-one chat; the session id is the other account. */
    P2P,
    /** Team chat; the session id is the team id. */
    Team
}
