/*
 * Holds one task in the member's task list: ids, texts, the units that create and receive it, a
 * state code and a send-back count. getStatusText and getStatusColor both switch on taskState, to
 * give the label and the colour of the status tag. They share the codes 1, 3, 4 and 6 but differ
 * on 8. isCheck has a setter, so a row can be marked read on the device.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import android.graphics.Color;

/** A task in the member's monthly task list; isCheck 0 means not read yet. */
public class MineTaskBean {

    private String id;
    private String title;
    private String content;
    private String startTime;
    private String unitId;
    private String userUnitName;
    private String createUserId;
    private String createUnitName;
    private int taskState;
    private int sendbackCount;
    private int isCheck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserUnitName() {
        return userUnitName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getSendbackCount() {
        return sendbackCount;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /** 8 not started, 1 running, 3 overdue, 4 done, 6 draft; anything else has ended. */
    public String getStatusText() {
        // Codes with no case, including 0 for a bean that was never filled, fall through to the
        // default label.
        switch (taskState) {
            case 8:
                return "未开始";
            case 1:
                return "进行中";
            case 3:
                return "已逾期";
            case 4:
                return "已完成";
            case 6:
                return "草稿";
            default:
                return "已结束";
        }
    }

    /**
     * Uses the same codes as getStatusText except 8, so a task that has not started gets the
     * default #999999, the same colour as an ended one. For example, state 3 gives
     * parseColor("#F7534F"), matching the label 已逾期. The colour string is parsed again on every
     * call.
     */
    public int getStatusColor() {
        switch (taskState) {
            case 1:
                return Color.parseColor("#5B8EF2");
            case 3:
                return Color.parseColor("#F7534F");
            case 4:
                return Color.parseColor("#30C617");
            case 6:
                return Color.parseColor("#FBAD02");
            default:
                return Color.parseColor("#999999");
        }
    }
}
