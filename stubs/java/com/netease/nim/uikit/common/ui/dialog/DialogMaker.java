/* Stand-in for the chat UI kit: the one progress dialog. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows one progress dialog at a time. */
public class DialogMaker {
    private static ProgressDialog progressDialog;

    private DialogMaker() {
    }

    /**
     * Shows a spinner with {@code title} and {@code message} (either may be null) in place of any
     * shown before; {@code listener} hears a cancel by back or by an outside touch.
     */
    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean canCancel,
                                                    DialogInterface.OnCancelListener listener) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(canCancel);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
