/* Stand-in for the IM SDK: team fields. */
package com.netease.nimlib.sdk.team.constant;

/** Fields of a team, set when it is created. */
public enum TeamFieldEnum {
    /** The name, a String. */
    Name,
    /** A {@link TeamBeInviteModeEnum}. */
    BeInviteMode,
    /** A {@link VerifyTypeEnum}. */
    VerifyType,
    /** A {@link TeamInviteModeEnum}. */
    InviteMode
}
