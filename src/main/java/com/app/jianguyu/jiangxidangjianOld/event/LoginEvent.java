package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted after the user information was saved, so the screens reload it.
 */
public class LoginEvent {
}
