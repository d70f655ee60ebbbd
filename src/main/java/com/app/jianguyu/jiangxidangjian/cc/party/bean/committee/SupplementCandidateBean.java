/*
 * Plain record that links one user to one post within a transition.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class SupplementCandidateBean {
    public String transitionId;

    public String postId;

    public String userId;



}
