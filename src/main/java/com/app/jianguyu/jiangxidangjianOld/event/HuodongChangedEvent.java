package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when an activity, task or notice was created or changed, so the lists reload.
 */
public class HuodongChangedEvent {
}
