/*
 * Tests the search screen. A query typed into the SearchView loads people from the backend and
 * then either groups (address mode) or recent contacts (pick mode) from the IM. All results go
 * into one RecyclerView, with a title row before each section. The static MenuItemPopWindow flags
 * choose the mode before the activity starts. The tests check match highlighting, that a newer
 * query cancels a running one, and that in pick mode taps feed the shared selection and switch the
 * cancel button to confirm.
 */
package com.prilafen.arch_demo.im.main.activity;

import static com.prilafen.arch_demo.im.ImTestSupport.row;
import static com.prilafen.arch_demo.im.ImTestSupport.selectedIds;
import static com.prilafen.arch_demo.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** People from the backend, then groups or recent contacts from the IM. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() {
        ImTestSupport.reset();
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    /**
     * setQuery with submit false starts the search from the text change alone. The helper returns
     * once the list holds exactly rows items, title rows included.
     */
    private static SearchActivity search(String text, int rows) {
        SearchActivity activity = ImTestSupport.start(SearchActivity.class, new Intent());
        ((SearchView) activity.findViewById(R.id.search_et)).setQuery(text, false);
        RecyclerView results = activity.findViewById(R.id.lv_contacts);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == rows);
        return activity;
    }

    /** The found text is blue in the row's name, from its first match. */
    private static void assertHighlighted(TextView name, int start, int end) {
        // Exactly one colour span is expected, and its start and end are character offsets into
        // the name.
        Spanned text = (Spanned) name.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
    }

    @Test
    public void addressModeFindsPeopleAndGroupsHighlightsAndOpensTheChat() {
        ImTestSupport.login("13800138001");
        ImTestSupport.createTeam("张伟项目组", Collections.singletonList("emp1003"));
        MenuItemPopWindow.isAddress = true;
        // Four rows come back: people title, one person, groups title, and the team created above.
        // Both names have the match at index 1, so the span runs from 1 to 2.
        SearchActivity activity = search("伟", 4);
        RecyclerView results = activity.findViewById(R.id.lv_contacts);
        assertEquals("人员", ((TextView) row(results, 0).findViewById(R.id.titleName)).getText().toString());
        assertHighlighted(row(results, 1).findViewById(R.id.name), 1, 2);
        assertEquals("群组", ((TextView) row(results, 2).findViewById(R.id.titleName)).getText().toString());
        assertHighlighted(row(results, 3).findViewById(R.id.name), 1, 2);

        // The person row opens a P2P chat with emp1003. The team row's intent is then read with
        // getNextStartedActivity and must carry the Team session type.
        row(results, 1).performClick();
        assertEquals("emp1003", ImTestSupport.started(activity).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        row(results, 3).performClick();
        assertEquals(SessionTypeEnum.Team, shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(P2PMessageActivity.EXTRA_TYPE));
    }

    @Test
    public void aNewerQueryDropsTheRunningOne() {
        ImTestSupport.login("13800138001");
        MenuItemPopWindow.isAddress = true;
        // IO is held so that neither query's reply can arrive before both are typed.
        List<Runnable> io = ImTestSupport.holdIo();
        SearchActivity activity = ImTestSupport.start(SearchActivity.class, new Intent());
        SearchView field = activity.findViewById(R.id.search_et);
        field.setQuery("李", false);
        // The first query shows a loading dialog, which the second query must dismiss.
        Dialog first = ShadowDialog.getLatestDialog();
        field.setQuery("伟", false);
        assertFalse(first.isShowing());
        // Once both replies are released, only the second query's results show: two rows, a title
        // and one person. This means the first query's results were dropped.
        io.forEach(Runnable::run);
        RecyclerView results = activity.findViewById(R.id.lv_contacts);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("张伟", text(row(results, 1), R.id.name));
    }

    @Test
    public void pickModeListsRecentContactsAndATapAddsToThePick() {
        // Two other accounts each send a message while logged into the IM, so they show as recent
        // contacts after the real login below.
        ImTestSupport.imLogin("emp1002");
        ImTestSupport.send("emp1001", SessionTypeEnum.P2P, "你好");
        ImTestSupport.imLogin("emp1006");
        ImTestSupport.send("emp1001", SessionTypeEnum.P2P, "在吗");
        ImTestSupport.login("13800138001");
        MenuItemPopWindow.isCreateGroup = true;
        // Four rows come back: people title, one person, recent-contacts title, and one recent
        // contact, which is the same account as the person.
        SearchActivity activity = search("李", 4);
        RecyclerView results = activity.findViewById(R.id.lv_contacts);
        assertEquals("最近联系人", ((TextView) row(results, 2).findViewById(R.id.titleName)).getText().toString());
        assertEquals("取消", text(activity, R.id.search_cancel));

        // Tapping the recent contact picks emp1002 and also ticks the person row for the same
        // account. The button reads confirm once anything is picked.
        row(results, 3).performClick();
        assertEquals(Collections.singletonList("emp1002"), selectedIds());
        assertTrue(((RadioButton) row(results, 1).findViewById(R.id.selectes_btn)).isChecked());
        assertEquals("确定", text(activity, R.id.search_cancel));

        // A second query rebinds the rows that showed 李娜 checked; 杨帆 is not picked.
        ((SearchView) activity.findViewById(R.id.search_et)).setQuery("杨", false);
        TestSupport.waitFor(() -> text(row(results, 1), R.id.name).equals("杨帆"));
        RadioButton person = row(results, 1).findViewById(R.id.selectes_btn);
        // The rebound rows must take their ticks from the selection, not keep the state of the
        // rows they replaced.
        assertFalse(person.isChecked());
        assertFalse(((RadioButton) row(results, 3).findViewById(R.id.selectes_btn)).isChecked());
        // Picking the new person appends emp1006 after the earlier pick, in tap order.
        person.performClick();
        assertTrue(person.isChecked());
        assertEquals(Arrays.asList("emp1002", "emp1006"), selectedIds());
        // With picks made, the button confirms and finishes the screen.
        activity.findViewById(R.id.search_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
