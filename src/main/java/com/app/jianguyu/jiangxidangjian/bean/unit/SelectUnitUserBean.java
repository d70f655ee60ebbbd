/*
 * Mutable holder for one unit in a user picker: the unit name, its user count, a count of selected
 * users and the ids of the users it contains. setContainUserIds stores the given list itself, so
 * the caller and this bean share one list.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.util.List;

public class SelectUnitUserBean {
    private String unitName;

    private int userNum;

    private int selectUserNum;

    private List<String> containUserIds;//包含的用户id

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setSelectUserNum(int selectUserNum) {
        this.selectUserNum = selectUserNum;
    }

    public List<String> getContainUserIds() {
        return containUserIds;
    }

    public void setContainUserIds(List<String> containUserIds) {
        this.containUserIds = containUserIds;
    }
}
