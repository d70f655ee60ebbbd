/*
 * Declares a single callback that gives the view a list of MultiItemEntity items to show, with the
 * same shape as DataChangeContract.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MultiItemListContract {
    interface MultiItemListView extends View2 {
        void notifyDataChanged(List<MultiItemEntity> data);
    }
}
