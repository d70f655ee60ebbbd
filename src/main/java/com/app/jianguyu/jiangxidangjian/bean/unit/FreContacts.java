/*
 * Wraps a list of contacts, each with a user name and id, a group name, a unit id and a phone
 * number. Every field is getter-only, so the list and its entries stay null until filled from
 * outside the class. The list therefore needs a null check before iterating.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;
import java.util.List;

public class FreContacts implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String userName;
        private String userId;
        private String groupName;
        private String unitId;
        private String userPhone;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
