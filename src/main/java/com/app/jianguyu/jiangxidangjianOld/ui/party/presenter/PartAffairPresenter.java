/*
 * Builds the home screen list by fetching reminders and notices, statistics, and either manager or
 * member home data, then handing each response to one shared PartAffairSorter. The sorter replaces
 * that response's sections and returns the whole list in role order, and that list is posted to
 * the view on the main thread after a 50 ms delay. A failed request reposts the sorter's current
 * items, so sections loaded earlier still show. EventBus events for activity, suggestion and
 * notice changes trigger reloads, and responseAtomicCount counts finished responses since the last
 * loadPartData.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.NoticeUpdateEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SuggestChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.home.StatisResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartAffairBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyRemindResult;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ItemListContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PartAffairSorter.PartyType;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页列表presenter
 */
public class PartAffairPresenter extends BasePresenter<ItemListContract.ItemListView> {

    // 用于数据变化后切回主线程
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by every request path; it keeps each section's latest items, so responses arriving in
     * any order merge into one list.
     */
    private PartAffairSorter sorter;

    /**
     * Last numeric month returned by a statistics response; it stays 0 until one arrives.
     */
    private int monthFromService;

    /**
     * Reset to 0 by loadPartData. Each success, failure or statistics cache hit adds one.
     */
    private AtomicInteger responseAtomicCount = new AtomicInteger(0);

    public PartAffairPresenter() {
        // Section order depends on the session pid. For "A0052D", CALENDAR is left out of both
        // orders and the WORK title becomes "党建工作"; otherwise both orders start with CALENDAR and
        // the default titles apply.
        if ("A0052D".equals(UserSessionManager.getInstance().getPid())) {
            int[] postSectionOrder = new int[]{
                    PartyType.REMIND, PartyType.NOTICE, PartyType.BANNER, PartyType.WORK,
                    PartyType.STATIS, PartyType.STUDY, PartyType.SUGGEST
            };
            // Members never see NOTICE, WORK or STATIS, and post holders never see ORGLINE,
            // because collectItems only walks the codes listed here.
            int[] memberSectionOrder = new int[]{
                    PartyType.REMIND, PartyType.BANNER, PartyType.ORGLINE, PartyType.STUDY, PartyType.SUGGEST
            };
            SparseArray<String> sectionTitles = new SparseArray<>(1);
            sectionTitles.put(PartyType.WORK, "党建工作");
            this.sorter = new PartAffairSorter(postSectionOrder, memberSectionOrder, sectionTitles);
        } else {
            int[] postSectionOrder = new int[]{
                    PartyType.CALENDAR, PartyType.REMIND, PartyType.NOTICE, PartyType.BANNER, PartyType.WORK,
                    PartyType.STATIS, PartyType.STUDY, PartyType.SUGGEST
            };
            int[] memberSectionOrder = new int[]{
                    PartyType.CALENDAR, PartyType.REMIND, PartyType.BANNER, PartyType.ORGLINE, PartyType.STUDY, PartyType.SUGGEST
            };
            this.sorter = new PartAffairSorter(postSectionOrder, memberSectionOrder);
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRemindList(HuodongChangedEvent event) {
        getRemindAndNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestEvent(SuggestChangedEvent event) {
        loadPartData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartRefreshEvent(NoticeUpdateEvent event) {
        loadPartData();
    }

    /**
     * Post holders send three requests (reminders, default-month statistics, manager home) and
     * members send two. Each one publishes the full list independently, so no ordering between
     * them is required.
     */
    public void loadPartData() {
        responseAtomicCount.set(0);
        getRemindAndNotice();//这里包含公告和待办信息
        if (UserSessionManager.getInstance().hasPost()) {
            // 委员
            getStatisData(0, 0);
            getManagerPartyData();
        } else {
            // 普通成员
            getMemberPartyData();
        }
    }

    private void getMemberPartyData() {
        // Member home data is requested with the session phone and token.
        subscribeOn(RetrofitClient.getInstance()
                        .getCommunityInterface()
                        .getPartyhome(UserSessionManager.getInstance().getUserPhone(),
                                UserSessionManager.getInstance().getToken()),
                new HttpSubscriber<PartAffairBean>(context, "result") {
            @Override
            public void onSuccess(PartAffairBean bean) {
                handleMemberParty(bean);
            }

            @Override
            public void onFail(Throwable ex) {
                // A failure still counts as a response, and it republishes whatever the sorter
                // already holds.
                responseAtomicCount.addAndGet(1);
                notifyDataChanged(sorter.getCurrentItems());
            }

            private void handleMemberParty(PartAffairBean bean) {
                responseAtomicCount.addAndGet(1);
                // Rebuilds the banner, ORGLINE, study, suggest and calendar sections, while
                // reminder and notice sections from earlier calls are kept.
                List<MultiItemResult> memberItems = sorter.buildMemberItems(bean);
                notifyDataChanged(memberItems);
            }
        });
    }

    private void getManagerPartyData() {
        subscribeOn(RetrofitClient.getInstance()
                        .getCommunityInterface()
                        .getManagePartyhome(UserSessionManager.getInstance().getUserPhone(),
                                UserSessionManager.getInstance().getToken()),
                new HttpSubscriber<PartAffairBean>(context, "result") {
            @Override
            public void onSuccess(PartAffairBean bean) {
                handleManagerParty(bean);
            }

            @Override
            public void onFail(Throwable ex) {
                // A failure still counts and republishes the current items so other sections stay
                // visible.
                responseAtomicCount.addAndGet(1);
                notifyDataChanged(sorter.getCurrentItems());
            }

            private void handleManagerParty(PartAffairBean bean) {
                responseAtomicCount.addAndGet(1);
                // Rebuilds the banner, WORK, study, suggest and calendar sections; the reminder,
                // notice and statistics sections come from other calls.
                List<MultiItemResult> managerItems = sorter.buildManagerItems(bean);
                notifyDataChanged(managerItems);
            }
        });
    }

    /**
     * 选中某月数据
     */
    public void getStatisData(int year, int month) {
        String date = null;
        String url = null;
        String body = null;
        boolean fromCache = false;
        // With both values set, the date is "year-MM", zero-padded, so month 3 gives "-03" and 11
        // gives "-11". Otherwise date stays null.
        if (year != 0 && month != 0) {
            date = year + "-" + (month > 9 ? month : "0" + month);
            fromCache = false;
        } else {
            // 未指定月份时先读取缓存
            url = RetrofitClient.baseUrl + "mobile/v1/datashow.lm";
            // The cache is keyed by this url and the joined session body; a hit is shown at once
            // and counted as one response.
            body = getRequestBody();
            Type type = new TypeToken<StatisResult>() {}.getType();
            StatisResult result = (StatisResult) CacheStore.getFromCache(context, url, body, type);
            if (result != null) {
                responseAtomicCount.addAndGet(1);
                fromCache = true;
                notifyStatisResultChange(month, result);
            }
        }
        // Effectively final copies are needed for capture by the anonymous subscriber.
        boolean finalFromCache = fromCache;
        String finalUrl = url;
        String finalBody = body;
        // The url and body are null when a month was chosen, and set to the cache key only on the
        // default-month path.
        subscribeIOOn(RetrofitClient.getInstance().getCommunityInterface().datashow(date),
                new HttpSubscriber<StatisResult>(context, finalUrl, finalBody) {
                    @Override
                    public void onSuccess(StatisResult statisResult) {
                        handleStatis(statisResult);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        responseAtomicCount.addAndGet(1);
                        notifyDataChanged(sorter.getCurrentItems());
                    }

                    private void handleStatis(StatisResult statisResult) {
                        // When the cache already counted, the fresh result is not counted again. A
                        // failure after a cache hit still adds one.
                        if (!finalFromCache) {
                            responseAtomicCount.addAndGet(1);
                        }
                        // In the default path month is 0 here, so the sorter takes the month from
                        // the response.
                        notifyStatisResultChange(month, statisResult);
                    }
                });
    }

    @NonNull
    private String getRequestBody() {
        // Joins userId, unitId and postType with "&&", for example "u&&n&&p".
        return UserSessionManager.getInstance().getUserId() + "&&" +
                UserSessionManager.getInstance().getUnitId() + "&&" +
                UserSessionManager.getInstance().getPostType();
    }

    /**
     * 随时统计
     */
    private void notifyStatisResultChange(int month, StatisResult statisResult) {
        // Only all-digit, non-empty months are parsed, so "07" becomes 7. The isEmpty check
        // matters because isNumeric returns true for "".
        if (statisResult.getMonth() != null && !statisResult.getMonth().isEmpty() && isNumeric(statisResult.getMonth())){
            monthFromService = Integer.parseInt(statisResult.getMonth());
        }
        // The sorter may rewrite the result's month to two digits.
        List<MultiItemResult> statisItems = sorter.buildStatisItems(statisResult, month);
        notifyDataChanged(statisItems);
    }

    /**
     * 获取待办事项和消息接口
     */
    private void getRemindAndNotice() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getHomeNoticeList(),
                new HttpSubscriber<PartyRemindResult>(context) {
            @Override
            public void onSuccess(PartyRemindResult bean) {
                handleRemind(bean);
            }

            @Override
            public void onFail(Throwable ex) {
                responseAtomicCount.addAndGet(1);
                notifyDataChanged(sorter.getCurrentItems());
            }

            private void handleRemind(PartyRemindResult result) {
                responseAtomicCount.addAndGet(1);
                // The notice popup is shown only to users without a post and only when the notice
                // list is non-empty.
                if (!UserSessionManager.getInstance().hasPost() && result.getNoticeInfo() != null
                        && !ContextUtils.isEmpty(result.getNoticeInfo().getList())) {
                    runOnUiThread(() -> showNoticePopup(result));
                }
                List<MultiItemResult> reminderItems = sorter.buildRemindItems(result);
                notifyDataChanged(reminderItems);
            }

            private void showNoticePopup(PartyRemindResult result) {
                // The view is checked again because it may detach before the posted runnable runs.
                if (view != null && result.getNoticeInfo() != null) {
                    ((ItemListContract.ItemListView) view).getStringListsSuc(result.getNoticeInfo().getList(), result.getNoticeInfo().getCheckList());
                }
            }
        });
    }

    /**
     * Shows the ongoing count at most once per day using the "newExamDay" preference.
     */
    public void getGoingTitleCount() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getGoingTitleCount(
                UserSessionManager.getInstance().getUserId()), new HttpSubscriber<Integer>(context) {
            @Override
            public void onSuccess(Integer data) {
                handleGoingTitleCount(data);
            }

            private void handleGoingTitleCount(Integer data) {
                if (data > 0) {
                    String currentDayString = StringUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                    String sp2String = SpUtils.getString2(context, "newExamDay");
                    // Today's date, or today's date with "ed" appended, suppresses the callback.
                    // Otherwise today's date is stored and the view is told.
                    if (!currentDayString.equals(sp2String) && !(currentDayString + "ed").equals(sp2String)) {
                        SpUtils.putValue(context, "newExamDay", StringUtils2.formatDate(System.currentTimeMillis(),
                                "yyyy-MM-dd"));
                        if (view != null) {
                            ((ItemListContract.ItemListView) view).getCountSuc(data);
                        }
                    }
                } else {
                    // A count of zero or less clears the marker, so the next positive count is
                    // shown again that same day.
                    SpUtils.remove(context, "newExamDay");
                }
            }

            @Override
            public void onFail(Throwable ex) {
            }
        });
    }


    private void notifyDataChanged(List<MultiItemResult> items) {
        // Delivery runs on the main thread after 50 ms. Null or empty lists are dropped, so an
        // all-empty result never clears the view, and the view is checked when the runnable runs.
        mainHandler.postDelayed(() -> {
            if (view != null && !ContextUtils.isEmpty(items)) {
                ((ItemListContract.ItemListView) view).getItemListSuc(items);
            }
        }, 50);
    }

    /**
     * Scans from the last character and rejects on the first non-digit. An empty string returns
     * true; signs and decimal points return false.
     */
    public boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 until a statistics response has carried a numeric month.
     */
    public int getMonthFromService() {
        return monthFromService;
    }
}
