/*
 * Wraps a BPPageResult page, ipage, together with a separate taskTotal count. Both are read-only
 * here.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class BPPageResult2<T> implements Serializable {

    private BPPageResult<T> ipage;
    private int taskTotal;

    public BPPageResult<T> getIpage() {
        return ipage;
    }

    public int getTaskTotal() {
        return taskTotal;
    }
}
