/*
 * Fetches the full-screen advert data and wraps it in a new NewAdBean before giving it to the
 * view, or passes the failure on.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.ad.NewAdBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.contract.AdContract;
import com.evverio.component.mvp.BasePresenter;

public class AdPresenter extends BasePresenter<AdContract.View> {
    public void getAd() {
        // The payload of this request is a NewAdBean.FullBean, which is why the subscriber is
        // typed with it rather than with NewAdBean.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getAdData(),
                new HttpSubscriber<NewAdBean.FullBean>(context,"result") {
                    @Override
                    public void onSuccess(NewAdBean.FullBean bean) {
                        // The response is a FullBean, not a NewAdBean, and is wrapped below.
                        handleFull(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.showAdError(throwable);
                    }

                    // On success the view always receives a non-null NewAdBean. With a null
                    // response setFull is skipped, and the bean keeps whatever full value its
                    // constructor leaves.
                    public void handleFull(NewAdBean.FullBean full){
                        NewAdBean adBean = new NewAdBean();
                        if(full!=null){
                            adBean.setFull( full);
                        }
                        view.showAd(adBean);
                    }
                });
    }
}
