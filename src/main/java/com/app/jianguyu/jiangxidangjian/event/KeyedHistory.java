/*
 * Holds a sequence number, a title and a keyword list that gets at most one entry from the
 * constructor.
 */
package com.app.jianguyu.jiangxidangjian.event;

import java.util.ArrayList;
import java.util.List;

public class KeyedHistory {
    private int sequence;
    private String title;
    private List<String> keywords = new ArrayList<>();

    public KeyedHistory(int sequence, String title, String keyword) {
        this.sequence = sequence;
        this.title = title;
        // Null or empty keywords are not added, so the list starts empty in those cases; any other
        // keyword becomes its single entry.
        if (keyword!=null&&!"".equals(keyword)) {
            keywords.add(keyword);
        }
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

}
