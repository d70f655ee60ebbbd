/*
 * Fetches the pending-work summary in one call and forwards the parsed bean to getInfoSuc or the
 * Throwable to getInfoFail. The presenter keeps no state, so repeated calls simply issue repeated
 * requests.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.NeedDoWorkContract;
import com.evverio.component.mvp.BasePresenter;

public class NeedDoWorkPresenter extends BasePresenter<NeedDoWorkContract.NeedDoWorkView> {


    public void getWorkAndLifeInfo() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNeedDoWorkInfo(), new HttpSubscriber<NeedDoWorkBean>(context, "result") {
            @Override
            public void onSuccess(NeedDoWorkBean needDoWorkBean) {
                handleSuccess(needDoWorkBean);
            }

            @Override
            public void onFail(Throwable t) {
               view.getInfoFail(t);
            }

            public void handleSuccess(NeedDoWorkBean bean) {
                view.getInfoSuc(bean);
            }
        });
    }
}
