/*
 * Requests the membership check from the office API and forwards the outcome to the attached view.
 * A success delivers the parsed CheckDzbBean, and a failure delivers the Throwable.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.presenter;

import com.app.jianguyu.jiangxidangjian.bean.notice.CheckDzbBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.DzbContact;
import com.evverio.component.mvp.BasePresenter;

public class DzbMemCheckPresenter extends BasePresenter<DzbContact.DzbMemCheckView> {
    public void isDzbMem() {
        subscribeOn(ApiClient.getInstance().getOfficeInterface(). checkDzbMem(), new HttpSubscriber2<CheckDzbBean>() {
            @Override
            public void onSuccess(CheckDzbBean res) {
                notifyDzbCheck(res);
            }

            @Override
            public void onFail(Throwable e) {
                view.onDzbCheckFail(e);
            }

            // Called only from onSuccess; it just forwards the result to the view.
            public void notifyDzbCheck(CheckDzbBean result) {
                view.onDzbCheckSuccess(result);
            }
        });
    }
}
