/*
 * A total count plus per-source rows, each with a count and a percentage that is kept as a string.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics;

import java.util.List;

public class ReserveCadreBean {

    public int totalCount;
    public List<StatisticsDetailListBean> statisticsDetailList;

    public static class StatisticsDetailListBean {

        public String sourceName;
        public int count;
        public String percentage;
    }
}
