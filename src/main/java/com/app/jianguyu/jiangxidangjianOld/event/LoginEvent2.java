package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when the login screen is left after a successful login.
 */
public class LoginEvent2 {
}
