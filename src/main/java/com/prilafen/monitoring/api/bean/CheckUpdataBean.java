package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 版本更新检查 (sms/version): the current version and whether the sent version needs an update.
 */
public class CheckUpdataBean extends TestBaseResponse<CheckUpdataBean.Data> {
    public static class Data {
        @Expose
        @SerializedName("version")
        private String version;//最新版本号
        @Expose
        @SerializedName("needUpdate")
        private boolean needUpdate;//是否需要更新
        @Expose
        @SerializedName("downloadUrl")
        private String downloadUrl;//安装包地址
        @Expose
        @SerializedName("content")
        private String content;//更新说明

        public String getVersion() {
            return version;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
