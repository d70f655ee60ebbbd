/*
 * Declares callbacks for unit data: a list of UnitDataBean, and item rows delivered together with
 * an int type and an isSearch flag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitDataBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface UnitDataContract {
    interface UnitDataView extends View2 {
        /**
         * 获取党组织成功
         */
        void getUnitDataSuc(List<UnitDataBean> data);

        /**
         * 获取条目数据成功
         */
        void getUnitItemsSuc(List<MultiItemResult> data, int type, boolean isSearch);
    }
}
