/*
 * Models one row of SearchAdapter. Each entry holds a view type and either a title string (type
 * one) or a person bean (types two and three). SearchAdapter uses getItemType to pick the layout
 * and the binding branch.
 */
package com.prilafen.arch_demo.im.main.adpter;

import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchMultiItemEntity implements MultiItemEntity {

    public static final int TYPE_ONE = 1;   // 第一个类型
    public static final int TYPE_TWO = 2;   // 第二个类型
    public static final int TYPE_THREE = 3; // 第三个类型
    private int itemType;
    private String titleName;
    private AddressLastBookBean.DataBean.PageInfoBean.ListBean mBean;

    /**
     * For title rows. mBean stays null, which is fine only for TYPE_ONE, because that branch never
     * reads the bean.
     */
    public SearchMultiItemEntity(int itemType, String str){
        this.itemType = itemType;
        this.titleName = str;
    }

    /**
     * For person and group rows. titleName stays null, and the adapter reads getBean for these
     * types.
     */
    public SearchMultiItemEntity(int itemType, AddressLastBookBean.DataBean.PageInfoBean.ListBean bean){
        this.itemType = itemType;
        this.mBean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Changing the type does not change the payload. For example, switching a title entry to
     * TYPE_TWO leaves getBean null for a branch that reads it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AddressLastBookBean.DataBean.PageInfoBean.ListBean getBean() {
        return mBean;
    }

    public void setBean(AddressLastBookBean.DataBean.PageInfoBean.ListBean mBean) {
        this.mBean = mBean;
    }
}
