package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the older paged lists: the rows are in "list".
 */
public class PageResult<T> implements Serializable {

    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
