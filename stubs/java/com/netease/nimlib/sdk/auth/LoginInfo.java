/* Stand-in for the IM SDK: login credentials. */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Account and token to log in with. */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }
}
