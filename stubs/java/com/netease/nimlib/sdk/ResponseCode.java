/* Stand-in for the IM SDK: response codes. */
package com.netease.nimlib.sdk;

/** Codes passed to request callbacks. */
public final class ResponseCode {
    public static final int RES_SUCCESS = 200;

    private ResponseCode() {
    }
}
