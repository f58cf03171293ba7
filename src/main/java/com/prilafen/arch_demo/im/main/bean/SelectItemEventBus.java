/*
 * Holds selected address entries in one static list shared across the process. Every instance and
 * every static method reads and writes that same list.
 */
package com.prilafen.arch_demo.im.main.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectItemEventBus {
    public static List<SelectAddressBean> mList = new ArrayList<>();

    /**
     * A linear scan by userId keeps ids unique; adding a bean with userId "7" when one is already
     * stored leaves the list unchanged.
     */
    public static void addList(SelectAddressBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUserId().equals(bean.getUserId())) {
                return;
            }
        }
        mList.add(bean);
    }

    public static void removeList(int position) {
        mList.remove(position);
    }

    /**
     * This instance constructor replaces the shared static list for every user of the class, not
     * just for this object.
     */
    public SelectItemEventBus(List<SelectAddressBean> list) {
        this.mList = list;
    }

    public SelectItemEventBus() {

    }

    public static List<SelectAddressBean> getList() {
        return mList;
    }

    public static void setList(List<SelectAddressBean> list) {
        mList = list;
    }
}
