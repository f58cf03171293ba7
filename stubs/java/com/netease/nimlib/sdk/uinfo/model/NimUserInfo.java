/* Stand-in for the IM SDK: user profile. */
package com.netease.nimlib.sdk.uinfo.model;

/** Profile of an account. */
public interface NimUserInfo {
    String getAccount();

    /** The nick, empty when none was set. */
    String getName();

    /** URL of the avatar, empty when none was set. */
    String getAvatar();
}
