/*
 * Mutable team summary with id, name, icon and member count, each with a getter and setter so it
 * can be filled field by field. memberCount is a plain int, 0 until set, and nothing keeps it in
 * step with any member list.
 */
package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

import java.io.Serializable;

public class TeamCompact implements Serializable {

    private String id;
    private String name;
    private int memberCount;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
