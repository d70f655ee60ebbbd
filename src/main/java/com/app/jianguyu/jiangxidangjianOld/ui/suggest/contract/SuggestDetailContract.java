/*
 * Declares the callbacks a reply detail screen gets from its presenter: a page of replies or a
 * load failure, and the result of deleting one reply by position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SuggestDetailContract {

    interface DetailView extends View2 {

        void getSuggestReplySuc(boolean isRefresh, List<ReplyBean> list, boolean isEmptyList);

        void getSuggestReplyFail(boolean isRefresh, String msg);

        void deleteReplySuc(int position);

        void deleteReplyFail(String msg);
    }
}
