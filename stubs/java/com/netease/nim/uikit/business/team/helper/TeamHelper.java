/* Stand-in for the chat UI kit: team names and member names. */
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/** Names of teams and of their members, as the IM knows them. */
public class TeamHelper {
    private TeamHelper() {
    }

    /**
     * The name {@code account} shows in team {@code teamId}: its nick, or the account itself when it
     * has none. The logged-in account gets its own name too (not "me"). Members have no team nicks
     * here, so the team does not change the answer.
     */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }

    /** The team's name, or its id when the team is unknown or has no name. */
    public static String getTeamName(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /** Tells that the team was full, naming the accounts that could not be added. */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        StringBuilder names = new StringBuilder();
        for (String account : failedAccounts) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(getDisplayNameWithoutMe(null, account));
        }
        ToastHelper.showToast(context, "群人数已达上限，以下成员未能加入：" + names);
    }
}
