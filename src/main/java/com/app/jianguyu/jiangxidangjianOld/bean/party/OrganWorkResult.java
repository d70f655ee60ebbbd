/*
 * Carries the three function lists of the organisation home, reusing nested types of
 * BranchResultBean: orgin holds OrginBean items, daywork holds OtherBean items and study holds
 * StudyBean items. Each list is filled from outside and is null when absent.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import com.app.jianguyu.jiangxidangjian.bean.branch.BranchResultBean;

import java.util.List;

/**
 * The organisation home's three function groups: organisation life, daily work and study.
 */
public class OrganWorkResult {
    private List<BranchResultBean.OrginBean> orgin;
    private List<BranchResultBean.OtherBean> daywork;
    private List<BranchResultBean.StudyBean> study;

    public List<BranchResultBean.OrginBean> getOrgin() {
        return orgin;
    }

    public List<BranchResultBean.OtherBean> getDaywork() {
        return daywork;
    }

    public List<BranchResultBean.StudyBean> getStudy() {
        return study;
    }
}
