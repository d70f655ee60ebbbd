package com.app.jianguyu.jiangxidangjian.ui.circle.contract;

import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleMessage;
import com.evverio.component.mvp.View2;

/**
 * Contract of the circle list: CirclePresenter reports each like, comment, reply and delete
 * outcome to the view.
 */
public interface CircleContract {

    interface CircleMessageView extends View2 {
        /** Like sent. */
        void onLikeClick(int position, CircleMessage circle);

        /** Like failed. */
        void onShareClick(int position, CircleMessage circle);

        /** Like withdrawn. */
        void onCollectClick(int position, CircleMessage circle);

        /** Withdrawing the like failed. */
        void onReportClick(int position, CircleMessage circle);

        void onCommentSent(int position, CircleMessage article, String content, String replyId);

        /** Comment failed. */
        void onHideClick(int position, CircleMessage circle);

        void onReplySent(int position, CircleMessage article, String content, String replyUserId, String replyUserName, String replyId);

        /** Reply failed. */
        void onUnlikeClick(int position, CircleMessage circle);

        void onDeleteReply(CircleMessage parent, CircleMessage.ReplyBean replyBean);

        /** Deleting the reply failed. */
        void onReplyClick(CircleMessage parent, CircleMessage.ReplyBean replyBean);

        void onDeleteClick(CircleMessage circle);
    }
}
