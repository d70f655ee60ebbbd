/*
 * Pairs one transition application with its election method in a single object.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

public class TwoStepApplication {

    public TransitionApplicationBean transitionApplication;
    public ElectionMethodBean electionMethod;

}
