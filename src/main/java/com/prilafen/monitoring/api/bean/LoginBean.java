/*
 * Shape of the reply to the SMS login call. The shared TestBaseResponse wrapper carries a Data
 * payload, which Gson fills from the JSON keys named in @SerializedName. Data has getters but no
 * setters, so its values come only from deserialization.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends TestBaseResponse<LoginBean.Data> {
    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing LoginBean.
     */
    public class Data implements Serializable {
        @Expose
        @SerializedName("wyAccount")
        private String wyAccount;//网易ID
        @Expose
        @SerializedName("wyToken")
        private String wyToken;//网易Token
        @Expose
        @SerializedName("portrait")
        private String portrait;//头像
        @Expose
        @SerializedName("userName")
        private String userName;//用户名
        @Expose
        @SerializedName("token")
        private String token;//自己接口TOKEN
        /**
         * An int rather than a boolean; if the key is missing from the JSON, Gson leaves it at 0.
         */
        @Expose
        @SerializedName("approval")
        private int approval;//判断用户是否审核
        /**
         * Null if the JSON omits the key, so callers should check it before iterating.
         */
        @Expose
        @SerializedName("authorityList")
        private List<String> authorityList;//权限

        public String getWyAccount() {
            return wyAccount;
        }

        public String getWyToken() {
            return wyToken;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getUserName() {
            return userName;
        }

        public String getToken() {
            return token;
        }

        public int getApproval() {
            return approval;
        }

        public List<String> getAuthorityList() {
            return authorityList;
        }
    }
}
