/*
 * Builds the content view of MenuItemPopWindow in a bare Activity for two menu types. It checks
 * which of the three items are visible and what each click reports. Bits 1, 2 and 4 select the
 * person, added and delete items, and the listener receives the clicked item's bit as a byte.
 */
package com.prilafen.arch_demo.im.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.ImTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat home's "+" menu shows the items whose bits are in its menu type. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemPopWindowTest {
    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    @Test
    public void itemsFollowTheMenuBitsAndReportTheirType() {
        Activity activity = ImTestSupport.start(Activity.class, new Intent());
        List<Byte> picked = new ArrayList<>();
        // With all three bits set, every item shows, and clicking them in order reports 1, 2 and
        // 4.
        View all = MenuItemPopWindow.builder(activity, (byte) (1 | 2 | 4), picked::add).getContentView();
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_menu_person).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_menu_added).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_menu_delete).getVisibility());
        all.findViewById(R.id.tv_menu_person).performClick();
        all.findViewById(R.id.tv_menu_added).performClick();
        all.findViewById(R.id.tv_menu_delete).performClick();
        assertEquals(List.of((byte) 1, (byte) 2, (byte) 4), picked);

        // MENU_TYPE_CREATE_GROUP leaves only the added item visible; its click, with a null
        // listener, must not throw.
        View groupOnly = MenuItemPopWindow.builder(activity, MenuItemPopWindow.MENU_TYPE_CREATE_GROUP, null)
                .getContentView();
        assertEquals(View.GONE, groupOnly.findViewById(R.id.tv_menu_person).getVisibility());
        assertEquals(View.VISIBLE, groupOnly.findViewById(R.id.tv_menu_added).getVisibility());
        assertEquals(View.GONE, groupOnly.findViewById(R.id.tv_menu_delete).getVisibility());
        groupOnly.findViewById(R.id.tv_menu_added).performClick();
    }
}
