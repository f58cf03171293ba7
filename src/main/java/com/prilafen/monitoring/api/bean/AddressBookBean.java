/*
 * Gson maps the top-department query into nested beans: DataBeanX wraps the department list, and
 * each DataBean carries one department's id, name and headcount.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 组织架构顶级部门 (table/selectParentAll): data.data is the list of top departments.
 */
public class AddressBookBean extends TestBaseResponse<AddressBookBean.DataBeanX> {
    /**
     * Maps the inner data object; its own data field, not the response's outer one, holds the
     * list.
     */
    public static class DataBeanX {
        @Expose
        @SerializedName("data")
        private List<DataBean> data;//顶级部门

        /**
         * Null when the response leaves out the data key.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            @Expose
            @SerializedName("id")
            private String id;//部门id
            @Expose
            @SerializedName("depName")
            private String depName;//部门名称
            /**
             * The headcount arrives as a String, so any arithmetic on it needs parsing first.
             */
            @Expose
            @SerializedName("peoples")
            private String peoples;//部门人数

            public String getId() {
                return id;
            }

            public String getDepName() {
                return depName;
            }

            public String getPeoples() {
                return peoples;
            }
        }
    }
}
