/* Stand-in for the IM SDK: custom notification delivery settings. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Delivery settings of one custom notification; kept with it. */
public class CustomNotificationConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean enablePush = true;
    public boolean enablePushNick = false;
    public boolean enableUnreadCount = true;
}
