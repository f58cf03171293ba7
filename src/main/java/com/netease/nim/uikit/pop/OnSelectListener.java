/*
 * Callback that receives the text chosen from a custom popup.
 */
package com.netease.nim.uikit.pop;

/**
 * 点击自定义pop,传入选中的首页tip
 */
public interface OnSelectListener {
    void onTextSelected(CharSequence text);
}
