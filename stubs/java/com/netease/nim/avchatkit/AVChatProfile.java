/* Stand-in for the AV chat kit: whether a call is going on. */
package com.netease.nim.avchatkit;

import android.app.ActivityThread;
import android.app.Application;

/** Whether the call screen is in a call; one instance per running application. */
public class AVChatProfile {
    private static AVChatProfile instance;

    private final Application application = ActivityThread.currentApplication();
    private boolean isAVChatting;

    private AVChatProfile() {
    }

    public static synchronized AVChatProfile getInstance() {
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new AVChatProfile();
        }
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
