/*
 * Declares the two view callbacks DzbMemCheckPresenter invokes: the CheckDzbBean on success, or
 * the error on failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.contract;

import com.app.jianguyu.jiangxidangjian.bean.notice.CheckDzbBean;
import com.evverio.component.mvp.View2;

public interface DzbCheckContract {
    interface DzbCheckView extends View2 {
        void onCheckSuccess(CheckDzbBean bean);
        void onCheckFail(Throwable e);
    }
}
