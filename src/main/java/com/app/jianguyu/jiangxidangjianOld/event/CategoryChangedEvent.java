package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjianOld.bean.news.Category;

import java.util.ArrayList;

/** The news channels changed (a new list, position -1) or a channel was picked (its position). */
public class CategoryChangedEvent {

    private final int position;
    private final ArrayList<Category> categories;

    public CategoryChangedEvent(int position) {
        this.position = position;
        this.categories = null;
    }

    public CategoryChangedEvent(ArrayList<Category> categories) {
        this.position = -1;
        this.categories = categories;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
