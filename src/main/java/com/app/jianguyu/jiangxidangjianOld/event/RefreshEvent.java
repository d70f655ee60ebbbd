package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks the study lists to reload.
 */
public class RefreshEvent {
}
