/* Stand-in for the IM SDK: teams kept in memory. */
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Every team: its fields, owner and members. Ids are numbers counted from 10001. */
final class Teams implements TeamService {
    /** Most members a team can have, its owner included. */
    static final int MEMBER_LIMIT = 200;

    private final Server server;
    private final Map<String, Record> teams = new LinkedHashMap<>();
    private int lastId = 10000;

    Teams(Server server) {
        this.server = server;
    }

    /** Members of the team, empty when there is no such team. */
    Set<String> members(String teamId) {
        Record team = teams.get(teamId);
        return team == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(team.members);
    }

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        String owner = server.account();
        if (owner == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        Set<String> accounts = new LinkedHashSet<>();
        accounts.add(owner);
        if (members != null) {
            accounts.addAll(members);
        }
        accounts.remove(null);
        accounts.remove("");
        if (accounts.size() > MEMBER_LIMIT) {
            return Call.failed(Server.TOO_MANY);
        }
        Record team = new Record(String.valueOf(++lastId), fields, type, owner);
        teams.put(team.id, team);
        for (String account : accounts) {
            join(team, account, owner);
        }
        return Call.succeeded(() -> team);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        return refusal(teamId, false) == 0 ? teams.get(teamId) : null;
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        return searchTeamsByKeyword("");
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        int refused = refusal(teamId, false);
        if (refused != 0) {
            return Call.failed(refused);
        }
        List<TeamMember> members = new ArrayList<>();
        for (String account : teams.get(teamId).members) {
            members.add(() -> account);
        }
        return Call.succeeded(members);
    }

    /**
     * postscript and customInfo are ignored in this stub, while the SDK sends them along with the
     * invitations.
     */
    @Override
    public InvocationFuture<List<String>> addMembersEx(String teamId, List<String> accounts, String postscript,
                                                       String customInfo) {
        int refused = refusal(teamId, false);
        if (refused != 0) {
            return Call.failed(refused);
        }
        Record team = teams.get(teamId);
        if (team.fields.get(TeamFieldEnum.BeInviteMode) != TeamBeInviteModeEnum.NoAuth) {
            for (String account : accounts) {
                if (!TextUtils.isEmpty(account) && !team.members.contains(account)) {
                    server.invite(account, team.id);
                }
            }
            return Call.failed(Server.INVITE_SENT);
        }
        List<String> failed = new ArrayList<>();
        for (String account : accounts) {
            if (TextUtils.isEmpty(account) || team.members.contains(account)) {
                continue;
            }
            if (team.members.size() < MEMBER_LIMIT) {
                join(team, account, server.account());
            } else {
                failed.add(account);
            }
        }
        return Call.succeeded(failed);
    }

    @Override
    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        int refused = refusal(teamId, true);
        if (refused != 0) {
            return Call.failed(refused);
        }
        Record team = teams.get(teamId);
        for (String account : accounts) {
            if (!team.owner.equals(account)) {
                team.members.remove(account);
            }
        }
        return Call.succeeded(null);
    }

    @Override
    public InvocationFuture<List<Team>> searchTeamsByKeyword(String keyword) {
        String account = server.account();
        if (account == null) {
            return Call.failed(Server.NOT_LOGGED_IN);
        }
        String part = keyword == null ? "" : keyword;
        return Call.succeeded(teams.values().stream()
                .filter(team -> team.members.contains(account) && team.getName().contains(part))
                .collect(Collectors.<Team>toList()));
    }

    /** Why the logged-in account may not use the team (0 when it may); {@code owner} asks for the owner. */
    private int refusal(String teamId, boolean owner) {
        String account = server.account();
        Record team = teams.get(teamId);
        if (account == null) {
            return Server.NOT_LOGGED_IN;
        } else if (team == null) {
            return Server.NOT_FOUND;
        } else if (!team.members.contains(account) || (owner && !team.owner.equals(account))) {
            return Server.FORBIDDEN;
        }
        return 0;
    }

    /** Adds {@code account} to the team; it gets a system message unless it added itself. */
    private void join(Record team, String account, String inviter) {
        team.members.add(account);
        server.seen(account);
        if (!account.equals(inviter)) {
            server.invite(account, team.id);
        }
    }

    /** One team; read live by the callers that hold it. */
    private static final class Record implements Team {
        final String id;
        final Map<TeamFieldEnum, Serializable> fields = new EnumMap<>(TeamFieldEnum.class);
        final TeamTypeEnum type;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Record(String id, Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String owner) {
            this.id = id;
            if (fields != null) {
                this.fields.putAll(fields);
            }
            this.type = type;
            this.owner = owner;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            Serializable name = fields.get(TeamFieldEnum.Name);
            return name == null ? "" : name.toString();
        }

        @Override
        public String getIcon() {
            // This stub always gives an empty icon, whatever fields the team was created with,
            // unlike the SDK's Team, which gives the team's avatar URL.
            return "";
        }
    }
}
