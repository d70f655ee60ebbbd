/*
 * Submits user feedback and reports the outcome to the feedback view, which may already be
 * detached when the response arrives.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.activity.FeedbackBean;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FeedbackContact;
import com.evverio.component.mvp.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackContact.FeedbackView>{

    public void commitFeedback(FeedbackBean data){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(HttpInterface.class).commitFeedback(createBody(data)),
                new HttpSubscriber2<Boolean>("result") {
                    @Override
                    public void onSuccess(Boolean o) {
                        deliverResult(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Each check on view skips delivery when no view is attached. A request
                        // failure shows a fixed message.
                        if(view != null){
                            view.showFeedbackError("提交失败");
                        }
                    }

                    void deliverResult(Boolean result){
                        if(view != null){
                            if(result){
                                view.onFeedbackSubmitted();
                            }
                            else{
                                // A false result shows whatever text getString("msg") returns,
                                // rather than the fixed failure message.
                                view.showFeedbackError(getString("msg"));
                            }
                        }
                    }
                }
        );
    }

}
