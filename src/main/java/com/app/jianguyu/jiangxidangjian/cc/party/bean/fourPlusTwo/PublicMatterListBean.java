/*
 * Groups two lists of PublicMatterBean under one important matter id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

import java.util.List;

public class PublicMatterListBean {
    public String importantMatterId;
    public List<PublicMatterBean> ssjgList;
    public List<PublicMatterBean> jyList;
}
