/* Stand-in for the IM SDK: login and logout. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Logs the client in and out. */
public interface AuthService {
    /** Logs {@code info}'s account in; the callback gets {@code info} back. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** Client type of the client that last kicked this one out, 0 if none did. */
    int getKickedClientType();

    /** Custom client type of the client that last kicked this one out, 0 if none did. */
    int getKickedCustomClientType();
}
