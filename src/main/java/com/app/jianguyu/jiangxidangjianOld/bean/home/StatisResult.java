/*
 * Holds one month's statistics as a month label plus four lists of name and count entries, one
 * list each for sign-in, study, activities and dues. Only the month has a setter, and no
 * constructor sets anything, so the data and its entries are filled from outside the class. Any
 * part that is never filled reads back as null.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.home;

import java.util.List;

/** The month's statistics on the party-affairs page: sign-in, study, activities and dues, each a list of named counts. */
public class StatisResult {

    private String month;
    private StatisData statisData;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public StatisData getStatisData() {
        return statisData;
    }

    /**
     * Groups the four lists. Each list can be null or empty on its own, so a reader checks each
     * one before using it.
     */
    public static class StatisData {
        private List<Entry> signData;
        private List<Entry> studyData;
        private List<Entry> activityData;
        private List<Entry> partyPayData;

        public List<Entry> getSignData() {
            return signData;
        }

        public List<Entry> getStudyData() {
            return studyData;
        }

        public List<Entry> getActivityData() {
            return activityData;
        }

        public List<Entry> getPartyPayData() {
            return partyPayData;
        }
    }

    /**
     * count is an int, so a missing count reads as 0, while a missing name reads as null.
     */
    public static class Entry {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
