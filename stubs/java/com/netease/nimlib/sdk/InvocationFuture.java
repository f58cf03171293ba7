/* Stand-in for the IM SDK: pending request. */
package com.netease.nimlib.sdk;

/** A request whose outcome is reported to a callback on the main thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
