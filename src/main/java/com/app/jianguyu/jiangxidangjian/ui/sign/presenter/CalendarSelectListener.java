package com.app.jianguyu.jiangxidangjian.ui.sign.presenter;

/**
 * Told the year and month (1-12) the sign calendar now shows.
 */
public interface CalendarSelectListener {
    void call(int year, int month);
}
