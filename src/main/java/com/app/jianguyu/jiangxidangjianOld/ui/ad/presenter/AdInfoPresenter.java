/*
 * Requests advert records for a numeric type. It passes the resulting list, tagged with that same
 * type, or the failure to the attached view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.presenter;

import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.contract.AdInfoContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class AdInfoPresenter extends BasePresenter<AdInfoContract.View> {

    /**
     * type is final so the callback can hand it back, and overlapping calls for different types
     * each report their own type.
     */
    public void getAdInfo(final int type) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getAdInfo(type),
                new HttpSubscriber<List<AdInfoBean>>(context, "result") {
                    @Override
                    public void onSuccess(List<AdInfoBean> infoResult) {
                        // A null result reaches the view unchanged, and the list elements are not
                        // checked here.
                        handleList(infoResult);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.getAdInfoFail(throwable);
                    }

                    // Reachable only through onSuccess inside this anonymous subscriber. It
                    // forwards the captured type unchanged.
                    public void handleList(List<AdInfoBean> result) {
                        view.getAdInfoSucc(type, result);
                    }
                });
    }
}
