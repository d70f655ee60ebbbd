/*
 * Declares the callbacks a presenter uses to return an activity detail screen's results: the
 * detail bean, comments and comment images (both with an isInit flag), participation records, the
 * comment id when liking a comment succeeds, and success calls without data for adding a like,
 * adding a collection and deleting a collection.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.evverio.component.mvp.View2;

public interface ActivityDetailContract {
    interface ActivityDetailView extends View2 {
        void getActivityCommentsSuc(boolean isInit,NewActivityCommentBean bean);//获取评论成功

        void getCommentImageSuc(boolean isInit, CommentImageBean bean);//获取评论中的图片成功

        void getActivityDetailSuc(NewActivityDetailBean bean);//获取活动详情成功

        void insertActivityCollectionSuc();//新建活动收藏成功

        void insertActivitySupporterSuc();//新建活动点赞成功

        void insertActivityCommentSupporterNewSuc(int commentId);//评论点赞成功

        void delActivityCollectionSuc();//删除活动收藏成功

        void getActivityRecordListByActivityIdSuc(ActivityRecordBean bean); //活动参与记录
    }
}
