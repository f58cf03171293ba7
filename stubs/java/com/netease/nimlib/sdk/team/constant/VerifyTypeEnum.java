/* Stand-in for the IM SDK: how others may apply to join a team. */
package com.netease.nimlib.sdk.team.constant;

/** Team setting: how others may apply to join a team; kept with the team. */
public enum VerifyTypeEnum {
    Free
}
