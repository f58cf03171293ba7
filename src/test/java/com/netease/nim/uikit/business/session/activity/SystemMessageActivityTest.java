/*
 * Logs in to the IM SDK and sends tip messages into two P2P conversations. It then opens
 * SystemMessageActivity for one account and collects the text of every TextView it shows. The test
 * proves that the activity's own container is the first view of its content, and that only the
 * chosen account's message appears.
 */
package com.netease.nim.uikit.business.session.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The system messages screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void showsTheP2PMessagesOfItsAccountInItsOwnLayout() {
        // Logs in as me before anything is sent.
        NIMClient.getService(AuthService.class).login(new LoginInfo("me", "token"));
        send("helper", "请审批第3号申请");
        send("other", "别的会话");
        // Runs the main-thread work the sends queued, so both messages exist before the activity
        // loads.
        shadowOf(Looper.getMainLooper()).idle();

        // The launching intent's type is replaced with P2P.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)
                .putExtra("account", "helper").putExtra("type", SessionTypeEnum.Team);
        // setup() takes the activity through create, start and resume. The idle after it lets the
        // message load posted to the main thread finish.
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.message_fragment_container);
        // The container being the first child of the content view shows that the activity inflated
        // its own layout around the messages.
        assertSame(container, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        List<String> texts = texts(container, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("请审批第3号申请"));
        // The message sent to other must not appear on helper's screen.
        assertFalse(texts.contains("别的会话"));
    }

    private static void send(String account, String text) {
        // Each message is a tip in a P2P session with the given account, and its text is set after
        // it is built.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        message.setContent(text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Walks the tree depth-first, adding the text of every TextView under view to texts, and
     * returns that list. Leaf views that are not TextViews add nothing.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
