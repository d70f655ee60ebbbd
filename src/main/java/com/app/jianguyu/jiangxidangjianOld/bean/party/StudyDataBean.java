package com.app.jianguyu.jiangxidangjianOld.bean.party;

/** Study figures of a unit: people who studied, of how many, total and average time. */
public class StudyDataBean {

    private String averageTime;
    private String studyPeopleNum;
    private String studyPeopleTotal;
    private String totalTime;

    public String getAverageTime() {
        return averageTime;
    }

    public String getStudyPeopleNum() {
        return studyPeopleNum;
    }

    public String getStudyPeopleTotal() {
        return studyPeopleTotal;
    }

    public String getTotalTime() {
        return totalTime;
    }

}
