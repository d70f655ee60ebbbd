/*
 * Wraps any payload with an item type so that a BaseRecyclerViewAdapterHelper list adapter can
 * choose a layout for each row through getItemType. An optional parent type, tag and selection
 * flag travel with the payload.
 */
package com.app.jianguyu.jiangxidangjianOld.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultiItemResult<T> implements MultiItemEntity, Serializable {

    private int itemType;
    /**
     * Only the three-argument constructor sets this. The other constructors leave it at 0 until
     * setParentType is called.
     */
    private int parentType;
    /**
     * Serializable only helps if data and tag are serializable too. Otherwise, writing the object
     * fails at runtime.
     */
    private  T data;
    private  Object tag;
    /**
     * Starts false on every new instance.
     */
    private boolean isSelect;//是否选中

    public MultiItemResult(int itemType,int parentType, T data) {
        this.itemType = itemType;
        this.parentType = parentType;
        this.data = data;
    }

    public MultiItemResult(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public MultiItemResult(int itemType, T data ,Object tag) {
        this.itemType = itemType;
        this.data = data;
        this.tag = tag;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public  T getData() {
        return data;
    }

    public void setData( T data) {
        this.data = data;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
