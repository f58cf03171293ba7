/*
 * Builds the web screen from an intent carrying the url and title extras, then checks the title
 * view and the address the shadow WebView recorded. The shadow records loadUrl calls and fetches
 * nothing.
 */
package com.prilafen.arch_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilafen.arch_demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web page screen shows its title and loads its address. */
@RunWith(RobolectricTestRunner.class)
public class WebDemoActivityTest {
    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDemoActivity.class)
                .putExtra("webUrl", "http://203.0.113.10:2180/chart/index.html")
                .putExtra("webTitle", "项目数据");
        ActivityController<WebDemoActivity> controller = Robolectric.buildActivity(WebDemoActivity.class, intent).setup();
        WebDemoActivity activity = controller.get();
        assertEquals("项目数据", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl answers the argument of the latest loadUrl call.
        assertEquals("http://203.0.113.10:2180/chart/index.html", shadowOf(webView).getLastLoadedUrl());
        // Runs the rest of the lifecycle so the activity is ended before the next test.
        controller.pause().stop().destroy();
    }
}
