package com.arch.demo.common.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up the services that other modules register with ARouter.
 */
public class RouteServiceManager {
    public static <T extends IProvider> T provide(Class<T> clz) {
        return ARouter.getInstance().navigation(clz);
    }

    /**
     * By route path; null when no route of that type is registered.
     */
    public static <T extends IProvider> T provide(Class<T> clz, String path) {
        Object provider = ARouter.getInstance().build(path).navigation();
        return clz.isInstance(provider) ? clz.cast(provider) : null;
    }
}
