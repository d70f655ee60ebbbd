package com.app.jianguyu.jiangxidangjian.event;

/**
 * Asks the work tab to reload its reminder list.
 */
public class RefreshRemindEvent {
}
