/*
 * Loads one page of 20 notices for the session's unit and hands it to the refresh view held by
 * RefreshPresenter. isRefresh chooses the page through getPage and is passed back to setData or
 * onFail. onlyUnRead is sent as 1 to ask for unread notices only and 0 for all.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.ContextUtils;

/**
 * 通知公告列表
 */
@NullView
public class NoticeListPresenter extends RefreshPresenter<View2, NoticeBean> {

    public void getNotice(boolean isRefresh, boolean onlyUnRead) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNoticeList(UserSessionManager.getInstance().getUnitId(),getPage(isRefresh) , 20,onlyUnRead?1:0), new HttpSubscriber<PageResult<NoticeBean>>(context) {
            @Override
            public void onSuccess(PageResult<NoticeBean> o) {
                showList((PageResult<NoticeBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                // The error is dropped; the view gets only the refresh flag and an empty message.
                getIRefresh().onFail(isRefresh, "");
            }
            public void showList(PageResult<NoticeBean> data) {
                // The third argument is true when the returned list is null or empty.
                getIRefresh().setData(isRefresh, data.getList(), ContextUtils.isEmpty(data.getList()));
            }
        });
    }
}
