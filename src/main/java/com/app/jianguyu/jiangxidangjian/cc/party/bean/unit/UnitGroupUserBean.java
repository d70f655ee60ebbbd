/*
 * One unit group with the same group fields as UnitGroupBean's records, plus partyGroupVoList.
 * Each entry in that list gives a member's user id and name, icon, sex, leader flag, join time and
 * post sequence.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.unit;

import java.util.List;

public class UnitGroupUserBean {

    public String id;
    public String unitId;
    public String unitName;
    public String name;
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

    public List<PartyGroupVoListBean> partyGroupVoList;

    public static class PartyGroupVoListBean {

        public String userId;
        public String userName;
        public String icon;
        public String sex;
        /**
         * This is an int, not a boolean, and its value codes are not defined in this class.
         */
        public int isLeader;
        public String joinTime;
        public String postSequenceStr;
    }
}
