/*
 * Event payload with one boolean, isAchieve, set when it is built and readable as a public field
 * or through the getter.
 */
package com.prilafen.arch_demo.im.main.bean;

public class AddressBackEventBus {
    public boolean isAchieve;
    public AddressBackEventBus(boolean isAchieve){
        this.isAchieve=isAchieve;
    }

    public boolean isAchieve() {
        return isAchieve;
    }

    public void setAchieve(boolean achieve) {
        isAchieve = achieve;
    }
}
