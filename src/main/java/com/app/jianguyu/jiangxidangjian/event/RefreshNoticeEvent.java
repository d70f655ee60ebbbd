package com.app.jianguyu.jiangxidangjian.event;

/**
 * Asks the work tab to reload its notice list.
 */
public class RefreshNoticeEvent {
}
