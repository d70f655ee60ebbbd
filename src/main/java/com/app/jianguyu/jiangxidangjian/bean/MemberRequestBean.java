/*
 * Request parameters for a member query: a keyword, a unit id and three boolean switches. The
 * class has setters only, and fields left unset stay null or false.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class MemberRequestBean {

    private String keyword;

    private String unitId;

    private boolean includeHighestPost;

    private boolean includePartyMember;

    private boolean orderByPostSequence;



    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setIncludeHighestPost(boolean includeHighestPost) {
        this.includeHighestPost = includeHighestPost;
    }

    public void setIncludePartyMember(boolean includePartyMember) {
        this.includePartyMember = includePartyMember;
    }

    public void setOrderByPostSequence(boolean orderByPostSequence) {
        this.orderByPostSequence = orderByPostSequence;
    }
}
