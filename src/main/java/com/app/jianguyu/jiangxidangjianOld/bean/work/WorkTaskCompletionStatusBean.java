package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** A task's completion by branch: finished branches (completionType 1 late) and branches still to do. */
public class WorkTaskCompletionStatusBean {

    private List<CompleteListBean> completeList;
    private List<TodoListBean> todoList;

    public List<CompleteListBean> getCompleteList() {
        return completeList;
    }

    public List<TodoListBean> getTodoList() {
        return todoList;
    }

    public static class CompleteListBean extends TodoListBean {
        private String completionType;

        public String getCompletionType() {
            return completionType;
        }
    }

    public static class TodoListBean {
        private String unitName;
        private List<UserBean> userList;

        public String getUnitName() {
            return unitName;
        }

        public List<UserBean> getUserList() {
            return userList;
        }

        /** A member of the branch; state "2" means done. */
        public static class UserBean {
            private String userName;
            /**
             * state is a String, so a caller tests it against "2", not the number 2.
             */
            private String state;

            public String getUserName() {
                return userName;
            }

            public String getState() {
                return state;
            }
        }
    }
}
