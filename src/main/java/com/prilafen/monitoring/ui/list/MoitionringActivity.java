/*
 * Sets the monitoring layout, makes the back control finish the activity and places a
 * MonitoringFragment in the container.
 */
package com.prilafen.monitoring.ui.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.prilafen.monitoring.R;

/**
 * 工程监控 screen: a title bar over MonitoringFragment's camera list.
 */
public class MoitionringActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moitionring);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would drop its state and reload the list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_monitoring_container, MonitoringFragment.newInstance())
                    .commit();
        }
    }
}
