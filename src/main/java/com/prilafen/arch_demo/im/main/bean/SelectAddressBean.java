package com.prilafen.arch_demo.im.main.bean;

/**
 * One picked person in the shared selection (SelectItemEventBus). userId is the IM account; the
 * clicked flag is what the selected-people popup toggles before confirm.
 */
public class SelectAddressBean {
    private String url;
    private String name;
    private String work;
    private String sort;
    private String userId;
    public boolean isClicked;

    public SelectAddressBean(String url, String name, String work, String sort, String userId, boolean isClicked) {
        this.url = url;
        this.name = name;
        this.work = work;
        this.sort = sort;
        this.userId = userId;
        this.isClicked = isClicked;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getWork() {
        return work;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
