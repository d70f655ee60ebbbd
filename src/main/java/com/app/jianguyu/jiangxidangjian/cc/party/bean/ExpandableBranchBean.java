/*
 * Models a branch row in a BaseQuickAdapter expandable multi-type list. As a level-0 item of type
 * 1, it exposes its members as sub-items of type 2 (ExpandedPersonBean). The expanded flag records
 * whether those members are currently shown.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A branch row (item type 1) whose members are shown below it when expanded. */
public class ExpandableBranchBean implements IExpandable<ExpandedPersonBean>, MultiItemEntity {
    private String unitId;
    private String unitName;
    /**
     * getSubItems returns this list as it is, so it stays null until setList is called.
     */
    private List<ExpandedPersonBean> list;
    private boolean expanded;

    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getUnitName() { return unitName; }
    public void setUnitName(String unitName) { this.unitName = unitName; }
    public void setList(List<ExpandedPersonBean> list) { this.list = list; }
    @Override public boolean isExpanded() { return expanded; }
    @Override public void setExpanded(boolean expanded) { this.expanded = expanded; }
    @Override public List<ExpandedPersonBean> getSubItems() { return list; }
    /**
     * The level is fixed at 0 because branches are the top level, and person rows do not implement
     * IExpandable.
     */
    @Override public int getLevel() { return 0; }
    @Override public int getItemType() { return 1; }
}
