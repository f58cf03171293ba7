/*
 * Event payload with a single cancel flag, set when it is built and read back through getIsCancel.
 */
package com.prilafen.arch_demo.im.main.bean;

public class IsCancelEventBus {
    private boolean isCancel;

    public IsCancelEventBus(boolean isCancel){
        this.isCancel=isCancel;
    }
    public boolean getIsCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
