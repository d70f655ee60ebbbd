package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.event.RefreshNoticeEvent;
import com.app.jianguyu.jiangxidangjian.event.RefreshRemindEvent;
import com.app.jianguyu.jiangxidangjian.event.IndexHolder;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpPartyAffairsContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.billy.cc.core.component.CC;
import com.evverio.component.utils.SpUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class BpPartAffairPresenter extends BpPartyAffairsContact.Presenter {

    /**
     * Counts finished requests of the current load, whether they succeeded or failed.
     * notifyDataChanged compares it against the number of answers expected.
     */
    private AtomicInteger responseAtomicCount = new AtomicInteger(0);
    /**
     * Shared by every callback below. Each result is written in with a fill method, and buildItems
     * or getItems reads the merged list back.
     */
    private PartAffairItemBuilder sorter = new PartAffairItemBuilder(this, new int[]{8, 0, 1, 3});

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRemindList(RefreshRemindEvent event) {
        getRemind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeList(RefreshNoticeEvent event) {
        getNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartRefreshEvent(IndexHolder event) {
        // Position 1 refreshes only the live-room label. Any other position reloads all part data,
        // which also resets the answer count.
        if (event.position == 1) {
            getALiveCount();
        } else {
            loadPartData();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void loadPartData() {
        // Reset before any request starts so this load counts from zero. Without it a repeated
        // load would pass the threshold on its first answer.
        responseAtomicCount.set(0);
        // Reminders and notices are only requested when the session has a unit list. This matches
        // the threshold of 3 versus 1 in notifyDataChanged.
        if (BeiPingSession.getInstance().hasUnitList()) {
            getRemind();
            getNotice();
        }
        getAppMenu();
    }

    private void getNotice() {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .getNoticeList(BeiPingSession.getInstance().getUserId(), 1, 3);
        subscribeOn(obs, new HttpSubscriber2<BPPageResult<NoticeInfo>>() {
            @Override
            public void onSuccess(BPPageResult<NoticeInfo> resp) {
                BPPageResult<NoticeInfo> result = resp;
                handleNotices(result);
            }

            private void handleNotices(BPPageResult<NoticeInfo> result) {
                // The answer is counted before the notices are filled in, so this call itself can
                // be the one that reaches the threshold.
                responseAtomicCount.addAndGet(1);

                sorter.fillNotices(result);
                notifyDataChanged();
            }

            @Override
            public void onFail(Throwable e) {
                responseAtomicCount.addAndGet(1);

                // On failure the builder's current items are passed as they are instead of calling
                // buildItems.
                notifyDataChanged(sorter.getItems());
            }
        });
    }

    public void getAppMenu() {
        String userId = BeiPingSession.getInstance().getUserId();
        String unitId;
        if (BeiPingSession.getInstance().hasUnitList()) {
            unitId = BeiPingSession.getInstance().getUnitId();
        } else {
            // Without a unit list the menu is requested with unit id "0".
            unitId = "0";
        }

        Observable obs = HttpRetrofit.getInstance()
                .getMainService(CommunityInterface.class)
                .getAppUserMenu(unitId, userId, "HOMEPAGE");
        // This request uses subscribeIOOn, and both callbacks post their view work through
        // runOnUiThread.
        subscribeIOOn(obs, new HttpSubscriber2<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> resp) {
                List<MenuBean> result = resp;
                handleMenus(result);
            }

            @Override
            public void onFail(Throwable e) {
                responseAtomicCount.addAndGet(1);
                runOnUiThread(this::notifyWithItems);
            }

            private void notifyWithItems() {
                notifyDataChanged(sorter.getItems());
            }

            private void handleMenus(List<MenuBean> result) {
                responseAtomicCount.addAndGet(1);

                sorter.fillMenuItems(result);
                runOnUiThread(this::notifyPlain);
            }

            private void notifyPlain() {
                notifyDataChanged();
            }
        });
    }

    public void getALiveCount() {
        CC.obtainBuilder("LiteAvPlugin").setContext(context).setActionName("LiveCount").build()
                .callAsyncCallbackOnMainThread((cc, ccResult) -> {
                    // count defaults to 0 when the result has no "count" item. A positive count
                    // sets the right title to "直播中"; otherwise the empty string is shown.
                    int count = ccResult.getDataItem("count", 0);

                    String rightTitle = "";
                    if (count > 0) {
                        rightTitle = "直播中";
                    }
                    findView(BpPartyAffairsContact.SwitchUnitView.class).showSwitchedUnit("LIVEROOM", rightTitle);
                });
    }

    private void getRemind() {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(CommunityInterface.class).getAllTodoList(1, 2);

        subscribeOn(obs, new HttpSubscriber2<BPPageResult<BpTodoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpTodoBean> resp) {
                handleTodos(resp);
            }

            private void handleTodos(BPPageResult<BpTodoBean> result) {
                sorter.fillTodos(result);

                responseAtomicCount.addAndGet(1);
                notifyDataChanged();
            }

            @Override
            public void onFail(Throwable e) {
                responseAtomicCount.addAndGet(1);
                sorter.fillTodos(new BPPageResult<BpTodoBean>());
                notifyDataChanged();
            }
        });
    }

    @Override
    public void getGoingTitleCount() {
        Observable obs = ApiClient.getInstance().getOfficeInterface()
                .getGoingTitleCount(UserSession.getInstance().getUserId());
        subscribeOn(obs, new HttpSubscriber2<Integer>() {
            @Override
            public void onSuccess(Integer resp) {
                handleGoingCount(resp);
            }

            private void handleGoingCount(Integer count) {
                // A stored "newExamDay" value equal to today's date, or today's date followed by
                // "ed", suppresses the prompt. Any other value causes today's date to be stored
                // and the count shown.
                if (count > 0) {
                    //同一天只提示一次
                    String today = AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
                    String dayRecord = SpUtils.getString2(context, "newExamDay");
                    if (!today.equals(dayRecord) && !(today + "ed").equals(dayRecord)) {
                        SpUtils.putValue(context, "newExamDay", AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                        // The date is stored before this check, so a prompt skipped because the
                        // view is gone still uses up the day.
                        if (view != null) {
                            findView(BpPartyAffairsContact.GoingCountView.class).showGoingCount(count);
                        }
                    }
                } else {
                    // A count of 0 or less deletes the record, so the next positive count can
                    // prompt again the same day.
                    SpUtils.remove(context, "newExamDay");
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void switchUnit(String unitId) {
        Observable obs = HttpRetrofit.getInstance().getMainService(CommunityInterface.class).switchUnit(unitId);
        subscribeOn(obs, new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean resp) {
                handleSwitch(resp);
            }

            private void handleSwitch(Boolean b) {
                // The requested unitId is shown whatever Boolean comes back; only a failed request
                // passes null.
                findView(BpPartyAffairsContact.UnitTitleView.class).showUnitTitle(unitId);
            }

            @Override
            public void onFail(Throwable e) {
                findView(BpPartyAffairsContact.UnitTitleView.class).showUnitTitle(null);
            }
        });
    }

    private void notifyDataChanged(List<MultiItemResult> items) {
        if (responseAtomicCount.get() >= ((!BeiPingSession.getInstance().hasUnitList()) ? 1 : 3)) {
            // Shows the given items as they are, without calling buildItems.
            runOnUiThread(() -> findView(BpPartyAffairsContact.PartDataView.class).showPartData(items));
        }
    }

    private void notifyDataChanged() {
        if (responseAtomicCount.get() >= ((!BeiPingSession.getInstance().hasUnitList()) ? 1 : 3)) {
            runOnUiThread(() -> {
                // The list is built on the UI thread, after all fills that reached this point.
                List<MultiItemResult> items = sorter.buildItems();

                findView(BpPartyAffairsContact.PartDataView.class).showPartData(items);
            });
        }
    }
}
