package com.app.jianguyu.jiangxidangjian.event;

/**
 * The year, month and task type chosen on the my-tasks screen.
 */
public class TaskFilterEvent {

    public int year;
    public int month;
    public int taskType;

    public TaskFilterEvent(int year, int month, int taskType) {
        this.year = year;
        this.month = month;
        this.taskType = taskType;
    }
}
