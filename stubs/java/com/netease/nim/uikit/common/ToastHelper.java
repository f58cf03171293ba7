/* Stand-in for the chat UI kit: short toasts. */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts. */
public class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
