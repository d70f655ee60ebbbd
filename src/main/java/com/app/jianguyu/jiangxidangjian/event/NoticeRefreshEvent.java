package com.app.jianguyu.jiangxidangjian.event;

/**
 * Posted when a notice was published or changed, so notice lists reload.
 */
public class NoticeRefreshEvent {
}
