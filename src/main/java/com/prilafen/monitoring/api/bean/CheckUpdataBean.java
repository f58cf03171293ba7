/*
 * Gson maps the version check's data object to Data, whose single flag says whether an update is
 * needed.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 版本更新检查 (sms/version): whether the sent version needs an update.
 */
public class CheckUpdataBean extends TestBaseResponse<CheckUpdataBean.Data> {
    public static class Data {
        /**
         * A missing needUpdate key leaves the primitive at false, so no update.
         */
        @Expose
        @SerializedName("needUpdate")
        private boolean needUpdate;//是否需要更新

        public boolean isNeedUpdate() {
            return needUpdate;
        }
    }
}
