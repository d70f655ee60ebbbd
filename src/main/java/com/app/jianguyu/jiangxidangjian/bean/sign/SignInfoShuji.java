/*
 * Holds a user's sign-in state: whether today is signed, a holiday flag, the signed days of the
 * month, the allowed locations by village name and the day's sign-in records. Only today has a
 * setter, so every other field stays null or false until it is filled from outside the class. The
 * nested record types are also Serializable, so the whole object graph can be written by Java
 * serialization.
 */
package com.app.jianguyu.jiangxidangjian.bean.sign;

import java.io.Serializable;
import java.util.List;

public class SignInfoShuji implements Serializable {

    private boolean today;
    private boolean isHoliday;
    private List<String> signMonth;
    private List<RuleLocationBean> ruleLocation;
    private List<SignListTheDayBean> signListTheDay;

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isIsHoliday() {
        return isHoliday;
    }

    /** Days of the month (day numbers as text) that have a sign-in. */
    public List<String> getSignMonth() {
        return signMonth;
    }

    public List<RuleLocationBean> getRuleLocation() {
        return ruleLocation;
    }

    public List<SignListTheDayBean> getSignListTheDay() {
        return signListTheDay;
    }

    public static class RuleLocationBean implements Serializable {
        private String village_name;

        public String getVillage_name() {
            return village_name;
        }
    }

    public static class SignListTheDayBean implements Serializable {
        /**
         * gmt_create is kept as a raw long timestamp, and this class does not fix its unit.
         */
        private long gmt_create;
        private String address;
        private String state;

        public long getGmt_create() {
            return gmt_create;
        }

        public String getAddress() {
            return address;
        }

        public String getState() {
            return state;
        }
    }
}
