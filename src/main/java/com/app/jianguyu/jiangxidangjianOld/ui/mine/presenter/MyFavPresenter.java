/*
 * Loads one page of the user's favorites for a chosen content kind and removes favorites,
 * reporting results to the bound view. A numeric type selects one of five loaders. Every loader
 * calls the same tagged endpoint with the type as a string. The loaders differ only in the element
 * class the response is parsed into and the view method that receives the list. Requests go
 * through the base presenter's subscribeOn with an HttpSubscriber, so results arrive in onSuccess
 * or onFail, and each failure goes to showError.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.collect.CollectResult;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavDeleteInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavNewsInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavStudyInfo;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.favorite.MyFavContract;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFavPresenter extends BasePresenter<MyFavContract.View2> {

    /**
     * Maps the type to a loader: for example, type 3 requests tag "3" and shows documents. Values
     * outside 0 to 4 match no case, so nothing is requested and the view gets no callback.
     * pageIndex and pageSize pass through unchanged.
     */
    public void getCollectByType(int pageIndex, int pageSize, int type) {
        switch (type) {
            case 0:
                getNewsCollection(pageIndex, pageSize, type + "");
                break;
            case 1:
                getQuesCollection(pageIndex, pageSize, type + "");
                break;
            case 2:
                getActivityCollection(pageIndex, pageSize, type + "");
                break;
            case 3:
                getDocCollection(pageIndex, pageSize, type + "");
                break;
            case 4:
                getStudyCollection(pageIndex, pageSize, type + "");
                break;
        }
    }

    /**
     * Serializes the whole FavDeleteInfo with Gson into a JSON request body and posts it. The view
     * learns only that the call succeeded, not which items went.
     */
    public void deleteCollectByType(FavDeleteInfo favDeleteInfo) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(favDeleteInfo));
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().deleteCollectByTag(body), new HttpSubscriber(context) {
            @Override
            public void onSuccess(Object result) {
                // The response is cast to String and otherwise ignored; reaching onSuccess alone
                // triggers onCancelCollectSuccess.
                handleDeleteResult((String) result);
            }

            public void handleDeleteResult(String string) {
                view.onCancelCollectSuccess();
            }

            @Override
            public void onFail(Throwable e) {
                // The view receives the exception's message, which can be null when the throwable
                // carries none.
                view.showError(e.getMessage());
            }
        });
    }

    private void getNewsCollection(int pageIndex, int pageSize, String type) {
        // The subscriber's type argument decides which element class is built, so the tag and this
        // class must agree: tag "0" is read as news entries.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCollectByTag(pageIndex, pageSize, type), new HttpSubscriber<CollectResult<FavNewsInfo>>(context, "result") {
            @Override
            public void onSuccess(CollectResult<FavNewsInfo> result) {
                handleNews((CollectResult<FavNewsInfo>) result);
            }

            public void handleNews(CollectResult<FavNewsInfo> favNewsInfo) {
                // Only the list inside the wrapper reaches the view; any other fields of
                // CollectResult are dropped.
                view.showNews(favNewsInfo.getList());
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }
        });
    }

    private void getQuesCollection(int pageIndex, int pageSize, String type) {
        // Same request as the news loader with tag "1", parsed as question entries.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCollectByTag(pageIndex, pageSize, type), new HttpSubscriber<CollectResult<FavQuestionInfo>>(context, "result") {
            @Override
            public void onSuccess(CollectResult<FavQuestionInfo> result) {
                handleQuestions((CollectResult<FavQuestionInfo>) result);
            }

            public void handleQuestions(CollectResult<FavQuestionInfo> favQuestionInfo) {
                view.showQuestions(favQuestionInfo.getList());
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }
        });
    }

    private void getActivityCollection(int pageIndex, int pageSize, String type) {
        // Tag "2", parsed as activity entries.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCollectByTag(pageIndex, pageSize, type), new HttpSubscriber<CollectResult<FavActivitiInfo>>(context, "result") {
            @Override
            public void onSuccess(CollectResult<FavActivitiInfo> result) {
                handleActivities((CollectResult<FavActivitiInfo>) result);
            }

            public void handleActivities(CollectResult<FavActivitiInfo> favActivityInfo) {
                view.showActivities(favActivityInfo.getList());
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }
        });
    }

    private void getDocCollection(int pageIndex, int pageSize, String type) {
        // Tag "3", parsed as document entries.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCollectByTag(pageIndex, pageSize, type), new HttpSubscriber<CollectResult<FavDocumentInfo>>(context, "result") {
            @Override
            public void onSuccess(CollectResult<FavDocumentInfo> result) {
                handleDocuments((CollectResult<FavDocumentInfo>) result);
            }

            public void handleDocuments(CollectResult<FavDocumentInfo> documentDocInfo) {
                view.showDocuments(documentDocInfo.getList());
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }
        });
    }

    private void getStudyCollection(int pageIndex, int pageSize, String type) {
        // Tag "4", parsed as study entries.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCollectByTag(pageIndex, pageSize, type), new HttpSubscriber<CollectResult<FavStudyInfo>>(context, "result") {
            @Override
            public void onSuccess(CollectResult<FavStudyInfo> result) {
                handleStudies((CollectResult<FavStudyInfo>) result);
            }

            public void handleStudies(CollectResult<FavStudyInfo> favStudyInfo) {
                view.showStudies(favStudyInfo.getList());
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }
        });
    }
}
