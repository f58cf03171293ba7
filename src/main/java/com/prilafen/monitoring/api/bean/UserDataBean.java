/*
 * Gson maps one employee's profile into DataBean: portrait, name, contact details, company, post
 * and department names.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息 (communication/app/getByIdEmployee).
 */
public class UserDataBean extends TestBaseResponse<UserDataBean.DataBean> {
    /**
     * Every getter returns null for a key the response leaves out; no field has a default.
     */
    public static class DataBean {
        @Expose
        @SerializedName("portrait")
        private String portrait;//头像
        /**
         * Unlike depName in the department beans, this is a list of names, so a screen must join
         * them or pick one before showing a single line of text.
         */
        @Expose
        @SerializedName("depName")
        private List<String> depName;//所在部门
        @Expose
        @SerializedName("empName")
        private String empName;//姓名
        @Expose
        @SerializedName("phone")
        private String phone;//电话
        @Expose
        @SerializedName("email")
        private String email;//邮箱
        @Expose
        @SerializedName("companyName")
        private String companyName;//公司名称
        @Expose
        @SerializedName("post")
        private String post;//职位

        public String getPortrait() {
            return portrait;
        }

        public List<String> getDepName() {
            return depName;
        }

        public String getEmpName() {
            return empName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPost() {
            return post;
        }
    }
}
