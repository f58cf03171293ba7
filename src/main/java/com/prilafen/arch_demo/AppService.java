package com.prilafen.arch_demo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arch.demo.common.arouter.app.IAppService;
import com.luck.picture.lib.tools.SPUtils;

/**
 * What the app offers the other modules: the token stored at login.
 */
@Route(path = "/app/app_service")
public class AppService implements IAppService {
    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void init(Context context) {
    }
}
