/*
 * Declares callbacks for a sub-unit screen. The SubUnitBean list and the list of replacement rows
 * each come with an isInit flag, but the flag is the last parameter in the first call and the
 * first parameter in the second. The view's own replacements arrive in one call without a flag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SubUnitContract {
    interface SubUnitView extends View2 {
        /**
         * 获取下级单位信息成功
         */
        void getSubUnitListSuc(List<SubUnitBean> data, boolean isInit);

        /**
         * 获取顶替他人的成功了
         */
        void getReplacementsSuc(boolean isInit, List<MultiItemResult> data);

        /**
         * 获取自己顶替成功了
         */
        void getMineReplacementSuc(List<MultiItemResult> data);
    }
}
