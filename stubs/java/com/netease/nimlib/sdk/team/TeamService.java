/* Stand-in for the IM SDK: teams. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Teams of the logged-in account. */
public interface TeamService {
    /**
     * Creates a team owned by the logged-in account; {@code members} join at once, each with a
     * system message. Fails when the team would have more than 200 members.
     */
    InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                  String postscript, List<String> members);

    /** Team {@code teamId} if the logged-in account belongs to it, else null; answered at once. */
    Team queryTeamBlock(String teamId);

    /** Teams the logged-in account belongs to. */
    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    /** Adds {@code accounts}; answers those that could not be added (team full at 200), empty when all were. */
    InvocationFuture<List<String>> addMembersEx(String teamId, List<String> accounts, String postscript,
                                                String customInfo);

    /** Removes {@code accounts}; only the team's owner may. */
    InvocationFuture<Void> removeMembers(String teamId, List<String> accounts);

    /** Teams of the logged-in account whose name contains {@code keyword}. */
    InvocationFuture<List<Team>> searchTeamsByKeyword(String keyword);
}
