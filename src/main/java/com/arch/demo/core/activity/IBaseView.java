package com.arch.demo.core.activity;

/**
 * A page that can show a failed load; its retry calls back into the page.
 */
public interface IBaseView {
    void showFailure(String message);
}
