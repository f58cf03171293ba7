package com.prilafen.arch_demo.im.team;

import android.content.Context;

import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates IM teams from the address-book picker.
 */
public class TeamCreateHelper {

    /**
     * Creates an advanced team named name with the given members (the creator joins as owner). On
     * success the team session opens and AddressBackEventBus(true) closes the picker pages; a
     * failure only shows its code.
     */
    public static void createAdvancedTeam(final Context context, List<String> memberAccounts, String name) {
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        NimUIKit.startTeamSession(context, result.getTeam().getId());
                        EventBus.getDefault().post(new AddressBackEventBus(true));
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(context, "创建群组失败，错误码" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(context, "创建群组失败");
                    }
                });
    }
}
