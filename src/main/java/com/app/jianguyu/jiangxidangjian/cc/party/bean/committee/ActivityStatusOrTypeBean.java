/*
 * Holds one filter option, either a status or a type. The id and name are fixed at construction,
 * and only the select flag can change afterwards.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

/** A selectable activity status or type in the relate-activity filter. */
public class ActivityStatusOrTypeBean {
    private String id;
    private String name;
    /**
     * Starts from the constructor argument, and setSelect is the only way to change it.
     */
    private boolean select;

    public ActivityStatusOrTypeBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
