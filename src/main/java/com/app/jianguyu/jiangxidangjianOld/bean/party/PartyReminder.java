/*
 * Holds one reminder's fields and maps its integer state to a status label and a display colour.
 * Setters for type, content, state, tags, time and isCheck let a caller build or update a reminder
 * locally. getStatusText and getStatusColor read state at call time, so a setState call shows up
 * on their next call.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import android.graphics.Color;

import java.util.List;

/** One reminder of the reminder list: a branch fee, birthday, activity (ac) or task (wt). */
public class PartyReminder {

    private String id;
    private String type;
    private String content;
    private String startTime;
    private String endTime;
    private String unitName;
    private String receiveUnitId;
    /**
     * state drives both getStatusText and getStatusColor. Values 1, 3, 4 and 6 get their own label
     * and colour, while 8 gets its own label only.
     */
    private int state;
    private int isCheck;
    private int sendbackCount;
    private List<String> tagList;
    private String time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getReceiveUnitId() {
        return receiveUnitId;
    }

    public int getState() {
        return state;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getSendbackCount() {
        return sendbackCount;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * Labels by state: 8 is not started, 1 is in progress, 3 is overdue, 4 is completed and 6 is
     * draft. Any other value, including the default 0, reads as ended.
     */
    public String getStatusText() {
        switch (state) {
            case 8: return "未开始";
            case 1: return "进行中";
            case 3: return "已逾期";
            case 4: return "已完成";
            case 6: return "草稿";
            default: return "已结束";
        }
    }

    /**
     * Parses a hex string into an ARGB int on each call. State 8 has no case here, so a
     * not-started reminder gets the default colour: state 8 returns the same int as state 0.
     */
    public int getStatusColor() {
        switch (state) {
            case 1: return Color.parseColor("#5B8EF2");
            case 3: return Color.parseColor("#F7534F");
            case 4: return Color.parseColor("#30C617");
            case 6: return Color.parseColor("#FBAD02");
            default: return Color.parseColor("#999999");
        }
    }
}
