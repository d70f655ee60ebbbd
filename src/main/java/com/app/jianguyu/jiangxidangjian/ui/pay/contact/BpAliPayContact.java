/*
 * Declares the contract between one presenter and three views for the dues payment flow: the
 * presenter loads a member's dues, creates a payment order for a chosen pay type, and looks up an
 * order's result by id. Each request reports to its own view through a success method that takes
 * the bean, or a failure method that takes a message.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.contact;

import com.app.jianguyu.jiangxidangjian.bean.pay.BpOrderBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayOrderBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface BpAliPayContact {

    abstract class Presenter extends MultiPresenter{
        //获取支部党费缴纳信息
        public abstract void getPartyMemberDues(String userId);

        //创建支付订单
        public abstract void createPayOrder(String uerId,int payType);

        //获取支付结果
        public abstract void getPayResult(Long orderId);
    }

    //党费信息
    interface PartyDuesView extends View2{
        void showPartyMemberDues(BpPartyMemberDuesBean bean);
        void showPartyMemberDuesFail(String message);
    }
    //生成订单
    interface PayOrderView extends View2{
        void showPayOrder(BpPayOrderBean bean);
        void showPayOrderFail(String message);
    }
    //支付结果
    interface OrderInfoView extends View2{
        void showOrderInfo(BpOrderBean bean);
        void showOrderInfoFail(String msg);
    }
}
