package com.netease.nim.uikit.pop;

/**
 * One popup menu entry: an icon (a drawable resource id) and its text.
 */
public class WindowItemBean {
    private int img;
    private String txt;

    public WindowItemBean(int img, String txt) {
        this.img = img;
        this.txt = txt;
    }

    public int getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }
}
