/*
 * Carries one task whose code, name, score and state are read-only, plus four fields callers may
 * change: lastCountTime, totalCountSecond, finish and recording. Its fixed item type 0 keeps it
 * apart from IntergralTaskResult.IntegralTaskTitle, which returns 1, when both sit as
 * MultiItemEntity rows in one list.
 */
package com.app.jianguyu.jiangxidangjian.bean.integral;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegralTaskBean implements MultiItemEntity, Serializable {

    private int state;
    private String taskCode;
    private String taskName;
    private String score;
    /**
     * lastCountTime is a long while totalCountSecond is an int. Both start at 0 and change only
     * through their setters.
     */
    private long lastCountTime;
    private int totalCountSecond;
    private boolean finish;
    private boolean recording;

    /**
     * Task row (type 0) of the red-heart list.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getScore() {
        return score;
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
}
