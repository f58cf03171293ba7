/*
 * Drives UserDataActivity against the test backend: each test builds the activity through open,
 * which passes userId and teamId extras, then reads the filled views, clicks buttons and checks
 * toasts, started activities and service state. setUp calls reset, then backend, then login, and
 * keeps the logged-in account in me. tearDown calls ImTestSupport.destroyAll after every test. The
 * profile arrives asynchronously, so assertions on it first wait on TestSupport.waitFor.
 */
package com.prilafen.arch_demo.im.main.activity;

import static com.prilafen.arch_demo.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.network.MonitoringNetworkApi;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A person's profile from the backend, and what it lets the user do. */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    /**
     * The caller's own account from login: opened as the own profile, and expected to remain in
     * the team after a kick.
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
     * Either id may be null; these two extras are the only input the activity gets from the tests.
     */
    private static UserDataActivity open(String userId, String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class)
                .putExtra("userId", userId).putExtra("teamId", teamId);
        return ImTestSupport.start(UserDataActivity.class, intent);
    }

    @Test
    public void showsThePersonSendsAMessageAndKicksOut() {
        // The team holds the caller plus emp1003 and emp1004, so kicking emp1003 must leave
        // exactly me and emp1004, in that order.
        String teamId = ImTestSupport.createTeam("项目群", Arrays.asList("emp1003", "emp1004"));
        UserDataActivity activity = open("emp1003", teamId);
        // Waiting on the name gates every later field check, since all of them come from the same
        // asynchronous profile load.
        TestSupport.waitFor(() -> "张伟".equals(text(activity, R.id.user_name)));
        assertEquals("13800138003", text(activity, R.id.user_phone));
        assertEquals("zhangwei@prilafen.com", text(activity, R.id.user_email));
        assertEquals("普拉芬智能科技有限公司", text(activity, R.id.user_company));
        assertEquals("技术部", text(activity, R.id.user_department));
        // This profile is expected to produce two department rows.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.department_rv)).getAdapter().getItemCount());
        assertEquals("技术总监", text(activity, R.id.user_work));

        // The kick uses the teamId given to open. After the success toast, the member list is read
        // through ImTestSupport.query, which turns the TeamService callback into a return value.
        activity.findViewById(R.id.kickout_btn).performClick();
        TestSupport.waitFor(() -> "踢出成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> members = new ArrayList<>();
        for (TeamMember member : ImTestSupport.<List<TeamMember>>query(
                cb -> NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(cb))) {
            members.add(member.getAccount());
        }
        assertEquals(Arrays.asList(me, "emp1004"), members);

        // Sending a message starts the P2P chat with the shown account and finishes this screen.
        activity.findViewById(R.id.send_msg).performClick();
        assertEquals("emp1003", ImTestSupport.started(activity).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownAvatarIsUploadedSetAndToldToTheBackend() throws Exception {
        // Own profile with no team: the send-message button is hidden.
        UserDataActivity activity = open(me, null);
        TestSupport.waitFor(() -> "王建国".equals(text(activity, R.id.user_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.send_msg).getVisibility());
        activity.findViewById(R.id.user_head_img).performClick();
        // The head-image click starts a picker for result; its intent is replayed below with a
        // picked image.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A real temp file with three bytes gives the upload content; the resulting avatar URL
        // must end with this file's name.
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        ArrayList<GLImage> picked = new ArrayList<>();
        picked.add(new GLImage(image.getPath()));
        // The picked images travel as a GLImage list under extra_result_items.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_items", picked));
        TestSupport.waitFor(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));

        // One URL must show up in three places: the IM user info, the backend's portrait field and
        // the result intent's data extra.
        String url = NIMClient.getService(UserService.class).getUserInfo(me).getAvatar();
        assertTrue(url.endsWith(image.getName()));
        assertEquals(url, MonitoringNetworkApi.getService(MonitoringApiInterface.class).getUserData(me)
                .blockingFirst().getData().getPortrait());
        assertEquals(url, shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void withoutAnIdOnlyAToastShows() {
        // With both ids null, only the empty-id toast shows: the name stays empty, and the
        // head-image and send clicks neither start an activity nor finish the screen.
        UserDataActivity activity = open(null, null);
        assertEquals("ID为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.user_name));
        activity.findViewById(R.id.user_head_img).performClick();
        activity.findViewById(R.id.send_msg).performClick();
        assertNull(ImTestSupport.started(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheProfileArrivesDropsIt() {
        // holdIo collects the I/O tasks instead of running them, so the profile cannot load before
        // the screen is destroyed.
        List<Runnable> io = ImTestSupport.holdIo();
        ActivityController<UserDataActivity> screen = Robolectric.buildActivity(UserDataActivity.class,
                new Intent().putExtra("userId", "emp1003")).setup();
        // After destroy, the loading dialog must not be showing.
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Running the held tasks delivers the profile to a destroyed activity, and the name must
        // stay empty.
        io.forEach(Runnable::run);
        TestSupport.waitFor(() -> true);
        assertEquals("", text(screen.get(), R.id.user_name));
    }
}
