/*
 * Serialises a CreateTaskInfo to JSON with Gson, posts it as the body of createNewTask, and tells
 * the ResultContact.ResultView in view whether the call succeeded. The returned string is not
 * forwarded.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.party.CreateTaskInfo;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ResultContact;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateTaskPresenter extends BasePresenter<ResultContact.ResultView> {
    public void createNewTask(CreateTaskInfo taskInfo){
        Gson gson = new Gson();
        // The object is serialised twice, once for the debug log and once for the body; nothing
        // changes it in between, so the logged JSON matches what is sent.
        Log.d("我要的对象",gson.toJson(taskInfo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(taskInfo));
        subscribeOn(ApiClient.getInstance().getOfficeInterface().createNewTask(body),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        notifyTaskCreated(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.onFailure(e);
                    }

                    public void notifyTaskCreated(String msg){
                        // Only the no-argument onSuccess reaches the view; the server's string is
                        // discarded.
                        view.onSuccess();
                    }
                });
    }
}
