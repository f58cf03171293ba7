package com.prilafen.network.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the company API: mark 0 means success, tip carries the message, data the payload.
 */
public class TestBaseResponse<T> {
    @Expose
    @SerializedName("mark")
    private int mark;
    @Expose
    @SerializedName("tip")
    private String tip;
    @Expose
    @SerializedName("data")
    private T data;

    public int getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    public T getData() {
        return data;
    }
}
