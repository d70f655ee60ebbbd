/*
 * Holds a date string together with a boolean to-do flag.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class TodoMonthBean {
    public boolean toDoFlag;
    public String date;
}
