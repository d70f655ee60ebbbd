/*
 * Carries the survey of one party organization in six parts: named member counts, the organization
 * record with its address, image, secretaries and map coordinates, counts of sub-organizations by
 * kind, and three name and value spreads of members by age, party age and education. No type here
 * has setters or constructors, so every part is filled from outside, and a part that is never
 * filled reads as null. The three spread types have the same name and value shape but are separate
 * classes, so code that charts them handles each type on its own.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.map;

import java.util.List;

/**
 * Summary of a party organization: member counts, the organization itself, its sub-organization
 * counts and the members by age, party age and education.
 */
public class OrganizationSurveyBean {

    private List<PartyInfoBean> partyInfo;
    private OrgInfoBean orgInfo;
    private OrgcountBean orgcount;
    private List<AgeBean> age;
    private List<JoinAgeBean> joinAge;
    private List<EduBean> edu;

    public List<PartyInfoBean> getPartyInfo() {
        return partyInfo;
    }

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public OrgcountBean getOrgcount() {
        return orgcount;
    }

    public List<AgeBean> getAge() {
        return age;
    }

    public List<JoinAgeBean> getJoinAge() {
        return joinAge;
    }

    public List<EduBean> getEdu() {
        return edu;
    }

    /** A named member count, e.g. 党员数量 or 预备党员. */
    public static class PartyInfoBean {
        private String name;
        /**
         * The count is a String, unlike the int values of the spread types, so a caller must parse
         * it before doing any arithmetic with it.
         */
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * The organization's own record. Its coordinates and its list of secretaries are all optional
     * fields that read null when missing.
     */
    public static class OrgInfoBean {
        private String unitId;
        private String unitName;
        private String unitAddress;
        private String orgImgUrl;
        private String orgDetail;
        /**
         * Secretary names as plain strings. The list can hold several names, or be null.
         */
        private List<String> secretaryList;
        // Baidu coordinates, and the Gaode ones.
        private String latitude;
        private String longitude;
        /**
         * The Gd pair is stored apart from the plain pair, so a map must read the pair that
         * matches its coordinate system. Both pairs are strings and have to be parsed before use.
         */
        private String latitudeGd;
        private String longitudeGd;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitAddress() {
            return unitAddress;
        }

        public String getOrgImgUrl() {
            return orgImgUrl;
        }

        public String getOrgDetail() {
            return orgDetail;
        }

        public List<String> getSecretaryList() {
            return secretaryList;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitudeGd() {
            return latitudeGd;
        }

        public String getLongitudeGd() {
            return longitudeGd;
        }
    }

    /** Levels below and the sub-organizations by kind. */
    public static class OrgcountBean {
        private int levelCount;
        private int unitCount;
        /**
         * The three counts by kind are separate ints. Nothing here ties their total to unitCount.
         */
        private int dwunitCount;
        private int dzzunitCount;
        private int dzbunitCount;

        public int getLevelCount() {
            return levelCount;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public int getDwunitCount() {
            return dwunitCount;
        }

        public int getDzzunitCount() {
            return dzzunitCount;
        }

        public int getDzbunitCount() {
            return dzbunitCount;
        }
    }

    /** Members in one bracket, e.g. "30~40岁" with its count. */
    public static class AgeBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Members grouped by party age, in the same name and value shape as AgeBean. A missing value
     * reads as 0.
     */
    public static class JoinAgeBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Members grouped by education level, again as name and value. A missing value reads as 0 and
     * a missing name as null.
     */
    public static class EduBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
