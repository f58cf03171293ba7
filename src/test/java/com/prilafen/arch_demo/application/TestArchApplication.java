package com.prilafen.arch_demo.application;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

/**
 * Robolectric starts this in place of ArchApplication. A device finds ARouter's route tables by
 * scanning its dex files; Robolectric has none, so the tables generated at build time are
 * registered first, the way ARouter's register plugin does it.
 */
public class TestArchApplication extends ArchApplication {
    @Override
    public void onCreate() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            Enumeration<URL> dirs = getClassLoader().getResources("com/alibaba/android/arouter/routes");
            while (dirs.hasMoreElements()) {
                File[] files = new File(dirs.nextElement().toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Providers$$")
                            || name.startsWith("ARouter$$Interceptors$$")) {
                        register.invoke(null, "com.alibaba.android.arouter.routes." + name.replace(".class", ""));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the route tables", e);
        }
        super.onCreate();
    }
}
