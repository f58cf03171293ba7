/* Stand-in for the AV chat kit: team call state and invitations. */
package com.netease.nim.avchatkit;

import android.app.ActivityThread;
import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a team call is going on, and the invitations to team calls: {@link #buildContent} writes
 * one as a custom notification's content; while registered, an invitation that arrives when no team
 * call is going on opens the call screen. One instance per running application.
 */
public class TeamAVChatProfile {
    private static final String KEY_TYPE = "type";
    private static final String TYPE_INVITATION = "teamAVChat";
    private static final String KEY_ROOM = "room";
    private static final String KEY_TEAM = "teamId";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_TEAM_NAME = "teamName";

    private static TeamAVChatProfile instance;

    private final Application application = ActivityThread.currentApplication();
    private boolean isTeamAVChatting;

    private final Observer<CustomNotification> invitationObserver = notification -> {
        JSONObject invitation = parse(notification.getContent());
        if (invitation == null || isTeamAVChatting) {
            return;
        }
        ArrayList<String> accounts = new ArrayList<>();
        JSONArray array = invitation.optJSONArray(KEY_ACCOUNTS);
        for (int i = 0; array != null && i < array.length(); i++) {
            accounts.add(array.optString(i));
        }
        AVChatKit.outgoingTeamCall(application, true, invitation.optString(KEY_TEAM),
                invitation.optString(KEY_ROOM), accounts, invitation.optString(KEY_TEAM_NAME));
    };

    private TeamAVChatProfile() {
    }

    public static synchronized TeamAVChatProfile sharedInstance() {
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new TeamAVChatProfile();
        }
        return instance;
    }

    public void setTeamAVChatting(boolean chatting) {
        isTeamAVChatting = chatting;
    }

    /** Starts ({@code register} true) or stops listening for team call invitations. */
    public void registerObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(invitationObserver, register);
    }

    /** The invitation to the call in {@code roomId} of team {@code teamId} ({@code teamName}) for {@code accounts}, as JSON. */
    public String buildContent(String roomId, String teamId, List<String> accounts, String teamName) {
        try {
            return new JSONObject()
                    .put(KEY_TYPE, TYPE_INVITATION)
                    .put(KEY_ROOM, roomId)
                    .put(KEY_TEAM, teamId)
                    .put(KEY_ACCOUNTS, new JSONArray(accounts))
                    .put(KEY_TEAM_NAME, teamName)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The invitation in {@code content}, null when it is none. */
    private static JSONObject parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            return TYPE_INVITATION.equals(json.optString(KEY_TYPE)) ? json : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
