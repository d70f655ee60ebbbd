package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * The year and month chosen in the task screen.
 */
public class DateChangeEvent {
    private int year;
    private int month;

    public DateChangeEvent(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
