/*
 * Groups a unit's data under one assessmentLevel plus four lists named good, bad, partyGood and
 * partyBad. All five slots share the single Level record shape.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

import java.util.List;

public class AssessmentPunishment {
    public Level assessmentLevel;
    public List<Level> good;
    public List<Level> bad;
    public List<Level> partyGood;
    public List<Level> partyBad;

    /**
     * Every field is a String, including year and level, so any numeric comparison needs parsing
     * first.
     */
    public static class Level {
        public String id;
        public String unitId;
        public String unitName;
        public String userId;
        public String year;
        public String category;
        public String level;
        public String reason;
        public String title;
        public String time;
        public String company;
        public String detail;
        public String date;
        /**
         * 奖品罚金类型名称
         */
        public String categoryStr;
        public String levelStr;
    }
}
