/*
 * A list item whose content is a loose map from String keys to Object values under news. Its
 * itemType selects the row layout through MultiItemEntity.
 */
package com.app.jianguyu.jiangxidangjian.bean.message;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.Map;

public class Message implements MultiItemEntity, Serializable {

    private Map<String, Object> news;
    private int itemType;

    public Map<String, Object> getNews() {
        return news;
    }

    public int getItemType() {
        return itemType;
    }
}
