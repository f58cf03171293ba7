package com.prilafen.arch_demo.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.ApproveMsgCreatorFactory;
import com.prilafen.arch_demo.im.session.extension.ApproveAttachment;
import com.prilafen.arch_demo.im.session.extension.ApproveMsgCreator;
import com.prilafen.arch_demo.im.session.viewholder.MsgViewHolderApprove;

/**
 * The app's chat sessions: its registrations with the UI kit and the entry points that open a
 * P2P or team session.
 */
public class SessionHelper {

    /**
     * Registers the app's own message types with the UI kit; ArchApplication calls it once at
     * start.
     */
    public static void init() {
        ApproveMsgCreatorFactory.registerCreator(new ApproveMsgCreator());
        NimUIKit.registerMsgItemViewHolder(ApproveAttachment.class, MsgViewHolderApprove.class);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
