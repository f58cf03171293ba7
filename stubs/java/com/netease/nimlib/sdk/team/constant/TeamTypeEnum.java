/* Stand-in for the IM SDK: kind of team. */
package com.netease.nimlib.sdk.team.constant;

/** Team setting: kind of team; kept with the team. */
public enum TeamTypeEnum {
    Advanced
}
