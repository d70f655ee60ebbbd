/*
 * Holds one page of a member list result as plain public fields, with the paging numbers kept as
 * strings and the page's entries in records.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.util.List;

public class MembersLostBean {

    public String total;
    public String pages;
    public String current;
    public String size;
    public boolean searchCount;
    public List<RecordsBean> records;

    /**
     * One entry of records, filled directly through public fields with no accessors or parcelling.
     */
    public static class RecordsBean {

        public String id;
        public String icon;
        public String idCard;
        public String partyMemberType;
        public String userId;
        public String partyMemberTypeStr;
        public String userName;
        public String unitId;
        public String lostSituation;
        public int sex;
        public String mobile;
        public int age;
        public String lostSituationStr;
        public String unitName;
        public String lostDate;
        public String educationStr;
    }
}
