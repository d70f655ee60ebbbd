package com.app.jianguyu.jiangxidangjianOld.bean.answer;

import java.util.List;

/**
 * One page of a user's questions and answers; askTime is the cursor for the next page.
 */
public class AnswerBean {
    private List<DataBean> data;
    private long askTime;

    public List<DataBean> getData() {
        return data;
    }

    public long getAskTime() {
        return askTime;
    }

    /** A question or answer row; same fields as the current version's bean. */
    public static class DataBean extends com.app.jianguyu.jiangxidangjian.bean.answer.AnswerBean {
    }
}
