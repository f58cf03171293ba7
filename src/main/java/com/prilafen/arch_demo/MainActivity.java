/*
 * Home screen shown after login. It adds DetailsFragment into main_container on first creation. It
 * also listens on the default EventBus for LoginEventBus and closes itself when the event reports
 * a logout.
 */
package com.prilafen.arch_demo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prilafen.arch_demo.bean.LoginEventBus;
import com.prilafen.arch_demo.fragments.DetailsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen after login: shows DetailsFragment's tiles and closes on logout or kick-out.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new DetailsFragment())
                    .commit();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * LoginActivity.logout and the kick-out notice post LoginEventBus(false).
     */
    @Subscribe
    public void onEvent(LoginEventBus event) {
        if (!event.isLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds or calls the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
