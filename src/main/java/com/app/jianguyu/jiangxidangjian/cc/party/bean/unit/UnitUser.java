/*
 * Holds a read-only unit member: id, name, avatar icon and an int sex code.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.unit;

/** A member of a unit. */
public class UnitUser {
    private String id;
    private String name;
    private String icon;
    private int sex;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public int getSex() { return sex; }
}
