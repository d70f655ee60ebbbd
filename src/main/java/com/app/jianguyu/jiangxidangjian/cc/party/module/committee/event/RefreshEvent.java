package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event;

/** Posted after a duty report is saved; as a DutyReportEvent it makes the report list reload. */
public class RefreshEvent extends DutyReportEvent {
}
