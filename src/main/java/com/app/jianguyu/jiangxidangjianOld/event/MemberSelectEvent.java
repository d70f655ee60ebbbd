package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;

import java.util.List;

/** The members picked in the member picker; type tells which field of the caller they fill. */
public class MemberSelectEvent {

    private final int type;
    private final List<SortModel> list;

    public MemberSelectEvent(int type, List<SortModel> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public List<SortModel> getList() {
        return list;
    }

    public List<SortModel> getMemberList() {
        return list;
    }
}
