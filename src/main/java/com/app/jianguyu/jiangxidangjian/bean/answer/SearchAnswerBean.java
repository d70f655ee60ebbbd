/*
 * Holds one search hit that pairs an answer with its question and the answering user's name, unit
 * and image, read through plain getters.
 */
package com.app.jianguyu.jiangxidangjian.bean.answer;

public class SearchAnswerBean {

    public String answerContent;
    public int supportCount;
    public int questionCollectionCount;
    public String questionId;
    public String answerid;
    public int questionAnswerCount;
    /**
     * highlightAnswerContent and highlightQuestionTitle have no getters, so callers read these
     * public fields directly; they are stored apart from answerContent and questionTitle.
     */
    public String highlightAnswerContent;
    public String userName;
    public String questionTitle;
    public String questionDescription;
    public String unitName;
    public String userImg;

    public String highlightQuestionTitle;
    /**
     * sex is an int here, while RankBean.ListBean keeps the user's sex as a String.
     */
    public int sex;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerid() {
        return answerid;
    }

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getSex() {
        return sex;
    }
}
