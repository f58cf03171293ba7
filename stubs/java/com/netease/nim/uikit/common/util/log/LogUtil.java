/* Stand-in for the chat UI kit: logging. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/** Writes to the Android log. */
public class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
