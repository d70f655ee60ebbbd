/*
 * Declares the unit contract: switching the current unit, loading a unit's people as
 * UserDetailBean, and loading them converted to a view-chosen type T. Each view has paired success
 * and failure callbacks.
 */
package com.app.jianguyu.jiangxidangjian.common.unit;

import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

public interface UnitContact {

    interface SwitchUnitView extends View2 {
        void switchUnitSuc(String unitId);
        void switchUnitFail();
    }

    interface UnitPersonsView extends View2 {
        void showPersons(List<UserDetailBean> result);

        void onPersonsFail(String msg);
    }

    interface ConvertPersonsView<T> extends View2 {
        void showConvertedPersons(List<T> result);

        /**
         * Called once for each fetched person to build the T item that goes to
         * showConvertedPersons.
         */
        T convertPerson(UserDetailBean u);

        void onConvertFail(String msg);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void switchUnit(String unitId);
        public abstract void getUnitPersons(String unitId, boolean self);

        public abstract void covertUnitPersons(String unitId, boolean self, Map<String, Object> params);
    }

}
