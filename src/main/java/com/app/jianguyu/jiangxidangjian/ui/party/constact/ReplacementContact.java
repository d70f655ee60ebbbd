/*
 * View-only contract for a replacement screen that receives sub-unit pages, replacement pages and
 * the user's own replacements.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ReplacementContact {
    interface ReplacementView extends View2 {
        /**
         * Here isLoadMore comes last, but in getReplacementsSuc it comes first.
         */
        void getSubUnitListSuc(List<SubUnitBean> mineReplacementBeans, boolean isLoadMore);

        void getReplacementsSuc(boolean isLoadMore, List<MultiItemResult> replacementBeans);

        void getMineReplacementSuc(List<MultiItemResult> replacementBeans);
    }
}
