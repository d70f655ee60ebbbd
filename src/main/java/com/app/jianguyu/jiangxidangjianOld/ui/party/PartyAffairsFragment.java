/*
 * Drives a party-affairs home screen. If the session's simple-version flag is set, it hosts
 * SimplePartAffairsFragment; otherwise it builds a four-column, multi-type RecyclerView whose rows
 * PartAffairPresenter delivers through getItemListSuc. Sign-in is a chain: a location result or
 * the delayed auto-sign calls SignPresenter, and its answer returns through signSuc to update the
 * sign bar. Unread counts go into a map that the fragment fills and the inner adapter reads while
 * binding module cells, so a new count only appears once the affected rows are rebound. EventBus
 * subscribers refresh the title, reminder read marks, sign state and version mode, and a month
 * popup asks the presenter for one month's statistics.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.home.StatisResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartAffairBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyReminder;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.ActivityEvent;
import com.app.jianguyu.jiangxidangjianOld.event.DeskNameEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SignEvent;
import com.app.jianguyu.jiangxidangjianOld.event.VersionSwitchEvent;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.nim.unitstructure.UnitStructureActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.UnitRankActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.PartBannerAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ItemListContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.LocationContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UnReadCountContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.LocationPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PartAffairPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.UnReadCountPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginLoadingView;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignContract;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.task.MineTaskActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DateFormatUtils;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.util.IconResolver;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RollPagerView;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.flipper.FlipperAdapter;
import com.evverio.component.view.portrait.CornerTransform;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.round.RoundRelativeLayout;
import com.evverio.component.view.round.RoundTextView;
import com.qihoo360.replugin.RePlugin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates PartyAffairsFragmentPermissionsDispatcher from this annotation
 * together with the CAMERA-annotated methods below; onViewClicked and onRequestPermissionsResult
 * go through that generated class.
 */
@RuntimePermissions
public class PartyAffairsFragment extends BaseFragment<PartAffairPresenter> implements LocationContract.LocationView, ItemListContract.ItemListView, UnReadCountContract.UnReadCountView, SignContract.SignView {

    /**
     * Created once in initRecycler. It stays null while only the simple version has been shown,
     * which is why the callbacks and event handlers check it before touching rows.
     */
    PartyAffairsAdapter adapter;
    @Presenter
    SignPresenter signPresenter;
    @Presenter
    LocationPresenter locationPresenter;
    @BindView(R.id.cl_test)
    ConstraintLayout cl_test;
    @Presenter
    UnReadCountPresenter unReadCountPresenter;

    /**
     * Built together with the adapter in initRecycler. It starts in the loading state, and its
     * retry button asks the presenter to load the list data again.
     */
    RecyclerEmptyHelper statusView;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_sign)
    View llSign;
    @BindView(R.id.ll_notice)
    View noticeView;
    @BindView(R.id.img_post_switch)
    ImageView imgPostSwitch;
    @BindView(R.id.iv_code_scan)
    ImageView ivCodeScan;
    @BindView(R.id.tv_sign)
    RoundTextView tvSign;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.filpper)
    AdapterViewFlipper filpper;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built from the same parts as getRemindKey, but fixed when the fragment instance is created;
     * the click handler and the adapter build the key through getRemindKey at each use.
     */
    private String remindKey = "shyk" + UserSessionManager.getInstance().getUnitId() + UserSessionManager.getInstance().getPostId() + UserSessionManager.getInstance().getUserId() + (Calendar.getInstance().get(Calendar.MONTH) + 1);


    /**
     * Built lazily on the first showMonthPopup call and then kept, so the grid and its listeners
     * are set up only once.
     */
    PopupWindow monthPopup;

    /**
     * Reused buffer: showNotices clears it and refills it with one NoticeInfoBean per notice text
     * before handing it to the flipper.
     */
    private List<NoticeInfoBean> noticeList = new ArrayList<>();

    /**
     * The key is per unit, post, user and calendar month. Calendar.MONTH is zero-based, so the +1
     * gives 1..12; in March the key ends in "3". A read flag stored under one month's key is not
     * found under the next month's key, so the monthly reminder shows as unread again.
     */
    private static String getRemindKey() {
        return "shyk" + UserSessionManager.getInstance().getUnitId() + UserSessionManager.getInstance().getPostId() + UserSessionManager.getInstance().getUserId() + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_party_affairs;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The scan icon is always shown; tapping it starts the camera-permission flow in
        // onViewClicked.
        ivCodeScan.setVisibility(View.VISIBLE);
        tvBarTitle.setText(UserSessionManager.getInstance().getDeskName());
        // In simple mode the child fragment fills fl_container and initRecycler is not called, so
        // the adapter, statusView and refresh listener are not set up here.
        if (UserSessionManager.getInstance().isSimpleVersion()) {
            loadRootFragment(R.id.fl_container, new SimplePartAffairsFragment());
        } else {
            initRecycler();
            statusView.showLoading();
        }
        // getCountSuc compares the stored exam-reminder day against this "yyyy-MM-dd" string.
        today = StringUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        mPresenter.getGoingTitleCount();

        // Five seconds after the view is set up, autoSign runs on the main thread. It signs only
        // if the presenter still reports not signed, so it adds nothing when a location-based sign
        // already succeeded.
        RxTimer.delayOnMain(5000, this, this::autoSign);
    }

    /**
     * 自动打卡
     */
    private void autoSign(Long time) {
        if (!signPresenter.isSign()) {
            // No location is passed here, unlike locationSuc, which hands over the fix it
            // received.
            signPresenter.sign(null, true);
        }
    }

    /**
     * Each resume refreshes the unread counts; the session pid selects funCode10 for one pid and
     * funCode1 for all others. A location request follows only while not signed, and both its
     * success and failure callbacks end in a sign call.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("A0024D".equals(UserSessionManager.getInstance().getPid())) {
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode10);
        } else {
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode1);
        }
        if (!signPresenter.isSign()) {
            locationPresenter.getLocation();
        }
    }

    /**
     * Stays 0 until syncServerYear gets a response or an error; showMonthPopup's grid click sends
     * it with the chosen month to getStatisData.
     */
    private int year;
    /**
     * The number of selectable months, read from the presenter each time the popup opens and
     * returned by the grid adapter's getCount.
     */
    private int monthCount;

    /**
     * 查询服务器时间得到当前年份，失败时使用本机时间
     */
    void syncServerYear() {
        // The request runs on the io scheduler and its callbacks on the main thread, so the writes
        // to year happen on the UI thread.
        RetrofitClient.getInstance().getOfficeInterface().getSystemCurrentTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        parseServerTime((ResponseBody) body);
                    }

                    private void parseServerTime(ResponseBody body) {
                        ResponseParser.parseResponse(getActivity(), body, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String response) {
                                long time;
                                try {
                                    // The server's "result" field is expected in "yyyy-MM-dd
                                    // HH:mm:ss" form; a JSON error falls back to the device clock
                                    // instead of leaving year unset.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.getString("result");
                                    time = StringUtils2.parseDate(result, "yyyy-MM-dd HH:mm:ss");
                                } catch (JSONException e) {
                                    time = System.currentTimeMillis();
                                    e.printStackTrace();
                                }
                                // Only the year part is kept. If formatting returns null, the year
                                // comes from Calendar, so year is always assigned once success
                                // runs.
                                String y = StringUtils2.formatDate(time, "yyyy");
                                if (y != null) {
                                    year = Integer.parseInt(y);
                                } else {
                                    Calendar calendar = Calendar.getInstance();
                                    year = calendar.get(Calendar.YEAR);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable tr) {
                        // A network error falls back to the device clock's year, using the same
                        // null-to-Calendar fallback as the success path.
                        String y = StringUtils2.formatDate(System.currentTimeMillis(), "yyyy");
                        if (y != null) {
                            year = Integer.parseInt(y);
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            year = calendar.get(Calendar.YEAR);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    String today;

    /**
     * 初始化列表
     */
    private void initRecycler() {
        // The sign bar appears only when the post type is non-zero. The post-switch icon uses
        // INVISIBLE rather than GONE, so its space in the bar is kept.
        llSign.setVisibility((UserSessionManager.getInstance().getPostType() != 0) ? View.VISIBLE : View.GONE);
        noticeView.setVisibility(View.GONE);
        imgPostSwitch.setVisibility(UserSessionManager.getInstance().isMultiplePost() ? View.VISIBLE : View.INVISIBLE);
        // The guard keeps repeated calls, such as switching back to the full version, from
        // stacking decorations and listeners. syncServerYear and loadPartData at the end still run
        // on every call.
        if (adapter == null) {
            // Four spans per row. The adapter's span lookup gives module cells (type 6) one span
            // and every other row all four.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new PartyAffairsAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadPartData();
                }
            }).build();

            recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), R.drawable.old_bg_recycler_item_decoration) {
                @Override
                protected boolean shouldDrawDividerAt(int position) {
                    // A divider is drawn under a row when the next row is a title (1), statistics
                    // title (11), banner (7) or notice (12). No divider is drawn if that next item
                    // is null, and the last row always gets one: for a last position p,
                    // getItemCount() equals p + 1, so the method returns true.
                    if (adapter.getItemCount() > position + 1) {
                        MultiItemResult currentItem = adapter.getItem(position + 1);
                        if (currentItem == null) {
                            return false;
                        }
                        return currentItem.getItemType() == 1
                                || currentItem.getItemType() == 11
                                || currentItem.getItemType() == 7
                                || currentItem.getItemType() == 12;
                    }
                    return true;
                }

                @Override
                public boolean shouldDrawLast() {
                    return true;
                }
            });
            // The Paint is allocated once, outside onDraw, and only its colour is set per frame.
            Paint paint = new Paint();
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    // GridLayoutManager extends LinearLayoutManager, so the cast holds. Child i of
                    // the parent is treated as adapter position firstPosition + i.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    paint.setColor(Color.WHITE);
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        MultiItemResult nowItem = adapter.getItem(firstPosition + i);
                        MultiItemResult nextItem = adapter.getItem(firstPosition + i + 1);
                        View child = parent.getChildAt(i);
                        // A module cell whose next item is not a module ends the module grid.
                        // White is painted from its right edge to the parent's right edge. For
                        // example, six modules fill one row of four plus two cells, and the area
                        // to the right of the sixth cell is painted.
                        if (nowItem != null && nowItem.getItemType() == 6 && (nextItem == null || nextItem.getItemType() != 6)) {

                            c.drawRect(child.getRight(), child.getTop(), parent.getRight(), child.getBottom(), paint);
                        }
                    }
                    super.onDraw(c, parent, state);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The row is read from the fragment's typed adapter rather than the callback
                    // parameter, so getItemType and getData are available without a cast.
                    MultiItemResult itemResult = PartyAffairsFragment.this.adapter.getItem(position);
                    switch (itemResult.getItemType()) {
                        case 1:
                            // A title row routes by the section it heads: the three study layouts
                            // (4, 14, 15) go to study education. Section 6 goes to orgHome when
                            // the title equals one of two fixed texts and to branchOnline
                            // otherwise. Section 3 opens the suggestion list.
                            if (itemResult.getParentType() == 4 || itemResult.getParentType() == 14 || itemResult.getParentType() == 15) {
                                ARouter.getInstance()
                                        .build("/old/studyEducation")
                                        .navigation();
                            } else if (itemResult.getParentType() == 6) {
                                if (!itemResult.getData().equals("组织工作") && !itemResult.getData().equals("党建工作")) {
                                    ARouter.getInstance()
                                            .build("/old/branchOnline")
                                            .withParcelable("signInfo", signPresenter.getSignInfo())
                                            .navigation();
                                } else {
                                    ARouter.getInstance()
                                            .build("/old/orgHome")
                                            .withParcelable("signInfo", signPresenter.getSignInfo())
                                            .navigation();
                                }
                            } else if (itemResult.getParentType() == 3) {
                                ARouter.getInstance()
                                        .build("/old/suggest")
                                        .withInt("position", 0)
                                        .navigation();
                            }
                            break;
                        case 2:
                            ARouter.getInstance()
                                    .build("/old/activityRemind")
                                    .navigation();
                            break;
                        case 3:
                            SuggestBean suggest = (SuggestBean) itemResult.getData();
                            ARouter.getInstance()
                                    .build("/old/suggestDetail")
                                    .withParcelable("suggest", suggest)
                                    .navigation();
                            break;
                        case 5:
                            PartyReminder partyReminder = (PartyReminder) itemResult.getData();
                            // Opening an unread reminder marks it read before navigating. The
                            // monthly "shyk" reminder stores its flag in preferences under
                            // getRemindKey, which the adapter reads back on rebind; other types
                            // set isCheck in memory. notifyItemChanged rebinds the row, which
                            // hides the unread marker.
                            if (partyReminder.getIsCheck() == 0) {
                                if ("shyk".equals(partyReminder.getType())) {
                                    SpUtils.putValue(getContext(), getRemindKey(), true);
                                } else {
                                    ((PartyReminder) itemResult.getData()).setIsCheck(1);
                                }
                                PartyAffairsFragment.this.adapter.notifyItemChanged(position);
                            }
                            // Each reminder type has its own screen. "cost" picks the screen with
                            // or without post, "ac" parses the id as an int activity id, "wt"
                            // passes the task id and receiving unit, and "shyk" opens the reminder
                            // screen.
                            if ("cost".equals(partyReminder.getType())) {
                                if (UserSessionManager.getInstance().hasPost()) {
                                    ARouter.getInstance()
                                            .build("/old/paymentWithPost")
                                            .navigation();
                                } else {
                                    ARouter.getInstance()
                                            .build("/old/payment")
                                            .navigation();
                                }
                            } else if ("ac".equals(partyReminder.getType())) {
                                ARouter.getInstance()
                                        .build("/old/activityDetail")
                                        .withInt("activityId", Integer.parseInt(partyReminder.getId()))
                                        .navigation();
                            } else if ("wt".equals(partyReminder.getType())) {
                                ARouter.getInstance()
                                        .build("/old/toDoDetail")
                                        .withString("taskID", partyReminder.getId())
                                        .withInt("type", 1)
                                        .withString("fromType", "首页")
                                        .withString("userUnitId", partyReminder.getReceiveUnitId())
                                        .navigation();
                            } else if ("shyk".equals(partyReminder.getType())) {
                                ARouter.getInstance().build("/old/shykRemind").navigation();
                            }
                            break;
                        case 6:
                            PartAffairBean.OrgBean orgBean = (PartAffairBean.OrgBean) itemResult.getData();
                            onOrgClick(view, orgBean, position);
                            break;
                        case 7:
                            // Only the first banner's target URL is routed; a null or empty list
                            // does nothing.
                            List bannerItems = (List) itemResult.getData();
                            if (bannerItems != null && !bannerItems.isEmpty()) {
                                DeepLinkRouter.routeUrl(((PartAffairBean.BannerBean) bannerItems.get(0)).getTargetUrl());
                            }
                            break;
                        case 9:
                            ARouter.getInstance()
                                    .build("/old/myOrganization")
                                    .withString("unitId", UserSessionManager.getInstance().getUnitId())
                                    .navigation();
                            break;
                        case 10:
                            ARouter.getInstance()
                                    .build("/old/activityRemind")
                                    .navigation();
                            break;
                        case 13:
                            ArrayList<PartAffairBean.BannerBean> list = (ArrayList<PartAffairBean.BannerBean>) itemResult.getData();
                            DeepLinkRouter.routeUrl(list.get(0).getTargetUrl());
                            break;
                        case 16:
                            PageResult wrapper = (PageResult) itemResult.getData();
                            ARouter.getInstance().build("/old/focusWorkDealt").navigation();
                            break;
                    }
                }
            });
            // Only views registered with addOnClickListener in convertItem reach this listener,
            // such as the study blocks, reply icon, add-task icon and the statistics header's
            // month selector.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    MultiItemResult itemResult = PartyAffairsFragment.this.adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ll_small1:
                        case R.id.ll_big:
                        case R.id.ll_small2:
                            List<PartAffairBean.StudyBean> data = (List<PartAffairBean.StudyBean>) itemResult.getData();
                            // The tapped block picks the study entry: ll_big is entry 0, ll_small1
                            // entry 1, and any other id (ll_small2) entry 2. That entry's
                            // channelId is passed to the study screen.
                            int position_ = view.getId() == R.id.ll_big ? 0 : view.getId() == R.id.ll_small1 ? 1 : 2;
                            ARouter.getInstance()
                                    .build("/old/studyEducation")
                                    .withLong("channelId", data.get(position_).getChannelId())
                                    .navigation();
                            break;
                        case R.id.img_reply:
                            SuggestBean suggestBean = (SuggestBean) itemResult.getData();
                            // The reply screen opens only for suggestions that have no reply yet
                            // (isReply 0).
                            if (suggestBean.getIsReply() == 0) {
                                ARouter.getInstance()
                                        .build("/old/suggestReply")
                                        .withParcelable("suggest", suggestBean)
                                        .navigation();
                            }
                            break;
                        case R.id.img_add_task:
                            ARouter.getInstance()
                                    .build("/old/needDoWork")
                                    .navigation();
                            break;
                        case R.id.tv_message_all:
                            showMonthPopup(view);
                            break;
                    }
                }
            });

            // Pull-to-refresh reloads the list, requests a new location (which triggers another
            // sign call) and refreshes the unread counts with the same pid-based funCode choice as
            // onResume.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    mPresenter.loadPartData();
                    locationPresenter.getLocation();
                    LogUtil.d("Pid", "pid:" + UserSessionManager.getInstance().getPid());
                    if ("A0024D".equals(UserSessionManager.getInstance().getPid())) {
                        unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode10);
                    } else {
                        unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode1);
                    }
                }
            });
        }
        // The year lookup and the list load are repeated on every initRecycler call, including the
        // first one from initView.
        syncServerYear();
        mPresenter.loadPartData();
    }

    /**
     * Returns the pixels between the bottom of the view on screen and the bottom of the screen.
     * With a 1920 px screen, a view top at 1500 and a height of 100, the result is 1920 - 1600 =
     * 320.
     */
    public int getPopupOffset(Activity activity, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int forY = location[1] + view.getHeight();
        return DensityUtils.getScreenSize(activity).y - forY;
    }

    private void showMonthPopup(View view) {
        // Returns at once when the fragment has no activity, since the dp conversions and
        // inflation below need it.
        if (getActivity() == null) return;
        int popupOffset = getPopupOffset(getActivity(), view);
        int gridPadding = StringUtils2.dp2px(getActivity(), 15);
        int offset = StringUtils2.dp2px(getActivity(), 13);
        int width = StringUtils2.dp2px(getActivity(), 220);
        // Read on every opening, so the grid's getCount returns the latest value from the
        // presenter.
        monthCount = mPresenter.getMonthFromService();
        if (monthPopup == null) {
            View content = View.inflate(getActivity(), R.layout.oldpop_month, null);
            monthPopup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            GridView gridView = (GridView) content.findViewById(R.id.gridview);
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return monthCount;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tvMonth = new TextView(getContext());
                    tvMonth.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Cells are labelled from 1 up to monthCount: position 0 shows month 1.
                    tvMonth.setText(String.format("%s月", String.valueOf((position + 1))));
                    tvMonth.setPadding(0, gridPadding, 0, gridPadding);
                    tvMonth.setTextColor(Color.WHITE);
                    tvMonth.setGravity(Gravity.CENTER);
                    tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    return tvMonth;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions are zero-based, so position + 1 is the month number sent with
                    // the synced year.
                    mPresenter.getStatisData(year, position + 1);
                    monthPopup.dismiss();
                }
            });
            // 背景透明
            monthPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            monthPopup.setAnimationStyle(com.gtlm.app.comm.R.style.ShowUpAnimation_TR);
        }
        if (!monthPopup.isShowing()) {
            // The number of grid rows is the month count divided by 4, rounded up: 10 months give
            // (10 + 3) / 4 = 3 rows. Each row is two paddings plus about one 16sp text line, with
            // one more padding at the end. With 45 px padding and 48 px text, the height is 3 *
            // 138 + 45 = 459. If only 300 px remain below the anchor, the list scrolls up 159 px
            // first.
            int lines = (monthCount + 3) / 4;
            int gridHeight = lines * (gridPadding * 2 + StringUtils2.sp2px(getActivity(), 16)) + gridPadding;
            if (gridHeight > popupOffset) {
                recyclerView.smoothScrollBy(0, gridHeight - popupOffset);
            }
            // The x offset puts the popup's right edge one grid padding to the left of the
            // anchor's right edge; the negative y offset lifts it 13dp so it overlaps the anchor's
            // bottom.
            monthPopup.showAsDropDown(view, view.getWidth() - width - gridPadding, -offset);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeskNameEvent(DeskNameEvent event) {
        tvBarTitle.setText(UserSessionManager.getInstance().getDeskName());
        // One pid gets a red title colour; every other pid gets the default title colour.
        if (UserSessionManager.getInstance().getPid().equals("A0058D")) {
            tvBarTitle.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_red_ff3254));
        } else {
            tvBarTitle.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.title_color));
        }
    }

    private void onOrgClick(View view, PartAffairBean.OrgBean itemResult, int position) {
        // Module cells dispatch on their function code. Some open activities directly and the rest
        // navigate through ARouter; a code not listed here shows a "coming soon" tip.
        switch (itemResult.getFunCode()) {
            case "WORKTASK": {
                Intent intent = new Intent(getContext(), MineTaskActivity.class);
                startActivity(intent);
                break;
            }
            case "PARTYCOAST":
                if (UserSessionManager.getInstance().hasPost()) {
                    ARouter.getInstance()
                            .build("/old/paymentWithPost")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/old/payment")
                            .withString("title", itemResult.getFunName())
                            .navigation();
                }
                break;
            case "BXGANCHAO": {
                Intent intent = new Intent(getContext(), UnitRankActivity.class);
                startActivity(intent);
                break;
            }
            case "ORGINSTRUCTURE": {
                Intent intent = new Intent(getContext(), UnitStructureActivity.class);
                intent.putExtra("unitId", UserSessionManager.getInstance().getUnitId());
                intent.putExtra("type", 3);
                intent.putExtra("title", itemResult.getFunName());
                startActivity(intent);
                break;
            }
            case "PARTYMEMBERMANA":
                ARouter.getInstance()
                        .build("/old/memberManager")
                        .navigation();
                break;
            case "PARTYBIRTH":
                ARouter.getInstance()
                        .build("/old/birthDay")
                        .navigation();
                break;
            case "ORGINLIVE_FUN":
                ARouter.getInstance()
                        .build("/old/newOrganizeLife")
                        .withInt("tagId", itemResult.getTagId())
                        .navigation();
                break;
            case "QIANDAOMANA":
                ARouter.getInstance()
                        .build("/old/signMember")
                        .withParcelable("signInfo", signPresenter.getSignInfo())
                        .navigation();
                break;
            case "PARTYJYXC":
                ARouter.getInstance()
                        .build("/old/suggest")
                        .withInt("tagId", itemResult.getTagId())
                        .navigation();
                break;
            case "QIANDAOOPER":
                ARouter.getInstance()
                        .build("/old/signMember")
                        .withParcelable("signInfo", signPresenter.getSignInfo())
                        .navigation();
                break;
            case "EXAMINATION":
                ARouter.getInstance()
                        .build("/old/exam")
                        .navigation();
                break;
            case "VOLUNTEER":
                ARouter.getInstance()
                        .build("/old/newOrganizeLife")
                        .withInt("tagId", itemResult.getTagId() != 0 ? itemResult.getTagId() : 4)
                        .navigation();
                break;
            case "THEMEEDUACT":
                ARouter.getInstance()
                        .build("/old/newOrganizeLife")
                        .withInt("tagId", itemResult.getTagId() != 0 ? itemResult.getTagId() : 16)
                        .navigation();
                break;
            case "CARECHILDREN":
                ARouter.getInstance()
                        .build("/old/newOrganizeLife")
                        .withInt("tagId", itemResult.getTagId() != 0 ? itemResult.getTagId() : 17)
                        .navigation();
                break;
            case "DANGMAP":
                ARouter.getInstance().build("/old/map").navigation();
                break;
            case "HEARTTOHEART":
                ARouter.getInstance().build("/old/heartToHeartList").navigation();
                break;
            case "LA_BMLD":
                // The plugin opens only when it is installed and not downloading. Its badge count
                // is then cleared and the cell rebound. Otherwise a loading view is attached to
                // the cell's icon.
                if (RePlugin.isPluginInstalled("com.guotailimin.plugin.dahua") && !PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua").isDownloading()) {
                    itemResult.setCount(0);
                    PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua").openActivity(getActivity());
                    adapter.notifyItemChanged(position);
                } else {
                    PluginLoadingView.create("com.guotailimin.plugin.dahua", view.findViewById(R.id.img_title));
                }
                break;
            case "HJXUANJU":
                ARouter.getInstance().build("/old/replacement").navigation();
                break;
            case "PARTYNOTICE":
                ARouter.getInstance().build("/old/noticeList").withBoolean("isMine", false).navigation();
                break;
            case "PRIORITYWORK":
                ARouter.getInstance().build("/old/focusWork").navigation();
                break;
            case "STFILEREPORT":
                ARouter.getInstance().build("/old/fileReportGuideActivity").navigation();
                break;
            case "GFBMBT":
                ARouter.getInstance().build("/old/pitchWeb").withString("title", "便民摆摊").navigation();
                break;
            default:
                ToastUtils.showTip(getContext(), "功能开发中，敬请期待");
                break;
        }
    }

    @Override
    public void getItemListSuc(List<MultiItemResult> result) {
        // The refresh spinner is stopped even in simple mode. After that, simple mode returns
        // without touching the adapter, and a null result keeps the rows already shown.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (UserSessionManager.getInstance().isSimpleVersion()) return;

            if (result != null) {
                Log.e("huang", "home result:" + result.size());
                adapter.setNewData(result);
            }
        }
    }

    @Override
    public void getStringListsSuc(List<String> datas, List<String> dataIds) {
        // Runs only while the host activity exists and is not finishing, and posts to the UI
        // thread because the view updates in showNotices must run there.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                showNotices(datas, dataIds);
            });
        }
    }

    private void showNotices(List<String> datas, List<String> dataIds) {
        // An empty notice list, an unbound notice view or a missing adapter leaves the notice bar
        // as it is.
        if (ContextUtils.isEmpty(datas)) return;
        if (noticeView == null) return;
        if (adapter == null) return;
        noticeView.setVisibility(View.VISIBLE);
        noticeList.clear();
        // Each text is paired with the id at the same index. With three texts and two ids, the
        // third notice gets "1", so the new-tip badge in the flipper stays hidden for it.
        for (int i = 0; i < datas.size(); i++) {
            if (dataIds == null || i >= dataIds.size()) {
                //如果接口没有返回id，则认为没有"New"标识
                noticeList.add(new NoticeInfoBean(datas.get(i), "1"));
            } else
                noticeList.add(new NoticeInfoBean(datas.get(i), dataIds.get(i)));
        }
        adapter.showNoticeFlipper(noticeList, filpper);
    }

    /**
     * Written by listUnReadCountSuc and read by the adapter when it binds module cells; keys are
     * function codes and values are unread totals.
     */
    private Map<String, Integer> unReadCounts = new HashMap<>();

    @Override
    public void listUnReadCountSuc(List<UnReadCountBean> items) {
        // A null or empty response keeps the previous counts instead of clearing the badges.
        if (items == null || items.size() == 0) {
            return;
        }
        unReadCounts.clear();
        // The map is rebuilt from scratch. If a function code appears twice, the later item's
        // total is kept.
        for (UnReadCountBean item : items) {
            unReadCounts.put(item.getFunCode(), item.getTotal());
        }

        // Only module rows whose function code has an entry are rebound; their binding reads the
        // new total from the map.
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                MultiItemResult itemResult = adapter.getItem(i);
                if (itemResult != null) {
                    if (6 == itemResult.getItemType()) {
                        PartAffairBean.OrgBean orgBean = (PartAffairBean.OrgBean) itemResult.getData();
                        if (unReadCounts.containsKey(orgBean.getFunCode())) {
                            //有新消息
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.ll_sign, R.id.iv_code_scan, R.id.img_post_switch, R.id.cl_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_test:
                ARouter.getInstance().build("/old/exam").navigation();
                break;
            case R.id.iv_code_scan:
                // The generated dispatcher checks the camera permission and either calls
                // openCamera, shows the rationale dialog, or reports a denial.
                PartyAffairsFragmentPermissionsDispatcher.openCameraWithPermissionCheck(PartyAffairsFragment.this);
                break;
            case R.id.ll_sign:
                ARouter.getInstance()
                        .build("/old/signMember")
                        .withParcelable("signInfo", signPresenter.getSignInfo())
                        .navigation(getActivity());
                break;
            case R.id.img_post_switch:
                ARouter.getInstance()
                        .build("/old/switchRole")
                        .navigation(getActivity());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets the dispatcher call openCamera or the denial handlers
        // after the system dialog closes.
        PartyAffairsFragmentPermissionsDispatcher.onRequestPermissionsResult(PartyAffairsFragment.this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        ARouter.getInstance()
                .build("/old/codeScan")
                .navigation();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraRationale(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the pending request always ends in proceed or cancel.
        new AlertDialog.Builder(getContext())
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("需要相机权限，用于扫描二维码")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        ToastUtils.showToast(getContext(), "拒绝相机权限将无法开启二维码扫描功能");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        new AlertDialog.Builder(getContext())
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app so the user can grant the
                        // camera permission there; the package URI comes from the host activity.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("您已经禁止了相机权限,是否现在去开启")
                .show();
    }


    @Override
    public void locationSuc(AMapLocation result) {
        // Location success hands the fix to the sign presenter; its result returns through signSuc
        // or signFail.
        signPresenter.sign(result);
    }

    @Override
    public void locationFailure(String message) {
        ToastUtils.showToast(getContext(), "定位失败" + message);
        // Location failure shows the error and still attempts a sign, with no location.
        signPresenter.sign(null);
    }

    @Override
    public void signSuc(SignInfo signInfo) {
        // The sign bar starts 40dp above its place and animates down to 0, so each sign result
        // visibly slides in.
        llSign.setTranslationY(DensityUtils.dp2px(getContext(), -40));
        ViewCompat.animate(llSign)
                .translationY(0)
                .start();
        tvSign.setText(signInfo.isSignSuc() ? "已签到" : "签到");
        // A sign state of 0 gives a red background with white text; any other state gives grey
        // with grey text.
        tvSign.getDelegate().setBackgroundColor(signInfo.getSignState() == 0 ? Color.parseColor("#FF3254") : Color.parseColor("#E6e6e6"));
        tvSign.setTextColor(signInfo.getSignState() == 0 ? Color.WHITE : Color.parseColor("#999999"));
        String signInfoText = signInfo.isSignSuc() ? "本支部今日签到人数" + signInfo.getSignedCount() + "人，占比" + signInfo.getPercent() : "您还未签到，本支部今日签到人数" + signInfo.getSignedCount() + "人，占比" + signInfo.getPercent();
        // The signed count and the percentage are passed as the patterns to highlight in red
        // inside the summary text.
        tvSignInfo.setText(SpanUtils.highlightPatterns(Color.parseColor("#FF3254"), signInfoText, signInfo.getSignedCount() + "", signInfo.getPercent()));
    }

    @Override
    public void signFail() {
        ToastUtils.showToast(getActivity(), "超出打卡范围");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwtichEvent(VersionSwitchEvent event) {
        // false means the full version, so the list is built or reused. true loads the simple
        // fragment into the container.
        if (!event.simpleVersion) {
            //false： 完整版
            initRecycler();
        } else {
            //true： 简洁版
            loadRootFragment(R.id.fl_container, new SimplePartAffairsFragment());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        // The presenter's cached sign info is updated first, so later navigation that passes
        // getSignInfo uses the event's data.
        signPresenter.setSignInfo(event.signInfo);
        signSuc(event.signInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeCheckedEvent(ActivityEvent event) {
        // Finds the first reminder row whose type matches the event and stops there for the types
        // handled below.
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                MultiItemResult itemResult = adapter.getItem(i);
                if (itemResult != null && 5 == itemResult.getItemType()) {
                    PartyReminder reminder = (PartyReminder) itemResult.getData();
                    if (reminder.getType().equals(event.getType())) {
                        // "cost" and "birth" reminders are matched by type alone: the first one of
                        // that type is marked read if it was unread.
                        if ("cost".equals(reminder.getType()) || "birth".equals(reminder.getType())) {
                            if (reminder.getIsCheck() == 0) {
                                reminder.setIsCheck(1);
                                adapter.notifyItemChanged(i);
                            }
                            break;
                        } else {
                            // "ac" and "wt" reminders must also match the event's id. Only the
                            // first reminder of that type is examined, because the loop breaks
                            // after it whether or not the id matched.
                            if ("ac".equals(reminder.getType()) || "wt".equals(reminder.getType())) {
                                if (reminder.getIsCheck() == 0) {
                                    if (reminder.getId().equals(event.getId())) {
                                        reminder.setIsCheck(1);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible to the user, the list data is reloaded.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mPresenter.loadPartData();
        }
    }

    private void showExamReminder() {
        // The exam banner shows for ten seconds. The stored day then gets an "ed" suffix, so it no
        // longer equals today and getCountSuc will not show the banner again for that entry.
        StringUtils2.showForDuration(cl_test, true, 10 * 1000);
        SpUtils.putValue(getActivity(), "newExamDay", StringUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + "ed");
    }

    @Override
    public void getCountSuc(Integer count) {
        // The banner shows only when the stored value is exactly today's "yyyy-MM-dd" string; the
        // count argument is not used.
        if (today.equals(SpUtils.getString2(getActivity(), "newExamDay"))) {
            showExamReminder();
        }
    }

    /**
     * Inner, non-static class, so binding can read the fragment's unReadCounts map and call
     * getRemindKey. Item types map to layouts, and types 5 and 16 share the message layout.
     */
    private class PartyAffairsAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        private Activity activity;

        public PartyAffairsAdapter(Activity activity) {
            super(new ArrayList<>());
            this.activity = activity;
            addItemType(1, R.layout.olditem_party_affairs_title);
            addItemType(2, R.layout.olditem_party_affairs_more);
            addItemType(3, R.layout.olditem_party_affairs_feedback);
            addItemType(4, R.layout.olditem_party_affairs_study_3);
            addItemType(14, R.layout.olditem_party_affairs_study_2);
            addItemType(15, R.layout.olditem_party_affairs_study_1);
            addItemType(5, R.layout.olditem_party_affairs_message);
            addItemType(16, R.layout.olditem_party_affairs_message);
            addItemType(6, R.layout.olditem_party_affair_moudle);
            addItemType(7, R.layout.olditem_party_affair_banner2);
            addItemType(8, R.layout.olditem_party_affairs_empty);
            addItemType(9, R.layout.olditem_party_affairs_statistics);
            addItemType(11, R.layout.olditem_party_affairs_statis_title);
            addItemType(12, R.layout.olditem_party_affair_notice);
            addItemType(10, R.layout.olditem_party_affairs_see_all);
            addItemType(13, R.layout.olditem_party_affair_banner3);
            setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // Module cells (type 6) take one of four spans, so four fit per row; every
                    // other row spans the full width.
                    int spanSize = 4;
                    if (PartyAffairsAdapter.this.getData().get(position).getItemType() == 6)
                        spanSize = 1;
                    return spanSize;
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            MultiItemResult beanResult = item;
            convertItem(helper, beanResult);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            // The AutoSize density adaptation is applied to the activity before every bind.
            AutoSize.autoConvertDensityOfGlobal(activity);
            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.tv_title, (String) item.getData());
                    break;
                case 2:
                    // The "see all" label shows only without a post, and the add-task icon only
                    // with one. Only the add-task icon is registered for child clicks here.
                    helper.setText(R.id.tv_message_more, (String) item.getData())
                            .setVisible(R.id.tv_message_all, !UserSessionManager.getInstance().hasPost())
                            .setVisible(R.id.img_add_task, UserSessionManager.getInstance().hasPost());
                    helper.addOnClickListener(R.id.img_add_task);
                    break;
                case 3:
                    SuggestBean suggestBean = (SuggestBean) item.getData();
                    helper.setImageResource(R.id.img_reply, suggestBean.getIsReply() == 1 ? R.drawable.old_ic_suggest_reply_has : R.drawable.old_ic_suggest_reply);
                    helper.addOnClickListener(R.id.img_reply);
                    // An empty user name falls back to a fixed label, and origin type 2 adds a
                    // fixed suffix. Only the part of the creation time before the first space is
                    // shown.
                    helper.setText(R.id.tv_feedback_name, (TextUtils.isEmpty(suggestBean.getUserName()) ? "群众" : suggestBean.getUserName()) + "的建言" + (suggestBean.getOriginType() == 2 ? "（大富社区求助）" : ""))
                            .setText(R.id.tv_feedback_title, suggestBean.getSuggess())
                            .setText(com.netease.nim.uikit.R.id.tv_time, suggestBean.getCreateTime().split(" ")[0])
                            .setGone(R.id.img_reply, UserSessionManager.getInstance().hasPost())
                            .addOnClickListener(R.id.img_reply);
                    // The reply block appears only when a reply object exists and its status is
                    // set; otherwise the reply views are hidden and the "no reply" text shows only
                    // for post holders.
                    if (suggestBean.getReply() != null && suggestBean.isReplyStatus()) {
                        helper.setText(R.id.tv_feedback_content, suggestBean.getReply().getReply())
                                .setText(com.gtlm.app.comm.R.id.tv_user_name, suggestBean.getReply().getUserName());
                        helper.setVisible(R.id.tv_feedback_content, true)
                                .setVisible(com.gtlm.app.comm.R.id.tv_user_name, true)
                                .setVisible(R.id.ll_avatar_sub, true)
                                .setVisible(R.id.tv_feedback_content, true)
                                .setVisible(R.id.tv_no_reply, false)
                                .setVisible(R.id.riv_portrait, true);
                        RoundImageView portraitView = helper.getView(R.id.riv_portrait);
                        helper.setText(R.id.tv_reply_count, "共" + suggestBean.getReply().getCount() + "条回复");
                        List<String> kfjDetailsUrls = suggestBean.getReply().getPath();
                        List<ReplyBean> replyBean = suggestBean.getReply().getReplyUsers();
                        String portrait = "";
                        String userName = "";
                        int sex = 0;
                        LinearLayout wrapLayout = helper.getView(R.id.ll_avatar);
                        // Rows are recycled, so every child except the last (kept as the anchor)
                        // is removed before avatars are added again. The removal runs from the
                        // highest index down, so the indices stay valid.
                        if (wrapLayout.getChildCount() > 1) {
                            for (int i = wrapLayout.getChildCount() - 2; i >= 0; i--) {
                                wrapLayout.removeViewAt(i);
                            }
                        }
                        if (kfjDetailsUrls != null && kfjDetailsUrls.size() > 0) {
                            int size = DensityUtils.dp2px(mContext, 20);
                            portrait = kfjDetailsUrls.get(0);
                            if (replyBean != null && replyBean.size() > 0) {
                                userName = replyBean.get(0).getUserName();
                                sex = replyBean.get(0).getUserSex();
                            }
                            int i = 0;
                            for (String kfjDetailsUrl : kfjDetailsUrls) {
                                // At most three avatars are added (i = 0, 1, 2). An avatar is
                                // added only when a reply user exists at the same index. Each one
                                // goes before the last child.
                                if (i > 2) break;
                                RoundImageView child = (RoundImageView) View.inflate(mContext, R.layout.olditem_suggest_avatar, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                                layoutParams.setMargins(0, 0, size / 4, 0);
                                if (replyBean != null && replyBean.size() > i) {
                                    child.setUserInfo(kfjDetailsUrl, replyBean.get(i).getUserName(), replyBean.get(i).getUserSex() == 0);
                                    wrapLayout.addView(child, wrapLayout.getChildCount() - 1, layoutParams);
                                }
                                i++;
                            }
                        }
                        // The large portrait uses the first path with the first reply user's name
                        // and sex. Sex 0 is passed as true, the same mapping as the small avatars.
                        portraitView.setUserInfo(portrait, userName, sex == 0);
                    } else {
                        helper.setGone(R.id.img_reply, UserSessionManager.getInstance().hasPost());
                        helper.setGone(R.id.tv_feedback_content, false)
                                .setGone(com.gtlm.app.comm.R.id.tv_user_name, false)
                                .setVisible(R.id.ll_avatar_sub, false)
                                .setGone(R.id.tv_feedback_content, false)
                                .setVisible(R.id.tv_no_reply, UserSessionManager.getInstance().hasPost())
                                .setGone(R.id.riv_portrait, false);
                    }
                    if ("A0057D".equals(UserSessionManager.getInstance().getPid())) {
                        // For one pid, all reply-related views and the reply icon are hidden,
                        // overriding both branches above.
                        helper.setGone(R.id.riv_portrait, false)
                                .setGone(com.gtlm.app.comm.R.id.tv_user_name, false)
                                .setGone(R.id.tv_feedback_content, false)
                                .setGone(R.id.ll_avatar_sub, false)
                                .setGone(R.id.tv_no_reply, false)
                                .setGone(R.id.img_reply, false);
                    }
                    break;
                case 15:
                    List<PartAffairBean.StudyBean> oneList = (List<PartAffairBean.StudyBean>) item.getData();
                    // The single-entry study layout reads only entry 0, so the list must hold at
                    // least one entry.
                    PartAffairBean.StudyBean bigBean1 = oneList.get(0);
                    helper.setText(R.id.tv_big_title, bigBean1.getChannelName())
                            .setText(R.id.tv_big_content, bigBean1.getTitle());
                    ImageView bigImg1 = helper.getView(R.id.img_big_content);
                    bigImg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options1 = new RequestOptions().placeholder(R.drawable.oldbg_avatar_default)
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new CornerTransform(DensityUtils.dp2px(mContext, 4f)));
                    options1 = options1.error(R.drawable.oldbg_avatar_default);
                    Glide.with(mContext)
                            .load(bigBean1.getPicUrl())
                            .apply(options1)
                            .into(bigImg1);
                    helper.addOnClickListener(R.id.ll_big);
                    break;
                case 14:
                    List<PartAffairBean.StudyBean> twoList = (List<PartAffairBean.StudyBean>) item.getData();
                    PartAffairBean.StudyBean bigBean3 = twoList.get(0);
                    helper.setText(R.id.tv_big_title, bigBean3.getChannelName())
                            .setText(R.id.tv_big_content, bigBean3.getTitle());
                    ImageView bigImg3 = helper.getView(R.id.img_big_content);
                    bigImg3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options3 = new RequestOptions().placeholder(R.drawable.oldbg_avatar_default)
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new CornerTransform(DensityUtils.dp2px(mContext, 4f)));
                    options3 = options3.error(R.drawable.oldbg_avatar_default);
                    Glide.with(mContext)
                            .load(bigBean3.getPicUrl())
                            .apply(options3)
                            .into(bigImg3);
                    // In the two-entry layout a missing second entry hides the small block; the
                    // tap handler maps ll_small1 to entry 1.
                    PartAffairBean.StudyBean secondBean = twoList.size() > 1 ? twoList.get(1) : null;
                    if (secondBean != null) {
                        helper.setText(R.id.tv_small_title1, secondBean.getChannelName())
                                .setText(R.id.tv_small_content1, secondBean.getTitle());
                        ImageView smallImg2 = helper.getView(R.id.img_small1);
                        smallImg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The second image reuses the large image's options, including the centre
                        // crop, high priority and rounded-corner transform.
                        RequestOptions options32 = options3.error(R.drawable.oldbg_avatar_default);
                        Glide.with(mContext)
                                .load(secondBean.getPicUrl())
                                .apply(options32)
                                .into(smallImg2);
                        helper.setGone(R.id.ll_small1, true);
                    } else {
                        helper.setGone(R.id.ll_small1, false);
                    }
                    helper.addOnClickListener(R.id.ll_big)
                            .addOnClickListener(R.id.ll_small1);
                    break;
                case 4:
                    List<PartAffairBean.StudyBean> data = (List<PartAffairBean.StudyBean>) item.getData();
                    PartAffairBean.StudyBean bigBean = data.get(0);
                    helper.setText(R.id.tv_big_title, bigBean.getChannelName())
                            .setText(R.id.tv_big_content, bigBean.getTitle());
                    ImageView bigImg = helper.getView(R.id.img_big_content);
                    bigImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.oldbg_avatar_default)
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new CornerTransform(DensityUtils.dp2px(mContext, 4f)));
                    options = options.error(R.drawable.oldbg_avatar_default);
                    Glide.with(mContext)
                            .load(bigBean.getPicUrl())
                            .apply(options)
                            .into(bigImg);
                    // The second and third entries are optional: a list of one or two entries
                    // hides the missing small blocks instead of failing.
                    PartAffairBean.StudyBean smallBean1 = data.size() > 1 ? data.get(1) : null;
                    if (smallBean1 != null) {
                        helper.setText(R.id.tv_small_title1, smallBean1.getChannelName())
                                .setText(R.id.tv_small_content1, smallBean1.getTitle());
                        ImageView smallImg1 = helper.getView(R.id.img_small1);
                        smallImg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestOptions options2 = options.error(R.drawable.oldbg_avatar_default);
                        Glide.with(mContext)
                                .load(smallBean1.getPicUrl())
                                .apply(options2)
                                .into(smallImg1);
                        helper.setGone(R.id.ll_small1, true);
                    } else {
                        helper.setGone(R.id.ll_small1, false);
                    }
                    PartAffairBean.StudyBean smallBean2 = data.size() > 2 ? data.get(2) : null;
                    if (smallBean2 != null) {
                        helper.setText(R.id.tv_small_title2, smallBean2.getChannelName())
                                .setText(R.id.tv_small_content2, smallBean2.getTitle());
                        ImageView smallImg2 = helper.getView(R.id.img_small2);
                        smallImg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestOptions options2 = options.error(R.drawable.oldbg_avatar_default);
                        Glide.with(mContext)
                                .load(smallBean2.getPicUrl())
                                .apply(options2)
                                .into(smallImg2);
                        helper.setGone(R.id.ll_small2, true);
                    } else {
                        helper.setGone(R.id.ll_small2, false);
                    }
                    helper.addOnClickListener(R.id.ll_big)
                            .addOnClickListener(R.id.ll_small1)
                            .addOnClickListener(R.id.ll_small2);
                    break;
                case 5:
                    PartyReminder partyReminder = (PartyReminder) item.getData();
                    String tip = "";
                    int position = 0;
                    // The tags are joined with slashes: ["a", "b", "c"] gives "a/b/c"; an empty
                    // tag list gives an empty title.
                    for (String tag : partyReminder.getTagList()) {
                        tip += (position > 0 ? "/" : "") + tag;
                        position++;
                    }
                    ImageView imgMsgStatus = helper.getView(com.gtlm.app.comm.R.id.img_msg_status);
                    if ("shyk".equals(partyReminder.getType())) {
                        helper.setText(com.gtlm.app.comm.R.id.tv_activity_status, "系统提醒");
                        imgMsgStatus.setBackgroundResource(R.drawable.old_ic_activity_remind);
                        imgMsgStatus.setColorFilter(Color.parseColor("#FFAF32"));
                        // The monthly reminder's read state comes from preferences under the
                        // current month's key. Once set, isCheck becomes 1, which hides the unread
                        // marker below.
                        boolean isRead = SpUtils.getBoolean2(activity, getRemindKey(), false);
                        if (isRead) {
                            partyReminder.setIsCheck(1);
                        }
                    } else {
                        // Non-monthly reminders add a fixed suffix when they have been sent back
                        // at least once, unless their state is 4 or 5.
                        helper.setText(com.gtlm.app.comm.R.id.tv_activity_status, partyReminder.getStatusText() + ((partyReminder.getState() == 4 || partyReminder.getState() == 5 || partyReminder.getSendbackCount() <= 0) ? "" : "（退回）"));
                        imgMsgStatus.setBackgroundResource(R.drawable.old_ic_activity_status);
                        imgMsgStatus.setColorFilter(partyReminder.getStatusColor());
                    }
                    helper.setText(com.gtlm.app.comm.R.id.tv_message_title, tip)
                            .setText(com.gtlm.app.comm.R.id.tv_activity_time, partyReminder.getTime())
                            .setText(com.gtlm.app.comm.R.id.tv_message_content, partyReminder.getContent())
                            .setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, partyReminder.getStatusColor())
                            .setImageResource(R.id.img_mark, R.drawable.old_ic_remind_blue)
                            .setVisible(R.id.tv_activity_check, partyReminder.getIsCheck() == 0);
                    RoundRelativeLayout rrLayout = helper.getView(R.id.rrl_message);
                    // The bottom corners are decided from the adapter position, so a reminder
                    // block drawn above another reminder joins it without a rounded edge.
                    int layoutPosition = helper.getAdapterPosition();
                    // 下一项仍是提醒时不做圆角，否则圆角
                    if (layoutPosition != mData.size() - 1 && (layoutPosition + 1 >= getData().size() || getData().get(layoutPosition + 1).getItemType() == 5)) {
                        rrLayout.getDelegate().setCornerRadiusBL(0);
                        rrLayout.getDelegate().setCornerRadiusBR(0);
                    } else {
                        int conner = DensityUtils.dp2px(mContext, 4f);
                        rrLayout.getDelegate().setCornerRadiusBL(conner);
                        rrLayout.getDelegate().setCornerRadiusBR(conner);
                    }
                    break;
                case 6:
                    PartAffairBean.OrgBean orgBean = (PartAffairBean.OrgBean) item.getData();
                    helper.setText(R.id.tv_title, orgBean.getFunName())
                            .setImageResource(R.id.img_title, IconResolver.getIconResId(mContext, orgBean.getFunCode()));
                    // A negative server count is treated as 0. A positive unread total from the
                    // map replaces it, and any value above 99 shows as "99+".
                    int count = orgBean.getCount() > 0 ? orgBean.getCount() : 0;
                    if (unReadCounts.containsKey(orgBean.getFunCode()) && unReadCounts.get(orgBean.getFunCode()) > 0) {
                        count = unReadCounts.get(orgBean.getFunCode());
                    }
                    if (count > 0) {
                        helper.setVisible(R.id.rtv_count, true)
                                .setText(R.id.rtv_count, count > 99 ? "99+" : count + "");
                    } else {
                        helper.setVisible(R.id.rtv_count, false);
                    }
                    // With four modules per row, the item four positions back is the cell directly
                    // above. If that cell is a module, no top padding is added; otherwise the cell
                    // is in the first module row and gets 15dp. For modules at positions 3 to 10,
                    // position 5 checks 1 (not a module) and gets padding, while position 7 checks
                    // 3 and gets none.
                    int topPosition = helper.getAdapterPosition() - 4;
                    if (topPosition >= 0 && getItem(topPosition).getItemType() == 6) {
                        helper.itemView.setPadding(0, 0, 0, 0);
                    } else {
                        helper.itemView.setPadding(0, DensityUtils.dp2px(activity, 15), 0, 0);
                    }
                    break;
                case 7:
                    RollPagerView rollPagerView = helper.getView(R.id.img_banner);
                    List bannerList = (List) item.getData();
                    // A new banner adapter is set on every bind, built from the row's current
                    // list.
                    rollPagerView.setAdapter(new PartBannerAdapter(mContext, rollPagerView, bannerList));
                    break;
                case 9:
                    StatisResult statisResult = (StatisResult) item.getData();
                    helper.setText(R.id.tv_statistics_month, statisResult.getMonth() + "月");
                    RoundRelativeLayout rrlayout1 = helper.getView(R.id.rrl_statistics_child1);
                    RoundRelativeLayout rrlayout2 = helper.getView(R.id.rrl_statistics_child2);
                    RoundRelativeLayout rrlayout3 = helper.getView(R.id.rrl_statistics_child3);
                    RoundRelativeLayout rrlayout4 = helper.getView(R.id.rrl_statistics_child4);
                    // Each of the four tiles gets one data list, a label and its own colour
                    // through bindStatistic.
                    bindStatistic(rrlayout1, statisResult.getStatisData().getSignData(), "签到考勤", ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.statistics_color1));
                    bindStatistic(rrlayout2, statisResult.getStatisData().getStudyData(), "学习教育", ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.statistics_color2));
                    bindStatistic(rrlayout3, statisResult.getStatisData().getActivityData(), "活动统计", ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.statistics_color3));
                    bindStatistic(rrlayout4, statisResult.getStatisData().getPartyPayData(), "党费缴纳", ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.statistics_color4));
                    break;
                case 11:
                    helper.setText(R.id.tv_title, (String) item.getData());
                    // The header's text is cleared but the view stays clickable, and its click
                    // opens the month popup in the fragment.
                    helper.setText(R.id.tv_message_all, "");
                    helper.addOnClickListener(R.id.tv_message_all);
                    break;
                case 12:
                    if (item.getData() != null) {
                        List<NoticeInfoBean> items = (List<NoticeInfoBean>) item.getData();
                        if (items != null && items.size() > 0) {
                            // Notices carried inside a row use the same flipper setup as the top
                            // notice bar.
                            AdapterViewFlipper flipper = helper.getView(R.id.filpper);
                            showNoticeFlipper(items, flipper);
                        }
                    }
                    break;
                case 13:
                    // Only the first banner's image is shown, fitted inside the view, with the
                    // same drawable as placeholder and error image.
                    List bannerData = (List) item.getData();
                    RequestOptions bannerOptions = new RequestOptions().placeholder(R.drawable.ic_part_banner)
                            .error(R.drawable.ic_part_banner)
                            .fitCenter()
                            .priority(Priority.HIGH);
                    ImageView bannerImg = helper.getView(R.id.img_banner);
                    Glide.with(mContext)
                            .load(((PartAffairBean.BannerBean) bannerData.get(0)).getBannerUrl())
                            .apply(bannerOptions)
                            .into(bannerImg);
                    break;
                case 16:
                    // Only the first work item of the page is shown.
                    PriorityWork work = (PriorityWork) ((PageResult) item.getData()).getList().get(0);
                    ImageView workStatusImg = helper.getView(com.gtlm.app.comm.R.id.img_msg_status);
                    // Status 1 gets one label and colour; any other status gets the overdue label
                    // and the second colour.
                    if (work.status == 1) {
                        int color = ContextCompat.getColor(mContext, R.color.focus_work_finish);
                        workStatusImg.setVisibility(View.VISIBLE);
                        helper.setText(com.gtlm.app.comm.R.id.tv_activity_status, "进行中");
                        helper.setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, color);
                        workStatusImg.setColorFilter(color);
                        workStatusImg.setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(com.gtlm.app.comm.R.id.tv_activity_status, "已逾期");
                        int color = ContextCompat.getColor(mContext, R.color.focus_work_ing);
                        helper.setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, color);
                        workStatusImg.setColorFilter(color);
                    }
                    // The time line shows the signing date and the completion date, each formatted
                    // as "yyyy-MM-dd", joined by "~". The unread marker is always hidden for this
                    // row type.
                    helper.setText(com.gtlm.app.comm.R.id.tv_message_title, "重点工作编号：" + work.superviseCode)
                            .setText(com.gtlm.app.comm.R.id.tv_message_content, work.superviseMatter)
                            .setText(com.gtlm.app.comm.R.id.tv_activity_time, DateFormatUtils.format(work.superviseSignerDate, "yyyy-MM-dd") + "~" + DateFormatUtils.format(work.completeDate, "yyyy-MM-dd"))
                            .setVisible(R.id.tv_activity_check, false);
                    workStatusImg.setBackgroundResource(R.drawable.old_ic_activity_status);
                    helper.setImageResource(R.id.img_mark, R.drawable.old_ic_remind_yellow);
                    RoundRelativeLayout workLayout = helper.getView(R.id.rrl_message);
                    int workPosition = helper.getAdapterPosition();
                    // The corner rule matches the reminder rows and tests whether the next item is
                    // a reminder (type 5).
                    if (workPosition != mData.size() - 1 && (workPosition + 1 >= getData().size() || getData().get(workPosition + 1).getItemType() == 5)) {
                        workLayout.getDelegate().setCornerRadiusBL(0);
                        workLayout.getDelegate().setCornerRadiusBR(0);
                    } else {
                        int conner = DensityUtils.dp2px(mContext, 4f);
                        workLayout.getDelegate().setCornerRadiusBL(conner);
                        workLayout.getDelegate().setCornerRadiusBR(conner);
                    }
                    break;
            }
        }

        private void showNoticeFlipper(List<NoticeInfoBean> items, AdapterViewFlipper flipper) {
            if (flipper == null) return;
            // A new FlipperAdapter is built for each call, so the flipper always shows the list
            // passed in.
            FlipperAdapter<NoticeInfoBean> adapter = new FlipperAdapter<NoticeInfoBean>(activity, R.layout.olditem_party_affair_notice_item, items) {
                @Override
                protected void convert(BaseViewHolder h, NoticeInfoBean item) {
                    TextView tvNotice = (TextView) h.getView(R.id.tv_notice);
                    // The fixed prefix is wrapped in bold markup and rendered with Html.fromHtml,
                    // so notice text with markup is rendered as well.
                    String string = "<b><tt>通知公告：</tt></b>" + item.getNotice();
                    tvNotice.setText(Html.fromHtml(string));
                    // The new-tip badge shows only for unchecked notices (check tag "0") and only
                    // for two specific pids.
                    h.setGone(R.id.iv_new_tip, "0".equals(item.getCheckTag()) && (UserSessionManager.getInstance().getPid().equals("A0073D") || UserSessionManager.getInstance().getPid().equals("A0021D")));
                }

                @Override
                protected void onItemClick(FlipperAdapter adapter, NoticeInfoBean item) {
                    //查看全部通知
                    ARouter.getInstance()
                            .build("/old/noticeList")
                            .withBoolean("isMine", false)
                            .navigation();


                }
            };
            // The animations are set before the adapter, and startFlipping then rotates the
            // notices automatically.
            flipper.setInAnimation(activity, R.animator.flipper_in);
            flipper.setOutAnimation(activity, R.animator.flipper_out);
            flipper.setAdapter(adapter);
            flipper.startFlipping();
        }

        /**
         * Colours a statistics tile's border, dot and name, then fills two lines from the first
         * two entries of the list.
         */
        public void bindStatistic(RoundRelativeLayout layout, List<StatisResult.Entry> list, String name, int color) {
            layout.getDelegate().setStrokeColor(color);
            TextView tvStatisticsName = layout.findViewById(R.id.tv_statistics_name);
            RoundTextView rtvPoint = layout.findViewById(R.id.rtv_point);
            rtvPoint.getDelegate().setBackgroundColor(color);
            tvStatisticsName.setTextColor(color);
            tvStatisticsName.setText(name);
            String statistic1 = "";
            String statistic2 = "";
            int index1 = 0;
            int index2 = 0;
            // At least two entries are required; a null list or one with fewer shows the no-data
            // text on both lines, and entries past the second are ignored.
            if (list != null && list.size() > 1) {
                statistic1 = list.get(0).getName() + ":" + list.get(0).getCount();
                statistic2 = list.get(1).getName() + ":" + list.get(1).getCount();
                // The highlight index is the length of the entry's name, which is where the ":"
                // begins. For "Signed:12" the index is 6, and that index and the tile colour go to
                // highlightNumbers.
                index1 = list.get(0).getName().length();
                index2 = list.get(1).getName().length();
                ((TextView) layout.findViewById(R.id.tv_statistics1)).setText(SpanUtils.highlightNumbers(index1, color, statistic1));
                ((TextView) layout.findViewById(R.id.tv_statistics2)).setText(SpanUtils.highlightNumbers(index2, color, statistic2));
            } else {
                ((TextView) layout.findViewById(R.id.tv_statistics1)).setText("暂无数据");
                ((TextView) layout.findViewById(R.id.tv_statistics2)).setText("暂无数据");
            }
        }
    }
}
