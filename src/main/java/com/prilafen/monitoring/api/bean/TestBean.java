/*
 * Reply whose payload, read into Contentlist, gives a camera id and the pull addresses for its
 * stream over RTMP, HTTP and HLS.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestBean extends TestBaseResponse<TestBean.Contentlist> {


    /**
     * Public fields with no accessors; any key absent from the JSON leaves its field null.
     */
    public class Contentlist {

        @SerializedName("cid")
        @Expose
        public String cid;
        @SerializedName("rtmpPullUrl")
        @Expose
        public String rtmpPullUrl;
        @SerializedName("httpPullUrl")
        @Expose
        public String httpPullUrl;
        @SerializedName("hlsPullUrl")
        @Expose
        public String hlsPullUrl;

    }

}
