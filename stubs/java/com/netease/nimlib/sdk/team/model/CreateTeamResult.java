/* Stand-in for the IM SDK: result of creating a team. */
package com.netease.nimlib.sdk.team.model;

/** What {@link com.netease.nimlib.sdk.team.TeamService#createTeam} answers. */
public interface CreateTeamResult {
    Team getTeam();
}
