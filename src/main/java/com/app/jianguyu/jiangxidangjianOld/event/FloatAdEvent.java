package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks the main screen to show its floating advertisement.
 */
public class FloatAdEvent {
}
