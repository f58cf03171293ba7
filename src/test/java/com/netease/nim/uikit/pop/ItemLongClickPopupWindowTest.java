/*
 * Shows the long-press popup over an anchor that fills the activity. It checks where the window
 * lands, which entries are hidden, which index each entry reports and that a pick closes the
 * popup. Positions are read from the window layout params of the popup's root view.
 */
package com.netease.nim.uikit.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.netease.nim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class ItemLongClickPopupWindowTest {
    /**
     * As a field initializer it runs once per test instance, which JUnit creates per test, so each
     * test gets a fresh activity and anchor.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View anchor = new View(activity);

    private ItemLongClickPopupWindow showAt(int x, int y) {
        activity.setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ItemLongClickPopupWindow popup = new ItemLongClickPopupWindow(activity);
        // Every popup built by this helper has its withdraw entry hidden.
        popup.hideItem(ItemLongClickPopupWindow.WITHDRAW);
        popup.show(anchor, x, y);
        return popup;
    }

    private static int[] position(ItemLongClickPopupWindow popup) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        // The window's x and y, which are where the popup was placed.
        return new int[] {params.x, params.y};
    }

    @Test
    public void showsAtTheTouchHidesItemsAndReportsEachEntry() {
        ItemLongClickPopupWindow popup = showAt(10, 20);
        List<Integer> picked = new ArrayList<>();
        // Records the index each entry reports.
        popup.setOnPopItemClickListener(picked::add);

        assertTrue(popup.isShowing());
        assertEquals("[10, 20]", Arrays.toString(position(popup)));
        View menu = popup.getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.tv_withdraw).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_copy).getVisibility());

        // The hidden withdraw entry is clicked too, and performClick still fires its listener, so
        // it reports 3.
        for (int id : new int[] {R.id.transition_to_text, R.id.tv_copy, R.id.tv_transpond, R.id.tv_withdraw, R.id.tv_multiple}) {
            menu.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void opensAboveAndLeftOfATouchNearTheBottomRightCorner() {
        int width = PopupWindowUtil.getScreenWidth(activity);
        int height = PopupWindowUtil.getScreenHeight(activity);
        // Only 5 px from the bottom-right corner, the menu cannot open below or to the right of
        // the touch.
        ItemLongClickPopupWindow popup = showAt(width - 5, height - 5);

        View menu = popup.getContentView();
        // The expected origin is the touch minus the menu's measured size. For example, on a 1080
        // by 1920 screen a 300 by 400 menu lands at 775, 1515.
        assertEquals(Arrays.toString(new int[] {width - 5 - menu.getMeasuredWidth(), height - 5 - menu.getMeasuredHeight()}),
                Arrays.toString(position(popup)));
    }
}
