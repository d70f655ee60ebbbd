/*
 * Holds a sign-in roster: a total, signed and unsigned counts, and a list of per-user entries.
 * Each entry carries name, identity, unit, post, role, sign state and address fields. Both classes
 * are plain holders with getters and setters, and have no logic or serialization code of their
 * own.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.sign;

import java.util.List;

public class SignUserInfo {


    /**
     * total : 10
     * signedCount : 10
     * unSignedCount : 10
     * list : [{"userName":"...","signState":1}]
     */

    private int total;
    private int signedCount;
    /**
     * Stored as given rather than computed as total minus signedCount, so nothing here keeps the
     * three counts consistent.
     */
    private int unSignedCount;
    /**
     * Null until setList is called. setList stores the list reference it receives and getList
     * returns that same reference, so a change made through either side is seen by both.
     */
    private List<SignUserInfoBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getUnSignedCount() {
        return unSignedCount;
    }

    public void setUnSignedCount(int unSignedCount) {
        this.unSignedCount = unSignedCount;
    }

    public List<SignUserInfoBean> getList() {
        return list;
    }

    public void setList(List<SignUserInfoBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without a SignUserInfo instance. The outer
     * list holds one entry per user.
     */
    public static class SignUserInfoBean {
        /**
         * "userId": "...",
         * "userName": "...",
         * "userIcon": "...",
         * "signState": 0
         * */

        private String address;//用户地址
        private String unitName;//单位名称
        private String postName;//岗位名称
        private String roleName;//人员角色
        /**
         * Kept as an int flag rather than a boolean, so callers compare it against numeric values.
         */
        private int isFlow;//是否是流动党员
        private String userName;
        private int signState;
        private String userId;
        /**
         * The accessor names getUnit_id and setUnit_id follow this field name exactly, underscore
         * included.
         */
        private String unit_id;
        private String userIcon;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getIsFlow() {
            return isFlow;
        }

        public void setIsFlow(int isFlow) {
            this.isFlow = isFlow;
        }



        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getSignState() {
            return signState;
        }

        public void setSignState(int signState) {
            this.signState = signState;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
