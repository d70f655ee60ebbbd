package com.app.jianguyu.jiangxidangjian.event;

/**
 * Posted when the IM login has completed.
 */
public class NimLoginEvent {
}
