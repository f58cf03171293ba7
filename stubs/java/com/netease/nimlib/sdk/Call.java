/* Stand-in for the IM SDK: the future the in-memory services answer with. */
package com.netease.nimlib.sdk;

/** Outcome of a request, reported to its callback on the main looper. Used on the main thread. */
final class Call<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean finished;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    static <T> Call<T> succeeded(T result) {
        Call<T> call = new Call<>();
        call.finish(ResponseCode.RES_SUCCESS, result, null);
        return call;
    }

    static <T> Call<T> failed(int code) {
        Call<T> call = new Call<>();
        call.finish(code, null, null);
        return call;
    }

    /** Runs {@code work} on the main looper unless the call is aborted before; the work must finish the call. */
    void defer(Runnable work) {
        Server.post(() -> {
            if (!aborted) {
                work.run();
            }
        });
    }

    void finish(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
        finished = true;
        if (callback != null) {
            deliver(callback);
        }
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (finished && callback != null) {
            deliver(callback);
        }
    }

    @Override
    public boolean abort() {
        if (finished || aborted) {
            return false;
        }
        aborted = true;
        return true;
    }

    private void deliver(RequestCallback<T> callback) {
        Server.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else if (exception != null) {
                callback.onException(exception);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
