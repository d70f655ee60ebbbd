/*
 * Queries paged meeting and activity lists for a list screen driven by refresh and paging, each
 * with its own filter map and its own party-service endpoint. Every query builds a HashMap of
 * filters, turns it into a body with createBody, and asks for the page from getPage(isRefresh)
 * along with the constant 20. It then hands the records to getIRefresh().setData, flagging the
 * last page when the page count is no greater than getCurrentPage(). Failures only call
 * getIRefresh().onFail with an empty message. Type filters that contain "##" become a typeCodes
 * array, and a year and month become a start and end timestamp covering that calendar month.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.DateUtils2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The list view is reached through getIRefresh() from RefreshPresenter rather than through
 * findView, and results are typed as MeetingBean pages.
 */
@NullView
public class MeetingPresenter extends RefreshPresenter<View2, MeetingBean> {

    /**
     * Takes the unit from the session, then runs the unitId overload of queryMeetingList with the
     * same filters.
     */
    public void queryMeetingList(final boolean isRefresh, String type, String status, String keywords) {
        String unitId = UserSession.getInstance().getUnitId();
        queryMeetingList(isRefresh, unitId, type, status, keywords);
    }

    public void queryMeetingListScreen(final boolean isRefresh, String type, String status, String keywords, int screenType) {
        // Picks the endpoint by screen type, always with the session unit: 1 runs getActivitySelf,
        // 2 runs getUserActivityInfo and 3 runs getActivityOthers. Any other value sends no
        // request and never calls the view, so a refresh indicator the view started stays as it
        // is.
        switch (screenType) {
            case 1:
                getActivitySelf(isRefresh, UserSession.getInstance().getUnitId(), type, status, keywords);
                break;
            case 2:
                getUserActivityInfo(isRefresh, UserSession.getInstance().getUnitId(), type, status, keywords);
                break;
            case 3:
                getActivityOthers(isRefresh, UserSession.getInstance().getUnitId(), type, status, keywords);
                break;
        }
    }


    /**
     * 根据类型条件查询活动列表
     */
    public void queryMeetingList(final boolean isRefresh, String unitId, String type, String status, String keywords) {
        Map params = new HashMap();
        // unitId and status are put even when null or empty, while type and keywords are left out
        // when empty, so only the last two work as optional filters. keywords travel under the key
        // inputParam.
        params.put("unitId", unitId);
        if (!TextUtils.isEmpty(type)) {
            params.put("typeCode", type);
        }
        params.put("status", status);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("inputParam", keywords);
        }

        // The isRefresh passed to getPage is handed back unchanged to setData or onFail, so the
        // view can match the reply to the kind of request that produced it.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getMeetingList(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleMeetingPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Every callback in this class checks getIRefresh() for null before using
                        // it, so a reply that arrives with no refresh view attached is dropped
                        // without error.
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            // The last page is reached when the page count does not exceed
                            // getCurrentPage(): with 4 pages, setData gets true once
                            // getCurrentPage() returns 4 or more. This reads the presenter's own
                            // page counter, not data.getCurrent() as the other presenters do.
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    /**
     * 根据类型条件查询活动列表
     */
    public void getActivityApp(final boolean isRefresh, String unitId, String type, String status, String keywords) {
        Map params = new HashMap();
        params.put("unitId", unitId);

        if (!TextUtils.isEmpty(type)) {
            // A type joined with "##" becomes a String array under typeCodes, e.g. "A##B" gives
            // ["A", "B"]. A single code stays a String under typeCode, so the two keys never
            // appear together in one request.
            if (type.contains("##")) {
                params.put("typeCodes", type.split("##"));
            } else {
                params.put("typeCode", type);
            }
        }

        params.put("status", status);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("inputParam", keywords);
        }
        // The session's role check picks the endpoint. Party-work users query getActivityApp, and
        // everyone else queries getUserActivityInfo, with identical parameters and identical
        // handling of the reply.
        if (UserSession.ensureInstance().isPartyWork()) {
            subscribeOn(HttpRetrofit.getInstance()
                            .getMainService(PartyInterface.class)
                            .getActivityApp(getPage(isRefresh), 20, createBody(params)),
                    new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                        @Override
                        public void onSuccess(BPPageResult<MeetingBean> data) {
                            handleAppActivityPage(data);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            if (getIRefresh() != null) {
                                getIRefresh().onFail(isRefresh, "");
                            }
                        }

                        // The handler names differ from method to method, but every one reports to
                        // setData with the same last-page rule.
                        void handleAppActivityPage(BPPageResult<MeetingBean> data) {
                            if (getIRefresh() != null) {
                                getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                            }
                        }
                    });
        } else {
            subscribeOn(HttpRetrofit.getInstance()
                            .getMainService(PartyInterface.class)
                            .getUserActivityInfo(getPage(isRefresh), 20, createBody(params)),
                    new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                        @Override
                        public void onSuccess(BPPageResult<MeetingBean> data) {
                            handleAppUserActivityPage(data);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            if (getIRefresh() != null) {
                                getIRefresh().onFail(isRefresh, "");
                            }
                        }

                        void handleAppUserActivityPage(BPPageResult<MeetingBean> data) {
                            if (getIRefresh() != null) {
                                getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                            }
                        }
                    });
        }
    }

    /**
     * 根据类型条件查询活动列表
     */
    public void getUserActivityInfo(final boolean isRefresh, String unitId, String type, String status, String keywords) {
        Map params = new HashMap();
        params.put("unitId", unitId);

        if (!TextUtils.isEmpty(type)) {
            if (type.contains("##")) {
                params.put("typeCodes", type.split("##"));
            } else {
                params.put("typeCode", type);
            }
        }

        params.put("status", status);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("inputParam", keywords);
        }
        // Uses the same filter rules as the non-party-work branch of getActivityApp, but skips the
        // role check. Screen type 2 reaches it directly.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getUserActivityInfo(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleAppUserActivityPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleAppUserActivityPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    /**
     * 根据类型条件查询活动列表
     */
    public void getActivityOthers(final boolean isRefresh, String unitId, String type, String status, String keywords) {
        Map params = new HashMap<>();
        params.put("unitId", unitId);
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("##")) {
                params.put("typeCodes", type.split("##"));
            } else {
                params.put("typeCode", type);
            }
        }
        params.put("status", status);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("inputParam", keywords);
        }

        // Uses the same filters as getUserActivityInfo but sends them to getActivityOthers. Screen
        // type 3 reaches this method.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getActivityOthers(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleMeetingPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    public void getActivitySelf(final boolean isRefresh, String unitId, String type, String status, String keywords) {
        Map params = new HashMap<>();
        // isApp is sent as the Integer 1, the only filter this query adds over getActivityOthers.
        // Screen type 1 reaches it.
        params.put("isApp", 1);
        params.put("unitId", unitId);
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("##")) {
                params.put("typeCodes", type.split("##"));
            } else {
                params.put("typeCode", type);
            }
        }
        params.put("status", status);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("inputParam", keywords);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getActivitySelf(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleMeetingPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    /**
     * 根据类型条件查询单位的活动
     */
    public void queryMeetingListForUnit(final boolean isRefresh, String keywords, String procedureCode, String status, String unitId, String activityTypeCode, int year, int month) {
        Map params = new HashMap<>();
        // keywords and procedureCode are put even when null, unlike the other queries, which leave
        // empty keywords out. Here the key is keywords, not inputParam.
        params.put("keywords", keywords);
        params.put("procedureCode", procedureCode);
        params.put("status", status);
        params.put("unitId", unitId);
        if (!TextUtils.isEmpty(activityTypeCode)) {
            params.put("typeCode", activityTypeCode);
        }
        // A year of 0 skips the time range, so the unit's meetings are not limited to a month.
        if (year != 0) {
            // Months below 10 get a leading zero, so month 3 yields "<year>-03-01 00:00:00", the
            // first second of that month, and month 11 yields "<year>-11-01 00:00:00".
            String startTime = year + "-" + (month > 9 ? month : "0" + month) + "-" + "01 00:00:00";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils2.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss"));
            // Adding a month and then taking away one second lands on the last second of the
            // month. From the first of month 3 this gives day 31 at 23:59:59. For month 12,
            // Calendar rolls into the next year and steps back to day 31 of the same year.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.SECOND, -1);
            String endTime = DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");

            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getMeetingListForUnit(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleMeetingPage(data);
                    }

                    public void onFail(Throwable e) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    /**
     * 根据类型条件查询活动列表(时间段)
     */
    public void queryMeetingList(final boolean isRefresh, String unitId, String type, String status, int year, int month) {
        Map params = new HashMap<>();
        params.put("unitId", unitId);
        if (!TextUtils.isEmpty(type)) {
            params.put("typeCode", type);
        }
        // This overload has no year check, unlike queryMeetingListForUnit, so a range is always
        // sent and year and month must be real values.
        String startTime = year + "-" + (month > 9 ? month : "0" + month) + "-" + "01 00:00:00";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils2.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss"));
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        String endTime = DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        // status is put even if null. This overload takes no keywords, so inputParam is never
        // sent.
        params.put("status", status);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Uses the same getMeetingList endpoint as the unitId overload, but filters by a month
        // range instead of keywords.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getMeetingList(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleUserMeetingPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleUserMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }

    public void queryUserMeetingList(final boolean isRefresh, String type, int month) {
        // No unitId is sent, so which meetings come back is left to the service. The type argument
        // goes in as status, and month is sent as a bare number only when it is positive, with no
        // year.
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("status", type);
        }
        if (month > 0) {
            params.put("month", month);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .getUserMeetingList(getPage(isRefresh), 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<MeetingBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingBean> data) {
                        handleUserMeetingPage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getIRefresh() != null) {
                            getIRefresh().onFail(isRefresh, "");
                        }
                    }

                    void handleUserMeetingPage(BPPageResult<MeetingBean> data) {
                        if (getIRefresh() != null) {
                            getIRefresh().setData(isRefresh, data.getRecords(), data.getPages() <= getCurrentPage());
                        }
                    }
                });
    }
}
