/* Stand-in for the IM SDK: result of a request. */
package com.netease.nimlib.sdk;

/** Hears how a request ended; called on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    /** The request was refused; {@code code} is not {@link ResponseCode#RES_SUCCESS}. */
    void onFailed(int code);

    void onException(Throwable exception);
}
