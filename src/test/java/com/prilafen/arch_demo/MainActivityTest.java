/*
 * Robolectric tests of the home activity. Each test builds it through tiles(), which runs the main
 * looper once and returns the function list, and then reads tile views by adapter position.
 * click() taps a tile and takes the intent the tap started from the activity's shadow, so it only
 * works after tiles() has set home in the same test. Preferences are cleared before each test, and
 * tearDown ends the activity, which relies on every test having called tiles().
 */
package com.prilafen.arch_demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prilafen.arch_demo.activity.WebDemoActivity;
import com.prilafen.arch_demo.fragments.ChatFragment;
import com.prilafen.monitoring.ui.list.MoitionringActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen's tiles, their targets and the chat tile's unread count. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by tiles(); tearDown ends this controller, so a test that never calls tiles() leaves it
     * null there.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        // Empties the app's key-value store, so a token or count left by an earlier test cannot
        // change what the home screen shows.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    private RecyclerView tiles() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // The condition is already true, so this idles the main looper exactly once, letting
        // posted work such as adapter updates run before the list is read.
        TestSupport.waitFor(() -> true);
        return home.get().findViewById(R.id.function_rv);
    }

    private static View tile(RecyclerView tiles, int position) {
        // Only positions already bound to a row have a holder; the tests use positions 0 to 3.
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent click(RecyclerView tiles, int position) {
        tile(tiles, position).performClick();
        // Takes the next intent from the shadow's queue of started activities and removes it, so
        // each call pairs with the click just made.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        RecyclerView tiles = tiles();
        // Four tiles, and their names must appear in this order at positions 0 to 3.
        assertEquals(4, tiles.getAdapter().getItemCount());
        String[] names = {"项目审批", "工程监控", "工程聊天", "项目数据"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tile(tiles, i).findViewById(R.id.details_item_name)).getText().toString());
        }

        // Tiles 0 and 3 open the same web screen and differ only in the url and title extras; tile
        // 2 opens ChatFragment as an activity.
        Intent approve = click(tiles, 0);
        assertEquals(WebDemoActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals("http://203.0.113.10:2180/webview/index.html", approve.getStringExtra("webUrl"));
        assertEquals("项目审批", approve.getStringExtra("webTitle"));
        assertEquals(MoitionringActivity.class.getName(), click(tiles, 1).getComponent().getClassName());
        assertEquals(ChatFragment.class.getName(), click(tiles, 2).getComponent().getClassName());
        Intent data = click(tiles, 3);
        assertEquals(WebDemoActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("http://203.0.113.10:2180/chart/index.html", data.getStringExtra("webUrl"));
        assertEquals("项目数据", data.getStringExtra("webTitle"));
    }

    /** Two messages from 李娜 to 王建国 show as 2 on 工程聊天 only. */
    @Test
    public void chatTileShowsTheImUnreadCount() {
        // Logged in as the sender, two tip messages go to the other account; logging in as the
        // recipient afterwards leaves 2 unread messages for the home screen to read.
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("emp1002", "8b5531f357c1ee48"));
        for (int i = 0; i < 2; i++) {
            IMMessage message = MessageBuilder.createTipMessage("emp1001", SessionTypeEnum.P2P);
            message.setContent("你好" + i);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        auth.logout();
        auth.login(new LoginInfo("emp1001", "f378f41dfe5aa1b4"));

        RecyclerView tiles = tiles();
        for (int i = 0; i < 4; i++) {
            TextView num = tile(tiles, i).findViewById(R.id.details_item_num);
            // For i = 2 the count view must be VISIBLE, and for every other tile it must be GONE.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, num.getVisibility());
        }
        assertEquals("2", ((TextView) tile(tiles, 2).findViewById(R.id.details_item_num)).getText().toString());
    }
}
