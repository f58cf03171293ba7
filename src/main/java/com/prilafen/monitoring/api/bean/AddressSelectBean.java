/*
 * Gson maps the keyword search into three nested levels: DataBeanX holds an inner DataBean, whose
 * empResultList holds one EmpResultListBean per matching employee with id, name and portrait.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关键字查询人员 (table/keywords/app): data.data.empResultList holds the matching employees.
 */
public class AddressSelectBean extends TestBaseResponse<AddressSelectBean.DataBeanX> {
    /**
     * Reaching the list takes getData().getData().getEmpResultList(), and each step can be null
     * when the server leaves out that key.
     */
    public static class DataBeanX {
        @Expose
        @SerializedName("data")
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            @Expose
            @SerializedName("empResultList")
            private List<EmpResultListBean> empResultList;//查询到的人员

            public List<EmpResultListBean> getEmpResultList() {
                return empResultList;
            }

            /**
             * Has only three of the person fields of AddressLastBookBean's ListBean and no click
             * flag, so it has no selection state of its own.
             */
            public static class EmpResultListBean {
                @Expose
                @SerializedName("id")
                private String id;//员工id, 即网易ID
                @Expose
                @SerializedName("empName")
                private String empName;//姓名
                @Expose
                @SerializedName("portrait")
                private String portrait;//头像

                public String getId() {
                    return id;
                }

                public String getEmpName() {
                    return empName;
                }

                public String getPortrait() {
                    return portrait;
                }
            }
        }
    }
}
