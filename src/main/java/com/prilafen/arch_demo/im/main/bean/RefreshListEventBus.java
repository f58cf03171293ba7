/*
 * Event payload telling receivers to add or remove, with an optional itemId naming the item
 * affected. The two-argument constructor leaves itemId null, so receivers must handle a missing
 * id. The two flags are independent: both may be true or both false.
 */
package com.prilafen.arch_demo.im.main.bean;

public class RefreshListEventBus {
    public boolean isAdd=false;
    public boolean isRemove=false;
    public String itemId;
    public RefreshListEventBus(boolean isAdd,boolean isRemove){
        this.isAdd=isAdd;
        this.isRemove=isRemove;
    }

    public RefreshListEventBus(boolean isAdd, boolean isRemove,String itemId) {
        this.isAdd=isAdd;
        this.isRemove=isRemove;
        this.itemId=itemId;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
