/*
 * Summarises learning activity: a number of days, total minutes, and a list of LearnMesBean
 * entries, each read through getters.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.util.List;

public class StudyRecord {


    /**
     * totalMinutes : 分钟
     */

    private int learnDays;
    /**
     * Kept as a double so fractional minutes are not truncated.
     */
    private double totalMinutes;
    private List<LearnMesBean> learnMes;

    public int getLearnDays() {
        return learnDays;
    }

    public void setLearnDays(int learnDays) {
        this.learnDays = learnDays;
    }

    public double getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(double totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public List<LearnMesBean> getLearnMes() {
        return learnMes;
    }

    public void setLearnMes(List<LearnMesBean> learnMes) {
        this.learnMes = learnMes;
    }

    public static class LearnMesBean {

        private String learnDate;
        private double learnHours;

        /**
         * Returns the learnDate field despite the getter's name.
         */
        public String getCreateAt() {
            return learnDate;
        }

        /**
         * Returns the learnHours field, the time value for this entry.
         */
        public double getDifTime() {
            return learnHours;
        }
    }
}
