/*
 * Implements the notice presenter over the main service's OfficeInterface, where each method sends
 * one request and hands the parsed result to the view interface that findView returns for that
 * screen. Only getNoticeInfo passes a failure on as an error message. The list and save callbacks
 * receive null or false instead, so those views tell failure from success by these values.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.NoticeModuleContact;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticePresenter extends NoticeModuleContact.Presenter {

    @Override
    public void getNoticeList(int page, int pageSize, int state, String keyword, String title) {
        // The JSON body always carries page, pageSize and state, and carries title only when it is
        // non-empty. page and pageSize are also passed as separate call arguments, and createBody
        // builds the body.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("state", state);
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getNoticeList(page, pageSize, createBody(params)), new HttpSubscriber2<BPPageResult<NoticeInfo>>() {
            @Override
            public void onSuccess(BPPageResult<NoticeInfo> res) {
                notifyListLoaded(res);
            }


            @Override
            public void onFail(Throwable e) {
                // null stands for a failed load; the view must check for it before reading the
                // page.
                findView(NoticeModuleContact.NoticeListView.class).onListLoaded(null);
            }

            public void notifyListLoaded(BPPageResult<NoticeInfo> result) {
                findView(NoticeModuleContact.NoticeListView.class).onListLoaded(result);
            }
        });
    }

    @Override
    public void getMineNoticeList(int page, int pageSize) {
        // Lists the current session user's notices, with no state or title filter.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getNoticeList(BeiPingSession.getInstance().getUserId(), page, pageSize), new HttpSubscriber2<BPPageResult<NoticeInfo>>() {
            @Override
            public void onSuccess(BPPageResult<NoticeInfo> res) {
                notifyListLoaded(res);
            }

            @Override
            public void onFail(Throwable e) {
                findView(NoticeModuleContact.NoticeListView.class).onListLoaded(null);
            }

            public void notifyListLoaded(BPPageResult<NoticeInfo> result) {
                findView(NoticeModuleContact.NoticeListView.class).onListLoaded(result);
            }
        });
    }

    @Override
    public void getNoticeInfo(String noticeId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getNoticeInfo(noticeId), new HttpSubscriber2<NoticeInfo>() {
            @Override
            public void onSuccess(NoticeInfo res) {
                notifyNoticeInfo(res);
            }

            // This overload receives the error as a String, which goes straight to
            // getNoticeInfoFail.
            @Override
            public void onFail(String error) {
                findView(NoticeModuleContact.NoticeInfoView.class).getNoticeInfoFail(error);
            }

            public void notifyNoticeInfo(NoticeInfo res) {
                findView(NoticeModuleContact.NoticeInfoView.class).getNoticeInfoSuc(res);
            }
        });
    }


    @Override
    public void postNewNotice(NoticeInfo bean) {
        Gson gson = new Gson();
        // The whole NoticeInfo is serialized with Gson into a JSON body, so every non-null field
        // is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(bean));
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).insertSelective(body), new HttpSubscriber2<NoticeInfo>() {
            @Override
            public void onSuccess(NoticeInfo res) {
                notifyPostSuccess(res);
            }

            public void notifyPostSuccess(NoticeInfo res) {
                findView(NoticeModuleContact.NoticeSaveView.class).postNewNoticeSuc(res);
            }

            @Override
            public void onFail(Throwable e) {
                // A null NoticeInfo tells the save view that creation failed.
                findView(NoticeModuleContact.NoticeSaveView.class).postNewNoticeSuc(null);
            }
        });
    }

    @Override
    public void updateNotice(NoticeInfo bean) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(bean));
        // The server answers with a Boolean, which is forwarded as the save result.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).updateNotice(body), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                notifyUpdateResult(res);
            }

            public void notifyUpdateResult(Boolean res) {
                findView(NoticeModuleContact.NoticeSaveView.class).updateNoticeSuc(res);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure is reported as false, the same as a server answer of false, so the
                // view cannot tell the two apart.
                findView(NoticeModuleContact.NoticeSaveView.class).updateNoticeSuc(false);
            }
        });
    }
}
