/*
 * Four view interfaces receive party data, a switched unit's name and org GUID, an ongoing count
 * and a unit title. One presenter declares three loaders.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface BpPartyAffairsContact {
    interface PartDataView extends View2 {
        void showPartData(List<MultiItemResult> itemResults);
    }

    interface SwitchUnitView extends View2 {
        /**
         * Returns both a display name and an org GUID, so the view can show the unit and keep its
         * identifier for later requests.
         */
        void showSwitchedUnit(String unitName, String orgGuid);
    }

    interface GoingCountView extends View2 {
        void showGoingCount(Integer count);
    }

    interface UnitTitleView extends View2 {
        void showUnitTitle(String title);
    }

    abstract class Presenter extends MultiPresenter {

        public abstract void loadPartData();

        /**
         * Takes a city name, while the switched-unit callback reports a unit name and an org GUID.
         */
        public abstract void switchUnit(String cityName);

        public abstract void getGoingTitleCount();
    }
}
