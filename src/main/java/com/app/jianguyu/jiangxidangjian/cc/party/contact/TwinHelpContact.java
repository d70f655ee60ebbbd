/*
 * Defines the contracts for twin help screens. The list and search views are PageResultView of
 * RSMap, the list view also reports deletes, and the detail view receives one TwinHelpDetailBean.
 * One Presenter declares loading, deleting and fetching details.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.PageResultView;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.TwinHelpDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface TwinHelpContact {
    interface TwinHelpListView extends PageResultView<RSMap> {
        /**
         * Reports a success flag, an int page and a BaseQuickAdapter, the same adapter type that
         * delete takes with its position.
         */
        void deleteTwinHelpSuc(boolean success, int page, BaseQuickAdapter adapter);
    }

    interface TwinHelpSearchView extends PageResultView<RSMap> {

    }

    interface TwinHelpDetailView extends View2 {
        void getTwinHelpDetailSuc(TwinHelpDetailBean result);
    }

    abstract class Presenter extends MultiPresenter {
        /**
         * Filters by an isEmploy string and a keyword as well as the page number.
         */
        public abstract void getTwinHelpList(boolean refresh, int page, String isEmploy, String keyword);

        public abstract void delete(String id, int position, BaseQuickAdapter adapter);

        /**
         * Fetches details by sn rather than by id.
         */
        public abstract void getTwinHelpDetail(String sn);
    }
}
