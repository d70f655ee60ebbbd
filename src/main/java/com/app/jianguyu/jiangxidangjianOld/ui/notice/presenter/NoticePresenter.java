/*
 * Publishes a new notice: postNewNotice serializes the NoticeInfo with Gson into a JSON body and
 * sends it through the office service. On success the view gets onNoticeSuscess and a
 * NoticeUpdateEvent is posted on the default EventBus for any subscribers; the response string
 * itself is not read. On failure the view receives the error and no event is posted.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter;

import com.app.jianguyu.jiangxidangjianOld.event.NoticeUpdateEvent;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.NoticeContract.NoticeView;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticePresenter extends BasePresenter<NoticeView> {

    public void postNewNotice(NoticeInfo noticeInfo){
        Gson gson = new Gson();
        String json = gson.toJson(noticeInfo);
        // With no charset in the media type, OkHttp encodes the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().insertNewNotice(requestBody), new HttpSubscriber<String>(context) {
            @Override
            public void onSuccess(String o) {
                showSuccess((String) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.onNoticeFail(e);
            }
            public void showSuccess(String result) {
                view.onNoticeSuscess();
                EventBus.getDefault().post(new NoticeUpdateEvent());
            }
        });
    }
}
