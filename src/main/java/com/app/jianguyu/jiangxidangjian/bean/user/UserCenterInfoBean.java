/*
 * Gathers a user-center profile. It holds top-level identity (icon, name, sex as both an int and a
 * text form, mobile, id card), a detail record, the lists of led posts and held posts, the party
 * unit, party membership dates and a develop unit. Every field is getter-only, so values stay null
 * or zero until filled from outside the class. Any nested record or list may therefore be null.
 * The nested types are Serializable, so the whole object graph can be written by Java
 * serialization.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserCenterInfoBean implements Serializable {

    private String icon;
    private String name;
    /**
     * Sex is kept twice, as this int and as the ready-made text in sexStr, and nothing here keeps
     * the two consistent.
     */
    private int sex;
    private DetailBean detail;
    private List<LeaderPostListBean> leaderPostList;
    private List<PostListBean> postList;
    private String mobile;
    private String sexStr;
    private String idcard;
    private PartyUnitBean partyUnit;
    private PartyMemberBean partyMember;
    private String developUnit;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public List<LeaderPostListBean> getLeaderPostList() {
        return leaderPostList;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSexStr() {
        return sexStr;
    }

    public String getIdcard() {
        return idcard;
    }

    public PartyUnitBean getPartyUnit() {
        return partyUnit;
    }

    public PartyMemberBean getPartyMember() {
        return partyMember;
    }

    public String getDevelopUnit() {
        return developUnit;
    }

    /**
     * A led post pairs the post name with the name of the unit it belongs to.
     */
    public static class LeaderPostListBean implements Serializable {
        private String postName;
        private String unitName;

        public String getPostName() {
            return postName;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    public static class PostListBean implements Serializable {
        /**
         * A held post carries only its sequence, stored as text.
         */
        private String postSequence;

        public String getPostSequence() {
            return postSequence;
        }
    }

    public static class DetailBean implements Serializable {
        private String signature;
        /**
         * Fields ending in Str hold text forms, while addressId and address are separate values
         * that nothing here checks against each other.
         */
        private String postResponsibilityStr;
        private String addressId;
        private String address;
        private String educationStr;
        private String birthday;

        public String getSignature() {
            return signature;
        }

        public String getPostResponsibilityStr() {
            return postResponsibilityStr;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddress() {
            return address;
        }

        public String getEducationStr() {
            return educationStr;
        }

        public String getBirthday() {
            return birthday;
        }
    }

    public static class PartyUnitBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * This PartyMemberBean is separate from MemberBean.PartyMemberBean and adds positiveTime next
     * to joinTime.
     */
    public static class PartyMemberBean implements Serializable {
        private String joinTime;
        private String positiveTime;

        public String getJoinTime() {
            return joinTime;
        }

        public String getPositiveTime() {
            return positiveTime;
        }
    }
}
