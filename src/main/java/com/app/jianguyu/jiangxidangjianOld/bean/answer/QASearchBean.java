package com.app.jianguyu.jiangxidangjianOld.bean.answer;

import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;

import java.util.List;

/** A page of question / answer search results. */
public class QASearchBean {

    private List<SearchAnswerBean> list;

    public List<SearchAnswerBean> getList() {
        return list;
    }
}
