/* Stand-in for the chat UI kit: a plain message screen. */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/**
 * Shows the messages of the session named by the extras {@link #EXTRA_ACCOUNT} (the other account
 * or the team id) and {@link #EXTRA_TYPE} (a SessionTypeEnum) through the {@link MessageFragment}
 * that {@link #fragment()} makes. The fragment is added to its container when the screen starts,
 * so a subclass may set its own layout after {@code super.onCreate} as long as that layout holds
 * the container.
 */
public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.message_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            MessageFragment fragment = fragment();
            getSupportFragmentManager().beginTransaction().add(fragment.getContainerId(), fragment).commit();
        }
    }

    /** The message list, with the intent's extras as its arguments. */
    protected MessageFragment fragment() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }
}
