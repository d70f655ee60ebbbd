/*
 * Event carrying a list of contacts, optionally tagged with a group index.
 */
package com.app.jianguyu.jiangxidangjian.event;

import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortedContacts {
    private int groupIndex;
    private List<SortModel> items = new ArrayList<>();

    /**
     * The given list is stored as passed, replacing the empty initial list, so a null argument
     * leaves items null.
     */
    public SortedContacts(int groupIndex,List<SortModel> items){
        this.groupIndex = groupIndex;
        this.items = items;
    }

    /**
     * groupIndex keeps its default of 0 with this constructor.
     */
    public SortedContacts(List<SortModel> items){
        this.items = items;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public List<SortModel> getItems() {
        return items;
    }
}
