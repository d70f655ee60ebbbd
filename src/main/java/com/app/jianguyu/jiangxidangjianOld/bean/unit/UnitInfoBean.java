/*
 * Holds a unit's profile fields plus a list of its groups, each with an id, a name and a head
 * count. Everything is read through getters, with no setters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.unit;

import java.util.List;

/** A unit's introduction page: name, text, address, founding date, pictures (comma-separated) and groups. */
public class UnitInfoBean {

    private String unitName;
    /**
     * A separate count from the groups' countPerson values; nothing here sums them.
     */
    private int userTotal;
    private String introduce;
    private String unitAddress;
    /**
     * Kept as a long rather than a formatted string, so the caller formats it for display.
     */
    private long unitCreateDate;
    private String path;
    private List<UnitGroupInfoList> unitGroupInfoList;

    public String getUnitName() {
        return unitName;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public long getUnitCreateDate() {
        return unitCreateDate;
    }

    public String getPath() {
        return path;
    }

    public List<UnitGroupInfoList> getUnitGroupInfoList() {
        return unitGroupInfoList;
    }

    public static class UnitGroupInfoList {
        private long groupId;
        private String groupName;
        private int countPerson;

        public long getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getCountPerson() {
            return countPerson;
        }
    }
}
