/* Stand-in for the chat UI kit: the kit's entry point. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Login, account and session screens of the chat UI; the state lives in {@link NimUIKitImpl}. */
public final class NimUIKit {
    private NimUIKit() {
    }

    /** Logs in to the IM; on success the kit keeps the account before {@code callback} hears of it. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                NimUIKitImpl.setAccount(info.getAccount());
                callback.onSuccess(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    /** Forgets the account; the IM login itself is left to the caller. */
    public static void logout() {
        NimUIKitImpl.setAccount(null);
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKitImpl.startTeamSession(context, teamId);
    }

    /** See {@link NimUIKitImpl#registerMsgItemViewHolder}. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }
}
