package com.app.jianguyu.jiangxidangjianOld.bean.party;

/** One of the member's posts; mobile_post_choose 1 marks the post the app currently uses. */
public class PostBean {

    private String unit_id;
    private String unitName;
    private int post_id;
    private String postName;
    private int mobile_post_choose;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getPostName() {
        return postName;
    }

    public int getMobile_post_choose() {
        return mobile_post_choose;
    }
}
