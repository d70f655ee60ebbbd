/*
 * Only a view interface is declared here, with no presenter. The detail screen receives the
 * activity itself, its comments, its records and its comment images, plus bare acknowledgements
 * for collecting, uncollecting and supporting.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.evverio.component.mvp.View2;

public interface ActivityDetailContact {
    interface ActivityDetailView extends View2 {
        void getActivityDetailSuc(NewActivityDetailBean bean);

        /**
         * The isLoadMore flag comes with each comment page, as it does with comment images below.
         */
        void getActivityCommentsSuc(boolean isLoadMore, NewActivityCommentBean bean);

        void getActivityRecordListByActivityIdSuc(ActivityRecordBean bean);

        void getCommentImageSuc(boolean isLoadMore, CommentImageBean commentImageBean);

        void insertActivityCollectionSuc();

        void delActivityCollectionSuc();

        void insertActivitySupporterSuc();

        /**
         * The int position lets the view find the one comment whose support succeeded.
         */
        void insertActivityCommentSupporterNewSuc(int position);
    }
}
