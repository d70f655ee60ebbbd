/*
 * Holds four int totals as public fields, with no methods.
 */
package com.app.jianguyu.jiangxidangjian.bean.answer;

public class UserAnswerSummaryBean {

    public int answerCount;
    public int readCount;
    public int userAnswer;
    public int userQuestion;

}
