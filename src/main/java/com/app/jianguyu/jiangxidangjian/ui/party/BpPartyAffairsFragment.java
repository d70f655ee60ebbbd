/*
 * Drives a home page that lists the user's party affairs in a four-column grid. It also carries a
 * unit-switch title bar, a right-hand menu, a points line, an exam banner and a daily sign-in.
 * BpPartAffairPresenter's loadPartData is the central reload: setupPage, pull-to-refresh,
 * onHiddenChanged and the user-info event all call it, and its result arrives in showPartData. The
 * other presenters report back through the view interfaces this class implements. setupPage must
 * run before anything touches recyclerHelper or partAffairAdapter, because it creates both. A unit
 * switch runs as a chain: switchUnit, then showUnitTitle, then a user-info reload, then a
 * FlagHolder event, then setupPage.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.CustomInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.integral.RedHeartOperatorBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.ad.AdManager;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuRouter;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoPresenter;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanY;
import com.app.jianguyu.jiangxidangjian.event.FlagHolder;
import com.app.jianguyu.jiangxidangjian.event.LabelHolder;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.ui.integral.IntegralActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.BpPartAffairAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpPartyAffairsContact;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileReportGuideConstact;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.UnReadContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpPartAffairPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.FileReportGuidePresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.UnReadCountPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The camera permission flow rests on these annotations and the matching dispatcher class. The
 * scan entry points call openScannerWithPermissionCheck rather than openScanner, so the rationale,
 * denied and never-ask-again handlers below run as the grant state requires.
 */
@RuntimePermissions
public class BpPartyAffairsFragment extends BaseFragment<BpPartAffairPresenter>
        implements BpPartyAffairsContact.PartDataView, BpPartyAffairsContact.GoingCountView,
        BpPartyAffairsContact.UnitTitleView, BpPartyAffairsContact.SwitchUnitView,
        FileReportGuideConstact.ReportRedNumView, UnReadContact.UnReadView, SignContact.SignResultView {

    /**
     * Right-hand menu icon. loadMenu switches its image between scan and add, and onViewClicked
     * uses the same rule to pick the action, so the icon and the action agree.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Container the unit dialog is attached to, so the list drops down inside this layout instead
     * of over the whole screen.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout constraintLayout;
    /**
     * Exam banner. A tap opens the exam list page, and showGoingCount fades it at most once per
     * stored day.
     */
    @BindView(R.id.cl_test)
    ConstraintLayout clTest;
    /**
     * Shows the current unit name. A tap toggles the unit list, but only when setupPage has
     * enabled it because the user has at least one unit.
     */
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    /**
     * Points line. It is made visible, given a click handler and filled only when the loaded menu
     * contains COMMONHOMEJIFEN.
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;


    /**
     * Created in setupPage. It is null until then, which is why initView calls setupPage before
     * showLoading.
     */
    private RecyclerEmptyHelper recyclerHelper;
    /**
     * Built once in setupPage and reused after that. onResume and the read-state event check it
     * for null because they can run before it exists.
     */
    private BpPartAffairAdapter partAffairAdapter;
    @Presenter
    AppMenuPresenter appMenuPresenter;
    @Presenter
    BPTodoPresenter todoPresenter;
    /**
     * Root of the home menu tree that loadMenu builds. Its children come from the server, or from
     * a built-in fallback on failure. It is null until loadMenu runs, so the right-icon click
     * bails out on null.
     */
    private MenuBean homeMenu;
    /**
     * Today's date as yyyy-MM-dd, set in initView. showGoingCount compares it with the stored
     * newExamDay value.
     */
    private String currentDate;

    @Presenter
    ConfigPresenter configPresenter;

    @Presenter
    SignPresenter signPresenter;

    @Presenter
    UnReadCountPresenter unReadCountPresenter;

    /**
     * Fetches the red badge count for file reports in two steps; refreshUnread chains them.
     */
    @Presenter
    FileReportGuidePresenter fileReportGuidePresenter;

    /**
     * Built lazily on the first title tap and reused after that, so a second tap only toggles its
     * visibility.
     */
    private DialogPlus unitDialog;
    /**
     * Kept so the FlagHolder handler can redraw the check marks after the current unit changes.
     */
    private UnitSelectAdapter unitAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_bp_party_affairs;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupPage();
        recyclerHelper.showLoading();
        scheduleSign();
        currentDate = AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }


    /**
     * Lists the user's units for the drop-down. Rows are plain name cells, and the only per-row
     * state is whether the check mark is shown.
     */
    private static class UnitSelectAdapter extends BaseQuickAdapter<BeiPingUserInfo.UnitBean, BaseViewHolder> {

        private UnitSelectAdapter( List<BeiPingUserInfo.UnitBean> data) {
            super(R.layout.item_unit_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            bindUnit(helper, item);
        }

        protected void bindUnit(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            // setGone here means visible when true, so the check mark appears only on the row
            // whose id equals the session's current unit id. All other rows hide it.
            helper.setText(R.id.tv_unit_name, item.getName())
                    .setGone(R.id.img_drop, BeiPingSession.getInstance().getUnitId().equals(item.getId()))
                    .setImageResource(R.id.img_drop, R.drawable.ic_check_mark_blue);
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Re-derives the title bar from the session on every call. The grid, empty view, divider and
     * refresh wiring are set up only on the first call. Every call then reloads the page data and
     * the menu. It runs from initView and again on each FlagHolder event.
     */
    private void setupPage() {
        // The unit count is 0 when there is no user info or the unit list is empty; otherwise it
        // is the list size. For example, two units give 2, and the title stays tappable.
        int mUinitListCount = BeiPingSession.getInstance().getUserInfo() == null
                || ContextUtils.isEmpty(BeiPingSession.getInstance().getUserInfo().getUnitList()) ? 0
                : BeiPingSession.getInstance().getUserInfo().getUnitList().size();
        // With no units, the drop-down arrow is removed and the title is disabled, so a tap can't
        // open an empty list.
        if (mUinitListCount == 0) {
            tvBarTitle.setCompoundDrawables(null, null, null, null);
        }
        tvBarTitle.setEnabled(mUinitListCount > 0);
        // Falls back to the "no unit" label when the session has no unit list or no unit name.
        tvBarTitle.setText(!BeiPingSession.getInstance().hasUnitList()
                || TextUtils.isEmpty(BeiPingSession.getInstance().getUnitName()) ? "暂无组织" : BeiPingSession.getInstance().getUnitName()
        );
        // This guard keeps the adapter, decoration and listeners from being added twice when the
        // FlagHolder handler calls setupPage again.
        if (partAffairAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            partAffairAdapter = new BpPartAffairAdapter();
            partAffairAdapter.setTodoPresenter(todoPresenter);
            recyclerView.setAdapter(partAffairAdapter);
            // The empty view's retry action reloads only the page data, not the menu.
            recyclerHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                    .setRetryListener(v -> reloadPartData(v))
                    .build();
            // Draws a divider under a cell only in the type pairs below. The last cell never gets
            // one, both through the size check and through shouldDrawLast.
            recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), R.drawable.bg_recycler_item_decoration) {
                @Override
                protected boolean shouldDrawDividerAt(int childIndex) {
                    // A divider needs a following item. Because && binds tighter than ||, curr
                    // type 5 with next type 1 passes the second clause and draws a divider, while
                    // curr 5 with next 5 fails every clause and draws none.
                    if (partAffairAdapter.getItemCount() > childIndex + 1) {
                        MultiItemResult curr = partAffairAdapter.getItem(childIndex);
                        MultiItemResult next = partAffairAdapter.getItem(childIndex + 1);
                        //在待办中心后画分隔线
                        return next != null && curr != null &&
                                (next.getItemType() == 1
                                        && curr.getItemType() != 7
                                        || next.getItemType() != 5
                                        && curr.getItemType() == 5
                                        || next.getItemType() == 7
                                        || next.getItemType() == 12
                                );
                    }
                    return false;
                }

                @Override
                public boolean shouldDrawLast() {
                    return false;
                }
            });

            partAffairAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
            // Only pull-down refresh is used; the grid has no paging.
            refreshLayout.setEnableLoadMore(false);
            // finishRefresh is called later, in showPartData, so the spinner stays until the data
            // arrives.
            refreshLayout.setOnRefreshListener(this::onRefresh);
        }
        // Runs on every call, including FlagHolder re-runs, so a unit switch reloads the grid.
        mPresenter.loadPartData();
        loadMenu();
    }

    /**
     * Retry action of the empty view: reloads the page data.
     */
    private void reloadPartData(View view) {
        mPresenter.loadPartData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult results = partAffairAdapter.getItem(position);
        // Ignores clicks whose position no longer maps to an item.
        if (results == null) return;
        if (view.getId() == R.id.tv_join_apply) {
            ARouter.getInstance().build("/base/joinOrganization")
                    .navigation();
        } else if (view.getId() == R.id.tv_remove) {
            BpTodoBean todoBean = (BpTodoBean) results.getData();
            if (todoBean == null) return;
            // The co-handler list is fetched first, and the confirmation is built inside the
            // callback, so the dialog text can show the head count.
            todoPresenter.getTodoUser(todoBean.getId(), coprocessorList -> showRemoveConfirm(todoBean, coprocessorList));
        }
    }

    private void showRemoveConfirm(BpTodoBean todoBean, List<?> coprocessorList) {
        if (!ContextUtils.isEmpty(coprocessorList)) {
            new BPCenterDialog.Builder(getContext(), coprocessorList.size() > 1 ?
                    "当前该条待办共有" + coprocessorList.size() + "位协同处理人，确认从您的待办列表中移出？" :
                    "当前该条待办只有您一人处理，确认从您的待办列表中移出？"
            ).setTitle("移出提醒")
                    .setDetailText(todoBean.getFormKey().startsWith("PRIORITYWORK") || coprocessorList.size() <= 1 ?
                            null : "查看协同处理人")
                    .setGravity2(Gravity.START)
                    .setDetailListener((dialog, view2) -> openCoprocessor(todoBean, dialog, view2))
                    .setRightText("确认移出")
                    .setRightListener((dialog, view2) -> {
                        confirmRemoveTodo(todoBean, dialog, view2);
                    })
                    .build().show();

        }
    }

    private static void openCoprocessor(BpTodoBean todoBean, BaseDialog dialog, View view) {
        dialog.dismiss();
        ARouter.getInstance().build("/party/Coprocessor")
                .withParcelable("todoBean", todoBean)
                .navigation();

    }

    /**
     * Dismisses first, so a slow removal request doesn't leave the dialog open.
     */
    private void confirmRemoveTodo(BpTodoBean todoBean, BaseDialog dialog, View view) {
        //拿到唯一标识请求移出
        dialog.dismiss();
        todoPresenter.removeTodo(todoBean.getId(), isSuc -> postTodoChanged(isSuc));
    }

    /**
     * Posts BlankBeanX only when removal succeeded. A failure is silent and the list is left
     * unchanged.
     */
    private static void postTodoChanged(boolean isSuc) {
        if (isSuc) {
            EventBus.getDefault().post(new BlankBeanX());
        }
    }

    /**
     * Pull-to-refresh reloads the grid and the unread badges. It signs in again only when
     * SignPresenter reports the user is not yet signed.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadPartData();
        if (!SignPresenter.isSign()) {
            scheduleSign();
        }
        refreshUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnread();
        if (partAffairAdapter != null) {
            partAffairAdapter.postRefreshEvent();
        }
    }

    /**
     * Requests the COMMONHOME menu and sets the right icon and points line from it. It then resets
     * the session's secondary flag and reloads the shyk_custom_type config into the adapter and
     * session.
     */
    private void loadMenu() {
        homeMenu = MenuBean.create("自定义设置", "COMMONHOME");
        appMenuPresenter.getAppMenu(homeMenu.getUrl(), new AppMenuContact.AppMenuView() {
            @Override
            public void getAppMenuSuc(List<MenuBean> menuBeans) {
                homeMenu.setChildren(menuBeans);
                // An empty menu hides the right icon entirely.
                ivRight.setVisibility(CollectionUtils.isCollectionEmpty(menuBeans) ? View.GONE : View.VISIBLE);
                if (homeMenu.hasChild("COMMONHOMERIGHTMENU")) {
                    MenuBean menuBean = homeMenu.getChild("COMMONHOMERIGHTMENU");
                    // ADD is removed before the size check below. For example, children {ADD,
                    // SCAN} on a non-party-work account become {SCAN}, which has size 1, so the
                    // scan icon is shown.
                    if (!BeiPingSession.getInstance().isPartyWork()) {
                        //非党建时不显示事务新增按钮
                        menuBean.removeChild("ADD");
                    }
                    boolean onlyScanQRCode = menuBean.hasChild("SCAN") && menuBean.getChildren().size() == 1;
                    ivRight.setImageResource(onlyScanQRCode ? R.drawable.ic_scan_white
                            : R.drawable.ic_add_white);
                }
                if (homeMenu.hasChild("COMMONHOMEJIFEN")) {
                    tvIntegral.setVisibility(View.VISIBLE);
                    tvIntegral.setOnClickListener(v -> openIntegralPage(v));
                    loadIntegral();
                    // NewIntegralTask will reload the points line whenever it reports. onDestroy
                    // clears this callback.
                    NewIntegralTask.getInstance().setCallback((url, suc) -> onIntegralRefresh(url, suc));
                }
            }


            private void openIntegralPage(View v) {
                startActivity(new Intent(getActivity(), IntegralActivity.class));
            }

            private void onIntegralRefresh(String url, boolean suc) {
                loadIntegral();
            }

            @Override
            public void getAppMenuFail(String errorMsg) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.ic_add_white);
                homeMenu.addChild(MenuBean.create("右菜单", "COMMONHOMERIGHTMENU")
                        .addChild(MenuBean.create("新增发布", "ADD"))
                        .addChild(MenuBean.create("扫一扫", "SCAN")));
            }
        });
        // The flag is reset before the config request, so it stays false unless the config says
        // gd_type.
        BeiPingSession.getInstance().setSecondaryFlag(false);
        configPresenter.getConfig("shyk_custom_type", (success, value) -> {
            if (success && !TextUtils.isEmpty(value)) {
                // Runs only when the request succeeded and returned a non-empty value. The adapter
                // gets the gd_calendar setting, and the session gets the flag and the whole parsed
                // object.
                CustomInfoBean customInfo = new Gson().fromJson(value, CustomInfoBean.class);
                partAffairAdapter.setGdCalendar(customInfo.gd_calendar);
                BeiPingSession.getInstance().setSecondaryFlag("gd_type".equals(customInfo.custom_type));
                BeiPingSession.getInstance().setCustomInfo(customInfo);
            }
        });
    }

    /**
     * Posts the session user id as the request body. The reply is parsed into
     * RedHeartOperatorBean.UserInfo and handed to showIntegral.
     */
    public void loadIntegral() {
        RequestTask<Void, RedHeartOperatorBean.UserInfo> integralTask = new RequestTask<Void, RedHeartOperatorBean.UserInfo>(this) {

            @Override
            public rx.Observable<ResponseBody> buildRequest(Flow flow, Void aVoid) {
                return createService(HttpInterface.class).getIntegralUserinfo(RequestParams.create()
                        .put("userId", BeiPingSession.ensureInstance().getUserId()).toRequestBody());
            }
        };
        Flow.create(integralTask)
                .onResult((flow, result) -> showIntegral(flow, result))
                .retry();
    }

    /**
     * Builds one line from today's date, today's added points and the total. For example, added 5
     * and total 120 read "今日新增积分5分，总积分120分", with "5" and "120" highlighted in the accent colour.
     */
    private void showIntegral(Flow flow, RedHeartOperatorBean.UserInfo result) {
        String content = String.format(Locale.getDefault(), "%s  今日新增积分%d分，总积分%d分", DateUtils2.formatToday("yyyy-MM-dd"), result.totalScoreAdded, result.getTotalScore());
        SpannableStringBuilder spannableStringBuilder = SpanUtils.highlightKeywords(getContext(), getResources().getColor(R.color.bp_color_5b8ef2), content, String.valueOf(result.totalScoreAdded), String.valueOf(result.getTotalScore()));
        tvIntegral.setText(spannableStringBuilder);
    }

    /**
     * Starts two independent requests. Unread counts go to showUnReadCounts. The file-report badge
     * is chained: the my-send count from the first call is passed into getReportRedNum, whose
     * result lands in showReportRedNum.
     */
    private void refreshUnread() {
        unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode1);
        fileReportGuidePresenter.getMySendRedNum(new FileReportGuideConstact.RedNumView() {
            @Override
            public void getMySendRedNumSuc(int mySendRedNum) {
                fileReportGuidePresenter.getReportRedNum(mySendRedNum);
            }

            @Override
            public void getMyApproveRedNumSuc(int my2ApproveRedNum) {

            }
        });
    }

    /**
     * Calls sign(false) at once. Five seconds later, on the main thread, it calls sign(true), but
     * only if the first attempt has not marked the user as signed.
     */
    private void scheduleSign() {
        signPresenter.sign(false);

        RxTimer.delayOnMain(5000, this, aLong -> onSignTick(aLong));
    }

    private void onSignTick(Long aLong) {
        if (!SignPresenter.isSign()) {
            signPresenter.sign(true);
        }
    }

    /**
     * Handles the exam banner, the unit title and the right icon.
     */
    @OnClick({R.id.cl_test, R.id.tv_bar_title, R.id.iv_right})
    public void onViewClicked(View view) {
        // Every branch needs the activity for routing or the popup, so detached clicks are
        // ignored.
        if (getActivity() == null) return;
        switch (view.getId()) {
            case R.id.cl_test:
                //考试
                ARouter.getInstance().build("/party/DevelopmentWeb")
                        .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/list?fullScreen=2")
                        .navigation();
                break;
            case R.id.iv_right:
                // Taps before loadMenu has built the tree, or while it lacks a right menu, do
                // nothing.
                if (homeMenu == null) return;
                MenuBean rightMenu = homeMenu.getChild("COMMONHOMERIGHTMENU");
                if (rightMenu == null) return;
                // Uses the same rule as the icon choice in loadMenu: a lone SCAN child opens the
                // scanner directly, and anything else opens a popup.
                boolean onlyScanQRCode = rightMenu.hasChild("SCAN") && rightMenu.getChildren().size() == 1;
                if (onlyScanQRCode) {
                    BpPartyAffairsFragmentPermissionsDispatcher.openScannerWithPermissionCheck(this);
                } else {
                    // Builds popup items through addMenuItem, which filters ADD for non-party-work
                    // accounts. The popup is placed using negative offsets of 70dp and 20dp
                    // converted to pixels.
                    if (CollectionUtils.isCollectionEmpty(rightMenu.getChildren())) return;
                    ArrayList<BPPopPlus.Item<String>> itemList = new ArrayList<>();
                    CollectionUtils.forEachIndexed(rightMenu.getChildren(), (o, index) -> addMenuItem(itemList, o, index));
                    BPPopPlus.create((Activity) getContext(), 0, itemList, new BPPopPlus.OnItemClickListener<String>() {

                        @Override
                        public void onItemClick(BPPopPlus<String> parent, BPPopPlus.Item<String> holder, View view, int position) {
                            parent.dismiss();
                            // Each item's value is the child's URL, and only its last key segment
                            // decides the action. SCAN and ADD are handled, and every other key
                            // shows a "coming soon" toast.
                            String lastSeg = MenuRouter.getLastKeySegment(holder.value);
                            switch (lastSeg) {
                                case "SCAN":
                                    BpPartyAffairsFragmentPermissionsDispatcher.openScannerWithPermissionCheck(BpPartyAffairsFragment.this);
                                    break;
                                case "ADD":
                                    ARouter.getInstance().build("/party/NeedDo").navigation();
                                    break;
                                default:
                                    ToastUtils.showCenteredToast(getContext(), "该功能待开放，敬请期待");
                            }
                        }
                    }).showAt(ivRight, -DensityUtils.dp2px(getActivity(), 70.0F), -DensityUtils.dp2px(getActivity(), 20.0F));
                }

                break;
            case R.id.tv_bar_title:
                toggleUnitDialog();
            default:
                break;
        }
    }

    /**
     * Keeps every child except ADD, which is kept only in party-work mode. Each item carries the
     * child's URL as its value and an icon looked up from that URL.
     */
    private static void addMenuItem(ArrayList<BPPopPlus.Item<String>> itemList, MenuBean child, int index) {
        if (!"ADD".equals(child.getLastUrl()) || BeiPingSession.getInstance().isPartyWork()) {
            itemList.add(BPPopPlus.createItem(child.getUrl(), child.getName(),
                    MenuRouter.getMenuIconRes(child.getUrl())));
        }
    }

    /**
     * Builds the drop-down once, attached at the top of constraintLayout and dismissed by back
     * press or an overlay tap. Later calls show it if hidden and hide it if shown.
     */
    private void toggleUnitDialog() {
        if (unitDialog == null) {
            View unitContainer = View.inflate(getContext(), R.layout.dialog_unit_name_list, null);
            unitDialog = new DialogPlus.Builder(getContext())
                    .setContainer(constraintLayout)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(unitContainer))
                    .setDismissOnBackPressed(true)
                    .create();
            unitDialog.setDismissOnOverlayClick(true);

            RecyclerView rvUnit = unitContainer.findViewById(R.id.rv_unit);
            rvUnit.setLayoutManager(new LinearLayoutManager(getContext()));

            // The unit list is read from the session only on this first build. Later changes reach
            // the rows through notifyDataSetChanged in the FlagHolder handler.
            unitAdapter = new UnitSelectAdapter(BeiPingSession.getInstance().getUserInfo().getUnitList());
            rvUnit.setAdapter(unitAdapter);
            unitAdapter.bindToRecyclerView(rvUnit);
            unitAdapter.setOnItemClickListener((adapter, view, position) -> onUnitClick(adapter, view, position));

        }
        if (unitDialog.isShowing()) {
            unitDialog.dismiss();
        } else {
            unitDialog.show();
        }
    }

    /**
     * Closes the list before asking the presenter to switch. The outcome arrives in showUnitTitle,
     * which drives the reload chain.
     */
    private void onUnitClick(BaseQuickAdapter adapter, View view, int position) {
        unitDialog.dismiss();
        BeiPingUserInfo.UnitBean unitBean = unitAdapter.getItem(position);
        if (unitBean != null) {
            mPresenter.switchUnit(unitBean.getId());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.loadPartData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BpPartyAffairsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openScanner() {

        CC.obtainBuilder("ComponentQRCode")
                .setActionName("showActivityCodeScan")
                .addParam("userName",BeiPingSession.getInstance().getName())
                .addParam("appName",AppUtils.getAppName())
                .build()
                .call();
    }


    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraRationale(final PermissionRequest request) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("好的", (dialog, which) -> proceedPermission(request, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> cancelPermission(request, dialog, which))
                .setCancelable(false)
                .setMessage("需要相机权限，用于扫描二维码")
                .show();
    }

    private static void proceedPermission(PermissionRequest request, DialogInterface dialog, int which) {
        request.proceed();
    }

    private static void cancelPermission(PermissionRequest request, DialogInterface dialog, int which) {
        request.cancel();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        ToastUtils.showToast(getContext(), "拒绝相机权限将无法开启二维码扫描功能");

    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("好的", (dialog, which) -> openAppSettings(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> cancelDialog(dialog, which))
                .setCancelable(false)
                .setMessage("您已经禁止了相机权限,是否现在去开启")
                .show();
    }

    /**
     * Targets this app's own details page through a package URI, then closes the dialog.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
        dialog.cancel();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTodoReadEvent(LabelHolder labelHolder) {
        if (labelHolder == null || TextUtils.isEmpty(labelHolder.url) || partAffairAdapter == null)
            return;
        for (int i = 0; i < partAffairAdapter.getData().size(); i++) {
            MultiItemResult item = partAffairAdapter.getData().get(i);
            if (item.getItemType() == 5) {
                BpTodoBean todoBean = (BpTodoBean) item.getData();
                if (labelHolder.url.equals(todoBean.getId())) {
                    todoBean.setReadState(155921);
                    partAffairAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(BlankBeanY blankBeanY) {
        CC.obtainBuilder("ComponentUser")
                .setActionName("getUserInfo")
                .setContext(getContext())
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> onUserInfoLoaded(cc, result));
    }

    private void onUserInfoLoaded(CC cc, CCResult result) {
        mPresenter.loadPartData();
    }

    @Override
    public void showPartData(List<MultiItemResult> dataList) {
        if (getActivity() == null) return;
        refreshLayout.finishRefresh();
        if (dataList != null) {
            AutoSize.autoConvertDensityOfGlobal(getActivity());
            partAffairAdapter.setNewData(dataList);
        }
    }

    @Override
    public void showGoingCount(Integer integer) {
        if (currentDate.equals(SpUtils.getString2(getActivity(),"newExamDay"))) {
            markExamDayShown();
        }

    }

    /**
     * Fades the banner over 10000 ms, then stores today's date with an "ed" suffix. The next
     * comparison in showGoingCount then fails, so this runs at most once per stored day.
     */
    private void markExamDayShown() {
        if (getActivity() == null) return;
        AppUtils.fadeView(clTest, true, 10000);
        SpUtils.putValue(getActivity(), "newExamDay", AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd") + "ed");

    }

    @Override
    public void showUnReadCounts(List<UnReadCountBean> dataList) {
        // An empty or null result is ignored, and the previous badge counts stay.
        if (dataList == null || dataList.size() == 0) return;
        partAffairAdapter.setUnReadCounts(dataList);
    }


    @Override
    public void signSuc(SignInfo signInfo) {
        AdManager.getInstance().showDialogAd(155172, getActivity());
        if (signInfo.isFirst && getContext() != null) {
            show(new BaseDialog.Builder(getContext())
                    .setContentLayout(R.layout.dialog_sign)
                    .setGravity(Gravity.CENTER)
                    .clearPadding()
                    .setClickViewIds(R.id.img_sign_close)
                    .setFullWidth(true)
                    .setOnClickListener2((dialog, view) -> dismissDialog(dialog, view))
                    .build().setText2(R.id.tv_sign, TextUtils.isEmpty(signInfo.signText) ?
                            "要成功，就要长期等待而不焦躁，态度从容却持续敏锐！" : signInfo.signText));
        }
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.dismiss();
    }


    @Override
    public void signFail(String msg) {
        if (getActivity() == null) return;
        ToastUtils.showToast(getActivity(), msg);
        AdManager.getInstance().showDialogAd(155172, getActivity());
    }

    @Override
    public void showUnitTitle(String unitName) {
        if (getContext() == null) return;
        CC.obtainBuilder("ComponentUser")
                .setActionName("getUserInfo")
                .setContext(getContext())
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> onUnitSwitchInfo(cc, result));
    }

    private void onUnitSwitchInfo(CC cc, CCResult result) {
        ToastUtils.showCenteredToast(getContext(), "切换组织成功");
        EventBus.getDefault().post(new FlagHolder(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwtichEvent(FlagHolder blankBeanZ) {
        if (unitAdapter != null) {
            unitAdapter.notifyDataSetChanged();
        }
        signPresenter.sign(false);
        setupPage();
    }

    @Override
    public void showReportRedNum(int reportNum) {
        partAffairAdapter.setModuleCount("filereport", reportNum);

    }



    @Override
    public void showSwitchedUnit(String unitId, String unitName) {
        partAffairAdapter.setModuleText(unitId, unitName);
    }

    @Override
    public void onDestroy() {
        NewIntegralTask.getInstance().setCallback(null);
        super.onDestroy();
    }

}
