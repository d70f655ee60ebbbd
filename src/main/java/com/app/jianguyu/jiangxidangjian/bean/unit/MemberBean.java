/*
 * Describes one member as a list row of item type 0, with identity, display and contact fields
 * plus nested records for the highest post, party membership and led posts. Most fields are
 * private with getters. isSeleced, unitId and leaderPostList are public and are changed directly
 * by callers. As a MultiItemEntity, this is the type BpUnitBean returns as its sub-items when a
 * unit row is expanded.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;
import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberBean implements MultiItemEntity, Serializable {

    private String id;
    private HighestPostBean highestPost;
    private String userName;
    private PartyMemberBean partyMember;
    private int sex;
    private String icon;
    private String name;
    private String pinYin;
    private String accid;
    public boolean isSeleced;
    public String unitId;
    public List<LeadPost> leaderPostList;

    /**
     * Member row (type 0) of the contact lists.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public HighestPostBean getHighestPost() {
        return highestPost;
    }

    public String getUserName() {
        return userName;
    }

    public PartyMemberBean getPartyMember() {
        return partyMember;
    }

    public int getSex() {
        return sex;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }

    /**
     * pinYin is the only private field with a setter, so it can be assigned after the rest of the
     * record is loaded.
     */
    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getAccid() {
        return accid;
    }

    public static class LeadPost implements Serializable {
        public String startTime;
        public String endTime;
        public String postName;
        public String unitName;
    }

    public static class HighestPostBean implements Serializable {
        private String name;
        public String postSequence;

        public String getName() {
            return name;
        }
    }

    public static class PartyMemberBean implements Serializable {
        private String joinTime;

        public String getJoinTime() {
            return joinTime;
        }
    }
}
