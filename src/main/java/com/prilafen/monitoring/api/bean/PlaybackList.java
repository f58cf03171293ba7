/*
 * Gson maps the playback response, whose data is a JSON array, into a List of Data, each entry one
 * recorded clip with start time, snapshot and video address.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 某天某摄像头的回放片段 (video/list/cid).
 */
public class PlaybackList extends TestBaseResponse<List<PlaybackList.Data>> {
    public static class Data {
        /**
         * Long, not long, so a missing time stays null, and unboxing it unchecked throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("createTime")
        private Long createTime;//片段开始时间, 毫秒
        @Expose
        @SerializedName("snapshotUrl")
        private String snapshotUrl;//截图地址
        @Expose
        @SerializedName("origUrl")
        private String origUrl;//视频地址

        public Long getCreateTime() {
            return createTime;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }

        public String getOrigUrl() {
            return origUrl;
        }
    }
}
