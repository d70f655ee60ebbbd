/*
 * Turns one page of a paged result into a setData call, marking "no more" once the current page
 * reaches the page count.
 */
package com.app.jianguyu.jiangxidangjian;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.evverio.component.mvp.RefreshView;

/**
 * 根据分页结果设置数据，当前页为最后一页时表示没有更多
 */
public interface PageResultView<T> extends RefreshView<T> {
    default void applyPage(boolean refresh, BPPageResult<T> page) {
        // For example current 3 of pages 3 gives true; current 2 of 3 gives false.
        boolean noMore = page.getCurrent() >= page.getPages();
        setData(refresh,page.getRecords(),noMore);
    }
}
