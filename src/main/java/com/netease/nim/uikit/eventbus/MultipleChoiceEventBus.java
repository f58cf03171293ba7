package com.netease.nim.uikit.eventbus;

import java.util.ArrayList;

/**
 * Posted when people are picked for a multi-message forward: their IM accounts and names, in the
 * same order.
 */
public class MultipleChoiceEventBus {
    private ArrayList<String> ids;
    private ArrayList<String> names;

    public MultipleChoiceEventBus(ArrayList<String> ids, ArrayList<String> names) {
        this.ids = ids;
        this.names = names;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public ArrayList<String> getNames() {
        return names;
    }
}
