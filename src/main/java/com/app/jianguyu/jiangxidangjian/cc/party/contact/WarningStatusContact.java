/*
 * Declares the contract for warning lists. It has a paged list view with refresh state, row
 * removal, an empty state and load-more toggling, plus a tabs view. The presenter loads pages and
 * tabs, ignores or reminds single warnings, and reminds all warnings of one type.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningStatusTagsBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface WarningStatusContact {

    interface WarningListView extends View2 {
        void showWarningList(WarningListBean warningListBean, boolean isRefresh);

        /**
         * The view removes rows by int position, whereas the presenter's ignoreWarning and remind
         * address a warning by String id plus paging values.
         */
        void removeWarning(int position);

        void showEmpty();

        void setRefreshing(boolean isRefresh);

        void setLoadMoreEnabled(boolean enabled);
    }

    interface WarningTabsView extends View2 {
        void getWarningTabsSuc(List<WarningStatusTagsBean> list);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getWarningList(boolean isRefresh, int pageNumber);

        public abstract void getWarningTabs();

        public abstract void ignoreWarning(String id, int pageNumber, int pageSize);

        public abstract void remind(final String id, int pageNumber, String messageContent);

        public abstract void remindAll(final int type);
    }
}
