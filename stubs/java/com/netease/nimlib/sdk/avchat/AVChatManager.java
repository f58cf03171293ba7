/* Stand-in for the IM SDK: audio/video chat rooms, kept in memory. */
package com.netease.nimlib.sdk.avchat;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import java.util.HashSet;
import java.util.Set;

/** Creates multi-party audio/video rooms. One instance per running application. */
public final class AVChatManager {
    /** Code for a missing room name. */
    private static final int BAD_ARGUMENT = 414;
    /** Code for a room name already taken. */
    private static final int ROOM_EXISTS = 409;

    private static AVChatManager instance;

    private final Application application = ActivityThread.currentApplication();
    private final Set<String> rooms = new HashSet<>();

    private AVChatManager() {
    }

    public static synchronized AVChatManager getInstance() {
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new AVChatManager();
        }
        return instance;
    }

    /** Creates the room {@code roomName}; fails if the name is empty (414) or taken (409). Ignores {@code extra}. */
    public void createRoom(String roomName, String extra, AVChatCallback<AVChatChannelInfo> callback) {
        int code = TextUtils.isEmpty(roomName) ? BAD_ARGUMENT : rooms.add(roomName) ? 0 : ROOM_EXISTS;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                callback.onSuccess(() -> roomName);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
