/* Stand-in for the AV chat kit: starts calls. */
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;

import java.util.ArrayList;

/** Opens the call screen. */
public final class AVChatKit {
    private AVChatKit() {
    }

    /**
     * Opens {@link AVChatActivity} for the team call in room {@code roomId} of team {@code teamId}
     * with {@code accounts}; {@code receivedCall} tells an invitation from a call this client starts.
     */
    public static void outgoingTeamCall(Context context, boolean receivedCall, String teamId, String roomId,
                                        ArrayList<String> accounts, String teamName) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(AVChatActivity.EXTRA_RECEIVED_CALL, receivedCall);
        intent.putExtra(AVChatActivity.EXTRA_TEAM_ID, teamId);
        intent.putExtra(AVChatActivity.EXTRA_ROOM_ID, roomId);
        intent.putStringArrayListExtra(AVChatActivity.EXTRA_ACCOUNTS, new ArrayList<>(accounts));
        intent.putExtra(AVChatActivity.EXTRA_TEAM_NAME, teamName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
