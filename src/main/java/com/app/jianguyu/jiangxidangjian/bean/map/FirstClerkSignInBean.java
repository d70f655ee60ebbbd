/*
 * Holds a sign-in result: a firstCount and a list of SignMapBean, each giving online and noSign
 * counts for one signTime.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.util.List;

//书记签到接口返回bean

public class FirstClerkSignInBean {

    private int firstCount;
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<SignMapBean> signMap;

    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public List<SignMapBean> getSignMap() {
        return signMap;
    }

    public void setSignMap(List<SignMapBean> signMap) {
        this.signMap = signMap;
    }

    public static class SignMapBean {

        /**
         * Kept as a string; nothing here parses it into a date or time value.
         */
        private String signTime;
        private int online;
        private int noSign;

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getNoSign() {
            return noSign;
        }

        public void setNoSign(int noSign) {
            this.noSign = noSign;
        }
    }
}
