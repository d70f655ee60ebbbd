/*
 * Getter/setter bean that ties a candidate basis text to a unit and a transition by id. It keeps
 * all four fields private, so callers go only through the accessors.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class TransitionCandidateBasisBean {
    private String unitId;
    private String transitionId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getTransitionId() {
        return transitionId;
    }

    public void setTransitionId(String transitionId) {
        this.transitionId = transitionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBasisContent() {
        return basisContent;
    }

    public void setBasisContent(String basisContent) {
        this.basisContent = basisContent;
    }

    /**
     * These fields come after the accessors that use them; Java resolves fields whatever their
     * order in the class body, so this placement has no effect.
     */
    private String id;
    private String basisContent;


}
