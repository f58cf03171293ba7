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
        @SerializedName("pageNum")
        private int pageNum;//当前页, 从1开始
        @Expose
        @SerializedName("pageSize")
        private int pageSize;//每页条数
        @Expose
        @SerializedName("total")
        private int total;//摄像头总数
        @Expose
        @SerializedName("list")
        private List<ListBean> list;//本页摄像头

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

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
