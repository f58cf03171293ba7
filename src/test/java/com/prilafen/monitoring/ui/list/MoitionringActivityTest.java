/*
 * Robolectric tests of MoitionringActivity, logged in to the TestSupport backend before each test.
 * One waits for the camera list, lays its rows out by idling the main looper, pulls the
 * SmartRefreshLayout down with synthetic touches to reload, and clicks a row to check the
 * PlaybackActivity intent. The other blanks the token and expects a toast, an empty list and no
 * refresh in progress.
 */
package com.prilafen.monitoring.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.SPUtils;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.bean.VideoList;
import com.prilafen.monitoring.ui.details.PlaybackActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera list of 工程监控 on the backend stand-in's cameras, then its failure rule.
 */
@RunWith(RobolectricTestRunner.class)
public class MoitionringActivityTest {
    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.loginToBackend("13800138001");
    }

    @Test
    public void listsTheCamerasRefreshesOnPullAndOpensPlayback() {
        MoitionringActivity activity = Robolectric.buildActivity(MoitionringActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // waitFor polls until the adapter holds four items instead of asserting at once, since the
        // list is filled after setup returns.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Idling the main looper runs the pending layout, so the RecyclerView has child rows for
        // names() to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("大门入口", "一楼大厅", "仓库", "停车场"), names(list));

        // Keeps the current list object so the check after the refresh can show it was replaced,
        // not refilled.
        List<VideoList.ListBean> before = ((MonitoringAdapter) list.getAdapter()).getData();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        pullDown(refresh);
        // The gesture alone must have started the refresh; the test then waits until it ends.
        assertTrue(refresh.isRefreshing());
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        assertNotSame(before, ((MonitoringAdapter) list.getAdapter()).getData());
        assertEquals(List.of("大门入口", "一楼大厅", "仓库", "停车场"), names(list));

        // Index 1 is the second row, which the order asserted above makes cam-1002.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam-1002", started.getStringExtra("cid"));
    }

    @Test
    public void withoutATokenTheBackendsTipIsShown() {
        // Overwrites the token saved by the login in setUp before the activity is created.
        SPUtils.getInstance().put("token", "");
        MoitionringActivity activity = Robolectric.buildActivity(MoitionringActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only attached child views are read, so the result follows the visible rows, not the
        // adapter's full data.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_camera_name)).getText().toString());
        }
        return names;
    }

    /** A finger pulling the list down by most of the screen. */
    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The loop sends six events from five points: i = 0 is DOWN at y 10, i = 1 to 4 are MOVEs
        // to 40, 200, 400 and 600, and i = 5 is UP, reusing y 600 through Math.min. Event times
        // step by 16 ms.
        float[] ys = {10, 40, 200, 400, 600};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 16L, action, x, ys[Math.min(i, ys.length - 1)], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
