/*
 * Defines the contracts for three-affairs public notices: list, add, delete, detail, browse count
 * and likes. Each view pairs a success callback with a failure callback. Every failure carries a
 * message except plusBrowseCountViewFail. One Presenter declares the requests.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicListBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

public interface ThreeAffairPublicContact {
    /**
     * Both callbacks start with a boolean, just as requestThreePublicList starts with one before
     * its paging and filter arguments.
     */
    interface ThreePublicListView extends View2 {
        void getThreePublicListSuc(boolean b, List<ThreeAffairPublicListBean> result);

        void getThreePublicListFail(boolean b, String msg);
    }

    interface ThreePublicAddView extends View2 {
        void threePublicAddSuc(Boolean b);

        void threePublicAddFail(String msg);
    }

    /**
     * Reports an int position next to the result, matching the position that threePublicDelete
     * takes.
     */
    interface ThreePublicDeleteView extends View2 {
        void threePublicDeleteSuc(Boolean b, int position);

        void threePublicDeleteFail(String msg);
    }

    interface ThreePublicDetailView extends View2 {
        void threePublicDetailSuc(ThreeAffairPublicDetailBean bean);

        void threePublicDetailFail(String msg);
    }

    interface PlusBrowseCountView extends View2 {
        void plusBrowseCountViewSuc(Boolean b);

        void plusBrowseCountViewFail();
    }

    interface AddLikeView extends View2 {
        void addLikeSuc(Boolean b);

        void addLikeFail(String msg);
    }

    interface DeleteLikeView extends View2 {
        void deleteLikeSuc(Boolean b);

        void deleteLikeFail(String msg);
    }

    abstract class Presenter extends MultiPresenter {

        /**
         * Takes pageNo, a title filter, a businessType and a page size named size.
         */
        public abstract void requestThreePublicList(boolean b, int pageNo, String title, String businessType, int size);

        /**
         * Sends the notice as a loose map of field names to values rather than a bean.
         */
        public abstract void threePublicAdd(Map<String, Object> map);

        public abstract void threePublicDelete(String id, int position);

        public abstract void requestDetail(String id);

        /**
         * Counting a view, adding a like and removing a like are all keyed by the same businessKey
         * string.
         */
        public abstract void plusBrowseCount(String businessKey);

        public abstract void addLike(String businessKey);

        public abstract void deleteLike(String businessKey);
    }
}
