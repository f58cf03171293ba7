/*
 * Reuses the one-to-one chat screen with its own layout. It builds a MessageFragment from the
 * launching intent's extras, forces the session type to P2P, and gives the fragment the container
 * id from that layout.
 */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 聊天界面
 */
public class SystemMessageActivity extends P2PMessageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        // Overwrites any "type" already present in the extras, so this screen always opens a P2P
        // session.
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }
}
