/* Stand-in for the chat UI kit: simple alert dialogs. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Simple alert dialogs. */
public class EasyAlertDialogHelper {
    private EasyAlertDialogHelper() {
    }

    /** Shows {@code message} with one {@code okText} button that closes the dialog, then tells {@code listener} (may be null). */
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence okText, boolean cancelable,
                                                  final View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (DialogInterface d, int which) -> {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) d).getButton(which));
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
