/* Stand-in for the IM SDK: login status events. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/** Observes the online status of the client. */
public interface AuthServiceObserver {
    /** Registers ({@code register} true) or removes {@code observer}. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
