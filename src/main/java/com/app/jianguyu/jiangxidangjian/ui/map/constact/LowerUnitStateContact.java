/*
 * Defines the view callback that receives the list of lower-level organizations, each a
 * LowerUnitStateBean.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.constact;

import com.app.jianguyu.jiangxidangjian.bean.map.LowerUnitStateBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface LowerUnitStateContact {
    /**
     * 获取下级组织
     */
    interface LowerUnitStateView extends View2 {
        /**
         * Receives the list exactly as the presenter's request returned it.
         */
        void showLowerUnitStates(List<LowerUnitStateBean> lowerUnitStateList);
    }
}
