/*
 * A list item whose itemType, read through the MultiItemEntity contract of the adapter library,
 * picks its row layout. The name field is its only other value.
 */
package com.app.jianguyu.jiangxidangjian.bean.home;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SimpleHomeItem implements MultiItemEntity, Serializable {

    private int itemType;
    private String name;

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }
}
