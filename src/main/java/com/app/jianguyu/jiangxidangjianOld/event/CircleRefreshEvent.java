package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks the circle list to reload.
 */
public class CircleRefreshEvent {
}
