/*
 * Calls userorgslist with no arguments and passes a successful result unchanged to the view's
 * getUnitListSuc. A failure makes no call on the view. Unlike MapPresenter, the request is not
 * registered with SubscriptionManager.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.map.SelectUnitBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.map.contract.SelectUnitContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class SelectUnitPresenter extends BasePresenter<SelectUnitContract.SelectUnitView> {
    public void getUnitList() {
        subscribeOn(RetrofitClient.getInstance().getMapInterface().userorgslist(), new HttpSubscriber<List<SelectUnitBean>>(context) {

            @Override
            public void onSuccess(List<SelectUnitBean> rs) {
                handleUnitList(rs);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void handleUnitList(List<SelectUnitBean> result) {
                // The list arrives here on whatever thread HttpSubscriber delivers to, and the
                // view is called directly without a null check.
                view.getUnitListSuc(result);
            }
        });
    }
}
