package com.arch.demo.common.arouter.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the app module offers the other modules.
 */
public interface IAppService extends IProvider {
    /**
     * The token the backend issued at login.
     */
    String getToken();
}
