/*
 * Defines the contract between ShopPresenter and the shop screens: one abstract presenter and a
 * set of small view interfaces, each receiving the result of one kind of request. The presenter
 * reaches a screen through findView with one of these interface classes. A screen that starts a
 * request would therefore implement the interface that receives its result.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.presenter;

import com.app.jianguyu.jiangxidangjian.cc.shop.bean.CardBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.FlowBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.OrderBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.Map;

public interface ShopContact {
    /**
     * Only four operations are declared here. ShopPresenter adds more public methods outside this
     * contract, so a caller needs the concrete type to use them.
     */
    abstract class Presenter extends MultiPresenter {
        public abstract void sendValidCode(int smsType);

        public abstract void getOpenUser();

        public abstract void newTrade(String sign, String requestClient, String json);

        public abstract void completeTrade(String password, OrderBean bean);
    }

    interface SendCodeView extends View2 {
        void sendValidCodeCallback(boolean isSuc, String msg);
    }

    interface OpenUserView extends View2 {
        void getOpenUser(Map<String, String> map);
    }

    interface ValidCodeView extends View2 {
        void validCode(boolean isValid, String msg);
    }

    interface ModifyPayView extends View2 {
        void modifyPay(boolean isModify, String tipMsg);
    }

    interface ExitPwdView extends View2 {
        /**
         * exitPwd is true when the account has a payment password; salt is read from the same
         * response and may be null.
         */
        void exitPwd(boolean exitPwd, String salt);
    }

    interface PwdCheckView extends View2 {
        /**
         * On success msg is the string the server returned; on failure it is the error message.
         */
        void isTruePwd(boolean is, String msg);
    }

    interface BalanceView extends View2 {
        void getLastBalanceSuc(double balance);
    }

    interface TradeView extends View2 {

        void tradeFailed(String msg);

        /**
         * isRight is the server's boolean result. msg is the same "info" string whether the
         * request succeeded or failed, and bean is the order that was being paid.
         */
        void tradeCompleted(boolean isRight, String msg, OrderBean bean);

        void tradeCreated(OrderBean bean);
    }


    /**
     * setData and onFail come from RefreshView; setData also receives whether the last page has
     * been reached.
     */
    interface FlowView extends RefreshView<FlowBean>, View2 {
        void getFlowDetailSuc(FlowBean bean);
    }


    interface CardView2 extends View2 {
        void getCardDetailSuc(CardBean bean);

        void getCardDetailFail(String msg);

        void exchangeCardStatus(boolean isSuc, String msg);
    }
}
