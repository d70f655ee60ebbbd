/*
 * Shows a member's due-payment screen: a summary of what is owed up to a chosen end month, and a
 * paged list of past payments. initView sets up the header, list, refresh callbacks and
 * placeholder. initData, which onNewIntent also reruns, asks the presenter for both the summary
 * and the first list page. The presenter answers through the PersonalDueView callbacks: the
 * summary callback fills startDate, baseFlag and the amount views, and the list callbacks feed
 * PagingHelper. startDate and endDate are shared by these callbacks, the end-month popup and the
 * pay button, so the popup only opens after a summary has loaded.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Registered with ARouter under this path, which is how other screens open it and how title gets
 * injected.
 */
@Route(path = "/base/payment")
public class PaymentActivity extends BaseActivity implements BpPartyDuePaymentContact.PersonalDueView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_payAll)
    TextView tvPayAll;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.btn_to_pay)
    RoundTextView btnToPay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by ARouter.inject in initView from the route's extras; a blank value falls back to
     * the default title.
     */
    @Autowired
    String title;
    @Presenter
    BpPartyDuePaymentPresenter bpPartyDuePaymentPresenter;
    /**
     * Couples refreshLayout, recyclerView and payDueListAdapter so that list pages and list
     * failures go through one place.
     */
    private PagingHelper<BpPayDuePersonDetailBean> refreshHelper;
    @BindView(R.id.tv_each_month_pay)
    TextView tvEachMonthPay;
    @BindView(R.id.ll_each_month_pay)
    LinearLayout llEachMonthPay;
    @BindView(R.id.tv_payed_month)
    TextView tvPayedMonth;
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    private RecyclerEmptyHelper emptyView;
    private PayDueAdapter payDueListAdapter;
    /**
     * currentDate is the current month in yyyy-MM form. endDate is the month the summary is
     * computed up to, and also the one sent to PayDetailActivity.
     */
    private String currentDate;
    private String endDate;
    /**
     * Set from the summary's last paid month. It stays null until the first successful summary,
     * which keeps the month popup from opening.
     */
    private String startDate;
    private String userId;
    /**
     * Created on the first popup show and reused afterwards, with its content and height replaced
     * each time.
     */
    private PopupWindow endDataSelPop;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    private TextView payTips;
    /**
     * Copied from the latest summary. True lets the pay button open the detail screen; false shows
     * baseFlagFalseMsg instead.
     */
    private boolean baseFlag;
    private String baseFlagFalseMsg;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is read below, since injection is what sets it.
        ARouter.getInstance().inject(this);
        ((RelativeLayout)findViewById(R.id.action_bar)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Defaults the end month to the current month, so the first summary request covers up to
        // now.
        currentDate = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM");
        endDate = currentDate;
        tvEndDate.setText(endDate);
        // The back icon and title switch to white variants, to match the transparent action bar
        // set just above.
        ivBack.setImageResource(R.drawable.ic_back_white);
        tvBarTitle.setTextColor(getResources().getColor(R.color.white));
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payDueListAdapter = new PayDueAdapter();
        recyclerView.setAdapter(payDueListAdapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, payDueListAdapter);
        // The placeholder covers the list until data arrives. Its retry action reloads only the
        // first list page, not the summary.
        emptyView = refreshHelper.getPlaceholder().getBuilder()
                .setFailureIcon(R.drawable.ic_empty_pay)
                .setEmptyImage(R.drawable.ic_empty_pay)
                .setLoadingText("努力加载中")
                .setEmptyText("暂无缴费记录")
                .setOnRetryClickListener(v -> getPayList(true))
                .build();
        // The loading state is shown before any request is made, so the list area is not blank
        // while initData runs.
        emptyView.showLoading();
        if (AppUtils.isNotBlank(title)) {
            tvBarTitle.setText(title);
        } else {
            tvBarTitle.setText("党费缴纳");
        }
        // The user id is read once here and reused for every list request.
        userId = BeiPingSession.getInstance().getUserId();
        // Pull-to-refresh reloads both the summary for the current endDate and the first list
        // page; load-more fetches only the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getCurMonthPay();
            getPayList(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPayList(false);
        });
        tv_bar_right.setText("帮助");
        tv_bar_right.setTextColor(Color.WHITE);
        tv_bar_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        getCurMonthPay();
        getPayList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance reruns both requests, so the figures are
        // reloaded without recreating the screen.
        initData();
    }

    private void getCurMonthPay() {

        // Uses endDate rather than currentDate, so a refresh keeps any month picked in the popup.
        bpPartyDuePaymentPresenter.getPersonalPartyPayDue(endDate);
    }

    private void getPayList(boolean firstPage) {

        bpPartyDuePaymentPresenter.getPersonalPartyPayDueList(firstPage, userId);
    }

    @OnClick({R.id.btn_to_pay, R.id.ll_each_month_pay, R.id.img_back, R.id.tv_end_date, R.id.tv_bar_right})
    void onClick(View view) {
        // The ids must match the five registered in @OnClick, since the binding class forwards all
        // of them here.
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.btn_to_pay:
                // If baseFlag is false and the message is null or empty, the tap does nothing.
                if (baseFlag) {
                    payDetail();
                } else {
                    if (!TextUtils.isEmpty(baseFlagFalseMsg)) {
                        showPayTip(baseFlagFalseMsg);
                    }
                }
                break;
            case R.id.ll_each_month_pay:
                showPayStandardTip(getString(R.string.pay_standard_tip));
                break;
            case R.id.tv_bar_right:
                showPayHelp();
                break;
            case R.id.tv_end_date:
                // The end month passed is whatever tvEndDate shows, which is the last month a
                // summary succeeded for.
                showMonthSelectPop(startDate, tvEndDate.getText().toString(), currentDate);
                break;
        }
    }

    private void showMonthSelectPop(String startMonth, String endMonth, String currentMonth) {
        // startDate is null until a summary has loaded, so tapping the end date before then is
        // ignored.
        if (startMonth == null || endMonth == null) {
            return;
        }
        // The month strings are in the yyyy-MM form that EndDateAdapter reformats for display.
        List<String> monthList = DateUtils2.getMonthList(startMonth, endMonth);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_end_date_select, null, false);
        RecyclerView rcvEndDate = contentView.findViewById(R.id.rcv_end_date);
        rcvEndDate.setLayoutManager(new LinearLayoutManager(this));
        EndDateAdapter endDateAdapter = new EndDateAdapter(monthList);
        rcvEndDate.setAdapter(endDateAdapter);
        // Picking a month updates endDate at once and refetches the summary. tvEndDate changes
        // only when that request succeeds; on failure, endDate is reset from tvEndDate.
        endDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            endDataSelPop.dismiss();
            endDate = monthList.get(position);
            bpPartyDuePaymentPresenter.getPersonalPartyPayDue(endDate);
        });

        // The popup's width is computed only on first creation, and its content and height are
        // updated on every show. Width matches tvEndDate, and height
        // shows at most four 46dp rows. For example, 10 months gives 4 × 46dp and 2 months gives 2
        // × 46dp.
        if (endDataSelPop == null) {
            int userSize;
            if (monthList.size() <= 4) {
                userSize = monthList.size();
            } else {
                userSize = 4;
            }

            int popHeight = userSize * DensityUtils.dp2px(this, 46.0F);
            endDataSelPop = new PopupWindow(contentView, tvEndDate.getWidth(), popHeight);
            endDataSelPop.setContentView(contentView);
            endDataSelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            endDataSelPop.setOutsideTouchable(true);
            endDataSelPop.setFocusable(false);
        }
        // The content is replaced on every call because a fresh view and adapter are inflated each
        // time from the current month list.
        endDataSelPop.setContentView(contentView);
        endDataSelPop.setHeight(Math.min(monthList.size(), 4) * DensityUtils.dp2px(this, 46.0F));
        endDataSelPop.showAsDropDown(tvEndDate);
    }

    @Override
    public void getPersonPartyDuePayDueListSuc(boolean isRefresh, List<BpPayDuePersonDetailBean> list) {
        // Whether the returned page is empty is worked out here and passed along with it.
        refreshHelper.setData(isRefresh, list, ContextUtils.isEmpty(list));
    }

    @Override
    public void getPersonPartyPayDueListFail(boolean isRefresh, String code) {
        // The presenter's code is ignored; the placeholder always gets a fixed message.
        refreshHelper.onFail(isRefresh, "暂未开放");
    }

    @Override
    public void getPersonNeedPayDueInfoSuc(PayDuePersonalBean payDueBean) {

        // showFlag only controls whether the pay button is visible; baseFlag decides what tapping
        // it does.
        boolean showFlag = payDueBean.isShowFlag();

        String lastPayDate = payDueBean.getLastPayMonth();
        tvStartDate.setText(lastPayDate);
        // Dots become hyphens so startDate matches the yyyy-MM form of currentDate, while
        // tvStartDate keeps the original text.
        startDate = lastPayDate.replace(".", "-");
        String everyPay = payDueBean.getPayDue();
        String orderToPay = payDueBean.getOrderToPay();
        baseFlag = payDueBean.isBaseFlag();
        baseFlagFalseMsg = payDueBean.getBaseFlagFalseMsg();
        // Marks the month just queried as confirmed; a later failed request reverts endDate to
        // this value.
        tvEndDate.setText(endDate);

        tvPayedMonth.setText(String.format("当前缴至月份:%s", lastPayDate));
        tvEachMonthPay.setText(String.format("本月应缴纳:%s元", everyPay));
        tvPayAll.setText(orderToPay);
        btnToPay.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        // The button stays visible and clickable when baseFlag is false. Only its colors change,
        // to mark that a tap will show a message instead.
        if (baseFlag) {
            btnToPay.setTextColor(Color.WHITE);
            btnToPay.getDelegate().setBackgroundColor(Color.parseColor("#5b8ef2"));
        } else {
            btnToPay.setTextColor(Color.parseColor("#666666"));
            btnToPay.getDelegate().setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    public void getPersonNeedPayDueInfoFail(String code) {
        // The same text is set as both the error text and the empty text, so whichever state the
        // placeholder shows carries the returned message.
        emptyView.getBuilder().setErrorText(code).setEmptyText(code);
        emptyView.showFailure();
        // Rolls endDate back to the last confirmed month. For example, if picking a later month
        // fails, endDate returns to the month still displayed.
        endDate = tvEndDate.getText().toString();
        // The amount views are reset so figures from an earlier month are not left beside a
        // failure.
        tvPayedMonth.setText("当前缴至月份:");
        tvEachMonthPay.setText("每月应缴纳: 0.00元");
        tvPayAll.setText("0.00");
    }

    void payDetail() {
        Intent intent = new Intent(this, PayDetailActivity.class);
        // PayDetailActivity receives the chosen end month under the "endDate" key.
        intent.putExtra("endDate", endDate);
        startActivity(intent);
    }

    private void showPayTip(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_cost_tip, null, false);
        // Kept in a field but replaced on every call, so it always refers to the latest tip
        // dialog.
        payTips = dialogView.findViewById(R.id.tv_pay_tips);
        payTips.setText(message);
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel)
                .setOnClickListener((dialog1, v) -> {
                    // Only the cancel view is registered as clickable, so every handled click
                    // closes the dialog.
                    dialog1.dismiss();
                })
                .build();
        dialog.show();

    }

    private void showPayStandardTip(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_standard_tip, null, false);
        TextView payStandardTip = dialogView.findViewById(R.id.tv_pay_standard_tips);
        payStandardTip.setText(message);
        BaseDialog baseDialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel)
                .setOnClickListener((dialog, v) -> {
                    dialog.dismiss();
                })
                .build();
        baseDialog.show();


    }

    private void showPayHelp() {

        // Both the cancel and call views are registered; only the call view does anything before
        // the shared dismiss.
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentLayout(R.layout.dialog_pay_cost_help)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_call)
                .setOnClickListener((dialog1, v) -> {
                    switch (v.getId()) {
                        case R.id.tv_dialog_call:
                            String phone = getResources().getString(R.string.help_phone);

                            // Without the call permission, fall back to opening the dialer
                            if (ActivityCompat.checkSelfPermission(PaymentActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // The dialer intent carries FLAG_ACTIVITY_NEW_TASK; the
                                // direct-call intent in the other branch does not.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                            break;
                    }
                    // Runs after the switch, so the dialog closes for both the call and cancel
                    // views.
                    dialog1.dismiss();
                })
                .build();
        dialog.show();
    }

    /**
     * Static because it needs nothing from the activity; it holds one yyyy-MM string for each
     * selectable month.
     */
    static class EndDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EndDateAdapter(List<String> data) {
            super(R.layout.item_end_date, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, String item) {
            // Converts yyyy-MM to the yyyy年M月 pattern, which drops any leading zero from the
            // month.
            holder.setText(R.id.tv_end_date, DateUtils2.convertFormat(item, "yyyy-MM", "yyyy年M月"));
        }
    }

    /**
     * Built without data; its rows arrive later through refreshHelper.
     */
    private class PayDueAdapter extends BaseQuickAdapter<BpPayDuePersonDetailBean, BaseViewHolder> {

        public PayDueAdapter() {
            super(R.layout.item_payment_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, BpPayDuePersonDetailBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, BpPayDuePersonDetailBean item) {
            // The background of item_pay and one text color are both chosen from payType. Any code
            // other than "1", "2" or "3", including null, falls into the last branch.
            View view = holder.getView(R.id.item_pay);
            int textColor;
            holder.setText(R.id.tv_order_id, TextUtils.isEmpty(item.getTradeNo()) ? "无订单号" : item.getTradeNo());
            String payType;
            if ("1".equals(item.getPayType())) {
                // 支付宝
                payType = "支付宝缴纳";
                view.setBackgroundResource(R.drawable.bg_pay_alipay);
                textColor = Color.parseColor("#50B1E1");
            } else if ("2".equals(item.getPayType())) {
                // 微信
                payType = "微信缴纳";
                textColor = Color.parseColor("#71D573");
                view.setBackgroundResource(R.drawable.bg_pay_wx);
            } else if ("3".equals(item.getPayType())) {
                // 现金
                payType = "现金缴纳";
                textColor = Color.parseColor("#FC7B6F");
                view.setBackgroundResource(R.drawable.bg_pay_xj);
            } else {
                // 其他
                payType = "其他";
                textColor = Color.parseColor("#FBAD02");
                view.setBackgroundResource(R.drawable.bg_pay_other);
            }
            // All nine labels and values share the color picked above, so each record reads in one
            // color.
            holder.setTextColor(R.id.tv_amount_name, textColor)
                    .setTextColor(R.id.tv_amount, textColor)
                    .setTextColor(R.id.tv_type, textColor)
                    .setTextColor(R.id.tv_time_name, textColor)
                    .setTextColor(R.id.tv_time, textColor)
                    .setTextColor(R.id.tv_pay_month_name, textColor)
                    .setTextColor(R.id.tv_pay_month, textColor)
                    .setTextColor(R.id.tv_order_id_name, textColor)
                    .setTextColor(R.id.tv_order_id, textColor);
            holder.setText(R.id.tv_type, payType);
            String time = item.getGmtCreate();
            // Keeps only the part of gmtCreate before the first space; a value with no space is
            // shown as it is.
            String[] split = time.split(" ");
            holder.setText(R.id.tv_time, split.length > 1 ? split[0] : time);
            String payMonth = item.getPayToMonth();
            // Cuts payToMonth to its first seven characters, so a ten-character yyyy-MM-dd value
            // becomes yyyy-MM. Null or shorter values pass through unchanged.
            holder.setText(R.id.tv_pay_month, payMonth != null && payMonth.length() > 7 ? payMonth.substring(0, 7) : payMonth);
            // The ###.## pattern drops trailing zeros and keeps at most two decimals. For example,
            // 30.00 shows as 30 and 3.456 as 3.46.
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            String payDue;
            // "--" is passed through as it is; any other value is parsed as a number before
            // formatting.
            if ("--".equals(item.getPayedDue())) {
                payDue = "--";
            } else {
                double payedDue = Double.parseDouble(item.getPayedDue());
                payDue = decimalFormat.format(payedDue);
            }
            holder.setText(R.id.tv_amount, payDue);
        }
    }

}
