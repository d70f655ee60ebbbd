/*
 * Sends training requests through the VillageInterface service and routes each response to a view
 * from TrainContact. Each public method builds one request and hands it to subscribeOn with an
 * anonymous HttpSubscriber2. That subscriber's success and failure callbacks find the matching
 * view with findView and call it. Adding and updating share one method, chosen by whether the
 * parameters carry an id. Both list queries share one request builder that differs only by
 * endpoint.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.Map;

public class TrainPresenter extends TrainContact.Presenter {

    @Override
    public void addUpdateTrain(Map<String, Object> params) {
        // The id is read before the request and captured by the subscriber, so the success
        // callback can still tell an update from an add after the response arrives.
        final Object id = params.get("id");
        // an existing id means update, otherwise a new training is added
        subscribeOn(id != null
                ? HttpRetrofit.getInstance().getMainService(VillageInterface.class).updateCentralizedTraining(createBody(params))
                : HttpRetrofit.getInstance().getMainService(VillageInterface.class).addCentralizedTraining(createBody(params)), new HttpSubscriber2<String>() {

            @Override
            public void onSuccess(String s) {
                notifyAddSuccess(s);
            }

            @Override
            public void onFail(String error) {
                findView(TrainContact.AddTrainView.class).addTrainFail(error);
            }

            public void notifyAddSuccess(String s){
                // On update the view gets back the id it sent and the server's string is ignored;
                // on add it gets whatever string the server returned.
                findView(TrainContact.AddTrainView.class).addTrainSuc(id != null? id.toString() : s);
            }
        });
    }

    @Override
    public void getTrainDetail(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getCentralizedTrainingDetail(id), new HttpSubscriber2<TrainBean>() {

            @Override
            public void onSuccess(TrainBean trainBean) {
                notifyDetailSuccess(trainBean);
            }

            @Override
            public void onFail(String error) {
                findView(TrainContact.TrainDetailView.class).getTrainDetailFail(error);
            }

            public void notifyDetailSuccess(TrainBean trainBean){
                findView(TrainContact.TrainDetailView.class).getTrainDetailSuc(trainBean);
            }
        });
    }

    @Override
    public void getTrainList(final boolean refresh, String unitId, boolean myCreate) {
        // Listing without a search is the same query with a null title, which the builder below
        // leaves out of the request.
        queryTrainList(refresh, unitId, null, myCreate);
    }

    @Override
    public void queryTrainList(final boolean refresh, String unitId, String title, boolean myCreate) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("page", getPage(refresh));
        map.put("pageSize", 20);
        map.put("unitId", unitId);
        // The logged-in user's id is sent with every list query, whether or not myCreate selects
        // the user's own list.
        map.put("userId", UserSession.ensureInstance().getUserId());
        // A null or empty title adds no title key, so the server gets no title filter rather than
        // an empty one.
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        // myCreate only switches the endpoint; both endpoints receive the same map.
        subscribeOn(myCreate ? HttpRetrofit.getService(VillageInterface.class).getUserCentralizedTrainingList(map)
                : HttpRetrofit.getService(VillageInterface.class).getCentralizedTrainingList(map), new HttpSubscriber2<BPPageResult<TrainBean>>() {

            @Override
            public void onSuccess(BPPageResult<TrainBean> trainBeanBPPageResult) {
                notifyPageSuccess(trainBeanBPPageResult);
            }

            @Override
            public void onFail(String errorMessage) {
                findView(TrainContact.TrainListView.class).onFail(refresh, errorMessage);
            }

            public void notifyPageSuccess(BPPageResult<TrainBean> trainBeanBPPageResult) {
                // The last page is reached when the current page is at or past the page count:
                // page 3 of 3 gives true, and page 2 of 3 gives false.
                findView(TrainContact.TrainListView.class).setData(refresh, trainBeanBPPageResult.getRecords(), trainBeanBPPageResult.getCurrent() >= trainBeanBPPageResult.getPages());
            }
        });
    }

    @Override
    public void getTrainInfo(int year, String userId) {
        // Year and user id go in a body built with the presenter's body() builder instead of a
        // map.
        subscribeOn(HttpRetrofit.getService(VillageInterface.class).getTrainInfo(body().put("trainYear", year).put("userId", userId).build()), new HttpSubscriber2<TrainInfoBean>() {

            @Override
            public void onSuccess(TrainInfoBean trainInfoBean) {
                notifyInfoSuccess(trainInfoBean);
            }

            @Override
            public void onFail(String errorMessage) {
                // The failure is tagged getTrainInfo, so a view that runs several requests can
                // tell which one failed.
                findView(TrainContact.TrainInfoView.class).getDataFail("getTrainInfo", errorMessage);
            }

            public void notifyInfoSuccess(TrainInfoBean trainInfoBean){
                findView(TrainContact.TrainInfoView.class).getDataSuc(trainInfoBean);
            }
        });
    }
}
