/* Stand-in for the IM SDK: plays another client of the logged-in account (not an SDK class). */
package com.netease.nimlib.sdk;

/**
 * The only API of the in-memory stand-in that the SDK does not have: it plays another client
 * (another device) of the account that is logged in.
 */
public final class OtherClient {
    private OtherClient() {
    }

    /**
     * Logs the logged-in account in again from another client, which kicks this client out: the
     * account is logged out here, observers registered with {@code observeOnlineStatus} hear
     * {@link StatusCode#KICKOUT} (on the main looper), and {@code AuthService.getKickedClientType()}
     * / {@code getKickedCustomClientType()} answer {@code clientType} / {@code customClientType}.
     * Does nothing when no account is logged in. Client types the app tells apart: 4 and 64
     * desktop, 16 web, 32 server, anything else mobile.
     */
    public static void login(int clientType, int customClientType) {
        Server.get().kick(clientType, customClientType);
    }
}
