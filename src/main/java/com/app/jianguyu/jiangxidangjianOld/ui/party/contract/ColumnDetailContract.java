/*
 * Declares the single callback through which a column detail view receives its ColumnDetailBean.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.party.ColumnDetailBean;
import com.evverio.component.mvp.View2;

public interface ColumnDetailContract {
    interface ColumnDetailView extends View2 {
        /**
         * 获取栏目详情成功
         */
        void getColumnDetailInfo(ColumnDetailBean bean);
    }
}
