/*
 * Posts the feedback form through the general HTTP interface and passes the outcome to the view.
 * The request body is built by createBody from the form, and the reply is delivered as a String.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.activity.FeedbackBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.ResultContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * Sends the older feedback form; the view gets the server's msg ("操作成功" when kept) or the error.
 */
public class FeedbackPresenter extends BasePresenter<ResultContract.ResultView> {

    public void commitFeedback(FeedbackBean data) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().commitFeedback(createBody(data)),
                new HttpSubscriber<String>(context, "msg") {
                    @Override
                    public void onSuccess(String msg) {
                        // The view may be gone by the time the reply arrives, so both callbacks
                        // check it first.
                        if (view != null) {
                            view.onResult(msg);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }
                });
    }
}
