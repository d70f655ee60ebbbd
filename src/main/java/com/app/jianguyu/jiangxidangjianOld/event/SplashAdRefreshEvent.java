package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks for the start-screen advertisement to be fetched again.
 */
public class SplashAdRefreshEvent {
}
