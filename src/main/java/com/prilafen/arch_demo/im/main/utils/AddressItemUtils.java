/*
 * Reads the shared selection and returns the user ids of the entries marked clicked, in list
 * order.
 */
package com.prilafen.arch_demo.im.main.utils;

import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressItemUtils {
    /**
     * Returns an empty list when nothing is clicked; the shared list is fetched again on every
     * access.
     */
    public static List<String> refreshItem(){
        List<String> list = new ArrayList<>();
        for(int i=0;i<SelectItemEventBus.getList().size();i++){
            if(SelectItemEventBus.getList().get(i).isClicked ){
                list.add(SelectItemEventBus.getList().get(i).getUserId());
            }
        }
        return list;
    }


    public static void refreshAllBtn(List<Object> list){

    }
}
