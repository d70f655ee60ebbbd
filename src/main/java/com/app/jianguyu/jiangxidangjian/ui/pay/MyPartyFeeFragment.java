package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的党费: what the user still has to pay, and the user's payment records.
 */
public class MyPartyFeeFragment extends BaseFragment<BpPartyDuePaymentPresenter> implements BpPartyDuePaymentContact.PersonalDueView {

    public static MyPartyFeeFragment newInstance() {
        return new MyPartyFeeFragment();
    }

    @BindView(R.id.tv_pay_due)
    TextView tvPayDue;
    @BindView(R.id.tv_last_pay_month)
    TextView tvLastPayMonth;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PayDueListAdapter adapter;
    private PagingHelper<MultiItemResult> pagingHelper;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PayDueListAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            MultiItemResult item = adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/base/billingDetails").withParcelable("detail", (BpPayDuePersonDetailBean) item.getData()).navigation();
            }
        });
        recyclerView.setAdapter(adapter);
        pagingHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setOnRefreshListener(layout -> requestData(true));
        refreshLayout.setOnLoadMoreListener(layout -> requestData(false));
    }

    @Override
    public void initData() {
        mPresenter.getPersonalPartyPayDue(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM"));
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        mPresenter.getPersonalPartyPayDueList(isRefresh, UserSession.ensureInstance().getUserId());
    }

    @OnClick(R.id.tv_pay)
    public void onPayClicked(View view) {
        ARouter.getInstance().build("/base/payment").withString("title", "党费缴纳").navigation();
    }

    @Override
    public void getPersonNeedPayDueInfoSuc(PayDuePersonalBean dueInfo) {
        if (dueInfo == null) return;
        tvPayDue.setText("¥ " + (dueInfo.getPayDue() == null ? "--" : dueInfo.getPayDue()));
        tvLastPayMonth.setText("已缴至：" + (dueInfo.getLastPayMonth() == null ? "--" : dueInfo.getLastPayMonth()));
        // Paying is offered only when the server allows it.
        tvPay.setVisibility(dueInfo.isBaseFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPersonNeedPayDueInfoFail(String message) {
        tvPayDue.setText("¥ --");
    }

    @Override
    public void getPersonPartyDuePayDueListSuc(boolean isRefresh, List<BpPayDuePersonDetailBean> records) {
        List<MultiItemResult> items = new ArrayList<>();
        if (!ContextUtils.isEmpty(records)) {
            for (BpPayDuePersonDetailBean bean : records) {
                items.add(new MultiItemResult(1, bean));
            }
        }
        pagingHelper.setData(isRefresh, items, !ContextUtils.isEmpty(records));
    }

    @Override
    public void getPersonPartyPayDueListFail(boolean isRefresh, String message) {
        pagingHelper.onFail(isRefresh, message);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_my_party_fee;
    }

    /**
     * Payment records; type 1 items wrap a BpPayDuePersonDetailBean.
     */
    public static class PayDueListAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        public PayDueListAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_pay_due_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            BpPayDuePersonDetailBean bean = (BpPayDuePersonDetailBean) item.getData();
            helper.setText(R.id.tv_pay_month, "缴至" + (bean.getPayToMonth() == null ? "--" : bean.getPayToMonth()))
                    .setText(R.id.tv_pay_amount, "¥ " + bean.getPayedDue())
                    .setText(R.id.tv_pay_time, bean.getGmtCreate());
        }
    }
}
