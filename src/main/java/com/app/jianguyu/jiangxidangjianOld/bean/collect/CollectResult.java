package com.app.jianguyu.jiangxidangjianOld.bean.collect;

import java.util.List;

/** A page of collected items of one category. */
public class CollectResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
