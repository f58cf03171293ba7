/* Stand-in for the chat UI kit: the kit's state and session screens. */
package com.netease.nim.uikit.impl;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the kit's account and message view holders, and opens session screens. The state belongs
 * to the running application: a new application starts with none.
 */
public final class NimUIKitImpl {
    private static State state;

    private NimUIKitImpl() {
    }

    private static synchronized State state() {
        Application application = ActivityThread.currentApplication();
        if (state == null || state.application != application) {
            state = new State(application);
        }
        return state;
    }

    public static void setAccount(String account) {
        state().account = account;
    }

    /** The account the kit works for, null before login and after logout. */
    public static String getAccount() {
        return state().account;
    }

    /** Opens the message screen of the P2P session with {@code account}. */
    public static void startP2PSession(Context context, String account) {
        startSession(context, account, SessionTypeEnum.P2P);
    }

    /** Opens the message screen of team {@code teamId}. */
    public static void startTeamSession(Context context, String teamId) {
        startSession(context, teamId, SessionTypeEnum.Team);
    }

    /** Messages whose attachment is of {@code attachment}'s class are shown by {@code viewHolder}. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        state().viewHolders.put(attachment, viewHolder);
    }

    /** The view holder registered for the attachment's class, null for none. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : state().viewHolders.get(attachment.getClass());
    }

    private static void startSession(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(P2PMessageActivity.EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static final class State {
        final Application application;
        final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
        String account;

        State(Application application) {
            this.application = application;
        }
    }
}
