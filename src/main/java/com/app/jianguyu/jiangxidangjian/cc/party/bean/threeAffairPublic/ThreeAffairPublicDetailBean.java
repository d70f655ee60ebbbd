package com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic;

import java.util.List;

/** Browse and like counts of a public item, and who liked it. */
public class ThreeAffairPublicDetailBean {
    private int browseCount;
    private int goodCount;
    private List<GoodListBean> goodList;

    public int getBrowseCount() { return browseCount; }
    public int getGoodCount() { return goodCount; }
    public List<GoodListBean> getGoodList() { return goodList; }

    public static class GoodListBean {
        private String createBy;
        public String getCreateBy() { return createBy; }
    }
}
