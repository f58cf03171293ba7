package com.prilafen.arch_demo.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arch.demo.core.utils.ToastUtil;

public class ArchApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        ARouter.init(this);
    }
}
