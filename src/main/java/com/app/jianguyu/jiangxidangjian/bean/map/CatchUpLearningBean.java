/*
 * Wraps a list of StudyTimeBean entries, each with a day as a String and int peopleNum and count
 * values. All fields are read-only, and the getter returns the held list itself.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;
import java.util.List;

public class CatchUpLearningBean implements Serializable {

    private List<StudyTimeBean> studyTime;

    public List<StudyTimeBean> getStudyTime() {
        return studyTime;
    }

    public static class StudyTimeBean implements Serializable {
        private int peopleNum;
        private int count;
        private String day;

        public int getPeopleNum() {
            return peopleNum;
        }

        public int getCount() {
            return count;
        }

        public String getDay() {
            return day;
        }
    }
}
