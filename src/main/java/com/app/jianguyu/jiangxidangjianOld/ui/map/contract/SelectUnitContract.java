/*
 * Declares the one view callback that receives the unit list after SelectUnitPresenter's request
 * succeeds.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.map.SelectUnitBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SelectUnitContract {
    interface SelectUnitView extends View2 {
        void getUnitListSuc(List<SelectUnitBean> result);
    }
}
