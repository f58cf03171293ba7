/* Stand-in for the IM SDK: user profile fields. */
package com.netease.nimlib.sdk.uinfo.constant;

/** Fields of a user profile that can be updated. */
public enum UserInfoFieldEnum {
    /** The nick, a String. */
    Name,
    /** URL of the avatar, a String. */
    AVATAR
}
