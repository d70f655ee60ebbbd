/*
 * Declares the view callbacks for showing one loaded payment order, or the error raised while
 * loading it.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.contact;

import com.app.jianguyu.jiangxidangjian.bean.pay.BpOrderBean;
import com.evverio.component.mvp.View2;

public interface PayResultContact {

    interface PayResultView extends View2 {
        void showOrder(BpOrderBean orderBean);
        void showOrderError(Throwable throwable);
    }
}
