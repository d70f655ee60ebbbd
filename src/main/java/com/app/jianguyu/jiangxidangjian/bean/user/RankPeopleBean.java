/*
 * Read-only ranking row of unit name, score and user name; the score is kept as a string, so
 * ordering by it needs parsing first.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;

public class RankPeopleBean implements Serializable {

    private String unit_name;
    private String score;
    private String user_name;

    public String getUnit_name() {
        return unit_name;
    }

    public String getScore() {
        return score;
    }

    public String getUser_name() {
        return user_name;
    }
}
