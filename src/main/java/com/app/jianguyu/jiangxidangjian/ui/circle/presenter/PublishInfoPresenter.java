/*
 * Sends a new circle post to the server and reports the outcome to the publish view. Every
 * argument is placed in a map under a fixed key, with publishType sent as pubType, and the map is
 * turned into the request body by createBody. Success calls publishSuc, and failure passes the
 * error message to publishFail.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.presenter;

import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.circle.contract.PublishContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class PublishInfoPresenter extends BasePresenter<PublishContract.PublishView> {
  public void publishInfo(int publishType, String content, String picKey, String videoHeadKey, String videoKey, String shareTitle, String sharePicUrl, String shareTargetUrl, String longitude, String latitude, String localAddress, int showType) {
    // Each key is put even when its value is null, so the body carries all twelve fields whatever
    // kind of post is being published.
    Map<String, Object> map = new HashMap<>();
    map.put("picKey", picKey);
    map.put("videoKey", videoKey);
    map.put("videoHeadKey", videoHeadKey);
    map.put("latitude", latitude);
    map.put("longitude", longitude);
    map.put("shareTargetUrl", shareTargetUrl);
    map.put("content", content);
    map.put("sharePicUrl", sharePicUrl);
    map.put("shareTitle", shareTitle);
    map.put("localAddress", localAddress);
    map.put("showType", showType);
    map.put("pubType", publishType);
    subscribeOn(HttpRetrofit
        .getInstance()
        .getMainService(CommunityInterface.class)
        .publishCircleInfo(createBody(map)), new HttpSubscriber2<String>("result") {

      @Override
      public void onSuccess(String data) {
        onPublished(data);
      }

      @Override
      public void onFail(Throwable error) {
        // Only the Throwable's message is forwarded, and it may be null.
        view.publishFail(error.getMessage());
      }

      public void onPublished(String data) {
        view.publishSuc();
      }

    });
  }


}
