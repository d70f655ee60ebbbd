/*
 * Defines the contracts for place screens. PlaceListView receives PlaceBean rows through
 * RefreshView, AddPlaceView reports the result of adding a place, and PlaceUnitConfigView receives
 * the unit configuration of one place. One Presenter declares the requests for all three views.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.place.PlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.AddPlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.PlaceUnitConfigBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface PlaceContact {
    interface PlaceListView extends RefreshView<PlaceBean>, View2 {

    }

    /**
     * Success carries a boolean, while failure is a separate callback with a message.
     */
    interface AddPlaceView extends View2 {
        void addPlaceSuc(boolean success);
        void addPlaceFail(String msg);
    }

    interface PlaceUnitConfigView extends View2 {
        void getPlaceUnitConfigListSuc(List<PlaceUnitConfigBean> list);
    }


    abstract class Presenter extends MultiPresenter {

        /**
         * queryPlaceList and getPlaceList both take a refresh flag and a keyword; only
         * queryPlaceList also takes a from value.
         */
        public abstract void queryPlaceList(boolean refresh, String keyword, String from);

        public abstract void getPlaceList(boolean refresh, String keyword);

        public abstract void addPlace(AddPlaceBean bean);

        public abstract void getPlaceUnitConfigList(String placeId);
    }

}
