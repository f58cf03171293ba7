/* Stand-in for the IM SDK: result of an audio/video chat request. */
package com.netease.nimlib.sdk.avchat;

/** Hears how an audio/video chat request ended; called on the main thread. */
public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
