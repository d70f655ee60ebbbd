/*
 * Implements the dues payment presenter. Each method sends one request through the main office
 * service and routes the outcome to the matching view, which it looks up by interface. On success
 * the view gets the decoded bean; on failure it gets the exception message. No state is kept
 * between calls, so every call needs its own arguments, such as the order id passed to
 * getPayResult.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjian.bean.pay.BpOrderBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayOrderBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpAliPayContact;

import java.util.HashMap;
import java.util.Map;

public class BpAliPayPresenter extends BpAliPayContact.Presenter {

    @Override
    public void getPartyMemberDues(String userId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPartyMemberDuesInfo(userId), new HttpSubscriber2<BpPartyMemberDuesBean>() {
            @Override
            public void onSuccess(BpPartyMemberDuesBean object) {
                // The callback assumes the service yields a BpPartyMemberDuesBean; any other type
                // throws ClassCastException here.
                handleDues(object);
            }

            public void handleDues(BpPartyMemberDuesBean bean) {
                findView(BpAliPayContact.PartyDuesView.class).showPartyMemberDues(bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                // A failure with a null throwable or a null message produces no callback at all,
                // so the view never learns that the request failed.
                if(throwable !=null && throwable.getMessage()!=null){
                    findView(BpAliPayContact.PartyDuesView.class).showPartyMemberDuesFail(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void createPayOrder(String userId,int payType) {
        // The request body holds two fields: key carries the user id and payType the chosen pay
        // type code. createBody turns the map into the request body.
        Map map = new HashMap<String,Object>();
        map.put("key",userId);
        map.put("payType",payType);
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).createPayOrder(createBody(map)), new HttpSubscriber2<BpPayOrderBean>() {
            @Override
            public void onSuccess(BpPayOrderBean object) {
                handlePayOrder(object);
            }

            public void handlePayOrder(BpPayOrderBean bean) {
                // Stamps the requested payType onto the returned order, so the view receives it
                // with the order; a call with payType 2 yields a bean whose payType is 2.
                bean.payType = payType;
                findView(BpAliPayContact.PayOrderView.class).showPayOrder(bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                if(throwable !=null && throwable.getMessage()!=null){
                    findView(BpAliPayContact.PayOrderView.class).showPayOrderFail(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getPayResult(Long orderId) {
        // Looks up one order by its id. The result goes to OrderInfoView, not to the separate
        // PayResultView contract.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getOrderInfo(orderId), new HttpSubscriber2<BpOrderBean>() {
            @Override
            public void onSuccess(BpOrderBean object) {
                handleOrder(object);
            }

            public void handleOrder(BpOrderBean bean) {
                findView(BpAliPayContact.OrderInfoView.class).showOrderInfo(bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                if(throwable !=null && throwable.getMessage()!=null){
                    findView(BpAliPayContact.OrderInfoView.class).showOrderInfoFail(throwable.getMessage());
                }
            }
        });
    }
}
