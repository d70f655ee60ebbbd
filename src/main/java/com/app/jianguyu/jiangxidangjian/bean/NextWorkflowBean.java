/*
 * Holds the nodeUsers list of a workflow's next step. Each entry gives a user's name, id, unit id
 * and sex value, all read-only.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import java.util.List;

public class NextWorkflowBean implements Serializable {

    private List<NodeUsersBean> nodeUsers;

    public List<NodeUsersBean> getNodeUsers() {
        return nodeUsers;
    }

    /**
     * One entry of nodeUsers. Unlike NextUsersBean, it has no setters and also carries userName
     * and sex.
     */
    public static class NodeUsersBean implements Serializable {
        private String userName;
        private String userId;
        private String unitId;
        private int sex;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public int getSex() {
            return sex;
        }
    }
}
