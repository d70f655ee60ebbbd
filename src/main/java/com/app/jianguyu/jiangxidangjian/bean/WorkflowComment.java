/*
 * Holds one entry of a workflow's comment history: who acted (name, assignee, unit, post, picture,
 * sex code), the action as a number and as a name, the comment text, and start and end times as
 * strings. It has only getters, and nothing in the shown code sets its fields.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class WorkflowComment implements Serializable {

    private String name;
    private int action;
    private String comment;
    private int sex;
    private String userIcon;
    private String assigneeUserName;
    private String unitName;
    /**
     * Times stay strings and are passed on unparsed.
     */
    private String endTime;
    private String postName;
    private String assignee;
    private String actionName;
    private String startTime;

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }

    public String getComment() {
        return comment;
    }

    public int getSex() {
        return sex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getAssigneeUserName() {
        return assigneeUserName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPostName() {
        return postName;
    }

    public String getAssignee() {
        return assignee;
    }

    public String getActionName() {
        return actionName;
    }

    public String getStartTime() {
        return startTime;
    }
}
