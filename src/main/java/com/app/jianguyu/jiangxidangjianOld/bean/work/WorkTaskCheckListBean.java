/*
 * Two lists of the same UserBean type split readers from non-readers; each user carries an id,
 * name, image path and an int sex code.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** Who has and who has not yet read a task. */
public class WorkTaskCheckListBean {

    private List<UserBean> checkList;
    private List<UserBean> unCheckList;

    public List<UserBean> getCheckList() {
        return checkList;
    }

    public List<UserBean> getUnCheckList() {
        return unCheckList;
    }

    public static class UserBean {
        private String userId;
        private String userName;
        private String path;
        /**
         * userSex is an int code whose values this class does not interpret; it stays 0 when
         * absent.
         */
        private int userSex;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public int getUserSex() {
            return userSex;
        }
    }
}
