/*
 * Shows short toasts with the context stored by init; before init is called, show does nothing.
 */
package com.arch.demo.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    /**
     * Called once by the application with its context.
     */
    public static void init(Context context) {
        // Keeps the application context, so holding it statically doesn't keep an activity alive.
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (sContext != null) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
