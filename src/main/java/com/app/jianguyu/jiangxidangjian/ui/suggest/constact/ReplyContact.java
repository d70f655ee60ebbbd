/*
 * Callbacks that SuggestDetailPresenter reports: a page of ReplyBean replies with its refresh and
 * emptiness flags, a failure, or a delete result for a list position.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.constact;

import com.app.jianguyu.jiangxidangjian.bean.suggest.ReplyBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ReplyContact {

    interface ReplyView extends View2 {

        void replyListSuc(boolean refresh, List<ReplyBean> list, boolean isEmpty);

        void replyListFail(boolean refresh, String errorMsg);

        void deleteReplySuc(int position);

        void deleteReplyFail(String errorMsg);
    }
}
