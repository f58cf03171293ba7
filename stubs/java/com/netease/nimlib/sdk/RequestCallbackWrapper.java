/* Stand-in for the IM SDK: one-method form of RequestCallback. */
package com.netease.nimlib.sdk;

/** Folds the three outcomes of a {@link RequestCallback} into {@link #onResult}. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    /** Code passed to {@link #onResult} when the request threw. */
    private static final int EXCEPTION = 1000;

    /** {@code code} is {@link ResponseCode#RES_SUCCESS} on success; {@code exception} is set if the request threw. */
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(ResponseCode.RES_SUCCESS, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(EXCEPTION, null, exception);
    }
}
