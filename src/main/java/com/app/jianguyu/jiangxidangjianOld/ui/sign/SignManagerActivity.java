/*
 * Shows today's sign-in roster and lets the user sign in by location. initView picks one of three
 * modes from the injected signInfo: type 1 gets a paged list from getFirstBzbSignList; users with
 * a post get the tv_bzb and tv_firstsj tabs, backed by two other list calls; anyone else gets only
 * a SignCalendarFragment. All three list requests share currentPage, pageSize and mItemResults. A
 * tab switch or a sign result resets currentPage to 1 and clears the list, load-more advances the
 * page, and a failed request steps it back. Sign-in goes through locationPresenter, whose fix the
 * isOnlyLocation flag routes either to a toast or to signPresenter.sign, and signSuc then reloads
 * page 1 of whichever list is active.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfoShuji;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignUserInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.SignTabEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SignTabStateEvent;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.LocationContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.LocationPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignContract;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignPositionCallback;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：签到人员管理
 */
@Route(path = "/old/signMember")
public class SignManagerActivity extends BaseActivity implements LocationContract.LocationView, SignContract.SignView,
        SignPositionCallback, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_sign_has)
    TextView tvSignHas;
    @BindView(R.id.tv_sign_no)
    TextView tvSignNo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rtv_sign)
    TextView rtvSign;
    @BindView(R.id.tv_rest_location)
    TextView tvRestLocation;
    @BindView(R.id.sign_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the month text, such as "3月"; a click on it or on imgAllowDown opens or closes the
     * calendar fragment.
     */
    @BindView(R.id.img_switch)
    TextView tvSwitch;
    @BindView(R.id.img_allow_down)
    View imgAllowDown;
    /**
     * Row holding the tv_bzb and tv_firstsj tabs. Most paths show it only while
     * signInfo.getDysjCount() is above zero. initPartManagerView shows it first and hides it only
     * when signInfo is non-null with a count of zero.
     */
    @BindView(R.id.ll_bzb_sj_swick)
    LinearLayout llBzbSjLayout;
    @BindView(R.id.tv_bzb)
    TextView tvBzbView;
    @BindView(R.id.tv_firstsj)
    TextView tvFirstSjView;
    /**
     * Passed to SignCalendarFragment when the calendar opens. It is set true or false only when a
     * tab is picked with no fragment on the back stack.
     */
    private boolean isSJSign;
    /**
     * Item view types stored in MultiItemResult rows. The list requests add SIGN_BZB and SIGN_DISJ
     * rows, and SignAdapter registers layouts for five of these types.
     */
    public static final int SIGN_BZB = 0x01;
    public static final int SIGN_DISJ = 0x02;
    public static final int SIGN_CALENDAR = 0x03;
    public static final int SIGN_ADDRESS = 0x04;//第一书记地址
    public static final int SIGN_TODAY = 0x05;//第一书记当天
    public static final int SIGN_DETAIL = 0x06;//当天列表详情
    public static final int SIGN_TITLE = 0x07;
    public static final int SIGN_LOCATION = 0x08;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_sign_date1)
    TextView tvSignDate1;
    @BindView(R.id.tv_sign_date4)
    TextView tvSignDate4;
    /**
     * recoverySaveState reselects tv_bzb when this is 0 and tv_firstsj for any other value. Only
     * tab clicks made while no fragment is stacked update it.
     */
    private int saveLastPos;//上一次保存的支部/第一书记tab

    @Presenter
    LocationPresenter locationPresenter;
    @Presenter
    SignPresenter signPresenter;
    /**
     * Filled from the intent by the inject call in initView and replaced by every signSuc result.
     * Its getType() == 1 selects initShuJiManagerView, and its getDysjCount() decides whether the
     * tab row is shown.
     */
    @Autowired
    SignInfo signInfo;
    private SignAdapter signAdapter;
    private RecyclerEmptyHelper emptyView;
    /**
     * Decides what locationSuc does with a fix: true only confirms it, false submits a sign-in.
     * Each caller sets it just before calling getLocation.
     */
    private boolean isOnlyLocation;

    public SignInfo getSignInfo() {
        return signInfo;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_new_sign;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything reads signInfo, because this call fills that field from the
        // intent extras.
        ARouter.getInstance().inject(this);
        setSignDate();

        // A type 1 signInfo wins over the post check, so a post-holder with type 1 still gets the
        // tab-less list.
        if (signInfo != null && signInfo.getType() == 1) {
            initShuJiManagerView();
        } else {
            if (UserSessionManager.getInstance().hasPost()) {
                initPartManagerView();
            } else {
                // Calendar-only mode for users without a post. No adapter or mItemResults is
                // created here, no list request is made, and no load-more listener is attached.
                setSignDate();
                tvSwitch.setVisibility(View.GONE);
                imgAllowDown.setVisibility(View.GONE);
                // The calendar becomes the root fragment. Its back-stack entry makes
                // isHasBackStack true and decides what onBackPressedSupport does.
                loadRootFragment(R.id.fl_container, SignCalendarFragment.newInstance(false, this));
                if (signInfo != null && signInfo.isSignSuc()) {
                    rtvSign.setText("已签到");
                } else {
                    rtvSign.setText("签到");
                }
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so this presenter query runs once after initView on first show and
        // again after returning from a screen such as the personal sign page.
        signPresenter.sign(null, false);
    }

    private void setSignDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The unpadded year年month月day日 text is parsed back into yyyy-MM-dd by
        // requestFirstSignData, so the two formats must stay in step.
        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
        // Also resets the month switch, e.g. month 3 shows "3月", undoing any month picked in the
        // calendar.
        updateSwitchText(month + "月");
    }

    /**
     * Public so code outside this class can set the month text. It does nothing while tvSwitch is
     * not bound.
     */
    public void updateSwitchText(String text) {
        if (tvSwitch != null) {
            tvSwitch.setText(text);
        }
    }

    /**
     * Only reached when signInfo is non-null with type 1, which is why signInfo is read here
     * without checks. The list supports load-more only, and neither tab is selected, so onLoadMore
     * and signSuc fall through to requestFirstSignData.
     */
    private void initShuJiManagerView() {
        mItemResults = new ArrayList<>();
        signAdapter = new SignAdapter(mItemResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(signAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFooterText("暂无更多")
                .build();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
        tvLocation.setVisibility(View.GONE);
        tvRestLocation.setVisibility(View.GONE);
        llBzbSjLayout.setVisibility(View.GONE);

        // The unsigned count is derived as total minus signed: a total of 30 with 12 signed shows
        // 12人 and 18人.
        tvSignHas.setText(String.format(Locale.getDefault(), "%d人", signInfo.getSignedCount()));
        tvSignNo.setText(String.format(Locale.getDefault(), "%d人", (signInfo.getTotal() - signInfo.getSignedCount())));
        if (!signInfo.isSignSuc()) {
            rtvSign.setText("签到");
        } else {
            rtvSign.setText("已签到");
        }
        // With isOnlyLocation true the fix only produces the "located" toast in locationSuc and no
        // sign-in is sent.
        isOnlyLocation = true;
        locationPresenter.getLocation();
        // The loading state stays until the first page arrives, or until showNoMore or
        // showLoadFail replaces it with the empty view.
        emptyView.showLoading();
        // Unlike the branch view, no refresh listener is attached here.
        requestFirstSignData(false);
    }

    /**
     * Tab mode for post-holders. The tv_bzb tab starts selected, so the first page, load-more and
     * signSuc reloads all go to requestSignData until tv_firstsj is picked.
     */
    private void initPartManagerView() {
        mItemResults = new ArrayList<>();
        signAdapter = new SignAdapter(mItemResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(signAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .build();
        refreshLayout.setEnableLoadMore(true);
        // Refresh stays disabled, so the list changes only through load-more, tab switches and
        // signSuc.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        tvLocation.setVisibility(View.GONE);
        tvRestLocation.setVisibility(View.GONE);
        llBzbSjLayout.setVisibility(View.VISIBLE);
        tvBzbView.setSelected(true);
        // When signInfo is null, the counts and button keep their layout text, the tab row stays
        // visible and no location is requested.
        if (signInfo != null) {
            tvSignHas.setText(String.format(Locale.getDefault(), "%d人", signInfo.getSignedCount()));
            tvSignNo.setText(String.format(Locale.getDefault(), "%d人", (signInfo.getTotal() - signInfo.getSignedCount())));
            if (!signInfo.isSignSuc()) {
                rtvSign.setText("签到");
            } else {
                rtvSign.setText("已签到");
            }

            // The tv_firstsj tab only makes sense when getDysjCount() is above zero, so the row is
            // hidden otherwise.
            if (signInfo.getDysjCount() > 0) {
                llBzbSjLayout.setVisibility(View.VISIBLE);
            } else {
                llBzbSjLayout.setVisibility(View.GONE);
            }
            // This location fix is only a check; for non-type-1 users locationSuc shows nothing
            // for it.
            isOnlyLocation = true;
            locationPresenter.getLocation();
        }
        emptyView.showLoading();
        requestSignData(false);
    }


    @Override
    public void onBackPressedSupport() {
        // With more than one fragment stacked, back pops one. With exactly one stacked for a
        // post-holder, it pops it and restores the list header. Otherwise, including the
        // calendar-only root for users without a post, it closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1
                && UserSessionManager.getInstance().hasPost()) {
            recoverySaveState();
        } else {
            finish();
        }
    }

    /**
     * Runs when the last fragment leaves a post-holder's screen. The calendar hides the tab row
     * and may change the month text, so both are restored here, with the tab taken from
     * saveLastPos.
     */
    private void recoverySaveState() {
        pop();
        setSignDate();
        if (signInfo != null && signInfo.getType() != 1) {
            if (signInfo.getDysjCount() > 0) {
                llBzbSjLayout.setVisibility(View.VISIBLE);
                tvBzbView.setSelected(saveLastPos == 0);
                // Same as saveLastPos != 0, so the two tabs are never both selected after
                // recovery.
                tvFirstSjView.setSelected(saveLastPos == 0 ? false : true);
            } else {
                llBzbSjLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_rest_location, com.gtlm.app.comm.R.id.rtv_sign,
            R.id.img_switch, R.id.img_allow_down, R.id.tv_bzb,
            R.id.tv_firstsj, R.id.img_back, R.id.tv_dshj, R.id.tv_yshj
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
            case R.id.img_allow_down: {
                // No fragment on top means the list is showing, so the calendar opens as root and
                // the tab row hides. Otherwise the top fragment is popped, and if a calendar is
                // still on top, the row comes back according to getDysjCount().
                if (getTopFragment() == null) {
                    llBzbSjLayout.setVisibility(View.GONE);
                    loadRootFragment(R.id.fl_container, SignCalendarFragment.newInstance(isSJSign, this));
                } else {
                    ((BaseFragment) getTopFragment()).pop();
                    if (getTopFragment() != null && getTopFragment() instanceof SignCalendarFragment) {
                        if (signInfo != null && signInfo.getType() != 1) {
                            if (signInfo.getDysjCount() > 0) {
                                llBzbSjLayout.setVisibility(View.VISIBLE);
                            } else {
                                llBzbSjLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            }
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bzb:
                // Reselecting the active tab does nothing, so the list is not reloaded twice.
                if (tvBzbView.isSelected()) {
                    return;
                }
                tvBzbView.setSelected(true);
                tvFirstSjView.setSelected(false);
                // While a fragment is stacked, the choice is posted on EventBus as
                // SignTabEvent(false) instead of reloading the activity's list. isSJSign and
                // saveLastPos stay unchanged in that case.
                if (isHasBackStack()) {
                    EventBus.getDefault().post(new SignTabEvent(false));
                } else {
                    isSJSign = false;
                    saveLastPos = 0;
                    currentPage = 1;
                    // refresh true clears mItemResults, and the page was just reset to 1, so the
                    // other tab's rows are replaced rather than appended to.
                    requestSignData(true);
                }
                break;
            case R.id.tv_firstsj:
                if (tvFirstSjView.isSelected()) {
                    return;
                }
                tvBzbView.setSelected(false);
                tvFirstSjView.setSelected(true);
                // Same routing as tv_bzb, but the event carries true and the direct path loads
                // requestShuJiSignData.
                if (isHasBackStack()) {
                    EventBus.getDefault().post(new SignTabEvent(true));
                } else {
                    isSJSign = true;
                    saveLastPos = 1;
                    currentPage = 1;
                    requestShuJiSignData(true);
                }
                break;
            case R.id.tv_rest_location: {//重新定位
                // A manual re-locate only checks position. It never signs, because isOnlyLocation
                // is set true.
                isOnlyLocation = true;
                locationPresenter.getLocation();
            }
            break;
            case R.id.rtv_sign: {//签到
                // A sign-in needs a fresh fix, so isOnlyLocation false makes locationSuc submit
                // it. A null signInfo also ends in the already-signed toast.
                if (signInfo != null && !signInfo.isSignSuc()) {
                    isOnlyLocation = false;
                    locationPresenter.getLocation();
                } else {
                    ToastUtils.show(this, "你已经签到过了");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when the text is not an integer, e.g. "" or "3a". requestFirstSignData then builds
     * its date from that 0.
     */
    private int strToInt(String text) {
        int day = 0;
        try {
            day = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    @Override
    public void locationSuc(AMapLocation aMapLocation) {
        // Sign mode submits the fix with true and "1". Check-only mode toasts only for type 1
        // users, and others see nothing.
        if (!isOnlyLocation) {
            signPresenter.sign(aMapLocation, true, "1");
        } else {
            if (signInfo != null && signInfo.getType() == 1) {
                ToastUtils.showSuccess(this, "定位成功");
            }
        }
    }

    @Override
    public void locationFailure(String error) {
        // Shown for both check-only and sign-in requests, since the flag is not consulted here.
        ToastUtils.show(this, "定位失败，请重试");
    }

    @Override
    public void signSuc(SignInfo signInfo) {
        // The server result replaces the injected signInfo, so later type, getDysjCount and
        // isSignSuc checks use it.
        this.signInfo = signInfo;
        tvLocation.setText(signInfo.getAddress());
        if (signInfo.isSignSuc()) {
            rtvSign.setText("已签到");
            ToastUtils.show(this, "签到成功");
        } else {
            rtvSign.setText("签到");
            // When not signed, getVillageSign picks the message: 1, 2 and 4 give failure toasts, 3
            // counts as signed and relabels the button, and any other value leaves only the plain
            // label.
            if (signInfo.getVillageSign() == 1) {
                ToastUtils.show(this, "未设置第一书记打卡地点，请联系党务管理员");
            } else if (signInfo.getVillageSign() == 2) {
                ToastUtils.show(this, "当前位置定位失败");
            } else if (signInfo.getVillageSign() == 4) {
                ToastUtils.show(this, "您没有在签到有效范围内");
            } else if (signInfo.getVillageSign() == 3) {
                rtvSign.setText("已签到");
                ToastUtils.show(this, "签到成功");
            }
        }
        // Reloads page 1 of whatever is visible: the tv_bzb list, the tv_firstsj list, or the type
        // 1 list. In calendar-only mode none applies and nothing reloads.
        currentPage = 1;
        if (tvBzbView.isSelected()) {
            requestSignData(true);
        } else if (tvFirstSjView.isSelected()) {
            requestShuJiSignData(true);
        } else if (signInfo.getType() == 1) {
            requestFirstSignData(true);
        }
    }

    @Override
    public void signFail() {
        ToastUtils.show(this, "超出打卡范围");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request. showLoadFail steps it back on failure, so the next
        // scroll asks for the same page again.
        currentPage++;
        if (tvBzbView.isSelected()) {
            requestSignData(false);
        } else if (tvFirstSjView.isSelected()) {
            requestShuJiSignData(false);
        } else {
            requestFirstSignData(false);
        }
    }

    @Override
    public void call(int year, int month) {
        // Shows only the month from the callback, e.g. month 7 gives "7月".
        tvSwitch.setText(String.format(Locale.getDefault(), "%d月", month));
    }

    /**
     * Page number starting at 1, shared by all three list requests. Each request asks for pageSize
     * rows.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    /**
     * Fetches one page of the tv_bzb list for the device's current date as yyyy-MM-dd. refresh
     * true clears mItemResults before appending, so tab switches and signSuc replace the list
     * while load-more adds to it.
     */
    private void requestSignData(final boolean refresh) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .getGeneralBSignList(currentPage, pageSize, DateUtils2.formatNow("yyyy-MM-dd")),
                new HttpSubscriber<SignUserInfo>(this, "result") {
            @Override
            public void onSuccess(final SignUserInfo signUserInfo) {
                this.postToUi(signUserInfo);
            }

            private void postToUi(final SignUserInfo signUserInfo) {
                // runOnUiThread runs the update at once when already on the main thread and posts
                // it otherwise, so the views and adapter are touched only there.
                runOnUiThread(() -> this.applySignList(refresh, signUserInfo));
            }

            private void applySignList(boolean refresh, SignUserInfo signUserInfo) {
                // Drops the response if the activity is finishing or a needed view or the adapter
                // is missing, so a late reply changes nothing.
                if (SignManagerActivity.this.isFinishing()
                        || SignManagerActivity.this.refreshLayout == null
                        || SignManagerActivity.this.tvSignHas == null
                        || SignManagerActivity.this.tvSignNo == null
                        || SignManagerActivity.this.signAdapter == null) {
                    return;
                }
                SignManagerActivity.this.refreshLayout.finishLoadMore();
                if (refresh) {
                    SignManagerActivity.this.mItemResults.clear();
                }
                // A null or empty page ends paging through showNoMore. The adapter is notified in
                // both cases, so a cleared list redraws.
                if (signUserInfo == null || ContextUtils.isEmpty(signUserInfo.getList())) {
                    SignManagerActivity.this.showNoMore();
                } else {
                    for (SignUserInfo.SignUserInfoBean bean : signUserInfo.getList()) {
                        SignManagerActivity.this.mItemResults.add(new MultiItemResult(SIGN_BZB, bean, "requestSignData"));
                    }
                }
                SignManagerActivity.this.signAdapter.notifyDataSetChanged();
                if (signUserInfo != null) {
                    // The counts come from the response's own signed and unsigned fields, not from
                    // signInfo, so they follow the selected tab.
                    SignManagerActivity.this.tvSignHas.setText(signUserInfo.getSignedCount() + "人");
                    SignManagerActivity.this.tvSignNo.setText(signUserInfo.getUnSignedCount() + "人");
                }
            }

            @Override
            public void onFail(Throwable t) {
                runOnUiThread(SignManagerActivity.this::showLoadFail);
            }
        });
    }

    /**
     * Row list owned by signAdapter. It is created in the two list-mode init methods and stays
     * null in calendar-only mode. Each request appends MultiItemResult rows with its own method
     * name as the third argument.
     */
    private List<MultiItemResult> mItemResults;

    /**
     * Same paging and refresh handling as requestSignData, but it calls getShuJiSignList and adds
     * SIGN_DISJ rows. Those rows show the sign address and open the personal page with isSj true.
     */
    private void requestShuJiSignData(final boolean refresh) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .getShuJiSignList(currentPage, pageSize, DateUtils2.formatNow("yyyy-MM-dd")),
                new HttpSubscriber<SignUserInfo>(this, "result") {
            @Override
            public void onSuccess(final SignUserInfo signUserInfo) {
                this.postToUi(signUserInfo);
            }

            private void postToUi(final SignUserInfo signUserInfo) {
                runOnUiThread(() -> this.applySignList(refresh, signUserInfo));
            }

            private void applySignList(boolean refresh, SignUserInfo signUserInfo) {
                SignManagerActivity.this.refreshLayout.finishLoadMore();
                if (refresh) {
                    SignManagerActivity.this.mItemResults.clear();
                }
                if (signUserInfo == null || ContextUtils.isEmpty(signUserInfo.getList())) {
                    SignManagerActivity.this.showNoMore();
                } else {
                    for (SignUserInfo.SignUserInfoBean signUserInfoBean : signUserInfo.getList()) {
                        SignManagerActivity.this.mItemResults.add(new MultiItemResult(SIGN_DISJ, signUserInfoBean, "requestShuJiSignData"));
                    }
                }
                SignManagerActivity.this.signAdapter.notifyDataSetChanged();
                if (signUserInfo != null) {
                    SignManagerActivity.this.tvSignHas.setText(signUserInfo.getSignedCount() + "人");
                    SignManagerActivity.this.tvSignNo.setText(signUserInfo.getUnSignedCount() + "人");
                }
            }

            @Override
            public void onFail(Throwable t) {
                runOnUiThread(SignManagerActivity.this::showLoadFail);
            }
        });
    }

    /**
     * Takes the date from the tvSignDate text rather than from the clock.
     */
    private void requestFirstSignData(final boolean refresh) {
        String dateString = tvSignDate.getText().toString();
        String date = "";
        if (!TextUtils.isEmpty(dateString)
                && dateString.contains("年")
                && dateString.contains("月")
                && dateString.contains("日")) {
            // Each part lies between the markers: month 3 and day 15 give "-03-15", while values
            // above 9, such as 11, are kept as they are.
            int year = strToInt(dateString.substring(0, dateString.indexOf("年")));
            int month = strToInt(dateString.substring(dateString.indexOf("年") + 1, dateString.indexOf("月")));
            int day = strToInt(dateString.substring(dateString.indexOf("月") + 1, dateString.indexOf("日")));
            date = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        }
        // The date stays empty only when the text lacks 年, 月 or 日. The empty view then shows
        // without any request.
        if (TextUtils.isEmpty(date)) {
            emptyView.showNoData();
            return;
        }
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .getFirstBzbSignList(currentPage, pageSize, date),
                new HttpSubscriber<SignUserInfo>(this, "result") {
            @Override
            public void onSuccess(final SignUserInfo signUserInfo) {
                this.postToUi(signUserInfo);
            }

            private void postToUi(final SignUserInfo signUserInfo) {
                // Load-more is ended here, before the rows are applied on the UI thread.
                SignManagerActivity.this.refreshLayout.finishLoadMore();
                runOnUiThread(() -> this.applySignList(refresh, signUserInfo));
            }

            private void applySignList(boolean refresh, SignUserInfo signUserInfo) {
                if (refresh) {
                    SignManagerActivity.this.mItemResults.clear();
                }
                if (signUserInfo == null || ContextUtils.isEmpty(signUserInfo.getList())) {
                    // Notified even when the page is empty, so a list cleared by refresh redraws.
                    SignManagerActivity.this.signAdapter.notifyDataSetChanged();
                    SignManagerActivity.this.showNoMore();
                } else {
                    for (SignUserInfo.SignUserInfoBean bean : signUserInfo.getList()) {
                        // These rows use the SIGN_BZB type, so they bind with the branch layout
                        // and a click opens the personal page with isSj false.
                        SignManagerActivity.this.mItemResults.add(new MultiItemResult(SIGN_BZB, bean, "requestFirstSignData"));
                    }
                    // The counts are updated only when the page has rows.
                    SignManagerActivity.this.signAdapter.notifyDataSetChanged();
                    SignManagerActivity.this.tvSignHas.setText(signUserInfo.getSignedCount() + "人");
                    SignManagerActivity.this.tvSignNo.setText(signUserInfo.getUnSignedCount() + "人");
                }

            }

            @Override
            public void onFail(Throwable t) {
                runOnUiThread(SignManagerActivity.this::showLoadFail);
            }
        });
    }


    /**
     * After a failed list request: ends the load-more spinner and steps the page back, or on page
     * 1 shows the empty view.
     */
    private void showLoadFail() {
        refreshLayout.finishLoadMore();
        if (currentPage > 1) {
            currentPage--;
        } else {
            emptyView.showNoData();
        }
    }

    private void showNoMore() {
        // On page 1 an empty result means there is no data at all. On later pages the end-of-list
        // footer shows only if the list can scroll and is hidden otherwise.
        if (currentPage == 1) {
            emptyView.showNoData();
        } else if (RefreshListHelper.isScrollable(recyclerView)) {
            emptyView.showFooterEmpty();
        } else {
            emptyView.hideFooterEmpty();
        }
    }

    private boolean isHasBackStack() {
        // True while any fragment is stacked, e.g. while the calendar shows. Tab clicks then go
        // over EventBus.
        return getSupportFragmentManager().getBackStackEntryCount() >= 1;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * 根据事件显示或隐藏支部和第一书记的tab
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onShowTabEvent(SignTabStateEvent event) {
        // The row shows only when the event asks for it and getDysjCount() is above zero. Any
        // other case, including a null signInfo, hides it.
        if (event.show) {
            if (signInfo != null && signInfo.getDysjCount() > 0) {
                llBzbSjLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        llBzbSjLayout.setVisibility(View.GONE);
    }
    /**
     * Lets code outside this class read the active tab. It is true only while tv_firstsj is
     * selected.
     */
    public boolean isFirstSJTab(){
        return tvFirstSjView.isSelected();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * A static nested class, so it holds no reference to the activity. Each row's getItemType()
     * picks one of five layouts registered in the constructor.
     */
    public static class SignAdapter extends BaseMultiItemQuickAdapter {

        public SignAdapter(List data) {
            super(data);

            addItemType(SIGN_BZB, R.layout.olditem_new_sign);
            addItemType(SIGN_DISJ, R.layout.olditem_firstsj_new_sign);
            addItemType(SIGN_ADDRESS, R.layout.olditem_firstsj_sign_address);
            addItemType(SIGN_TODAY, R.layout.olditem_firstsj_sign_today);
            addItemType(SIGN_DETAIL, R.layout.olditem_firstsj_sign_detail);

            setOnItemClickListener((adapter, view, position) -> openPersonalSign(adapter, view, position));
        }

        private void openPersonalSign(BaseQuickAdapter adapter, View view, int position) {
            // A position with no item is ignored.
            MultiItemResult object = (MultiItemResult) getItem(position);
            if (object == null) {
                return;
            }
            // Only SIGN_BZB and SIGN_DISJ rows react to clicks. They open the personal sign page
            // with the row's userId and userName, and isSj is true only for SIGN_DISJ.
            if (object.getItemType() == SIGN_BZB || object.getItemType() == SIGN_DISJ) {
                SignUserInfo.SignUserInfoBean entity = (SignUserInfo.SignUserInfoBean) object.getData();

                ARouter.getInstance().build("/old/personalSign").
                        withString("userId", entity.getUserId())
                        .withString("userName", entity.getUserName())
                        .withBoolean("isSj", object.getItemType() == SIGN_DISJ ? true : false).navigation();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemResult) item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case SIGN_BZB:
                    // signState 1 draws white text on an orange fill with a transparent border.
                    // Any other value draws gray text on white with a light gray border.
                    SignUserInfo.SignUserInfoBean entity = (SignUserInfo.SignUserInfoBean) item.getData();
                    helper.setText(R.id.tv_name, entity.getUserName())
                            .setText(R.id.rtv_sign, entity.getSignState() == 1 ? "已签到" : "未签到");
                    RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.rtv_sign);
                    roundTextView.setTextColor(entity.getSignState() == 1 ? Color.WHITE : Color.parseColor("#999999"));
                    roundTextView.getDelegate().setBackgroundColor(entity.getSignState() == 1 ? Color.parseColor("#FFA132") : Color.WHITE);//实心颜色
                    roundTextView.getDelegate().setStrokeWidth(1);//边框
                    roundTextView.getDelegate().setStrokeColor(entity.getSignState() == 1 ? Color.TRANSPARENT : Color.parseColor("#E6E6E6"));
                    RoundImageView roundImageView = (RoundImageView) helper.getView(R.id.riv_portrait);
                    roundImageView.setUserInfo(entity.getUserIcon(), entity.getUserName(), true);
                    // An empty post name shows as blank text.
                    helper.setText(R.id.tv_post, TextUtils.isEmpty(entity.getPostName()) ? "" : entity.getPostName());
                    break;
                case SIGN_DISJ:
                    SignUserInfo.SignUserInfoBean entity1 = (SignUserInfo.SignUserInfoBean) item.getData();
                    helper.setText(R.id.tv_name, entity1.getUserName())
                            .setText(R.id.rtv_sign, entity1.getSignState() == 1 ? "已签到" : "未签到");
                    RoundTextView roundTextView1 = (RoundTextView) helper.getView(R.id.rtv_sign);
                    roundTextView1.setTextColor(entity1.getSignState() == 1 ? Color.WHITE : Color.parseColor("#999999"));
                    roundTextView1.getDelegate().setBackgroundColor(entity1.getSignState() == 1 ? Color.parseColor("#FFA132") : Color.WHITE);//实心颜色
                    roundTextView1.getDelegate().setStrokeWidth(1);//边框
                    roundTextView1.getDelegate().setStrokeColor(entity1.getSignState() == 1 ? Color.TRANSPARENT : Color.parseColor("#E6E6E6"));
                    RoundImageView roundImageView1 = (RoundImageView) helper.getView(R.id.riv_portrait);
                    roundImageView1.setUserInfo(entity1.getUserIcon(), entity1.getUserName(), true);
                    helper.setText(R.id.tv_info, "签到地址:" + entity1.getAddress())
                            .setGone(R.id.tv_info, !TextUtils.isEmpty(entity1.getAddress()));
                    helper.setGone(R.id.iv_ic_location, !TextUtils.isEmpty(entity1.getAddress()));
                    // The line joins unit name and post name, and stays blank whenever the post
                    // name is empty.
                    helper.setText(R.id.tv_post, TextUtils.isEmpty(entity1.getPostName()) ? "" : entity1.getUnitName() + entity1.getPostName());
                    break;
                case SIGN_ADDRESS:
                    // The row's data is shown through toString, or blank when it is null.
                    helper.setText(R.id.tv_info, "签到地址:  " + (item.getData() != null ? item.getData().toString() : ""));
                    break;
                case SIGN_DETAIL:
                    SignInfoShuji.SignListTheDayBean bean = (SignInfoShuji.SignListTheDayBean) item.getData();
                    // A tag of "2" hides the timeline connector; any other tag shows it.
                    String state = (String) item.getTag();
                    String longToTimeYMH = DateUtils2.longToTime(bean.getGmt_create());

                    // The first two characters of the formatted time are read as a number. Text
                    // starting "14" is 12 or more and picks the afternoon icon, while "09" picks
                    // the morning icon.
                    if (Integer.parseInt(longToTimeYMH.substring(0, 2)) >= 12) {
                        helper.setImageResource(R.id.iv_start_time, R.drawable.old_sign_time_starticon_after);
                    } else {
                        helper.setImageResource(R.id.iv_start_time, R.drawable.old_sign_time_starticon_morning);
                    }
                    helper.setText(R.id.tv_sign_time_hour, "签到时间   " + longToTimeYMH);
                    if (TextUtils.isEmpty(bean.getAddress())) {
                        helper.setGone(R.id.tv_info, false).setGone(R.id.iv_ic_location, false);
                    } else {
                        helper.setVisible(R.id.tv_info, true).setVisible(R.id.iv_ic_location, true);
                        helper.setText(R.id.tv_info, bean.getAddress());
                    }

                    if ("2".equals(state)) {
                        helper.setVisible(R.id.v_time_line, false);
                    } else {
                        helper.setVisible(R.id.v_time_line, true);
                    }
                    // An empty state falls back to the fixed label.
                    helper.setText(R.id.rtv_sign_confirm, TextUtils.isEmpty(bean.getState()) ? "正常" : bean.getState());
                    break;
                case SIGN_TODAY:
                    // Both time and confirm views start hidden. Tag "1" shows the rest-day text
                    // and icon. Tag "2" shows the no-record text and, for days other than today,
                    // reveals the time and confirm views again. Any other tag hides the text and
                    // icon.
                    String signItem = (String) item.getTag();
                    helper.setGone(R.id.tv_sign_time_hour, false)
                          .setGone(R.id.rtv_sign_confirm, false);
                    ImageView ivIcon = helper.getView(R.id.iv_sign_state_icon);
                    if ("1".equals(signItem)) {
                        helper.setText(R.id.tv_sign_state_text, "当天休息")
                                .setVisible(R.id.tv_sign_state_text, true);
                        ivIcon.setImageResource(R.drawable.old_sign_holiday_icon);
                        ivIcon.setVisibility(View.VISIBLE);
                    } else if ("2".equals(signItem)) {
                        SignInfoShuji infoShuji = (SignInfoShuji) item.getData();
                        helper.setText(R.id.tv_sign_state_text, "当天没有打卡记录")
                                .setVisible(R.id.tv_sign_state_text, true);
                        ivIcon.setImageResource(R.drawable.old_nosign_address_icon);
                        ivIcon.setVisibility(View.VISIBLE);
                        if (!infoShuji.isToday()) {
                            helper.setVisible(R.id.tv_sign_time_hour, true)
                                  .setVisible(R.id.rtv_sign_confirm, true);
                        }
                    } else {
                        helper.setGone(R.id.tv_sign_state_text, false);
                        ivIcon.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
