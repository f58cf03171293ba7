package com.arch.demo.common.arouter.monitoring;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the monitoring module offers the app.
 */
public interface IMonitoringService extends IProvider {
    Fragment getMonitoringFragment();

    Activity getMonitoringActivity();
}
