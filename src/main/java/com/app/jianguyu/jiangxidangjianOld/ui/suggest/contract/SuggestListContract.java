/*
 * Declares the callbacks a suggestion list screen gets: a page of suggestions or a load failure,
 * each with its refresh flag, and the delete outcome.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SuggestListContract {

    interface ListView2 extends View2 {

        void onSuggestListSuccess(boolean isRefresh, List<SuggestBean> list, boolean isEmptyList);

        void onSuggestListFail(boolean isRefresh, String msg);

        void onDeleteFail();
        void onDeleteSuccess(int position);
    }
}
