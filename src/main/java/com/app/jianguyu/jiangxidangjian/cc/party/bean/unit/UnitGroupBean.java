/*
 * One page of unit groups, made of paging values plus a records list. Each record names a group,
 * its unit, its leader and its members. The paging totals are strings, while searchCount is a
 * boolean.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.unit;

import java.util.List;

public class UnitGroupBean {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String id;
        public String unitId;
        public String unitName;
        public String name;
        /**
         * This member count is an int held apart from userNameStr and userIds, and nothing here
         * checks that they agree.
         */
        public int count;
        public String leaderUserId;
        public String leaderUserName;
        public String createAt;
        /**
         * 组员列表
         */
        public String userNameStr;
        /**
         * id列表
         */
        public String userIds;
        /**
         * 党支部书记id
         */
        public String postPartyGroupLeaderId;
        /**
         * 党小组组长id
         */
        public String postPartyGroupMemberId;
    }
}
