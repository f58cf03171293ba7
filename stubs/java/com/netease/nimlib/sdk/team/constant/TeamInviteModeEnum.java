/* Stand-in for the IM SDK: who may invite accounts into a team. */
package com.netease.nimlib.sdk.team.constant;

/** Team setting: who may invite accounts into a team; kept with the team. */
public enum TeamInviteModeEnum {
    All
}
