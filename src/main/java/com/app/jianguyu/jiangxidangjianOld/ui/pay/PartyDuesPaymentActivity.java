/*
 * Shows party-dues payment status for one organisational unit. Four summary counters (total and
 * paid member counts, total and paid amounts) sit above a paged, pull-to-refresh list of members.
 * The unit id comes from the launching intent, or from the user session when the intent has none.
 * Each load asks the presenter for the unit summary and for one page of the member list, 10 rows
 * per page. Results come back through the PartyDuesView callbacks, which fill the counters or the
 * list adapter. The shared page field tells the list callbacks whether to replace or append. The
 * search bar opens the member search screen, and the bar's right item opens the payment screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PartyDuesContract;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter.PartyDuesPaymentPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/paymentWithPost")
public class PartyDuesPaymentActivity extends BaseActivity<PartyDuesPaymentPresenter> implements PartyDuesContract.PartyDuesView {
    @BindView(R.id.rll_search)
    RoundTextView rllSearch;
    @BindView(R.id.tv_payable_people)
    TextView tvPayablePeople;
    @BindView(R.id.tv_paid_people)
    TextView tvPaidPeople;
    @BindView(R.id.tv_payable_num)
    TextView tvPayableNum;
    @BindView(R.id.tv_paid_num)
    TextView tvPaidNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerEmptyHelper emptyView;
    private String unitId;

    /**
     * The 1-based page last requested. Refresh and new intents reset it, load-more raises it
     * before the request, and the list error handler lowers it back.
     */
    private int page = 1;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_dues_payment;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the no-more-data flag lets load-more work again
                // after the list had reached its end.
                page = 1;
                refreshLayout.setNoMoreData(false);
                mPresenter.getUnitPartyPayDueList(unitId, null, page, 10, "user");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the success callback sees a page above 1 and
                // appends. If the request fails, the error handler undoes the increment.
                page++;
                mPresenter.getUnitPartyPayDueList(unitId, null, page, 10, "user");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PartyDuesPayment());

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setEmptyText("该组织党员数据暂未导入\n可提醒组织联系人添加")
                .setNoDataIcon(R.drawable.old_ic_no_attachment).build();
        initTextViewText();
        // Runs the same loading path used for later intents, so the first launch reads unitId and
        // unitName from the starting intent.
        onNewIntent(getIntent());
        emptyView.showLoading();
    }

    private void initTextViewText() {
        setTextViewText(tvPayablePeople, "0  ");
        setTextViewText(tvPaidPeople, "0  ");
        setTextViewText(tvPayableNum, "0  ");
        setTextViewText(tvPaidNum, "0  ");
    }

    // Shrinks the two trailing characters of the text to 12
    private void setTextViewText(TextView textView, String string) {
        Spannable span = new SpannableString(string);
        // The span covers the last two characters, so text shorter than two would give a negative
        // start and make setSpan throw. Every caller appends two spaces, so the span lands on
        // them. For example, "15  " has length 4 and sizes positions 2 to 4.
        span.setSpan(new AbsoluteSizeSpan(StringUtils2.toPixels(this, 12.0F)), (span.length()- 2),span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        page = 1;
        refreshLayout.setNoMoreData(false);
        // The name and id extras are read independently. An intent with an empty unitId keeps the
        // id from an earlier intent, and the session's unit id is used only when none has been set
        // yet.
        if (StringUtils2.isNotEmpty(intent.getStringExtra("unitName")))
            rllSearch.setText(intent.getStringExtra("unitName"));
        if (StringUtils2.isNotEmpty(intent.getStringExtra("unitId")))
            unitId = intent.getStringExtra("unitId");
        if (TextUtils.isEmpty(unitId))
            unitId = UserSessionManager.getInstance().getUnitId();
        mPresenter.getUnitPartyPayDue(unitId);
        mPresenter.getUnitPartyPayDueList(unitId, null, page, 10, "user");
    }

    @OnClick({R.id.rll_search, R.id.tv_bar_right, com.netease.nim.uikit.R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rll_search:
                ARouter.getInstance().build("/old/searchMember")
                        .withBoolean("searchPayment", true)
                        .navigation();
                break;
            case R.id.tv_bar_right:
                ARouter.getInstance().build("/old/payment").navigation();
                break;
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getUnitPartyPayDueError(Throwable e) {
        // A failed summary request puts all four counters back to zero rather than leaving figures
        // from an earlier load.
        initTextViewText();
    }

    @Override
    public void getUnitPartyPayDueListError(Throwable e) {
        emptyView.showNoData();
        // Page 1 means the failed call was a refresh. Otherwise it was load-more, so the page is
        // stepped back for the next attempt and the matching indicator is stopped.
        if (page == 1)
            refreshLayout.finishRefresh();
        else {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getUnitPayDueListSuc(PayDueUnitInfoBean bean) {

    }

    @Override
    public void getUnitPartyPayDueSuc(PayDueUnitDetailBean bean) {
        setTextViewText(tvPayablePeople, bean.getTotalNum() + "  ");
        setTextViewText(tvPaidPeople, bean.getPayedNum() + "  ");
        // Amounts are rounded half-up to two decimals, so a total of 3 shows as 3.00 and 12.5 as
        // 12.50, each followed by the two trailing spaces.
        setTextViewText(tvPayableNum, new BigDecimal(bean.getTotalPayDue()).setScale(2, RoundingMode.HALF_UP) + "  ");
        setTextViewText(tvPaidNum, new BigDecimal(bean.getPayedDue()).setScale(2, RoundingMode.HALF_UP) + "  ");
    }

    @Override
    public void getMemberPayDueListSuc(PayDueMemberInfoBean bean) {
        emptyView.showNoData();
        List<MultiItemResult> results = new ArrayList<>();
        if (bean != null && bean.getList() != null) {
            for (PayDueMemberInfoBean.ListBean data : bean.getList())
                results.add(new MultiItemResult(0, data, null));
            // The page decides between replacing and appending. Page 1 comes from a refresh or a
            // new intent, and any higher page comes from load-more.
            if (page == 1) {
                ((PartyDuesPayment) recyclerView.getAdapter()).setNewData(results);
                refreshLayout.finishRefresh();
                // The list counts as complete once the adapter holds at least total items. For
                // example, with a total of 23, pages 1 and 2 give 10 and 20 items and page 3
                // brings 23, which ends load-more.
                if (((PartyDuesPayment) recyclerView.getAdapter()).getData().size() >= bean.getTotal())
                    refreshLayout.setNoMoreData(true);
            } else {
                ((PartyDuesPayment) recyclerView.getAdapter()).addData(results);
                if (((PartyDuesPayment) recyclerView.getAdapter()).getData().size() >= bean.getTotal())
                    refreshLayout.finishLoadMore(300, true, true);
                else refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * Adapter for the member list. Every row uses view type 0 and a MultiItemResult whose data is
     * a member ListBean, as built in getMemberPayDueListSuc.
     */
    public static class PartyDuesPayment extends BaseMultiItemQuickAdapter {


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemResult) item);
        }

        PartyDuesPayment() {
            super(new ArrayList<>());
            addItemType(0, R.layout.olditem_payment_record_with_post);
        }

        protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
            PayDueMemberInfoBean.ListBean bean = (PayDueMemberInfoBean.ListBean) item.getData();
            // The pattern drops trailing zeros and keeps at most two decimals, so 50 shows as 50
            // and 12.5 as 12.5.
            DecimalFormat df = new DecimalFormat("###.##");
            String payNum = df.format(bean.getOrderToPay());
            // The date keeps only the first seven characters of lastPayMonth, so that value needs
            // at least seven characters or substring throws.
            holder.setText(com.gtlm.app.comm.R.id.tv_name, bean.getUserName())
                    .setText(R.id.tv_date, bean.getLastPayMonth().substring(0, 7))
                    .setText(R.id.tv_pay_num, payNum + "元")
                    .setText(R.id.tv_unit, bean.getUName())
                    .setText(com.netease.nim.uikit.R.id.tv_phone, bean.getMobileNumber());
            RoundImageView img = holder.getView(R.id.iv_icon);
            img.setUserInfo(bean.getIconUrl(), bean.getUserName(), bean.getGener() == 0);
        }
    }
}
