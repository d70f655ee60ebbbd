/*
 * Groups people by unit in two levels. Each outer entry holds a unit's name and id together with
 * its own list of users, and each user has a name, id and icon. Every field is getter-only, so
 * either list may be null until filled from outside the class. Both levels therefore need a null
 * check before iterating.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;
import java.util.List;

public class BpWorkTaskPersonBean implements Serializable {

    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private List<UserListBean> userList;
        private String unitName;
        private String unitId;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitId() {
            return unitId;
        }

        public static class UserListBean implements Serializable {
            private String name;
            private String id;
            private String icon;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
