/*
 * Sends a new post to the community service through publishCircleInfo and reports publishSuc or
 * publishFail to the view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.PublishContract;
import com.evverio.component.mvp.BasePresenter;

public class PublishInfoPresenter extends BasePresenter<PublishContract.PublishView> {

    /**
     * Every argument goes to publishCircleInfo unchanged and in the same order.
     */
    public void publishInfo(int pubType, String content, String picKey, String videoHeadKey,
                            String videoKey, String shareTitle, String sharePicUrl,
                            String shareTargetUrl, String longitude, String latitude,
                            String localAddress, int showType) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().publishCircleInfo(pubType, content, picKey,
                videoHeadKey, videoKey, shareTitle, sharePicUrl,
                shareTargetUrl, longitude, latitude, localAddress, showType),
                new HttpSubscriber<String>(context, "result") {
                    @Override
                    public void onSuccess(String data) {
                        onPublishSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A refused post comes with no throwable (its message was shown), and
                        // getMessage() can be null too, so the view must accept a null text.
                        view.publishFail(throwable == null ? null : throwable.getMessage());
                    }

                    // The id returned by the server is not used; the view is only told that
                    // publishing succeeded.
                    public void onPublishSuccess(String dynamicId) {
                        view.publishSuc();
                    }
                });
    }
}
