/* Stand-in for the IM SDK: per-message delivery settings. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Delivery settings of one message; kept with the message. */
public class CustomMessageConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enablePush = true;
}
