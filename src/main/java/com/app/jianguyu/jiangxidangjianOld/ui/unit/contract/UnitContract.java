/*
 * Declares the calls between the unit screen and its view, through a callback that extends View2.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.unit.PartyUnitInfoBean;
import com.evverio.component.mvp.View2;

public interface UnitContract {
    interface UnitCallback extends View2 {

        void showUnitInfo(PartyUnitInfoBean partyUnitInfoBean);

        /**
         * Declared with no arguments; whoever implements it decides where the units come from.
         */
        void loadUnits();

        void onUnitSelected(int position);
    }

}
