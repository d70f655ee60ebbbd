/*
 * Callbacks that SuggestListPresenter reports: a page of SuggestBean items with its refresh and
 * emptiness flags, or a failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.constact;

import com.app.jianguyu.jiangxidangjian.bean.suggest.SuggestBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SuggestListContact {

    interface SuggestListView extends View2 {

        void listSuc(boolean refresh, List<SuggestBean> list, boolean isEmpty);

        void listFail(boolean refresh, String errMsg);
    }
}
