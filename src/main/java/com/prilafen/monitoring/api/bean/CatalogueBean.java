/*
 * Holds a department name together with an optional Activity reference, and setters can change
 * either one.
 */
package com.prilafen.monitoring.api.bean;

import android.app.Activity;

public class CatalogueBean {

    private String department;
    /**
     * Stays null when the one-argument constructor is used, until setActivity is called.
     */
    private Activity mActivity;

    public CatalogueBean(String department) {
        this.department = department;
    }

    public CatalogueBean(String department, Activity activity) {
        this.department = department;
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
