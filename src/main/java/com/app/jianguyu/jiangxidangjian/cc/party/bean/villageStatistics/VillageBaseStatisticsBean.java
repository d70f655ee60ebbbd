/*
 * Base village statistics for an area, level, year and month: a total count, a per-key count map,
 * and id/name lists for education, sex and age.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics;

import java.util.List;
import java.util.Map;

public class VillageBaseStatisticsBean {

    public String areaId;
    public int level;
    public int count;
    public int year;
    public int month;
    /**
     * The values are boxed Integers, so looking up a missing key yields null rather than 0.
     */
    public Map<String, Integer> dimCountMap ;

    public int alternateAppointment;
    public int yijiantiao;
    public List<DimAgeListBean> dimEducationList;

    public List<DimAgeListBean> dimSexList;

    public List<DimAgeListBean> dimAgeList;

    public static class DimAgeListBean {

        public String id;
        public String name;
    }

}
