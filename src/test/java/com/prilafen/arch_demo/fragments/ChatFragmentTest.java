/*
 * Robolectric tests of ChatFragment, which is built as an activity. setUp clears preferences,
 * calls MenuItemPopWindow.fromVideo() and sets the system message count to -1, so the shared
 * statics start from known values. start() builds the screen, idles the looper once and keeps the
 * controller for tearDown, and next() takes the intent the screen started last. Several tests log
 * the IM client in as one account, act, then log in as another, so the chat home sees data made
 * from the other side.
 */
package com.prilafen.arch_demo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.ConfirmDialog;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.OtherClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.prilafen.arch_demo.LoginActivity;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.im.DemoCache;
import com.prilafen.arch_demo.im.main.activity.CreateGroupActivity;
import com.prilafen.arch_demo.im.main.activity.SearchActivity;
import com.prilafen.arch_demo.im.main.helper.SystemMessageUnreadManager;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Collections;

/** The chat home, and the logout paths that start in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    /**
     * Holds only the latest start(); a test that starts more than one screen must end the earlier
     * ones itself.
     */
    private ActivityController<ChatFragment> controller;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        MenuItemPopWindow.fromVideo();
        // -1 is not a real count, so reading 1 afterwards shows the chat home set it.
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(-1);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private ChatFragment start(Intent intent) {
        controller = Robolectric.buildActivity(ChatFragment.class, intent).setup();
        TestSupport.waitFor(() -> true);
        return controller.get();
    }

    private static void imLogin(String account) {
        // Every account logs in with the same fixed token string.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    private static Intent next(ChatFragment chat) {
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensInTheirModes() {
        ChatFragment chat = start(new Intent());
        chat.findViewById(com.prilafen.arch_demo.R.id.create_group_iv).performClick();
        Intent group = next(chat);
        assertEquals(CreateGroupActivity.class.getName(), group.getComponent().getClassName());
        // The byte extra type is 2 for group, 1 for audio and 3 for address; the default 0 would
        // reveal a missing extra.
        assertEquals(2, group.getByteExtra("type", (byte) 0));
        // Each button also sets its own mode flag on MenuItemPopWindow and clears the video or
        // group flag.
        assertTrue(MenuItemPopWindow.isCreateGroup && !MenuItemPopWindow.isVideo);

        chat.findViewById(com.prilafen.arch_demo.R.id.create_audio_iv).performClick();
        assertEquals(1, next(chat).getByteExtra("type", (byte) 0));
        assertTrue(MenuItemPopWindow.isVideo && !MenuItemPopWindow.isCreateGroup);

        chat.findViewById(com.prilafen.arch_demo.R.id.address_fragment).performClick();
        Intent address = next(chat);
        assertEquals(CreateGroupActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(3, address.getByteExtra("type", (byte) 0));
        assertTrue(address.getBooleanExtra("ischatfragment", false));
        assertTrue(MenuItemPopWindow.isAddress && !MenuItemPopWindow.isVideo);

        MenuItemPopWindow.fromVideo();
        chat.findViewById(com.prilafen.arch_demo.R.id.chat_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(chat).getComponent().getClassName());
        // After the search click the flags are unchanged from the address click.
        assertTrue(MenuItemPopWindow.isAddress && !MenuItemPopWindow.isVideo);
    }

    /** A team that 李娜 created with 王建国 is one system message for 王建国. */
    @Test
    public void readsTheSystemMessageUnreadCount() {
        // The team is created by one account with the other as its only member, then that account
        // logs out; after logging in as the member, the chat home must count one system message.
        imLogin("emp1002");
        NIMClient.getService(TeamService.class).createTeam(
                Collections.<TeamFieldEnum, Serializable>singletonMap(TeamFieldEnum.Name, "项目组"),
                TeamTypeEnum.Advanced, "", Collections.singletonList("emp1001"));
        NIMClient.getService(AuthService.class).logout();
        imLogin("emp1001");
        start(new Intent());
        assertEquals(1, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
    }

    @Test
    public void notificationIntentsOpenTheirSessions() {
        // The notification extra carries a message; its session id and type become the account and
        // type extras of P2PMessageActivity.
        Intent p2p = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",
                (Serializable) MessageBuilder.createTipMessage("emp1002", SessionTypeEnum.P2P));
        Intent session = next(start(p2p));
        assertEquals(P2PMessageActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("emp1002", session.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.P2P, session.getSerializableExtra(P2PMessageActivity.EXTRA_TYPE));
        // Ended here because the next start() replaces controller, and tearDown would only end the
        // second screen.
        controller.pause().stop().destroy();

        Intent team = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",
                (Serializable) MessageBuilder.createTipMessage("7", SessionTypeEnum.Team));
        session = next(start(team));
        // For a team message the team id goes into the same account extra.
        assertEquals("7", session.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, session.getSerializableExtra(P2PMessageActivity.EXTRA_TYPE));
    }

    // APP_QUIT logs out and shows the login screen as a kick-out notice.
    @Test
    public void appQuitExtraLogsOut() {
        // The account is set in the IM client, the UI kit and the cache, so the test can check
        // that both the UI kit and the cache are cleared.
        imLogin("emp1001");
        NimUIKit.setAccount("emp1001");
        DemoCache.setAccount("emp1001");
        ChatFragment chat = start(new Intent().putExtra("APP_QUIT", true));
        // The APP_QUIT extra makes the screen finish during setup.
        assertTrue(chat.isFinishing());
        assertNull(NimUIKit.getAccount());
        assertNull(DemoCache.getAccount());
        Intent login = next(chat);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KICK_OUT", false));
    }

    // Being kicked out shows 账号失效 once, on the chat home that is open; its button logs out.
    @Test
    public void kickOutShowsConfirmDialogWhoseButtonLogsOut() {
        // Both keys are stored so the test can show logout removes the token and keeps the
        // portrait.
        SPUtils.getInstance().put("token", "t");
        SPUtils.getInstance().put("portrait", "p");
        imLogin("emp1001");
        // Two earlier instances are started and ended, so the kick-out must reach only the open
        // third one and show exactly one dialog.
        start(new Intent());
        controller.pause().stop().destroy();
        start(new Intent());
        controller.pause().stop().destroy();
        ChatFragment chat = start(new Intent());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Triggers the kick-out event; waitFor then idles the looper so the dialog is shown.
        OtherClient.login(4, 0);
        TestSupport.waitFor(() -> true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog's context wraps an activity, and its base must be the instance that is still
        // open.
        assertSame(chat, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("账号失效", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertFalse(SPUtils.getInstance().contains("token"));
        assertEquals("p", SPUtils.getInstance().getString("portrait"));
        assertEquals(LoginActivity.class.getName(), next(chat).getComponent().getClassName());
    }
}
