/*
 * Gives a read-only view of one election candidate, holding the values CandidatesListActivity
 * shows in each row.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

/** A candidate of a term-change election. */
public class CandidateBean {
    /**
     * CandidatesListActivity passes this id when it deletes the candidate.
     */
    private String id;
    private String userName;
    private String unitName;
    private String postName;
    private String icon;
    private int sex;

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getUnitName() { return unitName; }
    public String getPostName() { return postName; }
    public String getIcon() { return icon; }
    public int getSex() { return sex; }
}
