package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when a notice was read or changed, so the notice lists reload.
 */
public class NoticeUpdateEvent {
}
