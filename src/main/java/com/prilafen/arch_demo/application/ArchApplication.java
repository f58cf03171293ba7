package com.prilafen.arch_demo.application;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arch.demo.core.utils.ToastUtil;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.prilafen.arch_demo.im.DemoCache;
import com.prilafen.arch_demo.im.session.SessionHelper;
import com.prilafen.monitoring.api.bean.CatalogueBean;

import java.util.ArrayList;
import java.util.List;

public class ArchApplication extends Application {

    /**
     * The address book's department pages, oldest first, one entry per nested page with its
     * department name (the breadcrumb row shows them).
     */
    public static List<CatalogueBean> catalogueBeanList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        ARouter.init(this);

        // IM and its UI kit: the context the IM preferences use, the default status bar config
        // that the first login stores, and the app's session registrations.
        DemoCache.setContext(this);
        DemoCache.setNotificationConfig(new StatusBarNotificationConfig());
        SessionHelper.init();
    }

    public static void addCatalogueList(CatalogueBean catalogueBean) {
        catalogueBeanList.add(catalogueBean);
    }

    /**
     * Finishes the pages after position pos and drops their entries, so the page at pos is on top
     * again.
     */
    public static void deleteToActivity(int pos) {
        for (int i = catalogueBeanList.size() - 1; i > pos; i--) {
            finish(catalogueBeanList.remove(i));
        }
    }

    /**
     * Drops the entries after position pos without finishing their pages: the back key finishes
     * the top page itself. A given activity is finished as well; null for none.
     */
    public static void backKeydeleteToActivity(int pos, Activity activity) {
        for (int i = catalogueBeanList.size() - 1; i > pos; i--) {
            catalogueBeanList.remove(i);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishes every page on the stack and empties it.
     */
    public static void deleteAllActivity() {
        for (CatalogueBean catalogueBean : catalogueBeanList) {
            finish(catalogueBean);
        }
        catalogueBeanList.clear();
    }

    private static void finish(CatalogueBean catalogueBean) {
        if (catalogueBean.getActivity() != null) {
            catalogueBean.getActivity().finish();
        }
    }
}
