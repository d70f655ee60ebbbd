/*
 * Describes one integral task for a list with two row types: the task's code, name, score and
 * state, plus fields the device keeps for itself. finish, recording, lastCountTime and
 * totalCountSecond have setters, so a caller can switch timing on and off, stamp the moment it
 * last counted and add up the seconds, all without the server. Only those four fields can change
 * after the bean is filled; the server fields have getters only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.integral;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An integral task of the user (getIntegralCodelist), with the reading time counted on this device.
 */
public class IntegralTaskBean implements MultiItemEntity {
    private String taskCode;
    private String taskName;
    private int score;
    private int state;
    private boolean finish;
    private boolean recording;
    /**
     * The reference moment for the next counting step. This class does not fix its unit, so
     * whoever sets it and whoever reads it must use the same clock.
     */
    private long lastCountTime;
    /**
     * Held as an int, so it counts whole seconds. It starts at 0 for a new bean.
     */
    private int totalCountSecond;

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public long getLastCountTime() {
        return lastCountTime;
    }

    public void setLastCountTime(long lastCountTime) {
        this.lastCountTime = lastCountTime;
    }

    public int getTotalCountSecond() {
        return totalCountSecond;
    }

    public void setTotalCountSecond(int totalCountSecond) {
        this.totalCountSecond = totalCountSecond;
    }

    /** Task rows are item type 0. */
    @Override
    public int getItemType() {
        return 0;
    }
}
