/*
 * Wraps one field and its value in a single-entry map and passes it to the IM UserService.
 */
package com.prilafen.arch_demo.im.contact.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates one field of the logged-in account's IM profile.
 */
public class UserUpdateHelper {

    public static void update(UserInfoFieldEnum field, Object value, RequestCallbackWrapper<Void> callback) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        // Nothing is returned; success or failure reaches the caller only through callback.
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(callback);
    }
}
