package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjianOld.bean.news.Category;

import java.util.List;

/** The news channels changed (a new list, position -1) or a channel was picked (its position). */
public class CategoryChangedEvent {

    private final int position;
    private final List<Category> categories;

    public CategoryChangedEvent(int position) {
        this.position = position;
        this.categories = null;
    }

    public CategoryChangedEvent(List<Category> categories) {
        this.position = -1;
        this.categories = categories;
    }

    public int getPosition() {
        return position;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
