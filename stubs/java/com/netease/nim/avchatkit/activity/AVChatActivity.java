/* Stand-in for the AV chat kit: a plain call screen. */
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.TeamAVChatProfile;

import java.util.ArrayList;

/**
 * Shows the call: the team name, whether it was started here or received, the invited accounts,
 * and a hang-up button that ends it. While the screen is open a call is going on; ending it also
 * ends the team call when the screen was opened for one.
 */
public class AVChatActivity extends Activity {
    public static final String EXTRA_RECEIVED_CALL = "received_call";
    public static final String EXTRA_TEAM_ID = "team_id";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ACCOUNTS = "accounts";
    public static final String EXTRA_TEAM_NAME = "team_name";

    private boolean teamCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamCall = getIntent().hasExtra(EXTRA_TEAM_ID);
        String teamName = getIntent().getStringExtra(EXTRA_TEAM_NAME);
        ArrayList<String> accounts = getIntent().getStringArrayListExtra(EXTRA_ACCOUNTS);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(TextUtils.isEmpty(teamName) ? "通话中" : teamName);
        root.addView(title);
        TextView state = new TextView(this);
        state.setText(getIntent().getBooleanExtra(EXTRA_RECEIVED_CALL, false) ? "邀请你加入多人通话" : "正在呼叫");
        root.addView(state);
        if (accounts != null) {
            TextView members = new TextView(this);
            members.setText(TextUtils.join("、", accounts));
            root.addView(members);
        }
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);

        AVChatProfile.getInstance().setAVChatting(true);
        if (teamCall) {
            TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            AVChatProfile.getInstance().setAVChatting(false);
            if (teamCall) {
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
            }
        }
        super.onDestroy();
    }
}
