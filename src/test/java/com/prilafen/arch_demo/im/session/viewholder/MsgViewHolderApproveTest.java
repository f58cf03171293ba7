/*
 * Checks approval messages from creation to display. ApproveMsgCreatorFactory yields a failure
 * code until SessionHelper.init registers a creator. Two approval messages are then sent as
 * emp1002 and read as emp1001 in the P2P chat screen. Each row's text, button label and button
 * background are read from the message list, and the approval button must open WebDemoActivity
 * with its title extra.
 */
package com.prilafen.arch_demo.im.session.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.module.ApproveMsgCreatorFactory;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.activity.WebDemoActivity;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.session.SessionHelper;
import com.prilafen.arch_demo.im.session.extension.ApproveAttachment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Approval messages are made once the app registers its creator and shown with their button. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderApproveTest {
    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    @Test
    public void approvalMessagesAreMadeAfterRegistrationAndShownWithTheirButton() {
        ImTestSupport.reset();
        ImTestSupport.imLogin("emp1002");
        // Holds, in call order, either the created message or the failure code.
        List<Object> answers = new ArrayList<>();
        CreateMessageCallback callback = new CreateMessageCallback() {
            @Override
            public void onSuccess(IMMessage message) {
                answers.add(message);
            }

            @Override
            public void onFailed(int code) {
                answers.add(code);
            }
        };
        // With the creator cleared, the first createMsg fails with code 1. After
        // SessionHelper.init the second succeeds, so answers is [1, message].
        ApproveMsgCreatorFactory.registerCreator(null);
        ApproveMsgCreatorFactory.createMsg("emp1001", callback);
        SessionHelper.init();
        ApproveMsgCreatorFactory.createMsg("emp1001", callback);
        assertEquals(1, answers.get(0));
        // The created message plus a hand-built ApproveAttachment with its own button label give
        // the two rows.
        ImTestSupport.send((IMMessage) answers.get(1));
        ImTestSupport.send(MessageBuilder.createCustomMessage("emp1001", SessionTypeEnum.P2P,
                new ApproveAttachment("周报已提交", "去看看")));

        // Logging in as the receiver, so the chat with emp1002 shows both received messages.
        ImTestSupport.imLogin("emp1001");
        FragmentActivity chat = ImTestSupport.start(P2PMessageActivity.class, new Intent()
                .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "emp1002")
                .putExtra(P2PMessageActivity.EXTRA_TYPE, SessionTypeEnum.P2P));
        ViewGroup container = chat.findViewById(R.id.message_fragment_container);
        // The message list is the container's first child.
        RecyclerView list = (RecyclerView) container.getChildAt(0);
        // Waits for both rows: row 0 is the created approval, row 1 the hand-built one.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View approve = ImTestSupport.row(list, 0);
        assertEquals("您有一条新的审批待处理", text(approve, R.id.nim_message_item_tv_msg));
        assertEquals("去审批", text(approve, R.id.nim_message_item_btn));
        // Each button kind has its own background drawable, identified by the resource id it was
        // created from.
        assertEquals(R.drawable.group_create_has_bg, shadowOf(approve.findViewById(R.id.nim_message_item_btn)
                .getBackground()).getCreatedFromResId());
        View look = ImTestSupport.row(list, 1);
        assertEquals("去看看", text(look, R.id.nim_message_item_btn));
        assertEquals(R.drawable.group_apptove_towatch_bg, shadowOf(look.findViewById(R.id.nim_message_item_btn)
                .getBackground()).getCreatedFromResId());

        // Only the approval button is clicked; the next started activity must be the web page with
        // the expected title.
        approve.findViewById(R.id.nim_message_item_btn).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebDemoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("项目审批", page.getStringExtra("webTitle"));
    }

    /**
     * Reads the text of a TextView inside a message row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
