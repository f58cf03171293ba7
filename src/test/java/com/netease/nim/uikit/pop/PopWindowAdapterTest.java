/*
 * Binds two menu items through PopWindowAdapter and checks the text of the second row. It then
 * checks that tapping rows reports their adapter positions in tap order.
 */
package com.netease.nim.uikit.pop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Popup menu rows. */
@RunWith(RobolectricTestRunner.class)
public class PopWindowAdapterTest {

    @Test
    public void rowsShowTheirTextAndReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WindowItemBean> items = new ArrayList<>(Arrays.asList(
                new WindowItemBean(R.drawable.uikit_owner_tag, "发起群聊"),
                new WindowItemBean(R.drawable.uikit_admin_tag, "通讯录")));
        PopWindowAdapter adapter = new PopWindowAdapter(activity, items);
        List<Integer> tapped = new ArrayList<>();
        // Each tap appends the position handed to the listener.
        adapter.setPopWindowItemOnClickListener(tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // Measuring, then laying out at 320 by 480, attaches both rows so they can be read and
        // clicked.
        list.layout(0, 0, 320, 480);

        assertEquals(2, list.getChildCount());
        assertEquals("通讯录", ((TextView) list.getChildAt(1).findViewById(R.id.pop_txt)).getText().toString());
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        // Tapping row 1 and then row 0 gives [1, 0], so each row reports its own position rather
        // than a click count.
        assertEquals(Arrays.asList(1, 0), tapped);
    }
}
