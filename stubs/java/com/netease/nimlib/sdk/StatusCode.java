/* Stand-in for the IM SDK: online status of the client. */
package com.netease.nimlib.sdk;

/** Online status reported to {@link com.netease.nimlib.sdk.auth.AuthServiceObserver#observeOnlineStatus}. */
public enum StatusCode {
    /** Logged out because the same account logged in on another client. */
    KICKOUT(7);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** True when the client will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
