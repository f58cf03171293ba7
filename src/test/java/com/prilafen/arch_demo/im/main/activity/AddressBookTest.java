/*
 * Tests the address-book screens under Robolectric against the test backend, checking what each
 * screen shows and which activity a tap starts. Each test logs in, sets the static
 * MenuItemPopWindow.isAddress flag, seeds IM messages or teams, starts a screen, and waits for its
 * asynchronous loads before asserting. The organisation test follows one chain of pages and the
 * static ArchApplication.catalogueBeanList breadcrumb they share. Setup resets ImTestSupport's
 * state and the backend before every test, and teardown destroys the started activities so screens
 * and static state do not carry into the next test.
 */
package com.prilafen.arch_demo.im.main.activity;

import static com.prilafen.arch_demo.im.ImTestSupport.row;
import static com.prilafen.arch_demo.im.ImTestSupport.started;
import static com.prilafen.arch_demo.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.application.ArchApplication;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Before
    public void setUp() {
        ImTestSupport.reset();
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    /** The address book as ChatFragment opens it. */
    @Test
    public void addressBookShowsCompanyAndCountsAndOpensItsEntries() {
        // Two P2P partners and one team are seeded so the counts below can be checked: recent
        // contacts (2) and groups (1).
        ImTestSupport.login("13800138004");
        ImTestSupport.send("emp1003", SessionTypeEnum.P2P, "你好");
        ImTestSupport.createTeam("研发群", Collections.singletonList("emp1003"));
        ImTestSupport.send("emp1005", SessionTypeEnum.P2P, "在吗");
        // The mode flag is static and read when the screen starts, so it must be set before the
        // activity is created.
        MenuItemPopWindow.isAddress = true;
        // Type byte 3 with the ischatfragment flag opens CreateGroupActivity as the address book
        // rather than as a pick screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("type", (byte) 3).putExtra("ischatfragment", true);
        CreateGroupActivity activity = ImTestSupport.start(CreateGroupActivity.class, intent);

        // The company block fills only after the backend replies, so the test waits on the name
        // and then reads the other fields without waiting again.
        TestSupport.waitFor(() -> "普拉芬智能科技有限公司".equals(text(activity, R.id.company_name)));
        assertEquals("通讯录", text(activity, R.id.tool_name));
        assertEquals("王建国", text(activity, R.id.administrator));
        assertEquals("8", text(activity, R.id.company_people_num));
        assertEquals("技术部-研发组", text(activity, R.id.department_tv));
        // The company's picture comes from the backend.
        TestSupport.waitFor(() -> ((ImageView) activity.findViewById(R.id.company_icon)).getDrawable() != null);
        // Only the two P2P sessions count as recent contacts; the team is counted separately under
        // groups.
        assertEquals("最近联系人(2)", text(activity, R.id.linkman));
        assertEquals("群组(1)", text(activity, R.id.team_num));
        // In address-book mode the bar that holds the create button is hidden as a whole, not just
        // the button.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.create).getParent()).getVisibility());

        // Each entry tap only starts an activity, so each check reads the intent that the tap
        // started.
        activity.findViewById(R.id.organization).performClick();
        assertEquals(CreateGroupListActivity.class.getName(), started(activity).getComponent().getClassName());
        activity.findViewById(R.id.group_chat).performClick();
        Intent groups = started(activity);
        // The groups entry does not name a class here; it tells the next screen which list to load
        // through the addressType extra.
        assertEquals("getGroup", groups.getStringExtra("addressType"));
        activity.findViewById(R.id.address_search).performClick();
        assertEquals(SearchActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /**
     * The screen is destroyed while its company request is still held, so the loading dialog must
     * go and the late reply must not reach the views.
     */
    @Test
    public void leavingBeforeTheCompanyArrivesDropsItAndItsDialog() {
        ImTestSupport.login("13800138004");
        MenuItemPopWindow.isAddress = true;
        // The queued IO work is collected here and run by hand only after destroy, so its reply
        // lands on a screen that is already gone.
        List<Runnable> io = ImTestSupport.holdIo();
        ActivityController<CreateGroupActivity> screen = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().putExtra("type", (byte) 3)).setup();
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Running the held work now releases the company reply after the screen is dead.
        io.forEach(Runnable::run);
        // A single wait gives the released work a chance to finish before the check.
        TestSupport.waitFor(() -> true);
        // The name stays empty, which shows the late reply was not bound to the destroyed views.
        assertEquals("", text(screen.get(), R.id.company_name));
    }
    /** Departments from the backend, nested pages with the breadcrumb, trimmed by back and taps. */
    @Test
    public void organisationTreeNestsPagesAndTrimsTheBreadcrumb() {
        ImTestSupport.login("13800138001");
        MenuItemPopWindow.isAddress = true;
        // Level "1" with isShowWindow "organization" opens the top of the department tree.
        Intent top = new Intent(RuntimeEnvironment.getApplication(), CreateGroupListActivity.class)
                .putExtra("level", "1").putExtra("isShowWindow", "organization");
        CreateGroupListActivity list = ImTestSupport.start(CreateGroupListActivity.class, top);
        RecyclerView departments = list.findViewById(R.id.address_rv);
        // The top level has four rows. Row 1 is the tech department, and its click passes LeafId
        // "20" to the next page.
        TestSupport.waitFor(() -> departments.getAdapter().getItemCount() == 4);
        assertEquals("技术部", text(row(departments, 1), R.id.department));
        row(departments, 1).performClick();
        Intent second = started(list);
        assertEquals("20", second.getStringExtra("LeafId"));

        // Robolectric does not launch the activity that a page starts, so the test starts each
        // next page itself from the intent the previous page sent.
        CreateGroupLastListActivity tech = ImTestSupport.start(CreateGroupLastListActivity.class, second);
        RecyclerView subs = tech.findViewById(R.id.department_rv);
        // The tech page lists two sub-departments. Its first row opens the dev page, which has
        // three people.
        TestSupport.waitFor(() -> subs.getAdapter().getItemCount() == 2);
        row(subs, 0).performClick();
        CreateGroupLastListActivity dev = ImTestSupport.start(CreateGroupLastListActivity.class, started(tech));
        RecyclerView people = dev.findViewById(R.id.people_rv);
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals("研发组", text(dev, R.id.create_group_list_tool_name));
        RecyclerView crumbs = dev.findViewById(R.id.catalogue_rv);
        // Each page pushes one crumb into the static list, tech and then dev, so the dev page
        // shows two.
        assertEquals(2, crumbs.getAdapter().getItemCount());

        // Back finishes the dev page and pops its crumb, which leaves only tech's entry.
        dev.onBackPressed();
        assertTrue(dev.isFinishing());
        assertEquals(1, ArchApplication.catalogueBeanList.size());

        // Starting the dev page again with the same intent pushes its crumb again, which brings
        // the list back to two.
        CreateGroupLastListActivity again = ImTestSupport.start(CreateGroupLastListActivity.class, dev.getIntent());
        assertEquals(2, ArchApplication.catalogueBeanList.size());
        // Tapping the first crumb finishes every page from tech down and empties the list, so only
        // the top list stays open.
        row(again.findViewById(R.id.catalogue_rv), 0).performClick();
        assertTrue(tech.isFinishing() && again.isFinishing());
        assertTrue(ArchApplication.catalogueBeanList.isEmpty());

        // Top row 3 is a department with no entries, which the page shows through its empty
        // background.
        row(departments, 3).performClick();
        CreateGroupLastListActivity empty = ImTestSupport.start(CreateGroupLastListActivity.class, started(list));
        TestSupport.waitFor(() -> empty.findViewById(R.id.empty_bg).getVisibility() == View.VISIBLE);
    }

    /** Recent P2P contacts (not self, not the fixed id) and teams from the IM; a row opens the chat. */
    @Test
    public void recentContactsAndGroupsListFromTheImAndOpenTheChat() {
        // login returns the user's own account, which is used to send a memo to self so the test
        // can check that self is left out of the list.
        String me = ImTestSupport.login("13800138001");
        ImTestSupport.send("emp1002", SessionTypeEnum.P2P, "你好");
        ImTestSupport.send(me, SessionTypeEnum.P2P, "备忘");
        ImTestSupport.send("5009202011192311892", SessionTypeEnum.P2P, "通知");
        String teamId = ImTestSupport.createTeam("项目群", Collections.singletonList("emp1002"));
        MenuItemPopWindow.isAddress = true;

        ActivityController<CreateGroupLastListActivity> recentPage = Robolectric.buildActivity(
                CreateGroupLastListActivity.class, new Intent().putExtra("addressType", "recentContacts")).setup();
        CreateGroupLastListActivity recent = recentPage.get();
        RecyclerView rows = recent.findViewById(R.id.people_rv);
        // The first rows are waited for, then exactly one is required: only emp1002 remains once
        // self and the fixed account are filtered out.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李娜", text(row(rows, 0), R.id.name));
        // A tap opens the P2P chat with that account and also finishes the list.
        row(rows, 0).performClick();
        assertEquals("emp1002", started(recent).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertTrue(recent.isFinishing());
        // Closed by the back event, not the back key: once destroyed it gets no more events.
        recentPage.pause().stop().destroy();
        // Destroy must also unregister the activity from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(recent));

        // The same activity with addressType "getGroup" lists IM teams. Tapping one opens a Team
        // session whose account is the team id.
        CreateGroupLastListActivity groups = ImTestSupport.start(CreateGroupLastListActivity.class,
                new Intent().putExtra("addressType", "getGroup"));
        RecyclerView teams = groups.findViewById(R.id.people_rv);
        TestSupport.waitFor(() -> teams.getAdapter().getItemCount() == 1);
        assertEquals("项目群", text(row(teams, 0), R.id.name));
        row(teams, 0).performClick();
        Intent session = started(groups);
        assertEquals(teamId, session.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, session.getSerializableExtra(P2PMessageActivity.EXTRA_TYPE));
    }
}
