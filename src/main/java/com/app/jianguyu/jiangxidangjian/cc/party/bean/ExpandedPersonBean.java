/*
 * Holds a flat member entry for the expandable branch list. Its fixed item type 2 lets the adapter
 * tell person rows apart from the type-1 branch rows.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A member row (item type 2) under an ExpandableBranchBean. */
public class ExpandedPersonBean implements MultiItemEntity {
    private String id;
    private String name;
    private String icon;
    /**
     * The sex value is an int code passed through unchanged and not interpreted here.
     */
    private int sex;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    @Override public int getItemType() { return 2; }
}
