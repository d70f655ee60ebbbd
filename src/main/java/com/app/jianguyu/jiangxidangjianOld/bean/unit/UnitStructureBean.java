/*
 * Pairs two lists for one unit: sub-units with an id, name, member count and shuji value, and
 * members with an id, name, mobile number, icon and join time. The nested UnitDataBean here is a
 * different class from the top-level UnitDataBean in the same package, and inside this class the
 * name refers to the nested one.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.unit;

import java.util.List;

/**
 * A unit's sub-units and members, as the unit structure screen loads them.
 */
public class UnitStructureBean {
    /**
     * Refers to the nested UnitDataBean below, which has getters and a count, not to the top-level
     * class of the same name.
     */
    private List<UnitDataBean> unitData;
    private List<UserDataBean> userData;

    public List<UnitDataBean> getUnitData() {
        return unitData;
    }

    public List<UserDataBean> getUserData() {
        return userData;
    }

    /** A sub-unit: id, name, member count and secretary. */
    public static class UnitDataBean {
        private String unit_id;
        private String unit_name;
        private int count;
        private String shuji;

        public String getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public int getCount() {
            return count;
        }

        public String getShuji() {
            return shuji;
        }
    }

    /** A member of the unit. */
    public static class UserDataBean {
        private String user_id;
        private String user_name;
        private String mobile_number;
        private String userIcon;
        private String joinTime;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getJoinTime() {
            return joinTime;
        }
    }
}
