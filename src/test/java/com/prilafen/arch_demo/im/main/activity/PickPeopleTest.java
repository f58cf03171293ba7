/*
 * Tests picking people on the dev department page, which is opened above the create-group start
 * page. The shared SelectItemEventBus list is the one selection that both screens read. Row taps,
 * radios, check-all, cancel and the picks popup all change that list. The tests then check the
 * list's order, the row ticks, and the count shown on both pages' bottom bars. Setup resets state,
 * points at the test backend and logs in before every test.
 */
package com.prilafen.arch_demo.im.main.activity;

import static com.prilafen.arch_demo.im.ImTestSupport.row;
import static com.prilafen.arch_demo.im.ImTestSupport.selectedIds;
import static com.prilafen.arch_demo.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.arch_demo.im.main.ui.SelectedAddressPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking people on an organisation page in the pick modes. */
@RunWith(RobolectricTestRunner.class)
public class PickPeopleTest {
    /**
     * These are set by openPages and read by the helper and the tests, so every test calls
     * openPages first.
     */
    private CreateGroupActivity start;
    private CreateGroupLastListActivity page;
    private RecyclerView people;

    @Before
    public void setUp() {
        ImTestSupport.reset();
        TestSupport.backend();
        ImTestSupport.login("13800138001");
    }

    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    /** The create-group start page and the 研发组 page under it, as the organisation path opens them. */
    private void openPages() {
        // The mode flag is static and must be set before the start page is created.
        MenuItemPopWindow.isCreateGroup = true;
        start = ImTestSupport.startCreateGroup(new Intent().putExtra("type", (byte) 2));
        // LeafId "21" is the dev department. Its three people load asynchronously, so openPages
        // returns only after they arrive.
        page = ImTestSupport.start(CreateGroupLastListActivity.class,
                new Intent().putExtra("LeafId", "21").putExtra("departmentName", "研发组"));
        people = page.findViewById(R.id.people_rv);
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 3);
    }

    /**
     * A row counts as ticked when its selectes_btn radio is checked, whatever the shared list
     * holds.
     */
    private boolean ticked(int position) {
        return ((CompoundButton) row(people, position).findViewById(R.id.selectes_btn)).isChecked();
    }

    @Test
    public void rowsRadiosCheckAllAndCancelChangeTheSelectionAndTheBars() {
        openPages();
        assertEquals("创建群组", text(start, R.id.tool_name));
        // A row tap toggles the pick: the first tap adds emp1003 and the second removes it. The
        // start page's count follows, and create is enabled only while at least one person is
        // picked.
        row(people, 0).performClick();
        assertEquals(Collections.singletonList("emp1003"), selectedIds());
        assertEquals("1人", text(page, R.id.select_num));
        assertEquals("1人", text(start, R.id.select_num));
        assertTrue(start.findViewById(R.id.create).isEnabled());

        row(people, 0).performClick();
        assertTrue(selectedIds().isEmpty());
        assertEquals("0人", text(start, R.id.select_num));
        assertFalse(start.findViewById(R.id.create).isEnabled());

        // The radio picks emp1004 first. Check-all then appends only the people not yet picked, in
        // row order, giving 1004, 1003, 1005 with no duplicate.
        row(people, 1).findViewById(R.id.selectes_btn).performClick();
        page.findViewById(R.id.check_all_btn).performClick();
        assertEquals(Arrays.asList("emp1004", "emp1003", "emp1005"), selectedIds());
        assertEquals("3人", text(page, R.id.select_num));
        assertTrue(ticked(0) && ticked(2));

        // Cancel clears the whole selection, unticks the rows and disables create.
        page.findViewById(R.id.cancel_tv).performClick();
        assertTrue(selectedIds().isEmpty());
        assertFalse(ticked(1));
        assertFalse(page.findViewById(R.id.create).isEnabled());
    }

    @Test
    public void selectedPeoplePopupDeletesTogglesAndConfirms() {
        openPages();
        page.findViewById(R.id.check_all_btn).performClick();
        // Tapping the count opens the popup of current picks.
        page.findViewById(R.id.select_num).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.waitFor(popup::isShowing);
        RecyclerView picked = popup.getContentView().findViewById(R.id.selected_address_rv);

        // Delete acts at once. After check-all from empty the list is 1003, 1004, 1005, so popup
        // row 0 is emp1003, and its page row unticks.
        row(picked, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals(Arrays.asList("emp1004", "emp1005"), selectedIds());
        assertFalse(ticked(0));

        // A radio change in the popup waits for confirm. After confirm emp1004 is gone too, the
        // popup closes, page row 1 unticks, and the start page shows one person.
        row(picked, 0).findViewById(R.id.selectes_btn).performClick();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Collections.singletonList("emp1005"), selectedIds());
        assertFalse(popup.isShowing());
        assertFalse(ticked(1));
        assertTrue(ticked(2));
        assertEquals("1人", text(start, R.id.select_num));
    }

    @Test
    public void thePopupOpenedEmptyShowsAndScrollsTheListItIsGiven() {
        // The popup is opened with nothing picked. setListData then replaces its rows with 20
        // beans, and the scroll binds rows past the first screen.
        openPages();
        page.findViewById(R.id.select_num).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.waitFor(popup::isShowing);
        RecyclerView picked = popup.getContentView().findViewById(R.id.selected_address_rv);
        List<SelectAddressBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new SelectAddressBean("", "n" + i, "", "", "u" + i, true));
        }
        ((SelectedAddressPopupWindow) popup).setListData(list);
        assertEquals("n0", text(row(picked, 0), R.id.name));
        picked.scrollBy(0, 300);
        assertEquals(20, picked.getAdapter().getItemCount());
    }

    @Test
    public void peoplePickedEarlierShowTickedWhenTheirPageLoads() {
        // A pick made before the page opens must tick the matching row (emp1004, row 1) once the
        // rows load, and the count starts at one.
        SelectItemEventBus.addList(new SelectAddressBean("", "刘洋", "", "", "emp1004", true));
        openPages();
        assertTrue(ticked(1));
        assertFalse(ticked(0));
        assertEquals("1人", text(page, R.id.select_num));
    }
}
