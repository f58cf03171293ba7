/*
 * Gson maps the account's company details into DataBean: name, admin, headcount, portrait and the
 * chain of departments the account belongs to.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账号所属公司 (company/app/information).
 */
public class CompanyBean extends TestBaseResponse<CompanyBean.DataBean> {
    public static class DataBean {
        @Expose
        @SerializedName("companyName")
        private String companyName;//公司名称
        @Expose
        @SerializedName("companyAdmin")
        private String companyAdmin;//管理员
        /**
         * The headcount is a String in the response.
         */
        @Expose
        @SerializedName("companyPeoplesNu")
        private String companyPeoplesNu;//公司人数
        /**
         * Ordered from the top department down to the account's own, so the last element is the
         * nearest one; e.g. [A, B, C] means C inside B inside A.
         */
        @Expose
        @SerializedName("depList")
        private List<String> depList;//账号所在部门, 从顶级到所在部门
        @Expose
        @SerializedName("companyPortrait")
        private String companyPortrait;//公司头像

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAdmin() {
            return companyAdmin;
        }

        public String getCompanyPeoplesNu() {
            return companyPeoplesNu;
        }

        public List<String> getDepList() {
            return depList;
        }

        public String getCompanyPortrait() {
            return companyPortrait;
        }
    }
}
