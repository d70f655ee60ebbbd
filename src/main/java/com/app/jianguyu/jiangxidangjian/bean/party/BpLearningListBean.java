/*
 * Wraps a list of learning entries; getList and setList read and write the field named records.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.util.List;

public class BpLearningListBean {
    private List<LearningListBean> records;

    public List<LearningListBean> getList() {
        return records;
    }

    public void setList(List<LearningListBean> records) {
        this.records = records;
    }

}
