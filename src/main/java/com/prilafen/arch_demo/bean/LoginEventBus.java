package com.prilafen.arch_demo.bean;

/**
 * Posted on EventBus when the login state changes; false means the user logged out or was kicked
 * out, and the home screen closes.
 */
public class LoginEventBus {
    private boolean isLogin;

    public LoginEventBus(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
