/*
 * Requests a member's dues up to a given month and creates a payment order, reporting each result
 * through PayContract.PayView. A success that carries no data becomes an error callback with a
 * null throwable. The view can therefore tell an empty answer from a failed request by checking
 * whether the throwable is null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayOrderBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PayContract;
import com.evverio.component.mvp.BasePresenter;

/** The dues to pay up to a month, and the order created for them. */
public class AliPayPresenter extends BasePresenter<PayContract.PayView> {

    public void getPartyMemberDues(String endDate) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getPartyMemberDuesInfo(endDate), new HttpSubscriber<PartyMemberDuesBean>(context, "result") {
            @Override
            public void onSuccess(PartyMemberDuesBean result) {
                // Nothing is reported once the view is detached; both methods follow this rule.
                if (view == null) return;
                if (result == null) view.onDuesError(null);
                else view.onDuesLoaded(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.onDuesError(e);
            }
        });
    }

    public void createPayOrder(String key, int payType, int orderType) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().createPayOrder(key, payType, orderType), new HttpSubscriber<PayOrderBean>(context, "result") {
            @Override
            public void onSuccess(PayOrderBean result) {
                if (view == null) return;
                // An empty order answer goes to onPayOrderError(null), so the view never gets a
                // null order in onPayOrderCreated.
                if (result == null) view.onPayOrderError(null);
                else view.onPayOrderCreated(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.onPayOrderError(e);
            }
        });
    }
}
