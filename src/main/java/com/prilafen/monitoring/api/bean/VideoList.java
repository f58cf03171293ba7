/*
 * Gson maps one page of the camera list: Data holds the page's ListBean entries, each with a
 * camera's cid and name.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 摄像头分页列表 (screenMonitorSet/selectPage).
 */
public class VideoList extends TestBaseResponse<VideoList.Data> {
    public static class Data {
        @Expose
        @SerializedName("list")
        private List<ListBean> list;//本页摄像头

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * ListBean is nested in VideoList itself, not in Data, which is why MonitoringAdapter refers
     * to it as VideoList.ListBean.
     */
    public static class ListBean {
        @Expose
        @SerializedName("cid")
        private String cid;//摄像头id
        @Expose
        @SerializedName("name")
        private String name;//摄像头名称

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
