/*
 * Turns a task description into JSON, posts it to the office service's create-task endpoint, and
 * reports the outcome to the view. A parsed string reply leads to onCreateTaskSuccess with the
 * string itself not read, while any failure is passed through as its Throwable to
 * onCreateTaskFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.party.CreateTaskInfo;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.CreateTaskContract;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateTaskPresenter extends BasePresenter<CreateTaskContract.CreateTaskView> {

    public void createNewTask(CreateTaskInfo body){
        Gson gson = new Gson();
        Log.d("我要的对象",gson.toJson(body));
        // The one Gson instance serializes the body twice, once for the debug log line and once as
        // the request payload, which is sent with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(body));
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().createNewTask(requestBody), new HttpSubscriber<String>(context) {
            @Override
            public void onSuccess(String stringNullBeanHttpResult) {
                handleSuccess(stringNullBeanHttpResult);
            }

            @Override
            public void onFail(Throwable t) {
                view.onCreateTaskFail(t);
            }

            public void handleSuccess(String errMsg) {
                view.onCreateTaskSuccess();
            }
        });
    }
}
