/*
 * Fetches one order's details through the shared API client and hands the result to the attached
 * pay-result view. A success passes the order bean to showOrder, and a failure passes the
 * throwable to showOrderError.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjian.bean.pay.BpOrderBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.PayResultContact;
import com.evverio.component.mvp.BasePresenter;

public class PayResultPresenter extends BasePresenter<PayResultContact.PayResultView> {

    /**
     * The two flags are passed unchanged to getOrderInfo together with the order id.
     */
    public void getPayResult(Long orderId, boolean isA, boolean isClient) {
        subscribeOn(ApiClient.getInstance().getHttpInterface().getOrderInfo(orderId, isA, isClient), new HttpSubscriber2<BpOrderBean>() {
            @Override
            public void onSuccess(BpOrderBean data) {
                BpOrderBean bean = data;
                showOrderInfo(bean);
            }

            @Override
            public void onFail(Throwable e) {
                // The view may be detached by the time the response arrives, so both callbacks
                // check it for null and otherwise drop the result.
                if (view != null) {
                    view.showOrderError(e);
                }
            }

            public void showOrderInfo(BpOrderBean bean) {
                if (view != null) {
                    view.showOrder(bean);
                }
            }
        });
    }


}
