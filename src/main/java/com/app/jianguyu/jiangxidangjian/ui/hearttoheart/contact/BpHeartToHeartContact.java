/*
 * Declares the contract between the heart-to-heart screens and their presenter: one abstract
 * presenter holding every request, and separate view interfaces for the list, detail, edit,
 * community and small-wish screens. Each view interface carries only the callbacks for its own
 * requests, so a screen implements just the interfaces whose results it needs.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.ReportCommunityBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;
import java.util.List;

public interface BpHeartToHeartContact {
    abstract class Presenter extends MultiPresenter {
        public abstract void getHeartToHeartList(int pageNo, int pageSize, String deptId);
        public abstract void deleteHeartToHeart(String id);
        public abstract void getHeartToHeartDetail(String id);
        public abstract void updateHeartToHeart(BpHeartToHeartBean bean);
        public abstract void insertHeartToHeart(BpHeartToHeartBean bean);
        public abstract void getHeartTypeList();
        public abstract void getBusinessId();
        public abstract void getReportCommunityList(int nType, String unitId);
        /**
         * The implementation uses nIdType to pick the request: 2 and 1 each send one, any other
         * value sends nothing.
         */
        public abstract void takeSmallWish(String theId, String id, int nIdType, String bizId, String gmtCreate);
    }

    interface HeartListView extends View2 {
        void onListLoaded(BPPageResult<BpHeartToHeartBean> businessPageList);

        /**
         * Receives the server's result, or false when the request failed.
         */
        void onDeleted(boolean bSuc);
    }

    interface DetailView extends View2 {
        void getHeartToHeartDetailSuc(BpHeartToHeartBean bean);
    }

    interface EditView extends View2 {
        /**
         * Receives the saved record, or null when the request failed.
         */
        void insertHeartToHeartSuc(BpHeartToHeartBean id);
        void getHeartTypeListSuc(ArrayList<EnumBean> beans);
        void getBusinessIdSuc(String bizId);
        void updateHeartToHeartSuc(boolean bSuc);
    }

    interface CommunityView extends View2 {
        void getCommunityListFail();
        /**
         * nType echoes the type that was requested, so replies for different types can be told
         * apart.
         */
        void getCommunityListSuc(int nType, List<ReportCommunityBean> communities);
    }

    interface SmallWishView extends View2 {
        void takeSmallWishFail();
        void takeSmallWishSuc();
    }
}
