/*
 * Shows a paged list of sign records for one day, whose year, month and day arrive as arguments.
 * When the enter animation ends it builds the list and picks an endpoint: getFirstBzbSignList when
 * the host SignManagerActivity's SignInfo has type 1, otherwise the general or Shuji list by
 * isSjTab. Each loader sends the day with pageIndex and pageSize, defers the update through
 * RxTimer, then replaces the rows on page 1 or appends them later. pageIndex is the shared cursor:
 * load-more raises it, a failed later page lowers it, and a SignTabEvent resets it to 1 and
 * reloads.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.event.SignTabEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SignTabStateEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignUserInfo;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 签到记录列表
 */
public class SignHistoryFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Bound by SignHistoryFragment_ViewBinding; the three view fields are null before binding and
     * after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.sign_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date)
    TextView tvSignDate;

    /**
     * Shows the loading, no-data and end-of-list footer states over recyclerView; it is null until
     * onEnterAnimationEnd, and every loader uses it.
     */
    private RecyclerEmptyHelper loadHelper;
    /**
     * Shared with SignManagerActivity; rows are MultiItemResult wrappers tagged 1 for general and
     * FirstBzb records and 2 for Shuji records.
     */
    private SignManagerActivity.SignAdapter adapter;
    private int year;
    private int month;
    private int day;
    /**
     * One-based number of the last requested page; a value of 1 makes a response replace the list,
     * and higher values append.
     */
    private int pageIndex = 1;
    /**
     * Fixed page length sent with every request.
     */
    private int pageSize = 20;
    /**
     * Chooses between the general and Shuji endpoints; read from arguments, overwritten from the
     * activity on entry, and set again by each SignTabEvent.
     */
    private boolean isSjTab;

    /**
     * Packs the day and tab flag into the fragment arguments; initView reads them back under the
     * same keys.
     */
    public static SignHistoryFragment newInstance(int year, int month, int day, boolean isSjTab) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        bundle.putBoolean("isSJSign", isSjTab);
        SignHistoryFragment fragment = new SignHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance.
        year = getArguments().getInt("year");
        month = getArguments().getInt("month");
        day = getArguments().getInt("day");
        isSjTab = getArguments().getBoolean("isSJSign");
        // The label uses unpadded numbers, so month 3 and day 7 show as 3月7日, unlike the
        // zero-padded date sent to the server.
        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The list, its adapter and the loading state are built here, after the transition; the
        // adapter starts with no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SignManagerActivity.SignAdapter(new ArrayList<>(1));
        recyclerView.setAdapter(adapter);
        loadHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
        loadHelper.showLoading();
        // Only pull-up paging is enabled; pull-to-refresh stays off, which is why onRefresh has no
        // body.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        if (getActivity() != null) {
            // Replaces the isSjTab value read from arguments with the activity's current value.
            isSjTab = ((SignManagerActivity) getActivity()).isFirstSJTab();
            SignInfo signInfo = ((SignManagerActivity) getActivity()).getSignInfo();
            // Type 1 takes the FirstBzb endpoint and posts no SignTabStateEvent; every other case,
            // including a null SignInfo, posts SignTabStateEvent(true) first and then picks by
            // isSjTab.
            if (signInfo != null && signInfo.getType() == 1) {
                loadFirstBzbSignList();
            } else {
                EventBus.getDefault().post(new SignTabStateEvent(true));
                if (!isSjTab) {
                    loadGeneralSignList();
                } else {
                    loadShujiSignList();
                }
            }
        }
    }

    /**
     * Requests page pageIndex of the general list for the fragment's day and adds it as rows
     * tagged 1.
     */
    private void loadGeneralSignList() {
        // Hides the end-of-list footer from a previous page while the new page loads.
        loadHelper.hideFooterEmpty();
        // Pads month and day below 10 with a leading zero, so month 3 gives "03" while month 11
        // stays "11".
        String date = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        Observable<okhttp3.ResponseBody> observable = RetrofitClient.getInstance().getOfficeInterface().getGeneralBSignList(pageIndex, pageSize, date);
        subscribeOn(observable, new HttpSubscriber<SignUserInfo>(getContext(), "result") {
            @Override
            public void onSuccess(SignUserInfo userInfo) {
                handleSignList(userInfo);
            }

            @Override
            public void onFail(Throwable e) {
                handleLoadFail();
            }

            void handleSignList(SignUserInfo userInfo) {
                // Ends the load-more spinner at once; the list update itself waits for the timer.
                refreshLayout.finishLoadMore();
                // Defers the update by 50 on the main thread; the emitted Long is passed on but
                // never used by updateList.
                RxTimer.delayOnMain(50, SignHistoryFragment.this, new Action1() {
                    @Override
                    public void call(Object o) {
                        updateList((Long) o);
                    }

                    void updateList(Long l) {
                        if (null != userInfo && !ContextUtils.isEmpty(userInfo.getList())) {
                            List<MultiItemResult> resultList = new ArrayList<>();
                            for (SignUserInfo.SignUserInfoBean item : userInfo.getList()) {
                                MultiItemResult multiItemResult = new MultiItemResult(1, item);
                                resultList.add(multiItemResult);
                            }
                            // pageIndex is read when the timer fires, not when the request was
                            // sent.
                            if (pageIndex == 1) {
                                adapter.setNewData(resultList);
                            } else {
                                adapter.addData(resultList);
                            }
                            // The end-of-list footer appears only when the rows overflow the
                            // visible area; a short list keeps it hidden.
                            if (RefreshListHelper.isScrollable(recyclerView)) {
                                loadHelper.showFooterEmpty();
                            } else {
                                loadHelper.hideFooterEmpty();
                            }
                        } else {
                            // A null or empty response shows the no-data state on the first page
                            // and marks the end of the records on later pages.
                            handleEmptyPage();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadGeneralSignList against the Shuji endpoint, with rows tagged 2 so the
     * adapter can tell them apart.
     */
    private void loadShujiSignList() {
        loadHelper.hideFooterEmpty();
        String date = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        Observable<okhttp3.ResponseBody> observable = RetrofitClient.getInstance().getOfficeInterface().getShuJiSignList(pageIndex, pageSize, date);
        // Passes getActivity() as the subscriber's context where the other two loaders pass
        // getContext().
        subscribeOn(observable, new HttpSubscriber<SignUserInfo>(getActivity(), "result") {
            @Override
            public void onSuccess(SignUserInfo userInfo) {
                handleSignList(userInfo);
            }

            @Override
            public void onFail(Throwable e) {
                handleLoadFail();
            }

            void handleSignList(SignUserInfo userInfo) {
                refreshLayout.finishLoadMore();
                RxTimer.delayOnMain(50, SignHistoryFragment.this, new Action1() {
                    @Override
                    public void call(Object o) {
                        updateList((Long) o);
                    }

                    void updateList(Long aLong) {
                        if (null != userInfo && !ContextUtils.isEmpty(userInfo.getList())) {
                            List<MultiItemResult> resultList = new ArrayList<>();
                            for (SignUserInfo.SignUserInfoBean item : userInfo.getList()) {
                                MultiItemResult multiItemResult = new MultiItemResult(2, item);
                                resultList.add(multiItemResult);
                            }
                            if (pageIndex == 1) {
                                adapter.setNewData(resultList);
                            } else {
                                adapter.addData(resultList);
                            }
                            if (RefreshListHelper.isScrollable(recyclerView)) {
                                loadHelper.showFooterEmpty();
                            } else {
                                loadHelper.hideFooterEmpty();
                            }
                        } else {
                            handleEmptyPage();
                        }
                    }
                });
            }
        });
    }

    /**
     * Used only while SignInfo has type 1, and its rows are tagged 1 like general records; the
     * list is checked for null and empty directly rather than through ContextUtils.isEmpty.
     */
    private void loadFirstBzbSignList() { //首次进入签到页面为标准版，获取签到记录方法
        loadHelper.hideFooterEmpty();
        String date = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        Observable<okhttp3.ResponseBody> observable = RetrofitClient.getInstance().getOfficeInterface().getFirstBzbSignList(pageIndex, pageSize, date);
        subscribeOn(observable, new HttpSubscriber<SignUserInfo>(getContext(), "result") {
            @Override
            public void onSuccess(SignUserInfo userInfo) {
                handleSignList(userInfo);
            }

            @Override
            public void onFail(Throwable e) {
                handleLoadFail();
            }

            void handleSignList(SignUserInfo userInfo) {
                refreshLayout.finishLoadMore();
                RxTimer.delayOnMain(50, SignHistoryFragment.this, new Action1() {
                    @Override
                    public void call(Object o) {
                        updateList((Long) o);
                    }

                    void updateList(Long l) {
                        if (null != userInfo && null != userInfo.getList() && !userInfo.getList().isEmpty()) {
                            List<MultiItemResult> resultList = new ArrayList<>();
                            for (SignUserInfo.SignUserInfoBean item : userInfo.getList()) {
                                MultiItemResult multiItemResult = new MultiItemResult(1, item);
                                resultList.add(multiItemResult);
                            }
                            if (pageIndex == 1) {
                                adapter.setNewData(resultList);
                            } else {
                                adapter.addData(resultList);
                            }
                            if (RefreshListHelper.isScrollable(recyclerView)) {
                                loadHelper.showFooterEmpty();
                            } else {
                                loadHelper.hideFooterEmpty();
                            }
                        } else {
                            handleEmptyPage();
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends the spinner as unsuccessful. On a later page pageIndex steps back, so failing page 3
     * returns it to 2 and the next pull asks for page 3 again; a failed first page shows the
     * no-data state.
     */
    private void handleLoadFail() {
        refreshLayout.finishLoadMore(false);
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            loadHelper.showNoData();
        }
    }

    /**
     * Shared empty-response handling; setNoMoreData(true) stops further load-more until a
     * SignTabEvent clears it.
     */
    private void handleEmptyPage() {
        if (pageIndex == 1) {
            loadHelper.showNoData();
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before loading so the request asks for the next page; handleLoadFail undoes
        // this on error.
        pageIndex++;
        // Routes like onEnterAnimationEnd, rereading SignInfo on each call, but uses the isSjTab
        // field, which a SignTabEvent may have changed since entry.
        SignInfo signInfo = ((SignManagerActivity) getActivity()).getSignInfo();
        if (signInfo != null && signInfo.getType() == 1) {
            loadFirstBzbSignList();
        } else {
            if (!isSjTab) {
                loadGeneralSignList();
            } else {
                loadShujiSignList();
            }
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_sign_history;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Posts SignTabStateEvent(false), the counterpart of the true state posted on entry,
        // before the base class handles back.
        EventBus.getDefault().post(new SignTabStateEvent(false));
        return super.onBackPressedSupport();
    }

    /**
     * Delivered on the main thread, so the views, adapter and pageIndex are changed on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSignTabEvent(SignTabEvent signTabEvent) {
        isSjTab = signTabEvent.isSjTab;
        // Restarting at page 1 makes the response replace the list, and clearing no-more-data
        // turns paging back on after an earlier empty page. This path never uses the FirstBzb
        // endpoint, even when SignInfo has type 1.
        pageIndex = 1;
        refreshLayout.setNoMoreData(false);
        if (!isSjTab) {
            loadGeneralSignList();
        } else {
            loadShujiSignList();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
