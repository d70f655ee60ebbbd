/*
 * Fetches the current user's pending work summary from the office interface and hands it to the
 * bound NeedWorkView.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.NeedWorkContact;
import com.evverio.component.mvp.BasePresenter;

/**
 * 待办工作
 */

public class NeedDoWorkPresenter extends BasePresenter<NeedWorkContact.NeedWorkView> {
    /**
     * 获取我的待办
     */
    public void getWorkAndLifeInfo() {
        // Both callbacks call the view field directly, with no lookup or null check, so a view
        // must be attached while the request is in flight.
        subscribeOn(ApiClient.getInstance().getOfficeInterface().getNeedDoWorkInfo(), new HttpSubscriber2<NeedDoWorkBean>("result") {
            @Override
            public void onSuccess(NeedDoWorkBean data) {
                showWorkInfo(data);
            }

            @Override
            public void onFail(Throwable e) {
                // The whole throwable is passed on, which leaves it to the view to present the
                // error.
                view.getInfoFail(e);
            }

            private void showWorkInfo(NeedDoWorkBean data) {
                view.getInfoSuc(data);
            }
        });
    }
}
