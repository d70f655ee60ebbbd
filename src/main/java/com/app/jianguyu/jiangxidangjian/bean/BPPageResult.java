package com.app.jianguyu.jiangxidangjian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.RefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the server's paged lists: records of page current out of pages, total rows in all.
 */
public class BPPageResult<T> implements Serializable, MultiItemEntity {

    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;
    /** The row type when a page stands as one row of a multi-type list. */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    /**
     * Appends the rows of a following page.
     */
    public void addRecords(List<T> more) {
        if (records == null) {
            records = new ArrayList<>();
        }
        if (more != null && more != records) {
            records.addAll(more);
        }
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Hands the records to a refresh view; the last page is reached when current is pages.
     */
    public void setIRefresh(boolean isRefresh, RefreshView<T> view) {
        if (view != null) {
            view.setData(isRefresh, records, current >= pages);
        }
    }
}
