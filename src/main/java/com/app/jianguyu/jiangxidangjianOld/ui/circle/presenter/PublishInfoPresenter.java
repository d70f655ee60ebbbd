package com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.PublishContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * Sends a new circle post with all its fields in one request.
 */
public class PublishInfoPresenter extends BasePresenter<PublishContract.PublishView> {

    public void publishInfo(int channel, String title, String contents, String infoOriginal,
                            String infoAuthor, String infoAuthorMobile, String signUpArea,
                            String signUpBeginDate, String signUpEndDate, String addrGather,
                            String watchWordes, int isLookPhone) {
        // No field is checked here.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().publishCircleInfo(channel, title, contents,
                infoOriginal, infoAuthor, infoAuthorMobile, signUpArea,
                signUpBeginDate, signUpEndDate, addrGather, watchWordes, isLookPhone),
                new HttpSubscriber<String>(context, "result") {
                    @Override
                    public void onSuccess(String data) {
                        onPublishSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // getMessage() can be null, so the view must accept a null text.
                        view.publishFail(throwable.getMessage());
                    }

                    // The returned id is ignored, and only success is reported.
                    public void onPublishSuccess(String dynamicId) {
                        view.publishSuc();
                    }
                });
    }
}
