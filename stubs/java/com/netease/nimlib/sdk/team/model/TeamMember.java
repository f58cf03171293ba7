/* Stand-in for the IM SDK: team member. */
package com.netease.nimlib.sdk.team.model;

/** One account in a team. */
public interface TeamMember {
    String getAccount();
}
