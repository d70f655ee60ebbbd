/*
 * Defines the contracts for suggestion box screens. Lists arrive either through RefreshView or
 * through a page callback that carries the refresh flag and page number. Replies are added,
 * updated and deleted by business id. Statistics come as either a single bean or a list. One
 * Presenter declares all the requests.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxStatisticsBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SuggestionBoxContact {

    /**
     * Receives SuggestionBoxListBean rows through RefreshView, whereas SuggestionBoxListPageView
     * receives the same bean type with refresh and pageNo passed explicitly.
     */
    interface SuggestionBoxListView extends RefreshView<SuggestionBoxListBean>, View2 {
    }

    interface AddSuggestionBoxView extends View2 {
        void addSuggestionBoxSuc();

        void addSuggestionBoxFail();
    }

    interface SuggestionBoxListPageView extends View2 {
        void getSuggestionBoxListSuc(List<SuggestionBoxListBean> result, boolean refresh, int pageNo);
    }

    /**
     * Besides reporting the result of a delete, this view also receives getSuggestionBoxDetailSuc,
     * so one screen can show a message and delete its replies.
     */
    interface DeleteSuggestionBoxReplyView extends View2 {
        void deleteSuggestionBoxReplySuc();

        void getSuggestionBoxDetailSuc(SuggestionBoxDetailBean result);

        void deleteSuggestionBoxReplyFail();
    }

    interface SuggestionBoxStatisticsView extends View2 {
        void getSuggestionBoxStatisticsSuc(SuggestionBoxStatisticsBean result);
    }

    interface SuggestionBoxStatisticsListView extends View2 {
        void getSuggestionBoxStatisticsListSuc(List<SuggestionBoxStatisticsBean> results);
    }

    abstract class Presenter extends MultiPresenter {

        /**
         * Pages by pageNo and pageSize and filters by a status string.
         */
        public abstract void getSuggestionBoxList(boolean refresh, int pageNo, int pageSize, String status);


        /**
         * A new reply needs a referenceType, while updating one identifies it by businessId and
         * messageId and can also set a status.
         */
        public abstract void addSuggestionBoxReply(String businessId, String referenceType, String content);

        public abstract void updatateSuggestionBoxReply(String businessId, String messageId, String content, String status);

        public abstract void getSuggestionBoxDetail(String messageId);

        public abstract void deleteSuggestionBoxReply(String businessId);

        /**
         * Takes an int dim in addition to the user, subject and entry;
         * getSuggestionBoxStatisticsList takes the same three strings without it and answers with
         * a list.
         */
        public abstract void getSuggestionBoxStatistics(String userId, String subject, String statisticalEntry, int dim);

        public abstract void getSuggestionBoxStatisticsList(String userId, String subject, String statisticalEntry);

    }
}
