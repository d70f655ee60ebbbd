package com.app.jianguyu.jiangxidangjianOld.bean.branch;

/** A member of the branch committee: who, which post, and when the post was last filled. */
public class BranchUserInfo {

    private String user_id;
    private String userIcon;
    private String user_name;
    private String post_name;
    private Long last_replacement_time;

    public String getUser_id() {
        return user_id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPost_name() {
        return post_name;
    }

    public Long getLast_replacement_time() {
        return last_replacement_time;
    }
}
