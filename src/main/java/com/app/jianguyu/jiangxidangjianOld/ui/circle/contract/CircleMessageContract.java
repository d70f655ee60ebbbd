/*
 * Declares what a circle message view must handle: praising and cancelling praise, commenting,
 * replying to a comment or a person, and deleting a message or one of its replies. It also covers
 * hiding and reporting. Six of the nine methods carry the row's list position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.cricle.CircleMessage;
import com.evverio.component.mvp.View2;

public interface CircleMessageContract {

    interface CircleMessageView extends View2 {

        void onPraise(int position, CircleMessage message);

        void onComment(int position, CircleMessage message, String content,String authorId);

        void onReplyComment(int position, CircleMessage message, String replyId, String replyName,String content,String authorId);

        void onDelete(CircleMessage message);

        void onDeleteReply(CircleMessage message, CircleMessage.ReplyBean replyId);

        void onCancelPraise(int position, CircleMessage message);

        void onReplyTo(CircleMessage message, CircleMessage.ReplyBean replyBean);

        void onHide(int position, CircleMessage message);

        void onReport(int position, CircleMessage message);
    }
}
