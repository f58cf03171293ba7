package com.prilafen.arch_demo.bean;

/**
 * One home tile: icon resource, name and the number of unread messages shown on it.
 */
public class IconBean {
    private int icon;
    private String name;
    private int msgNum;

    public IconBean(int icon, String name, int msgNum) {
        this.icon = icon;
        this.name = name;
        this.msgNum = msgNum;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
