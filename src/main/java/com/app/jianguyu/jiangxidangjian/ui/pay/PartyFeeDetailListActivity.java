/*
 * Lists one member's party-fee payments over a date range, with the total paid shown above the
 * list. initData turns the year extra into a start date and an end date and shows them in two text
 * views. requestData sends those texts and the session user id to the presenter, which answers
 * through the PersonalDueView and PersonnelTotalView callbacks. A refresh resets paging, clears
 * the list and also asks for the total, while a load-more only asks for the next page. Picking a
 * new start or end date updates the field and its text and then refreshes.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/base/paymentList")
public class PartyFeeDetailListActivity extends BaseActivity<BpPartyDuePaymentPresenter> implements
        BpPartyDuePaymentContact.PersonalDueView, BpPartyDuePaymentContact.PersonnelTotalView {
    @BindView(R.id.rtv_start_time)
    RoundTextView rtvStartTime;
    @BindView(R.id.rtv_end_time)
    RoundTextView rtvEndTime;
    @BindView(R.id.tv_paid_num)
    TextView tvPaidNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Used both to parse the year bounds and to format the shown dates, so the request strings
     * read back from the text views are in this form.
     */
    private String timeFormat = "yyyy-MM-dd";
    /**
     * Millisecond bounds kept in step with rtvStartTime and rtvEndTime. Requests read the text
     * views, not these fields.
     */
    private long startTime, endTime;

    private PagingHelper<MultiItemResult> refreshHelper;
    private MyPartyFeeFragment.PayDueListAdapter payDueListAdapter;
    @Autowired
    String year;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Spaces items 10dp apart and adds an extra 10dp above the first item only.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (getActivity() == null) return;
                if (parent.getChildAdapterPosition(view) == 0) {//第一条上边padding几像素
                    outRect.top = DensityUtils.dp2px(getActivity(), 10.0F);
                }
                outRect.bottom = DensityUtils.dp2px(getActivity(), 10.0F);
            }
        });
        payDueListAdapter = new MyPartyFeeFragment.PayDueListAdapter();
        PartyFeeDetailListActivity activity = this;
        payDueListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast below holds because every item the adapter receives is built in
            // getPersonPartyDuePayDueListSuc around a BpPayDuePersonDetailBean.
            MultiItemResult bean = activity.payDueListAdapter.getItem(position);
            if (bean != null) {
                ARouter.getInstance().build("/base/billingDetails").withParcelable("detail", (BpPayDuePersonDetailBean) bean.getData()).navigation();
            }
        });
        recyclerView.setAdapter(payDueListAdapter);

        // PagingHelper ties the refresh layout, list and adapter together. The placeholder retry
        // and pull-to-refresh both restart from the first page through requestData(true), while
        // load-more calls requestData(false).
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, payDueListAdapter);
        refreshHelper.getPlaceholder().getBuilder()
                .setLoadingImage(R.drawable.ic_empty_pay)
                .setEmptyImage(R.drawable.ic_empty_pay)
                .setLoadingText("努力加载中")
                .setEmptyText("暂无缴费记录")
                .setOnRetryListener(v -> activity.requestData(true)).build();

        refreshLayout.setOnRefreshListener(refreshLayout ->
                activity.requestData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                activity.requestData(false));
    }

    @Override
    public void initData() {
        // An empty or non-numeric year, such as "abc", falls back to the current calendar year.
        if (TextUtils.isEmpty(year) || !AppUtils.isDigitsOnly(year)) {
            year = Calendar.getInstance().get(Calendar.YEAR) + "";//当前年
        }
        // For a year value Y the range becomes Y-01-01 to Y-12-31; it is parsed to millis and then
        // formatted back into the two text views.
        startTime = DateUtils2.parseToMillis(year + "-01-01", timeFormat);
        endTime = DateUtils2.parseToMillis(year + "-12-31", timeFormat);
        rtvStartTime.setText(DateFormatter.format(startTime, timeFormat));
        rtvEndTime.setText(DateFormatter.format(endTime, timeFormat));
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        // Only a refresh clears the existing rows and reloads the total, so paging past the first
        // page leaves the total untouched.
        if (isRefresh) {
            refreshHelper.resetState();
            payDueListAdapter.setNewData(new ArrayList<>());
            mPresenter.getPersonnelPayTotal(UserSession.ensureInstance().getUserId(), rtvStartTime.getText().toString(),
                    rtvEndTime.getText().toString());
        }
        mPresenter.getPersonalPartyPayDueList(isRefresh, UserSession.ensureInstance().getUserId(), rtvStartTime.getText().toString(),
                rtvEndTime.getText().toString());
    }

    /**
     * Both date views reach this method through the binding's click listeners, and the view id
     * decides which bound is edited.
     */
    @OnClick({R.id.rtv_end_time, R.id.rtv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_end_time:
                // The current bounds are read when the dialog opens. The pick callback stores the
                // new end, shows it and reloads from the first page.
                long start = startTime;
                PartyFeeDetailListActivity activity = this;
                TimePickerDialog.show(this, endTime, 0, 1, start, endTime, "开始时间不能晚于结束时间", (date, pickerView) -> {
                    activity.endTime = date.getTime();
                    activity.rtvEndTime.setText(DateFormatter.format(activity.endTime, timeFormat));
                    activity.requestData(true);
                });
                break;
            case R.id.rtv_start_time:
                // The start date follows the same flow, storing the pick into startTime.
                long end = endTime;
                PartyFeeDetailListActivity host = this;
                TimePickerDialog.show(this, startTime, 0, 2, startTime, end, "开始时间不能晚于结束时间", (date, pickerView) -> {
                    host.startTime = date.getTime();
                    host.rtvStartTime.setText(DateFormatter.format(host.startTime, timeFormat));
                    host.requestData(true);
                });
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getPersonnelPayTotalSuc(String totalFee) {
        // An empty or null total shows -- in place of the amount.
        if (!TextUtils.isEmpty(totalFee)) {
            tvPaidNum.setText("共计缴纳党费 ¥  " + totalFee);
        } else {
            tvPaidNum.setText("共计缴纳党费 ¥  --");
        }

    }

    @Override
    public void getPersonPartyDuePayDueListSuc(boolean isRefresh, List<BpPayDuePersonDetailBean> data) {
        // Each bean is wrapped with item type 1. A null or empty page gives an empty list and
        // passes true as PagingHelper's third argument.
        List<MultiItemResult> items = new ArrayList<>();

        if (!ContextUtils.isEmpty(data)) {
            for (BpPayDuePersonDetailBean bean : data) {
                items.add(new MultiItemResult(1, bean));
            }
        }
        refreshHelper.setData(isRefresh, items, ContextUtils.isEmpty(data));
    }

    @Override
    public void getPersonPartyPayDueListFail(boolean isRefresh, String errorMsg) {
        // errorMsg is not shown; the placeholder gets a fixed message instead.
        refreshHelper.onFail(isRefresh, "暂未开放");
    }

    @Override
    public void getPersonNeedPayDueInfoFail(String errorMsg) {
    }

    @Override
    public void getPersonNeedPayDueInfoSuc(PayDuePersonalBean data) {
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_fee_detail_list;
    }
}
