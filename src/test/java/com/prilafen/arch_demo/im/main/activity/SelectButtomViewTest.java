/*
 * Tests what the create button does with the shared selection in each pick mode. The modes are:
 * creating a team from a chat, starting an audio call, inviting members, forwarding one message,
 * and multiple forwarding. Each test seeds SelectItemEventBus with picks or passes a Bundle that
 * names the mode, starts the screen, and taps create. It then checks the IM through callback
 * queries that ImTestSupport.query turns into return values: team list, members and recent
 * sessions. Setup logs in and keeps the user's own account, which is expected to be the first
 * member of every team created here.
 */
package com.prilafen.arch_demo.im.main.activity;

import static com.prilafen.arch_demo.im.ImTestSupport.query;
import static com.prilafen.arch_demo.im.ImTestSupport.row;
import static com.prilafen.arch_demo.im.ImTestSupport.selectedIds;
import static com.prilafen.arch_demo.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.eventbus.MultipleChoiceEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the bottom bar's button does with the selection in each mode. */
@RunWith(RobolectricTestRunner.class)
public class SelectButtomViewTest {
    /**
     * The user's own account, which is the expected first member and the account that must be
     * refused as an invitee.
     */
    private String me;

    @Before
    public void setUp() {
        ImTestSupport.reset();
        TestSupport.backend();
        me = ImTestSupport.login("13800138001");
    }

    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    /**
     * Adds a person straight to the shared selection without any screen, setting only the name,
     * the user id and the true flag.
     */
    private static void pick(String userId, String name) {
        SelectItemEventBus.addList(new SelectAddressBean("", name, "", "", userId, true));
    }

    /**
     * The bundle goes under the given extra key; the modes here use "AddType" or "fromBundle".
     */
    private static CreateGroupActivity startWith(String extra, Bundle bundle) {
        return ImTestSupport.startCreateGroup(new Intent().putExtra(extra, bundle));
    }

    private static List<Team> teams() {
        return query(cb -> NIMClient.getService(TeamService.class).queryTeamList().setCallback(cb));
    }

    private static List<String> members(String teamId) {
        List<String> accounts = new ArrayList<>();
        for (TeamMember member : ImTestSupport.<List<TeamMember>>query(
                cb -> NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(cb))) {
            accounts.add(member.getAccount());
        }
        return accounts;
    }

    private static List<String> recentSessions() {
        List<String> ids = new ArrayList<>();
        for (RecentContact contact : ImTestSupport.<List<RecentContact>>query(
                cb -> NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(cb))) {
            // Each entry reads like "P2P/emp1002" or "Team/<team id>", so tests can check for a
            // session with contains.
            ids.add(contact.getSessionType() + "/" + contact.getContactId());
        }
        return ids;
    }

    /**
     * This bundle makes the given chat partner the starting pick, so the count reads one person
     * before any tap.
     */
    private static Bundle createGroupFrom(String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "isCreateGroup");
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("userImg", "");
        return bundle;
    }

    /** A group started from a P2P chat becomes an IM team named from the picked names. */
    @Test
    public void createGroupMakesATeamAndOpensItsSession() {
        CreateGroupActivity activity = startWith("AddType", createGroupFrom("emp1002", "李娜"));
        assertEquals("1人", text(activity, R.id.select_num));
        // Create clears the selection at once, but the team is made asynchronously, so the test
        // waits for the screen to finish.
        activity.findViewById(R.id.create).performClick();
        assertTrue(selectedIds().isEmpty());
        TestSupport.waitFor(activity::isFinishing);

        Team team = teams().get(0);
        // A single picked name is joined with a trailing comma. The members are the creator first,
        // then the partner.
        assertEquals("李娜,", team.getName());
        assertEquals(Arrays.asList(me, "emp1002"), members(team.getId()));
        Intent session = shadowOf(activity).getNextStartedActivity();
        assertEquals(team.getId(), session.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, session.getSerializableExtra(P2PMessageActivity.EXTRA_TYPE));
    }

    @Test
    public void groupNameIsCutPast60BytesAndSelfIsRefused() {
        // Here the partner is the user's own account, so create is refused with a toast. The
        // selection keeps its one entry and no team is made.
        CreateGroupActivity self = startWith("AddType", createGroupFrom(me, "王建国"));
        self.findViewById(R.id.create).performClick();
        assertEquals("不可以邀请自己", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SelectItemEventBus.getList().size());
        assertTrue(teams().isEmpty());

        // 7 bytes per "nameNN,": the 10th name finds 63 bytes built and is replaced by "...".
        SelectItemEventBus.getList().clear();
        for (int i = 0; i < 10; i++) {
            pick("u" + i, "name0" + i);
        }
        self.findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> !teams().isEmpty());
        assertEquals("name00,name01,name02,name03,name04,name05,name06,name07,name08,...", teams().get(0).getName());
        // There are eleven members, the ten picks plus the creator, even though the name shows
        // only nine of them.
        assertEquals(11, members(teams().get(0).getId()).size());
    }

    /** The picks become a team and a room; the start tip goes to the team and the call opens. */
    @Test
    public void audioCallMakesATeamSendsTheStartTipAndOpensTheCall() {
        // The isVideo flag together with type byte 1 opens the multi-person audio mode.
        MenuItemPopWindow.isVideo = true;
        pick("emp1002", "李娜");
        pick("emp1003", "张伟");
        CreateGroupActivity activity = ImTestSupport.startCreateGroup(new Intent().putExtra("type", (byte) 1));
        assertEquals("发起多人音频", text(activity, R.id.tool_name));
        activity.findViewById(R.id.create).performClick();
        TestSupport.waitFor(activity::isFinishing);

        Team team = teams().get(0);
        // The team name is the audio prefix, then the creator's name, then the picks in pick
        // order, separated by commas.
        assertEquals("多人音频:王建国,李娜,张伟", team.getName());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        // The call intent lists only the picks and not the user, and the team's recent session
        // shows that the start tip was sent there.
        assertEquals(Arrays.asList("emp1002", "emp1003"), call.getStringArrayListExtra(AVChatActivity.EXTRA_ACCOUNTS));
        assertTrue(recentSessions().contains("Team/" + team.getId()));
    }

    /** An AddType bundle of another type invites the picks into teamId. */
    @Test
    public void addMembersInvitesThePickedPeople() {
        String teamId = ImTestSupport.createTeam("项目群", Arrays.asList("emp1002"));
        Bundle bundle = new Bundle();
        // An "addMember" bundle with a teamId switches the title and the button to inviting into
        // that team.
        bundle.putString("type", "addMember");
        bundle.putString("teamId", teamId);
        pick("emp1003", "张伟");
        CreateGroupActivity activity = startWith("AddType", bundle);
        assertEquals("添加群成员", text(activity, R.id.tool_name));
        assertEquals("邀请", text(activity, R.id.create));
        activity.findViewById(R.id.create).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("添加群成员成功", ShadowToast.getTextOfLatestToast());
        // After the invite the members are the creator, the existing member, then the new one.
        assertEquals(Arrays.asList(me, "emp1002", "emp1003"), members(teamId));
    }

    @Test
    public void addMembersReportsAFullTeamAndAFailure() {
        // With 199 guests plus the creator the team holds 200 members. Inviting one more fails
        // with a toast naming the pick, and the screen stays open.
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 199; i++) {
            others.add("guest" + i);
        }
        String full = ImTestSupport.createTeam("大群", others);
        Bundle bundle = new Bundle();
        bundle.putString("type", "addMember");
        bundle.putString("teamId", full);
        pick("emp1003", "张伟");
        CreateGroupActivity activity = startWith("AddType", bundle);
        activity.findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("张伟"));
        assertFalse(members(full).contains("emp1003"));
        assertFalse(activity.isFinishing());

        // The same bundle is pointed at an unknown team id, which must fail with a toast starting
        // "invite members failed" and leave the screen open.
        bundle.putString("teamId", "404404");
        pick("emp1003", "张伟");
        CreateGroupActivity missing = startWith("AddType", bundle);
        missing.findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("invite members failed"));
        assertFalse(missing.isFinishing());

        // An Advanced team made directly has no other members. Inviting into it gives the
        // waiting-for-verification toast, and the pick is not added as a member.
        CreateTeamResult askFirst = query(callback -> NIMClient.getService(TeamService.class)
                .createTeam(Collections.<TeamFieldEnum, Serializable>singletonMap(TeamFieldEnum.Name, "审批群"),
                        TeamTypeEnum.Advanced, "", null).setCallback(callback));
        bundle.putString("teamId", askFirst.getTeam().getId());
        pick("emp1003", "张伟");
        startWith("AddType", bundle).findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> "邀请已发出，等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(members(askFirst.getTeam().getId()).contains("emp1003"));
    }

    /** PeopleTranspond forwards the message to each picked person. */
    @Test
    public void forwardSendsTheMessageToEachPickedPerson() {
        // The message is first sent to emp1008, then passed as a Serializable in the bundle so it
        // can be forwarded.
        IMMessage message = ImTestSupport.send("emp1008", SessionTypeEnum.P2P, "会议改到三点");
        Bundle bundle = new Bundle();
        bundle.putString("from", "PeopleTranspond");
        bundle.putString("title", "选择转发对象");
        bundle.putSerializable("IMMessage", message);
        pick("emp1002", "李娜");
        pick("emp1003", "张伟");
        CreateGroupActivity activity = startWith("fromBundle", bundle);
        assertEquals("选择转发对象", text(activity, R.id.tool_name));
        assertEquals("转发", text(activity, R.id.create));
        activity.findViewById(R.id.create).performClick();
        TestSupport.waitFor(activity::isFinishing);
        // Forwarding leaves one P2P recent session for each pick.
        assertTrue(recentSessions().containsAll(Arrays.asList("P2P/emp1002", "P2P/emp1003")));
    }

    /**
     * Keeps only the last MultipleChoiceEventBus posted to the default bus, so each check sees the
     * latest create tap.
     */
    public static class Receiver {
        MultipleChoiceEventBus event;

        @Subscribe
        public void onEvent(MultipleChoiceEventBus event) {
            this.event = event;
        }
    }

    /** multipleTranspond posts the picked ids and names, at most 9 people. */
    @Test
    public void multipleForwardPostsIdsAndNamesOfAtMostNine() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "multipleTranspond");
        bundle.putString("title", "多选转发");
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        pick("emp1002", "李娜");
        CreateGroupActivity start = startWith("fromBundle", bundle);
        // Multiple-forward mode labels the button for forwarding to several people.
        assertEquals("多人转发", text(start, R.id.create));
        start.findViewById(R.id.create).performClick();
        // The event is checked right after the tap, without waiting, so it must already be
        // delivered when the click returns.
        assertEquals(Collections.singletonList("emp1002"), receiver.event.getIds());
        pick("emp1003", "张伟");
        CreateGroupListActivity organisation = ImTestSupport.start(CreateGroupListActivity.class,
                new Intent().putExtra("level", "1"));
        organisation.findViewById(R.id.create).performClick();
        // Only the new pick's name is posted, so the earlier pick was gone from the selection
        // after the first post.
        assertEquals(Collections.singletonList("张伟"), receiver.event.getNames());

        // Nine picks fill the limit. A radio tap for a tenth is refused with a toast, and the list
        // stays at nine.
        for (int i = 0; i < 9; i++) {
            pick("u" + i, "n" + i);
        }
        CreateGroupLastListActivity page = ImTestSupport.start(CreateGroupLastListActivity.class,
                new Intent().putExtra("LeafId", "21"));
        RecyclerView people = page.findViewById(R.id.people_rv);
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 3);
        row(people, 0).findViewById(R.id.selectes_btn).performClick();
        assertEquals("最多转发9人", ShadowToast.getTextOfLatestToast());
        assertEquals(9, selectedIds().size());

        // After clearing, two radios pick rows 0 and 1 in row order. Create then posts both ids
        // and names and finishes the page.
        SelectItemEventBus.getList().clear();
        row(people, 0).findViewById(R.id.selectes_btn).performClick();
        row(people, 1).findViewById(R.id.selectes_btn).performClick();
        page.findViewById(R.id.create).performClick();
        assertEquals(Arrays.asList("emp1003", "emp1004"), receiver.event.getIds());
        assertEquals(Arrays.asList("张伟", "刘洋"), receiver.event.getNames());
        assertTrue(page.isFinishing());
    }
}
