package com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivitySuggestBean;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.BaseContractView;
import com.evverio.component.mvp.RefreshPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the suggestion form. No server call reads suggestions back, so the form starts with one
 * blank row to write into; the rows keep what was typed.
 */
public class ActivitySuggestionPresenter extends RefreshPresenter<BaseContractView, ActivitySuggestBean> {

    private final List<ActivitySuggestBean> rows = new ArrayList<>();

    public void getActivitySuggestion() {
        if (rows.isEmpty()) {
            rows.add(new ActivitySuggestBean());
        }
        if (getIRefresh() != null) {
            getIRefresh().setData(true, rows, true);
        }
    }
}
