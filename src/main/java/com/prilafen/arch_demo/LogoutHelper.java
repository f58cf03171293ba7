/*
 * Signs out of the IM UI kit and clears DemoCache, leaving preferences untouched.
 */
package com.prilafen.arch_demo;

import com.prilafen.arch_demo.im.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;

public class LogoutHelper {
    public static void logout() {
        // 清理缓存&注销监听
        NimUIKit.logout();
        DemoCache.clear();
    }
}
