/*
 * Declares the contract for browsing the unit tree: a presenter that loads a unit with its
 * sub-units, searches units by name and query type, and loads a unit's people, category counts,
 * unit details and user details, plus helpers over UnitTree lists. Each kind of result has its own
 * view interface, so a screen implements only the ones it needs.
 */
package com.app.jianguyu.jiangxidangjian.common.unitTree;

import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.SearchUnitBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface UnitTreeContact {
    /**
     * Callback that receives a single UnitTree; it is the handler that handleTree takes.
     */
    interface UnitTreeHandler {
        void handler(UnitTree t);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getBenchAndSubUnit();

        public abstract void getBenchAndSubUnit(String unitId);

        public abstract void searchUnits(String name, String queryType);

        public abstract void getUnitPersons(String unitId);

        public abstract void getUnitCategoryCount(String unitId);
        public abstract void getUnitInfo(String unitId);

        public abstract void handleTree(List<UnitTree> trees, UnitTreeHandler handler);

        public abstract ArrayList<UnitTree> getCheckUsers(List<UnitTree> trees);

        public abstract void getUserInfo(String userId);
    }

    interface UnitTreeView extends View2 {
        void getUnitTreeSuc(int level, List<UnitTree> result);

        /**
         * Failure and emptiness are reported apart from success, which lets a view show a distinct
         * state for each.
         */
        void getUnitTreeFail();

        void getUnitTreeEmpty();
    }

    interface SearchUnitsView extends View2 {
        void getUnitsSuc(List<SearchUnitBean> result);
    }

    interface UnitCategoryCountView extends View2 {
        void getUnitCategoryCountSuc(Map<String, String> result);
    }

    interface UnitDetailView extends View2 {
        void showUnitDetail(UnitDetailBean u);
        void onUnitDetailFail(String msg);
    }

    interface UserDetailView extends View2 {
        void showUserDetail(UserDetailBean u);
        void onUserDetailFail(String msg);
    }
}
