/* Stand-in for the IM SDK: pending request that can be cancelled. */
package com.netease.nimlib.sdk;

/** A request that can be cancelled while it is still pending. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** Cancels the request if it has not finished, so its callback is never called; answers whether it was pending. */
    boolean abort();
}
