/*
 * Acts as a launcher run inside Robolectric. It starts the backend, finds the manifest's launch
 * intent and builds that activity. With a phone property set, it fills the login form, waits for
 * the verification code and then for the next activity, which it builds from the captured intent.
 * It then draws the decor view into a bitmap, writes it as a PNG and walks the view tree to print
 * the visible texts. Native graphics mode and the fixed qualifiers give real pixels for a
 * 360x640dp xhdpi screen.
 */
package com.prilafen.arch_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the backend stand-in on loopback, launches the manifest's
 * launcher activity, writes a PNG of the screen and prints its texts. With -Dphone=... it logs in
 * through the login screen first and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Called first so the proxy properties send the app's HTTP requests to the loopback server
        // before the activity makes any.
        TestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        // The class name comes from the manifest, so nothing is hard-coded; asSubclass throws
        // ClassCastException if it is not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // An empty default means no login, and the launcher screen itself is drawn.
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
            activity.findViewById(R.id.tvVerify).performClick();
            // The code comes back through an asynchronous request, so this idles the looper and
            // polls until the server has recorded a code for this phone, or fails after 10
            // seconds.
            TestSupport.waitFor(() -> TestSupport.backend().lastCode(phone) != null);
            ((EditText) activity.findViewById(R.id.etPassword)).setText(TestSupport.backend().lastCode(phone));
            ((CheckBox) activity.findViewById(R.id.cbArgee)).setChecked(true);
            activity.findViewById(R.id.btLogin).performClick();
            // activity is reassigned below, and the lambda needs an effectively final variable.
            Activity login = activity;
            // peek leaves the intent queued, and the next line removes it.
            TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            // Robolectric records started activities without creating them, so the next screen is
            // built here from the captured intent.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestSupport.waitFor(() -> true);
        }
        View screen = activity.getWindow().getDecorView();
        // At xhdpi (2x), 360x640dp gives a 720x1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Made absolute so the printed path is unambiguous; mkdirs creates the default target
        // directory when it is missing.
        File png = new File(System.getProperty("png", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getName() + " written to " + png);
        printTexts(screen);
    }

    /**
     * Depth first; a view that is INVISIBLE or GONE is skipped along with its whole subtree, and
     * an empty text field prints its hint instead.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
