/*
 * Adds expand-and-collapse state to a multi-type list item, so an expandable adapter can show the
 * item's children beneath it. getSubItems returns the live children list, so adding to it changes
 * what the adapter sees. Items start collapsed at level 1.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public class ExpandableItemResult<T,E> extends MultiItemResult<T> implements IExpandable<E> {

    public List<E> children = new ArrayList<>();
    private boolean mExpanded;
    public int level=1;

    public ExpandableItemResult(int itemType,T data,Object extraData) {
        super(itemType,data,extraData);
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded=expanded;
    }

    @Override
    public List<E> getSubItems() {
        return children;
    }
    @Override
    public int getLevel() {
        return level;
    }
}
