/*
 * Declares the single view callback that receives the lower unit state beans once a presenter has
 * loaded them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.contract;

import com.app.jianguyu.jiangxidangjian.bean.map.LowerUnitStateBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface LowerUnitStateContract {
    interface LowerUnitStateView extends View2 {
        void showLowerUnitStates(List<LowerUnitStateBean> lowerUnitStates);
    }
}
