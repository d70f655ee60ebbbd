/*
 * Shows a member's dues summary and a paged list of their payment records, and lets them choose an
 * end month and go on to payment. initView sets up the views and listeners, and initData sends two
 * requests to the presenter: a summary for endDate and page 1 of the records. Their results come
 * back through getPersonalPayDataSuc/Fail and getPersonalPayListSuc/Fail, and each updates its own
 * views. Refresh, load-more, retry and the list callbacks share pageIndex; they read it to choose
 * between finishing a refresh or a load-more and between replacing or appending rows. endDate is
 * picked from a month popup, and the summary's last paid month becomes the popup's first month.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalListBean;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PersonalDuesContract;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter.PartyDuePaymentPersonalPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.PayTypeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.ColorDividerItemDecoration;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Registers this screen with ARouter under /old/payment, so navigating to that path opens it and
 * the "title" extra can be injected in initView.
 */
@Route(path = "/old/payment")
public class PaymentActivity extends BaseActivity<PartyDuePaymentPersonalPresenter> implements PersonalDuesContract.PersonalDuesView {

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
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    /**
     * Reassigned each time showPayTip inflates a dialog, so it only ever refers to the most recent
     * tip dialog's message view.
     */
    private TextView payTips;

    /**
     * 数据列表
     */
    private PaymentRecordAdapter payDueListAdapter;
    /**
     * Switches the list area between loading, no-data and failure states; its retry button reloads
     * page 1 of the records only.
     */
    private RecyclerEmptyHelper emptyView;
    private String TAG = "PaymentActivity";
    private PopupWindow endDataSelPop;//结束日期选择
    /**
     * 1-based page of the record list. Refresh, retry and onNewIntent reset it to 1, load-more
     * raises it, and the list callbacks compare it with 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Month of the device clock as yyyy-MM, set once in initView.
     */
    private String currentDate;
    /**
     * Dash form of the summary's last paid month; it stays null until the first summary success.
     */
    private String startDate;//结束日期备选列表的起始月份
    /**
     * yyyy-MM month sent with every summary request and passed to the detail screen; it starts as
     * currentDate.
     */
    private String endDate;//请求结束时间
    /**
     * Defaults to false, so the pay button opens nothing until a summary success reports a base.
     */
    private boolean baseFlag;//基数是否存在
    private String baseFlagFalseMsg;//基数不存在时的提示信息

    /**
     * Appends four identical records with fixed sample values to the given list.
     */
    private void setTestData(List<PayDuePersonalListBean.ListBean> data) {
        for (int i = 0; i < 4; i++) {
            PayDuePersonalListBean.ListBean bean = new PayDuePersonalListBean.ListBean();
            bean.setTradeNo("123241123");
            bean.setGmtCreate("2018-10-19 21:39:16");
            bean.setPayForMonth("2018-05-01 00:00:00");
            bean.setPayType(PayTypeUtils.getPayType(3));
            bean.setPayEdDue(3.20);
            data.add(bean);
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Set by the ARouter injection in initView from the "title" extra; when it is empty, the bar
     * shows the fixed default title instead.
     */
    @Autowired
    String title;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is checked below, because this call is what copies the extra into
        // the field.
        ARouter.getInstance().inject(this);
        RelativeLayout viewById = findViewById(R.id.action_bar);
        viewById.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
        // The label shows this month with dots, so a yyyy-MM value appears as yyyy.MM; onClick and
        // getPersonalPayDataFail turn the dots back into dashes.
        currentDate = TimeUtil.getTimeString(System.currentTimeMillis(), "yyyy-MM");
        endDate = currentDate;
        tvEndDate.setText(endDate.replace("-", "."));
        ivBack.setImageResource(R.drawable.old_ic_back_white);
        tvBarTitle.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Grey divider between record rows, with its sizes converted from dp to pixels for this
        // screen.
        ColorDividerItemDecoration divider = new ColorDividerItemDecoration(Color.parseColor("#dcdcdc"), DensityUtils.dp2px(this, 0.5f), DensityUtils.dp2px(this, 15), 0);
        divider.setDrawLast(true);
        recyclerView.addItemDecoration(divider);
        payDueListAdapter = new PaymentRecordAdapter();
        recyclerView.setAdapter(payDueListAdapter);

        if (StringUtils2.isNotEmpty(title)) {
            tvBarTitle.setText(title);
        } else tvBarTitle.setText("党费缴纳");
        // Pull-to-refresh reloads both the summary and page 1; because pageIndex is 1, the list
        // callback then calls finishRefresh and replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getCurMonthPay();
                getPayList(pageIndex);
            }
        });
        // Raises pageIndex before the request, so a success appends rows and a failure steps the
        // index back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getPayList(pageIndex);
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataText("努力加载中")
                .setNoDataIcon(R.drawable.old_ic_no_pay_record)
                .setEmptyText("暂无缴费记录")
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reloads only the records, not the summary.
                        pageIndex = 1;
                        getPayList(pageIndex);
                    }
                })
                .build();
        // Starts in loading; the first list callback switches to no-data or failure.
        emptyView.showLoading();
        refreshLayout.setEnableLoadMore(true);
        tv_bar_right.setText("帮助");
        tv_bar_right.setTextColor(0xffffffff);
        tv_bar_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The two requests are independent, since each callback only touches its own views.
        getCurMonthPay();
        getPayList(pageIndex);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_payment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the first page using the existing endDate. The extras of the new intent are not
        // read.
        pageIndex = 1;
        initData();//页面发生切换的时候调用
    }

    /**
     * 获取个人当前缴费情况
     */
    private void getCurMonthPay() {
        // Summary for the months up to endDate; the presenter answers through
        // getPersonalPayDataSuc or getPersonalPayDataFail.
        mPresenter.getPersonalPartyPayDue(endDate);
    }

    /**
     * 获取个人缴费列表
     */
    private void getPayList(int pageIndex) {
        // Only the page number and the size of 10 are sent, so endDate has no effect on the record
        // list.
        mPresenter.getPersonalPartyPayDueList(pageIndex, pageSize);
    }

    /**
     * The end-date label is also bound to onViewClicked, which runs after this handler for the
     * same click.
     */
    @OnClick({R.id.btn_to_pay, R.id.ll_each_month_pay, R.id.tv_bar_right, R.id.img_back, R.id.tv_end_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_pay: //点击支付
                // When there is no dues base, the click only shows the server's message, and only
                // if it is non-empty. With baseFlag false and a null message, nothing happens.
                if (baseFlag) payDetail();
                else if (!TextUtils.isEmpty(baseFlagFalseMsg))
                    showPayTip(baseFlagFalseMsg);
                break;
            case R.id.img_back:  //点击返回
                finish();
                break;
            case R.id.ll_each_month_pay:  //点击每月应缴党费
                showPayStandardTip(getString(R.string.pay_standard_tip));
                break;
            case R.id.tv_bar_right:  //帮助
                showPayHelp();
                break;
            case R.id.tv_end_date:  //结束日期备选列表
                // The label shows the month with dots; the month list reads it with dashes.
                showMonthSelectPop(startDate, tvEndDate.getText().toString().replace(".", "-"), currentDate);
                break;
        }
    }

    /**
     * Builds a new month list and adapter on every call and places them in the single popup
     * window. Picking a month stores it in endDate and asks again only for the summary.
     */
    private void showMonthSelectPop(String startDate, String end, String currentDate) {
        // Months from the last paid month to the month now shown; each entry is later read as
        // yyyy-MM by EndDateAdapter and stored as endDate.
        List<String> list = DateUtils2.getMonthList(startDate, end);
        View view = LayoutInflater.from(this).inflate(R.layout.oldpop_end_date_select, null, false);
        RecyclerView rcvEndDate = view.findViewById(R.id.rcv_end_date);
        rcvEndDate.setLayoutManager(new LinearLayoutManager(this));
        EndDateAdapter endDateAdapter = new EndDateAdapter(list);
        rcvEndDate.setAdapter(endDateAdapter);
        endDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes first. endDate changes before the request: on success
                // getPersonalPayDataSuc writes the chosen month into the label, and on failure
                // endDate is set back to the label's month.
                endDataSelPop.dismiss();
                endDate = list.get(position);//选择 结束日期
                mPresenter.getPersonalPartyPayDue(endDate);//获取缴费情况
            }
        });
        // The window is built once, so its width comes from the first opening; its height is set
        // on every opening. For example, 6 months caps at 4 rows of 46dp, which is 184dp, while 2
        // months gives 92dp.
        if (endDataSelPop == null) {
            int popHeight = list.size() > 4 ? 4 * DensityUtils.dp2px(this, 46) : list.size() * DensityUtils.dp2px(this, 46);
            endDataSelPop = new PopupWindow(view, tvEndDate.getWidth(), popHeight);
            endDataSelPop.setContentView(view);
            // A transparent background together with outside-touchable lets a tap outside close
            // the window; being non-focusable leaves key input with the activity.
            endDataSelPop.setBackgroundDrawable(new ColorDrawable(0));
            endDataSelPop.setOutsideTouchable(true);
            endDataSelPop.setFocusable(false);
        }
        // Each opening swaps in the newly inflated list, because the window itself is reused.
        endDataSelPop.setContentView(view);
        endDataSelPop.setHeight(list.size() > 4 ? 4 * DensityUtils.dp2px(this, 46) : list.size() * DensityUtils.dp2px(this, 46));
        endDataSelPop.showAsDropDown(tvEndDate);
    }

    /**
     * 跳转缴费详情页面
     */
    void payDetail() {
        // Hands the chosen end month to the detail screen, so it covers the same range as the
        // summary.
        Intent intent = new Intent(this, PayDetailActivity.class);
        intent.putExtra("endDate", endDate);
        startActivity(intent);
    }

    /**
     * 弹出提示框
     */
    private void showPayTip(String msg) {
        // Only the cancel view is wired, and a click on it closes the dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.olddialog_pay_cost_tip, null, false);
        payTips = contentView.findViewById(R.id.tv_pay_tips);
        payTips.setText(msg);
        BaseDialog build = new BaseDialog.Builder(this)
                .setContentView2(contentView)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).build();
        build.show();
    }

    /**
     * 弹出提示框
     */
    private void showPayStandardTip(String msg) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.olddialog_pay_standard_tip, null, false);
        TextView payTipsMsg = contentView.findViewById(R.id.tv_pay_standard_tips);
        payTipsMsg.setText(msg);
        BaseDialog build = new BaseDialog.Builder(this)
                .setContentView2(contentView)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).build();
        build.show();
    }

    private void showPayHelp() {
        // Both the cancel and the call views close the dialog; the call view first starts a call
        // or opens the dialer.
        BaseDialog build = new BaseDialog.Builder(this).setContentLayout(R.layout.olddialog_pay_cost_help).setFullWidth(true).setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_call).setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        if (v.getId() == R.id.tv_dialog_call) {
                            String phoneNumber = getResources().getString(R.string.help_phone);
                            // Without the CALL_PHONE permission it falls back to ACTION_DIAL,
                            // which only opens the dialer with the help number filled in. With the
                            // permission, ACTION_CALL dials at once.
                            if (ActivityCompat.checkSelfPermission(PaymentActivity.this, Manifest.permission.CALL_PHONE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        }
                        dialog.dismiss();
                    }
                }).build();
        build.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers to views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void getPersonalPayDataSuc(PayDuePersonalBean bean) {
        // Decides whether the pay button is shown at all; baseFlag separately decides what a click
        // on it does.
        final boolean showFlag = bean.isShowFlag();//是否显示支付按钮
        String lastPayMonth = bean.getLastPayMonth();//截至哪个月
        tvStartDate.setText(lastPayMonth);
        // lastPayMonth must be non-null, since replace is called on it. It is shown with dots as
        // received and kept with dashes as the first month of the popup list.
        startDate = lastPayMonth.replace(".", "-");
        String payDue = bean.getPayDue();
        String payDuePay = bean.getOrderToPay();
        baseFlag = bean.isBaseFlag();
        baseFlagFalseMsg = bean.getBaseFlagFalseMsg();
        // Rewrites the label from endDate, which is how a month picked in the popup shows up once
        // its request succeeds.
        tvEndDate.setText(endDate.replace("-", "."));
        tvPayedMonth.setText("当前缴至月份:" + lastPayMonth);
        tvEachMonthPay.setText("每月应缴纳:" + payDue + "元");
        tvPayAll.setText(payDuePay);
        btnToPay.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        // Greys the button without disabling it; clicks still reach onClick, where baseFlag keeps
        // the detail screen closed.
        if (!baseFlag) {
            btnToPay.setTextColor(Color.parseColor("#666666"));
            btnToPay.getDelegate().setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    public void getPersonalPayListSuc(PayDuePersonalListBean bean) {
        // Leaves the loading state on any success, even when the page is empty.
        emptyView.showNoData();
        List<PayDuePersonalListBean.ListBean> list = bean.getList();
        // pageIndex shows which gesture started the request: 1 means first load, refresh or retry,
        // and higher means load-more.
        if (1 == pageIndex) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
        // The else belongs to the inner if. A null or empty page changes no rows. Page 1 replaces
        // the rows and later pages append; for example, page 3 with 10 records after 20 shown
        // gives 30.
        if (list != null && list.size() > 0) if (1 == pageIndex) payDueListAdapter.setNewData(list);
        else payDueListAdapter.addData(list);
    }

    @Override
    public void getPersonalPayDataFail(Throwable e) {
        // A null throwable means the organization has no dues base set, and the summary is then
        // reset to zero. A non-null one is only logged. Either way endDate goes back to the month
        // the label shows.
        endDate = tvEndDate.getText().toString().replace(".", "-");
        if (e != null) {
            Log.d(TAG, "getPersonalPayListFail: " + e.getMessage());
        } else {
            ToastUtils.showToast(this, "组织暂未设置党费缴纳基数 晚点再来看看吧");
            tvPayedMonth.setText("当前缴至月份:");
            tvEachMonthPay.setText("每月应缴纳: 0.00元");
            tvPayAll.setText("0.00");
        }
    }

    @Override
    public void getPersonalPayListFail(Throwable e) {
        // Shows the retry view. A failed load-more steps pageIndex back so that page is asked for
        // again.
        emptyView.showFailure();
        if (1 == pageIndex) refreshLayout.finishRefresh();
        else {
            refreshLayout.finishLoadMore();
            // For example, a failed request for page 3 leaves pageIndex at 2, so the next
            // load-more asks for page 3 again.
            pageIndex--;
        }
        if (e != null)
            Log.d(TAG, "getPersonalPayListFail: " + e.getMessage());
    }

    /**
     * Inner class that binds one payment record per row from the list's data.
     */
    private class PaymentRecordAdapter extends BaseQuickAdapter<PayDuePersonalListBean.ListBean, BaseViewHolder> {
        public PaymentRecordAdapter() {
            super(R.layout.olditem_payment_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayDuePersonalListBean.ListBean item) {
            bindRecordItem(helper, item);
        }

        protected void bindRecordItem(BaseViewHolder helper, PayDuePersonalListBean.ListBean item) {
            View view = helper.getView(R.id.item_pay);
            // A missing trade number is replaced by a fixed placeholder text.
            helper.setText(R.id.tv_order_id, TextUtils.isEmpty(item.getTradeNo()) ? "无订单号" : item.getTradeNo());
            String type = "";
            // Pay types 1, 2 and 3 each get their own label and background; any other value falls
            // into the last branch.
            if (item.getPayType() == 1) {
                type = "支付宝缴纳";
                view.setBackgroundResource(R.drawable.old_shape_bg_5cade8);
            } else if (item.getPayType() == 2) {
                type = "微信缴纳";
                view.setBackgroundResource(R.drawable.old_shape_bg_8fd8c6);
            } else if (item.getPayType() == 3) {
                type = "现金缴纳";
                view.setBackgroundResource(R.drawable.old_shape_bg_e58684);
            } else {
                type = "其他";
                view.setBackgroundResource(R.drawable.old_shape_bg_f8c751);
            }
            helper.setText(R.id.tv_type, type);
            String gmtCreate = item.getGmtCreate();
            // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" value; a value with no space is
            // shown whole. gmtCreate must be non-null.
            String[] split = gmtCreate.split(" ");
            if (split != null && split.length > 1) gmtCreate = split[0];
            helper.setText(R.id.tv_time, gmtCreate);

            String payForMonth = item.getPayForMonth();
            // Shortens a dash-separated month to its first two parts joined by a dot, giving
            // yyyy.MM; a value with fewer than two parts is shown unchanged.
            String[] split1 = payForMonth.split("-");
            if (split1 != null && split1.length >= 2)
                payForMonth = split1[0] + "." + split1[1];
            helper.setText(R.id.tv_pay_month, payForMonth);
            // Shows at most two decimals with no trailing zeros, so 3.20 prints as 3.2 and 5.0 as
            // 5.
            DecimalFormat format = new DecimalFormat("###.##");
            helper.setText(R.id.tv_amount, format.format(item.getPayEdDue()));
        }
    }

    /**
     * Static, so it holds no reference to the activity; its rows are the month strings from
     * showMonthSelectPop.
     */
    static class EndDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EndDateAdapter(List<String> data) {
            super(R.layout.olditem_end_date, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindEndDateItem(helper, item);
        }

        protected void bindEndDateItem(BaseViewHolder helper, String item) {
            TextView tvEndDate = helper.getView(R.id.tv_end_date);
            // Turns a yyyy-MM entry into the year-month display pattern with an unpadded month;
            // the raw entry stays in the list and becomes endDate when picked.
            String s = DateUtils2.formatDate(item, "yyyy-MM", "yyyy年M月");
            tvEndDate.setText(s);
        }
    }

    /**
     * Has an empty body; the end-date label's listener calls it right after onClick, so it adds
     * nothing to that click.
     */
    @OnClick(R.id.tv_end_date)
    public void onViewClicked() {
    }
}
