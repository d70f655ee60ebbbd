/*
 * Public-field record of a transition application for a unit, covering its setup and transition
 * times, its form, term data, election type and quota, and the secretary, deputy, margin and
 * committee counts.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class TransitionApplicationBean {
    private String id;
    public String transId;

    public String unitId;
    public String unitName;
    public String unitShortName;
    public String partySetUpTime;
    public int businessState;
    public int transType;
    public String transTime;
    public String transForm;
    public String transFormName;
    public int setCommittee;

    public int electionType;
    public int quota;

    public int term;
    public String firstTransTime;
    public String lastTransTime;
    public String termEndTime;
    public int termNum;

    public int secretaryCount;
    public int deputyCount;
    public int margin;
    public int committeeCount;
    /**
     * A String here, unlike ElectionMethodBean, which is a full object; TwoStepApplication carries
     * the two side by side.
     */
    public String electionMethod;

}
