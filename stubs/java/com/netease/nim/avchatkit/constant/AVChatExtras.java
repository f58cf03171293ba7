/* Stand-in for the AV chat kit: intent extra names. */
package com.netease.nim.avchatkit.constant;

/** Names of the intent extras of the call screens and notifications. */
public final class AVChatExtras {
    /** The account a call is with. */
    public static final String EXTRA_ACCOUNT = "account";
    /** Marks an intent that comes from a call notification. */
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";

    private AVChatExtras() {
    }
}
