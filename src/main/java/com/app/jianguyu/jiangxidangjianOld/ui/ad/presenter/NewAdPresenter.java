/*
 * Fetches an advert as a whole NewAdBean and forwards it to the view, or forwards the request
 * error.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.ad.NewAdBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.contract.NewAdContract;
import com.evverio.component.mvp.BasePresenter;

public class NewAdPresenter extends BasePresenter<NewAdContract.View> {
    public void getNewAd() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getNewAd(),
                new HttpSubscriber<NewAdBean>(context,"result") {
                    @Override
                    public void onSuccess(NewAdBean bean) {
                        handleNewAd(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.showNewAdError(throwable);
                    }

                    public void handleNewAd(NewAdBean bean){
                       // A null response calls neither showNewAd nor showNewAdError, so the view
                       // gets no callback at all for that request.
                       if(bean!=null){
                           view.showNewAd(bean);
                       }
                    }
                });
    }
}
