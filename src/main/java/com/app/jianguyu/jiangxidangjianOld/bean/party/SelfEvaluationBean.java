package com.app.jianguyu.jiangxidangjianOld.bean.party;

/**
 * One file of a self evaluation.
 */
public class SelfEvaluationBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
