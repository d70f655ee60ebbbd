/*
 * Holds one heart-to-heart detail as four read-only Strings: time, description, score and id. The
 * score is kept as text, not as a number.
 */
package com.app.jianguyu.jiangxidangjian.bean.hearttoheart;

import java.io.Serializable;

public class HeartDetailBean implements Serializable {

    private String time;
    private String description;
    private String score;
    private String id;

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public String getScore() {
        return score;
    }

    public String getId() {
        return id;
    }
}
