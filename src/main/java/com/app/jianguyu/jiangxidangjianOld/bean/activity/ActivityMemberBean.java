/*
 * Holds a unit name, a users-name string and a user count. The only constructor takes all three,
 * and the setters allow later changes.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

public class ActivityMemberBean {

    private String unitName;
    private String usersName;
    /**
     * Stored as given. Nothing ties it to the contents of usersName.
     */
    private int userCount;

    public ActivityMemberBean(String unitName, String usersName, int userCount) {
        this.unitName = unitName;
        this.usersName = usersName;
        this.userCount = userCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
