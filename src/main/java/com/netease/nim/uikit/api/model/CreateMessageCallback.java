package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Answer of a message creator: the built message, or a failure code.
 */
public interface CreateMessageCallback {
    void onSuccess(IMMessage message);

    void onFailed(int code);
}
