/*
 * Public-field record of an election method for one transition and unit, with text for the name,
 * basis, content and vote rule, and integer counts for candidates, places and margins.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class ElectionMethodBean {
    public String id;
    public String transitionId;

    public String unitId;
    public String electionName;
    public String electionBasis;
    public String electionContent;
    public String candidateBasis;
    public String voteRule;

    public int candidateNum;
    public int deputyMarginNum;
    public int secretaryMarginNum;
    public int marginNum;
    public int committeeCount;
    public int committeeMarginNum;

    /**
     * Primitive fields default to 0 or false when never assigned, so an unset value reads the same
     * as a real zero or false.
     */
    public int businessState;
    public boolean hasApplication;
    public int placesNum;



}
