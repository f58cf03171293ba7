package com.prilafen.arch_demo;

import android.os.Bundle;

/**
 * The user service agreement, opened from the login screen's agreement link.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setToolbar();
    }
}
