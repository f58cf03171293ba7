/* Stand-in for the IM SDK: whether an invited account must agree before joining. */
package com.netease.nimlib.sdk.team.constant;

/** Team setting: whether an invited account must agree before joining; kept with the team. */
public enum TeamBeInviteModeEnum {
    NoAuth
}
