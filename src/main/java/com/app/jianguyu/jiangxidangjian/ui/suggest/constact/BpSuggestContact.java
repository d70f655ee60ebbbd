/*
 * Declares the callbacks that BpSuggestPresenter reports to its screens, with one small view
 * interface per kind of result, and the abstract presenter that lists the requests. A screen
 * implements only the interfaces for the requests it makes; for example, SuggestReplyActivity
 * implements ReplySuggestView and UpdateReplyView. The paged callbacks return the refresh flag the
 * request was made with, together with an emptiness flag.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.constact;

import com.app.jianguyu.jiangxidangjian.bean.suggest.AddSuggestResult;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpReplyBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.BpUnitBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface BpSuggestContact {

    interface UpdateReplyView extends View2 {

        void updateSuggestReplySuc(BpReplyBean replyBean);
    }

    interface SuggestPageView extends View2 {

        /**
         * isEmpty is computed by the presenter from the same list it passes here.
         */
        void listSuc(boolean refresh, List<BpSuggestBean> dataList, boolean isEmpty);

        void listFail(boolean refresh, String msg);
    }

    interface UnitListView extends View2 {

        void unitListSuc(List<BpUnitBean> unitBeans);

        void unitListFail();
    }

    interface AddSuggestView extends View2 {

        void addSuggestSuc(AddSuggestResult addSuggestResult);

        void addSuggestFail(String errorMsg);
    }

    interface SuggestDetailView extends View2 {

        void getSuggestDetailSuc(BpSuggestBean suggestBean);

        void getSuggestDetailFail(String errorMsg);
    }

    interface ReplySuggestView extends View2 {

        void replySuggestSuc(BpReplyBean replyBean);
    }

    interface ReplyListView extends View2 {

        void getSuggestReplySuc(boolean refresh, List<BpReplyBean> replyBeans, boolean isEmpty);

        void getSuggestReplyFail(boolean refresh, String errMsg);
    }

    interface DeleteReplyView extends View2 {

        /**
         * p is the position passed to deleteReply. suc is false when the request fails, and
         * otherwise it is the server's answer.
         */
        void DeleteSuggestReplySuc(int p, boolean suc);
    }

    interface DeleteSuggestView extends View2 {
        void deleteSuggestSuc();

        void deleteSuggestFail(String msg);
    }

    abstract class Presenter extends MultiPresenter {

        public abstract void getMineSuggestList(boolean refresh, String userId);

        public abstract void getOrgSuggestList(boolean refresh, String parentId, String queryId, String searchKey);

        public abstract void addSuggest(String content, String org);

        public abstract void getSuggestDetail(String id);

        public abstract void requestReplyList(String sid, boolean refresh);

        /**
         * The implementation sends reply, parsed as a long, under suggessId, sid under id and rid
         * under reply.
         */
        public abstract void deleteReply(int p, String reply, String sid, String rid);

        /**
         * s must be a numeric suggestion id, because the implementation parses it with
         * Long.parseLong.
         */
        public abstract void replySuggest(String s, String content);

        public abstract void updateSuggestReply(String s, String id, String content);

        public abstract void getUnitList(String unitId, String stopUnit, int toStart);

        public abstract void deleteSuggest(String id);
    }
}
