/*
 * Fetches one order's stored state for the payment result screen. An empty answer and a failure
 * both reach onOrderError, with null in the first case and the exception in the second.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.OrderBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PayResultContract;
import com.evverio.component.mvp.BasePresenter;

/** The state of a paid order, as the server has it. */
public class PayResultPresenter extends BasePresenter<PayResultContract.PayResultView> {

    /**
     * The order id and both flags are sent to the server as given.
     */
    public void getPayResult(Long orderId, boolean includeExtend, boolean includeStr) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getOrderInfo(orderId, includeExtend, includeStr), new HttpSubscriber<OrderBean>(context, "result") {
            @Override
            public void onSuccess(OrderBean result) {
                if (view == null) return;
                if (result == null) view.onOrderError(null);
                else view.onOrderLoaded(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.onOrderError(e);
            }
        });
    }
}
