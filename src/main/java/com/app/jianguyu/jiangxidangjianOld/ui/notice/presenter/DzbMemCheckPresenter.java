/*
 * Requests the Dzb member check from the office service through the shared Retrofit client and
 * forwards the outcome to the attached DzbCheckView: the CheckDzbBean goes to onCheckSuccess and
 * any error goes to onCheckFail. isDzbMem takes no input, and each call sends a new request using
 * the presenter's context and view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter;

import com.app.jianguyu.jiangxidangjian.bean.notice.CheckDzbBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.DzbCheckContract.DzbCheckView;
import com.evverio.component.mvp.BasePresenter;

public class DzbMemCheckPresenter extends BasePresenter<DzbCheckView> {

    public void isDzbMem(){
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().checkDzbMem(), new HttpSubscriber<CheckDzbBean>(context) {
            @Override
            public void onSuccess(CheckDzbBean o) {
                showSuccess((CheckDzbBean) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.onCheckFail(e);
            }
            public void showSuccess(CheckDzbBean result) {
                view.onCheckSuccess(result);
            }
        });
    }
}
