/* Stand-in for the IM SDK: status bar notification settings. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Status bar notification settings, handed to {@link NIMClient#updateStatusBarNotificationConfig}. */
public class StatusBarNotificationConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
