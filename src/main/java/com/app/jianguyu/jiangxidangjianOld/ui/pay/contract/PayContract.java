/*
 * Callbacks AliPayPresenter gives its view for loading dues and for creating a payment order.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayOrderBean;
import com.evverio.component.mvp.View2;

public interface PayContract {

    interface PayView extends View2 {
        void onDuesLoaded(PartyMemberDuesBean bean);

        /**
         * Receives null, not an exception, when the server sent no data; the same holds for
         * onPayOrderError.
         */
        void onDuesError(Throwable throwable);

        void onPayOrderCreated(PayOrderBean payOrderBean);

        void onPayOrderError(Throwable throwable);
    }
}
