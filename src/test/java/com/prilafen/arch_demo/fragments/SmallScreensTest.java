/*
 * Builds two activities without extras and checks their title texts. ProjectDataActivity's title
 * is read by position in the view tree instead of by id.
 */
package com.prilafen.arch_demo.fragments;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prilafen.arch_demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The small screens show their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    @Test
    public void monitoring1AndProjectDataShowTheirTitles() {
        Monitoring1Activity monitoring = Robolectric.buildActivity(Monitoring1Activity.class).setup().get();
        assertEquals("服务", ((TextView) monitoring.findViewById(R.id.home_txt_title)).getText().toString());

        ProjectDataActivity data = Robolectric.buildActivity(ProjectDataActivity.class).setup().get();
        // android.R.id.content holds the layout passed to setContentView; child 0 is that layout's
        // root, and its first child must be a TextView or the cast fails.
        ViewGroup page = (ViewGroup) ((ViewGroup) data.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("项目数据", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
