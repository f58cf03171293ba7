package com.prilafen.arch_demo.utils;

import android.content.Context;

import com.prilafen.arch_demo.fragments.ChatFragment;

/**
 * Whether the app may post notifications, and the system page that allows it; ChatFragment holds
 * both checks.
 */
public class NotificationUtil {

    public static boolean isPermissionOpen(Context context) {
        return ChatFragment.isOpenNotify(context);
    }

    public static void openPermissionSetting(Context context) {
        ChatFragment.goToSetNotify(context);
    }
}
