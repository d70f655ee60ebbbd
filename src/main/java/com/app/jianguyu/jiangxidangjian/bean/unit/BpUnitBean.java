package com.app.jianguyu.jiangxidangjian.bean.unit;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A unit row (type 1) of the unit-and-member tree; its members are loaded on demand and shown
 * below it when expanded.
 */
public class BpUnitBean implements IExpandable<MemberBean>, MultiItemEntity, Serializable {

    private String name;
    private String id;
    private boolean expanded;
    public List<MemberBean> memberList;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<MemberBean> getSubItems() {
        return memberList;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
