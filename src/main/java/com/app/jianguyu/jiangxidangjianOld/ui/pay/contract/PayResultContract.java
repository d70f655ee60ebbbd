/*
 * Callbacks PayResultPresenter gives its view for one order's state; onOrderError receives null
 * when no order came back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.OrderBean;
import com.evverio.component.mvp.View2;

public interface PayResultContract {

    interface PayResultView extends View2 {
        void onOrderLoaded(OrderBean orderBean);

        void onOrderError(Throwable throwable);
    }
}
