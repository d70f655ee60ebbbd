/*
 * Defines the view contract a presenter uses to hand the screen a page of mixed items, the page
 * count and whether the data came from cache.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface TaskContact {
    interface TaskView extends View2 {
        void showItems(List<MultiItemResult> items, int pageCount, boolean isCache);
    }
}
