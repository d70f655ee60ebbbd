/*
 * Read-only row of a study ranking: unit name, user name, an int time value and a rank position,
 * with getters only and no setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.io.Serializable;

public class StudyRankBean implements Serializable {

    private String unit_name;
    private int time;
    private String user_name;
    private int rank;

    public String getUnit_name() {
        return unit_name;
    }

    public int getTime() {
        return time;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getRank() {
        return rank;
    }
}
