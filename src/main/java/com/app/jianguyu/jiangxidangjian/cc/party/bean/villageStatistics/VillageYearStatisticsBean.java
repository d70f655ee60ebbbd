/*
 * Yearly village statistics for an area: village count, a per-key count map, and id/name/compId
 * lists for training time, training education, punishments, awards and assessment levels.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics;

import java.util.List;
import java.util.Map;

public class VillageYearStatisticsBean {

    public String areaId;
    public int level;
    public int year;
    public int month;
    public int villageCount;
    public int alternateAppointment;
    public int yijiantiao;
    public Map<String, Integer> dimCountMap;
    /**
     * All five lists reuse DimTrainTimeListBean as a generic id/name/compId row, despite the name.
     */
    public List<DimTrainTimeListBean> dimTrainTimeList;
    public List<DimTrainTimeListBean> dimTrainEducationList;
    public List<DimTrainTimeListBean> dimPunishmentList;
    public List<DimTrainTimeListBean> dimAwardList;
    public List<DimTrainTimeListBean> dimAssessmentLevelList;

    /**
     * # 优秀青年、乡村人才和拟提拔预备责任驻村干部
     */
    public int count;

    public static class DimTrainTimeListBean {

        public String id;
        public String name;
        public String compId;
    }
}
