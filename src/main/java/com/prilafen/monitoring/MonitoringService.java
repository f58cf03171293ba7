/*
 * Exposes the monitoring screen to other modules through ARouter under the path given in @Route,
 * handing out whatever MonitoringFragment.newInstance() returns. It supplies no activity, and init
 * does nothing.
 */
package com.prilafen.monitoring;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arch.demo.common.arouter.monitoring.IMonitoringService;
import com.prilafen.monitoring.ui.list.MonitoringFragment;

@Route(path = "/monitoring/monitoring_service")
public class MonitoringService implements IMonitoringService {
    @Override
    public Fragment getMonitoringFragment() {
        return MonitoringFragment.newInstance();
    }

    @Override
    public Activity getMonitoringActivity() {
        // Callers get null here, so the screen can only be obtained as a fragment.
        return null;
    }

    @Override
    public void init(Context context) {

    }
}
