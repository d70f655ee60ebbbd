package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event;

/** Posted when the duty report list must reload. */
public class DutyReportEvent {
}
