/*
 * EventBus payload holding a single boolean about an application's state.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event;

public class ApplyStateEvent {
    public boolean submitted;

    public ApplyStateEvent(boolean submitted) {
        this.submitted = submitted;
    }
}
