/*
 * Shows party fee payment figures for one organization unit and one month: a summary header and a
 * paged list beneath it. initData picks the current month and the session's unit, then asks
 * unitTreePresenter for the unit's details. The answer, showUnitDetail or onUnitDetailFail, sets
 * selectedTab and calls refreshStatistics, which loads the summary and the first list page. The
 * list holds child units when selectedTab is 0 and members when it is 1. A tapped child-unit row,
 * a tree selection event or a navigation event switches unitId, sets selectedTab back to -1 and
 * repeats the unit lookup. The amount-details row is shown only after a security check through the
 * ComponentUser CC component, and an SMS code is verified through the same component.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeFragment;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BpVerificationCodeDialog;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 党费缴纳情况统计
 */
public class PartyFeeStatisticsFragment extends BaseFragment<BpPartyDuePaymentPresenter> implements UnitTreeContact.UnitDetailView, BpPartyDuePaymentContact.UnitDueListView, BpPartyDuePaymentContact.UnitMemberView, BpPartyDuePaymentContact.UnitDueDetailView {
    public static PartyFeeStatisticsFragment newInstance() {
        return new PartyFeeStatisticsFragment();
    }

    /**
     * These views are filled by PartyFeeStatisticsFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_people_situation)
    TextView tvPeopleSituation;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_see_info)
    LinearLayout llSeeInfo;
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;

    @Presenter
    private UnitTreePresenter unitTreePresenter;
    /**
     * Created in initView; initData calls resetState on it, so it depends on initView having run
     * first.
     */
    private PagingHelper<MultiItemResult> pageHelper;
    /**
     * The month in yyyy-MM form; it is passed to every payment request and is shown in tvCal.
     */
    private String calendarMonth;
    /**
     * The unit being viewed. It starts as the session's unit and changes only through selectUnit,
     * onUnitTreeSelected or onNavUnitPosition.
     */
    private String unitId;
    private String unitName;
    private PartyDuesPaymentAdapter paymentAdapter;
    // 0：加载下级组织列表；1：加载党员列表；-1：尚未获取组织信息
    private int selectedTab = -1;
    /**
     * Rebuilt on each tap of rtv_see_info; the send-code and verify callbacks always use the most
     * recently built dialog.
     */
    private BpVerificationCodeDialog verifyCodeDialog;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentAdapter = new PartyDuesPaymentAdapter();
        // Only unit rows (type 1) drill down into that unit; member rows (type 0) ignore clicks.
        paymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult itemResult = paymentAdapter.getItem(position);
            if (itemResult != null && itemResult.getItemType() == 1) {
                BpPayDueUnitDetailBean result = (BpPayDueUnitDetailBean) itemResult.getData();
                selectUnit(result.getUnitId(), result.getUnitName());
            }
        });
        recyclerView.setAdapter(paymentAdapter);
        pageHelper = new PagingHelper<MultiItemResult>(refreshLayout, recyclerView, paymentAdapter);

        // The placeholder shown when the paging helper has no rows.
        pageHelper.getPlaceholder().empty()
                .setText("该组织党员数据暂未导入\n可提醒组织联系人添加")
                .apply();
        // 刷新
        refreshLayout.setOnRefreshListener(this::refreshData);
        // 加载更多
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);

        // Zeros are shown until the first summary arrives or after a summary request fails.
        showEmptyStatistics();
        // Decides at start whether llSeeInfo is visible; it runs again after each successful code
        // check.
        checkSecurityComplete();
        // Both events are observed on the activity, so the unit tree fragment placed inside this
        // fragment can report to it.
        RequestHelper.observeEvent(getActivity(), "selectUnitTree", this::onUnitTreeSelected);
        RequestHelper.observeEvent(getActivity(), "navUnitPosition", this::onNavUnitPosition);
    }

    /**
     * Pull-to-refresh clears the list, resets paging and reloads the first page for the current
     * tab. It does not reload the summary. While selectedTab is still -1, it repeats the unit
     * lookup, and that lookup ends in refreshStatistics.
     */
    private void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (selectedTab == 0) {
            paymentAdapter.setNewData(new ArrayList<>());
            pageHelper.resetState();
            mPresenter.getUnitPartyDuePaymentList(true, unitId, calendarMonth, 0);
        } else if (selectedTab == 1) {
            paymentAdapter.setNewData(new ArrayList<>());
            pageHelper.resetState();
            mPresenter.getUnitPartyDueInfoList(true, unitId, calendarMonth);
        } else {
            unitTreePresenter.getUnitInfo(unitId);
        }
    }

    /**
     * Requests the next page with false, so the result reaches pageHelper.setData with refresh
     * false and is appended. With selectedTab -1 it falls back to the unit lookup, as refreshData
     * does.
     */
    private void loadMoreData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (selectedTab == 0) {
            mPresenter.getUnitPartyDuePaymentList(false, unitId, calendarMonth, 0);
        } else if (selectedTab == 1) {
            mPresenter.getUnitPartyDueInfoList(false, unitId, calendarMonth);
        } else {
            unitTreePresenter.getUnitInfo(unitId);
        }
    }

    /**
     * The tree overlay is always closed first. The unit switches only when the event carries a
     * UnitTree with a non-empty id. Otherwise the current unit and its data stay as they are.
     */
    private void onUnitTreeSelected(boolean showLoading, Result2 result) {
        clearUnitSelection();
        if (result != null && result.value != null && !TextUtils.isEmpty(((UnitTree) (result.value)).getUnitId())) {
            unitId = ((UnitTree) (result.value)).getUnitId();
            unitName = ((UnitTree) (result.value)).getName();
            selectedTab = -1;
            unitTreePresenter.getUnitInfo(unitId);
        }
    }

    /**
     * result.value is a position in the stack of child fragments, and every fragment above that
     * index is popped. Example: with 3 fragments and position 0, indices 2 and 1 are popped. With
     * position -1, all 3 are popped and the view returns to the session's unit.
     */
    private void onNavUnitPosition(boolean showLoading, Result2 result) {
        List<BaseFragment> allFragments = getEffectiveFragments();
        if (!ContextUtils.isEmpty(allFragments)) {
            int position = (Integer) result.value;
            for (int i = allFragments.size() - 1; i >= position + 1; i--) {
                allFragments.get(i).pop();
            }
        }
        if ((Integer) result.value + 1 == 0) {
            tvSelectedUnitName.setSelected(false);
            unitId = BeiPingSession.getInstance().getUnitId();
            unitName = BeiPingSession.getInstance().getUnitName();
            selectedTab = -1;
            unitTreePresenter.getUnitInfo(unitId);
        }
    }

    /**
     * Ignores an empty id. Setting selectedTab to -1 sends refresh and load-more to the unit
     * lookup until showUnitDetail or onUnitDetailFail answers.
     */
    void selectUnit(String id, String name) {
        if (!TextUtils.isEmpty(id)) {
            unitId = id;
            unitName = name;
            selectedTab = -1;
            unitTreePresenter.getUnitInfo(unitId);
        }
    }

    private void showEmptyStatistics() {
        tvPeopleSituation.setText("应缴人员:0，未缴人数：0");
        tvPayNum.setText("应收党费0元，已收0元");
    }

    /**
     * Month precision only: the day is dropped by the yyyy-MM pattern.
     */
    @Override
    public void initData() {
//        初始化为本月
        calendarMonth = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM");
        unitId = BeiPingSession.getInstance().getUnitId();
        unitName = BeiPingSession.getInstance().getUnitName();
        selectedTab = -1;
        pageHelper.resetState();
        unitTreePresenter.getUnitInfo(unitId);
    }

    /**
     * Updates the header texts, asks for the summary and empties the list before the first page
     * loads. If selectedTab is still -1, which happens after onUnitDetailFail, only the summary
     * loads and the list stays empty.
     */
    private void refreshStatistics() {
        tvSelectedUnitName.setText(unitName);
        tvUnitName.setText(unitName);
        tvCal.setText(calendarMonth);
        mPresenter.getUnitPartyDuePaymentInfo(unitId, calendarMonth);
        paymentAdapter.setNewData(new ArrayList<>());
        if (selectedTab == 0) {
            pageHelper.resetState();
            mPresenter.getUnitPartyDuePaymentList(true, unitId, calendarMonth, 0);
        } else if (selectedTab == 1) {
            pageHelper.resetState();
            mPresenter.getUnitPartyDueInfoList(true, unitId, calendarMonth);
        }
    }

    /**
     * The four ids match the listeners registered in PartyFeeStatisticsFragment_ViewBinding.
     */
    @OnClick({R.id.rtv_see_info, R.id.tv_cal, R.id.tv_selected_unit_name, R.id.rtv_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_remind:
                // Opens the reminder screen for the current unit, with calendarMonth passed as
                // endDate.
                ARouter.getInstance().build("/base/newRemind")
                        .withString("unitId", unitId)
                        .withString("unitName", unitName)
                        .withString("endDate", calendarMonth)
                        .withInt("businessType", 1)
                        .navigation();
                break;
            case R.id.rtv_see_info:
                verifyCodeDialog = new BpVerificationCodeDialog.Builder(getActivity())
                        .setTip("查看党费缴纳金额情况")
                        .setGetCodeListener(this::sendVerifyCode)
                        .setPositiveListener((dialog, v) -> {
                            dialog.dismiss();
                        })
                        .setNegativeListener((dialog, v) -> {
                            verifyCode(dialog, v);
                        })
                        .build();
                verifyCodeDialog.show();
                break;
            case R.id.tv_cal:
                // The picked date comes back through onDateSelected.
                TimePickerDialog.show(getActivity(), 3, this::onDateSelected);
                break;
            case R.id.tv_selected_unit_name:
                // The view's selected state tracks whether the unit tree overlay is open. The
                // first tap loads a UnitTreeFragment rooted at the session's unit into fl_content,
                // and the next tap closes it.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    UnitTree tree = new UnitTree();
                    tree.setName(BeiPingSession.ensureInstance().getUnitName());
                    tree.setId(BeiPingSession.ensureInstance().getUnitId());
                    loadRootFragment(R.id.fl_content, UnitTreeFragment.newInstance(Collections.singletonList(tree)));
                } else {
                    clearUnitSelection();
                }
                break;
        }
    }

    /**
     * Sends a code to the session user's mobile. The same type number is passed to
     * verifyCodeAction in verifyCode, and the reply is handled on the main thread.
     */
    private void sendVerifyCode(View v) {
        String mobile = BeiPingSession.getInstance().getUserInfo().getMobile();
        CC.obtainBuilder("ComponentUser")
                .setActionName("getVerifyCodeAction").setContext(getActivity())
                .addParam("mobile", mobile)
                .addParam("type", 100007)
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> onSendVerifyCodeResult(mobile, cc, result));
    }

    /**
     * On success the dialog's countdown starts and the tip shows the masked number. On failure the
     * component's error text is shown.
     */
    private void onSendVerifyCodeResult(String mobile, CC cc, CCResult result) {
        if (result.isSuccess()) {
            verifyCodeDialog.startCountDown();
            verifyCodeDialog.showToast("验证码已发送至手机：" + FormValidator.maskPhone(getActivity(), mobile, true) + "，请在90秒内完成验证", false);
        } else {
            verifyCodeDialog.showToast(result.getErrorMessage(), true);
        }
    }

    private void verifyCode(BaseDialog dialog, View v) {
        CC.obtainBuilder("ComponentUser")
                .setActionName("verifyCodeAction").setContext(getActivity())
                .addParam("code", verifyCodeDialog.getCode())
                .addParam("type", 100007)
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> onVerifyCodeResult(dialog, cc, result));
    }

    private void onVerifyCodeResult(BaseDialog dialog, CC cc, CCResult result) {
        if (result.isSuccess()) {
            ToastUtils.showCenteredToast(getActivity(), "验证身份信息成功");
            checkSecurityComplete();
            // After verification the current list is cleared and fetched again from the start. The
            // open dialog is dismissed only when result.isSuccess() is true.
            paymentAdapter.setNewData(new ArrayList<>());
            if (selectedTab == 0) {
                pageHelper.resetState();
                mPresenter.getUnitPartyDuePaymentList(true, unitId, calendarMonth, 0);
            } else if (selectedTab == 1) {
                pageHelper.resetState();
                mPresenter.getUnitPartyDueInfoList(true, unitId, calendarMonth);
            }
            dialog.dismiss();
        } else {
            // Otherwise the dialog stays open and shows the message from result.getErrorMessage().
            verifyCodeDialog.showToast(result.getErrorMessage(), true);
        }
    }

    /**
     * Only the month changes; the unit stays the same, so the header, summary and list are
     * reloaded without a new unit lookup.
     */
    private void onDateSelected(Date date, View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendarMonth = DateFormatter.format(calendar.getTimeInMillis(), "yyyy-MM");
        refreshStatistics();
    }

    /**
     * Pops every child fragment from the top down, with the animator replaced so that the overlay
     * disappears at once. The name toggle is then cleared so the next tap opens the tree again.
     */
    private void clearUnitSelection() {
        List<BaseFragment> allFragments = getEffectiveFragments();
        if (!ContextUtils.isEmpty(allFragments)) {
            for (int i = allFragments.size() - 1; i >= 0; i--) {
                BaseFragment fragment = allFragments.get(i);
                fragment.setFragmentAnimator(new DefaultNoAnimator());
                fragment.pop();
            }
        }
        tvSelectedUnitName.setSelected(false);
    }

    private void checkSecurityComplete() {
        CC.obtainBuilder("ComponentUser")
                .setActionName("securityCompleteAction").setContext(getActivity())
                .build()
                .callAsyncCallbackOnMainThread(this::onSecurityResult);
    }

    /**
     * The see-info row is shown only when result.isSuccess() is true. This runs at start and again after
     * each verification.
     */
    private void onSecurityResult(CC cc, CCResult result) {
        boolean complete = result.isSuccess();
        llSeeInfo.setVisibility(complete ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_party_fee_statistics;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUnitDueDetail(BpPayDueUnitDetailBean result) {
        // Unpaid is allPayCount minus payedCount, and counts are printed with grouping. Example:
        // 1234 due and 1000 paid gives 1,234 and 234. Amounts are rounded half-up to two places,
        // so 12.5 shows as 12.50.
        tvPeopleSituation.setText("应缴人员:" + new DecimalFormat(",###").format(result.getAllPayCount()) + "，未缴人数：" + new DecimalFormat(",###").format(result.getAllPayCount() - result.getPayedCount()));
        tvPayNum.setText("应收党费" + new BigDecimal(result.getAmountPayable()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元，已收" + new BigDecimal(result.getAmountPaid()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
    }

    @Override
    public void showUnitDueDetailFail(String msg) {
        // A failed summary resets the header to zeros, so figures from a previous unit or month
        // are not left on screen.
        showEmptyStatistics();
    }

    @Override
    public void getUnitPartyDueMemberInfoSuc(boolean refresh, BPPageResult<BpSearchPersonalPayDueInfoBean> result) {
        List<MultiItemResult> list = new ArrayList<>();
        if (!ContextUtils.isEmpty(result.getRecords())) {
            for (BpSearchPersonalPayDueInfoBean bean : result.getRecords()) {
                list.add(new MultiItemResult(0, bean));
            }
        }
        pageHelper.setData(refresh, list, ContextUtils.isEmpty(result.getRecords()));
    }

    @Override
    public void getUnitPartyDueMemberInfoFail(boolean refresh, String msg) {
        // The fixed text is shown and msg is not used; the same applies to showUnitDueListFail.
        pageHelper.onFail(refresh, "暂未开放");
    }

    @Override
    public void showUnitDueList(boolean refresh, BPPageResult<BpPayDueUnitDetailBean> result) {
        // Unit rows are type 1. The current unit is left out so that it does not list itself.
        // Emptiness is judged on the filtered list, so a page holding only the current unit counts
        // as empty.
        List<MultiItemResult> list = new ArrayList<>();
        if (!ContextUtils.isEmpty(result.getRecords())) {
            for (BpPayDueUnitDetailBean bean : result.getRecords()) {
                if (!unitId.equals(bean.getUnitId())) {
                    list.add(new MultiItemResult(1, bean));
                }
            }
        }
        pageHelper.setData(refresh, list, ContextUtils.isEmpty(list));
    }

    @Override
    public void showUnitDueListFail(boolean refresh, String msg) {
        pageHelper.onFail(refresh, "暂未开放");
    }

    @Override
    public void showUnitDetail(UnitDetailBean result) {
        if (result != null) {
            // A null result leaves selectedTab at the -1 set before the lookup. A matching
            // category lists child units (tab 0); any other category lists members (tab 1).
            if (10000143 == result.category) {
                selectedTab = 0;
            } else {
                selectedTab = 1;
            }
        }
        refreshStatistics();
    }

    @Override
    public void onUnitDetailFail(String msg) {
        // selectedTab stays -1 here, so refreshStatistics loads only the header and summary.
        refreshStatistics();
    }

    /**
     * 缴费记录 adapter
     */
    public static class PartyDuesPaymentAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        PartyDuesPaymentAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_payment_record_with_post);
            addItemType(1, R.layout.item_payment_record_unit);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case 0: {
                    BpSearchPersonalPayDueInfoBean bean = (BpSearchPersonalPayDueInfoBean) item.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###.##");
                    String payableAmount;
                    // The two marker strings are shown as they are. Any other value is parsed as a
                    // double and printed with at most two decimals and no trailing zeros, so 12.50
                    // becomes 12.5 and 30 stays 30.
                    if ("***".equals(bean.getOrderToPay())) {
                        payableAmount = "***";
                    } else if ("--".equals(bean.getOrderToPay())) {
                        payableAmount = "--";
                    } else {
                        payableAmount = decimalFormat.format(Double.parseDouble(bean.getOrderToPay()));
                    }
                    helper.setText(R.id.tv_name, bean.getUserName())
                            .setText(R.id.tv_date, (bean.getPayToMonth() != null && bean.getPayToMonth().length() > 7 ? bean.getPayToMonth().substring(0, 7) : bean.getPayToMonth()))
                            .setText(R.id.tv_pay_num, payableAmount + "元")
                            .setText(R.id.tv_unit, bean.getUnitName())
                            .setText(R.id.tv_phone, FormValidator.maskPhone(mContext, bean.getMobileNumber(), false))
                            .setGone(R.id.tv_lost, bean.isLost == 1);
                    RoundImageView ivIcon = helper.getView(R.id.iv_icon);
                    ivIcon.setUserInfo(bean.icon, bean.getUserName(), bean.sex == 100351);
                    break;
                }
                case 1: {
                    BpPayDueUnitDetailBean bean = (BpPayDueUnitDetailBean) item.getData();
                    // Unlike the header, these amounts are printed unrounded. The icon shows
                    // processing while any member is unpaid; for example, 10 due and 10 paid gives
                    // the complete icon.
                    helper.setText(R.id.tv_unit, bean.getUnitName())
                            .setText(R.id.tv_pay_people, "应缴人数:" + bean.getAllPayCount() + "," + "未缴人数：" + (bean.getAllPayCount() - bean.getPayedCount()))
                            .setText(R.id.tv_pay_num, "应收党费：" + bean.getAmountPayable() + "元，已收" + bean.getAmountPaid() + "元")
                            .setImageResource(R.id.iv_icon, (bean.getAllPayCount() - bean.getPayedCount() > 0) ? R.drawable.ic_pay_processing : R.drawable.ic_pay_complete);
                    break;
                }
            }
        }
    }
}
