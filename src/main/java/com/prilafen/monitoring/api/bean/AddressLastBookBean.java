/*
 * Gson maps the leaf-department response into nested beans: DataBean holds the child departments
 * and a PageInfoBean whose list holds the department's people. Each person's ListBean carries the
 * fields sent by the server plus a click flag that the app sets itself. Every getter returns null
 * for a key the response leaves out.
 */
package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 子部门与人员 (table/selectLeafDepartment/app): the sub-departments of a department and its people.
 */
public class AddressLastBookBean extends TestBaseResponse<AddressLastBookBean.DataBean> {
    /**
     * Both departments and pageInfo are null, not empty, when the response omits them, so a caller
     * must check before iterating.
     */
    public static class DataBean {
        @Expose
        @SerializedName("departments")
        private List<DepartmentsBean> departments;//子部门
        /**
         * Despite its name, pageInfo is read here only for its list of people.
         */
        @Expose
        @SerializedName("pageInfo")
        private PageInfoBean pageInfo;//部门人员

        public List<DepartmentsBean> getDepartments() {
            return departments;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * Has the same three department fields as AddressBookBean's DataBean, but as a separate
         * class.
         */
        public static class DepartmentsBean {
            @Expose
            @SerializedName("id")
            private String id;//部门id
            @Expose
            @SerializedName("depName")
            private String depName;//部门名称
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

        /**
         * Only list is mapped; Gson skips any other keys of the page object.
         */
        public static class PageInfoBean {
            @Expose
            @SerializedName("list")
            private List<ListBean> list;//人员

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                @Expose
                @SerializedName("id")
                private String id;//员工id, 即网易ID
                @Expose
                @SerializedName("empName")
                private String empName;//姓名
                @Expose
                @SerializedName("portrait")
                private String portrait;//头像
                @Expose
                @SerializedName("email")
                private String email;//邮箱
                @Expose
                @SerializedName("empSort")
                private String empSort;//排序
                @Expose
                @SerializedName("phone")
                private String phone;//电话
                @Expose
                @SerializedName("post")
                private String post;//职位
                private boolean click;//列表中是否选中, 不来自接口

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getEmpName() {
                    return empName;
                }

                public void setEmpName(String empName) {
                    this.empName = empName;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                /**
                 * email and phone have setters but no getters, so this bean writes them but never
                 * hands them back.
                 */
                public void setEmail(String email) {
                    this.email = email;
                }

                public String getEmpSort() {
                    return empSort;
                }

                public void setEmpSort(String empSort) {
                    this.empSort = empSort;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getPost() {
                    return post;
                }

                public void setPost(String post) {
                    this.post = post;
                }

                /**
                 * Selection is kept on each object, so a freshly fetched list starts with every
                 * row unselected.
                 */
                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }
            }
        }
    }
}
