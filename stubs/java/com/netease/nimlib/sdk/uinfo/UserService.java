/* Stand-in for the IM SDK: user profiles. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/** Profiles of accounts. */
public interface UserService {
    /** The profile of {@code account}, null when the account is unknown. */
    NimUserInfo getUserInfo(String account);

    /** Updates fields of the logged-in account's profile; values are Strings. */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
