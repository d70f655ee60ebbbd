/*
 * Fetches activity statistics for party units: a paged list of activity totals, a single count for
 * one unit, and a pair of counts for one unit. Each method builds a parameter map, sends it
 * through the party service and passes the reply to either the total-list view or the count view
 * located with findView. Both count requests end in getActivityCountSuc. That view therefore gets
 * (count, 0) from one request and (activityNo, allActivityNo) from the other, and has to accept
 * both shapes.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityCountBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.MeetingAnalysisContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.Map;

public class MeetingAnalysisPresenter extends MeetingAnalysisContact.Presenter {

    @Override
    public void getActivityTotal(final boolean isRefresh, String name, int year, int month) {
        Map params = new HashMap<>();
        // A year of 0 means no month filter. Otherwise yearMonth is the year, a dash and the month
        // without zero padding, so month 3 is sent as "-3", not "-03".
        if (year != 0) {
            params.put("yearMonth", year + "-" + month);
        }
        // Here the unit always comes from the logged-in session, while getActivityCount takes the
        // unit as an argument.
        params.put("unitId", UserSession.getInstance().getUnitId());
        if (!TextUtils.isEmpty(name)) {
            params.put("unitName", name);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getActivityTotal(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<ActivityCountBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<ActivityCountBean> data) {
                        handleActivityTotalPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The Throwable is dropped, and the view gets only isRefresh and an empty
                        // message.
                        findView(MeetingAnalysisContact.ActivityTotalView.class).onFail(isRefresh, "");
                    }

                    void handleActivityTotalPage(BPPageResult<ActivityCountBean> data) {
                        // The last-page flag comes from the reply itself: it is true once current
                        // reaches the page count, e.g. current 3 with 3 pages gives true and
                        // current 2 gives false.
                        findView(MeetingAnalysisContact.ActivityTotalView.class).setData(isRefresh, data.getRecords(), data.getCurrent() >= data.getPages());
                    }
                });
    }

    @Override
    public void getActivityCount(String id, String name, int year, int month) {
        Map params = new HashMap<>();
        if (year != 0) {
            params.put("yearMonth", year + "-" + month);
        }
        params.put("unitId", id);
        if (!TextUtils.isEmpty(name)) {
            params.put("unitName", name);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getActivityCount(createBody(params)),
                new HttpSubscriber2<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        handleActivityCount(data);
                    }

                    // This failure is swallowed, so the count view is never told that the request
                    // failed and keeps whatever it showed before.
                    @Override
                    public void onFail(Throwable throwable) {
                    }

                    void handleActivityCount(Integer data) {
                        // This reply holds a single number, so the second count passed to the view
                        // is always 0.
                        findView(MeetingAnalysisContact.ActivityCountView.class).getActivityCountSuc(data, 0);
                    }
                });

    }

    @Override
    public void getUnitActivityCount(String unitId) {
        Map params = new HashMap<>();
        params.put("unitId", unitId);
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getUnitActivityCount(createBody(params)),
                new HttpSubscriber2<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        handleUnitActivityCount(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }

                    void handleUnitActivityCount(Map<String, String> data) {
                        // Both values arrive as strings under "activityNo" and "allActivityNo".
                        // Integer.parseInt throws if either key is missing or not a whole number,
                        // so the reply map must hold both as digits.
                        findView(MeetingAnalysisContact.ActivityCountView.class).getActivityCountSuc(Integer.parseInt(data.get("activityNo")), Integer.parseInt(data.get("allActivityNo")));
                    }
                });

    }
}
