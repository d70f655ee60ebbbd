/*
 * Carries a list of UnitTree entries and a list of selected users together as one object; the
 * no-argument constructor leaves both null.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.util.ArrayList;

public class OfficerSelectionEvent {
    public ArrayList<UnitTree> users;
    public ArrayList<SelectUserBean> selectUserList;

    public OfficerSelectionEvent(ArrayList<UnitTree> users, ArrayList<SelectUserBean> selectUserList) {
        this.users = users;
        this.selectUserList = selectUserList;
    }

    public OfficerSelectionEvent() {
    }
}
