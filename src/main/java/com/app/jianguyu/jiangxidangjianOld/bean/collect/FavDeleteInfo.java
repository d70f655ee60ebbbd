/*
 * A write-only request body: it has setters and no getters. Callers set category and fill the list
 * that goes with it. Lists left unset stay null.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

import java.util.List;

/** Body of a delete-collections request: the category and the ids of that category's list. */
public class FavDeleteInfo {

    private int category;
    /**
     * The spelling "infomation" is kept in both the field and its setter.
     */
    private List<String> infomationList;
    private List<String> questionIdList;
    private List<String> activityIdList;
    private List<String> documentIdList;
    private List<String> studyIdList;

    /**
     * Picks which of the five id lists applies to the delete.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setInfomationList(List<String> infomationList) {
        this.infomationList = infomationList;
    }

    public void setQuestionIdList(List<String> questionIdList) {
        this.questionIdList = questionIdList;
    }

    public void setActivityIdList(List<String> activityIdList) {
        this.activityIdList = activityIdList;
    }

    public void setDocumentIdList(List<String> documentIdList) {
        this.documentIdList = documentIdList;
    }

    public void setStudyIdList(List<String> studyIdList) {
        this.studyIdList = studyIdList;
    }
}
