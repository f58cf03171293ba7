/* Stand-in for the chat UI kit: opens the image picker. */
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;

/** Opens the image picker for a result. */
public class ImagePickerLauncher {
    private ImagePickerLauncher() {
    }

    /**
     * Starts {@link ImagePickerActivity}; {@code activity} gets {@code requestCode} back with the
     * chosen image in the extra {@link ImagePickerActivity#EXTRA_RESULT_ITEMS}.
     */
    public static void pickImage(Activity activity, int requestCode, int titleResId) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, titleResId);
        activity.startActivityForResult(intent, requestCode);
    }
}
