/* Stand-in for the IM SDK: entry point to the services. */
package com.netease.nimlib.sdk;

/** Hands out the services of the in-memory stand-in and keeps the client's notification settings. */
public final class NIMClient {
    private NIMClient() {
    }

    /** The implementation of the service interface {@code service}, e.g. {@code MsgService.class}. */
    public static <T> T getService(Class<T> service) {
        Server server = Server.get();
        for (Object impl : new Object[] {server, server.messages, server.teams}) {
            if (service.isInstance(impl)) {
                return service.cast(impl);
            }
        }
        throw new IllegalArgumentException("No such service: " + service.getName());
    }

    /** Turns message notifications on or off. */
    public static void toggleNotification(boolean on) {
        Server.get().notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        Server.get().statusBarConfig = config;
    }
}
