/*
 * Declares one view callback that hands over a list of MultiItemEntity items for the view's
 * adapter to show.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface DataChangeContract {
    interface DataChangeView extends View2 {
        /**
         * 通知适配器数据调整
         */
        void notifyDataChanged(List<MultiItemEntity> data);
    }
}
