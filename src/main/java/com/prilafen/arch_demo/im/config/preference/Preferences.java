/*
 * Stores the IM login token in the preferences file "Demo", which unlike UserPreferences'
 * per-account file is shared by every account on the device.
 */
package com.prilafen.arch_demo.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilafen.arch_demo.im.DemoCache;

/**
 * The IM login credentials kept on the device.
 */
public class Preferences {
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    /**
     * DemoCache.setContext must have run first, or getContext returns null.
     */
    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
