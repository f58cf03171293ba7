/*
 * Maps a channel-list reply in which showapi_res_body holds the channel list, a total count and a
 * return code. Gson reads each field through its @SerializedName key, and all fields are public
 * with no accessors.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TecentBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelsBean extends TecentBaseResponse {

    public class ChannelList {

        @SerializedName("channelId")
        @Expose
        public String channelId;
        @SerializedName("name")
        @Expose
        public String name;

    }

    public class ShowapiResBody {

        @SerializedName("channelList")
        @Expose
        public List<ChannelList> channelList = null;
        @SerializedName("totalNum")
        @Expose
        public Integer totalNum;
        @SerializedName("ret_code")
        @Expose
        public Integer retCode;
    }

    @SerializedName("showapi_res_body")
    @Expose

    public ShowapiResBody showapiResBody;

}
