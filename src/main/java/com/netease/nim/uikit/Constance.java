/*
 * Holds shared string constants: a log tag, and route paths that name which activity each path
 * opens.
 */
package com.netease.nim.uikit;

public final class Constance {
    public static final String TAG = "uikit";
    // 页面路由路径
    public static final String ACTIVITY_URL_SEARCHMESSAGE = "/app/im/session/search/SearchMessageActivity";
    public static final String ACTIVITY_URL_USERDATA = "/app/im/main/activity/UserDataActivity";
    public static final String ACTIVITY_URL_WATCHMULTIRETWEET = "/app/im/main/activity/WatchMultiRetweetActivity";
    public static final String ACTIVITY_URL_CREATEGROUP = "/app/im/main/activity/CreateGroupActivity";
}
