/*
 * Fetches a list of reminder items with no arguments and hands the list or the error straight to
 * the view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.RemindContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * Loads the 三会一课 the user's branches have still to hold.
 */
public class ShykRemindPresenter extends BasePresenter<RemindContract.RemindView> {

    public void getShykRemind() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getShykRemind(),
                new HttpSubscriber<ArrayList<ShykRemindBean>>(context) {
                    @Override
                    public void onSuccess(ArrayList<ShykRemindBean> list) {
                        // The list is passed on as received, with no sorting or filtering.
                        view.getRemindSucc(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors reach the view unchanged, so the view decides how to show them.
                        view.getRemindFail(e);
                    }
                });
    }
}
