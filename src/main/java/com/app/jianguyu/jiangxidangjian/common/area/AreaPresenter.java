/*
 * Implements the area presenter by sending each request map as a body to the STS service and
 * routing the reply to the matching view. getAreaInfo delivers a whole list to AreaListView, while
 * getAreaInfoPage asks for a page chosen by the refresh flag and hands the records plus an
 * end-of-data flag to AreaPageView. Each failure goes to the same view type as its success path.
 */
package com.app.jianguyu.jiangxidangjian.common.area;

import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.ApiSubscriber;

import java.util.ArrayList;
import java.util.Map;

public class AreaPresenter extends AreaContact.Presenter {
    @Override
    public void getAreaInfo(Map<String,Object> map) {
        // The view is looked up only when the reply arrives, and a failure is reported with the
        // tag getAreaInfo, which tells the view which call failed.
        subscribeOn(HttpRetrofit.getService(STSInterface.class).getAreaInfo(createBody(map)), new ApiSubscriber<ArrayList<AreaBean>>() {

            @Override
            public void onSuccess(ArrayList<AreaBean> data) {
                handleList((ArrayList<AreaBean>) data);
            }

            public void handleList(ArrayList<AreaBean> list) {
                findView(AreaContact.AreaListView.class).getDataSuc(list);
            }

            @Override
            public void onFail(String throwable) {
                findView(AreaContact.AreaListView.class).getDataFail("getAreaInfo",throwable);
            }
        });
    }

    @Override
    public void getAreaInfoPage(boolean isRefresh, Map<String,Object> map) {
        // The page number comes from getPage, which takes the refresh flag, and the page size is
        // fixed here at 20.
        subscribeOn(HttpRetrofit.getService(STSInterface.class).getAreaInfoPage(createBody(map), getPage(isRefresh), 20), new ApiSubscriber<BPPageResult<AreaBean>>() {
            @Override
            public void onSuccess(BPPageResult<AreaBean> data) {
                handlePage((BPPageResult<AreaBean>) data);
            }

            public void handlePage(BPPageResult<AreaBean> page) {
                // A null page yields null records and is flagged as the last page, so paging
                // stops. Otherwise the end is reached when current is at or past pages. For
                // example, current 3 of pages 3 ends, and so does current 1 of pages 0.
                findView(AreaContact.AreaPageView.class).setData(isRefresh,  page == null ? null : page.getRecords(), page == null || page.getCurrent() >= page.getPages());
            }

            @Override
            public void onFail(String throwable) {
                findView(AreaContact.AreaPageView.class).onFail(isRefresh,throwable);
            }
        });
    }




}
