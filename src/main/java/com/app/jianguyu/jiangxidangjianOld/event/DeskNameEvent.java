package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when the app's desk name (the unit name shown) changed.
 */
public class DeskNameEvent {
}
