/*
 * Shows whether a dues payment order succeeded. start packs orderId and endDate into the intent,
 * and initView reads them back. initData asks the presenter for the order, and showOrderInfo or
 * showOrderInfoFail then swaps the loading panel for the result panel. One button goes back to
 * PayDetailActivity for the same month; the other navigates to the payment route.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpOrderBean;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpAliPayContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpAliPayPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity extends BaseActivity implements BpAliPayContact.OrderInfoView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.iv_result_loading)
    ImageView ivResultLoading;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading_result)
    LinearLayout llLoadingResult;
    @BindView(R.id.iv_result_status)
    ImageView ivResultStatus;
    @BindView(R.id.tv_result_tips)
    TextView tvResultTips;
    @BindView(R.id.tv_result_goon)
    TextView tvResultGoon;
    @BindView(R.id.ll_show_result)
    LinearLayout llShowResult;
    /**
     * Read with a default of 0 when the extra is missing.
     */
    private Long orderId;
    private String endDate;
    /**
     * Server status of the order; only one value counts as success.
     */
    private int orderStatus;
    private boolean paySuccess;
    @Presenter
    BpAliPayPresenter presenter;

    /**
     * Entry point used by PayDetailActivity once its SDK flow ends, whatever the outcome.
     */
    public static void start(final Context context, Long orderId, String endDate) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("endDate", endDate);
        context.startActivity(starter);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("党费缴纳");
        Intent intent = getIntent();
        this.orderId = intent.getLongExtra("orderId", 0L);
        this.endDate = intent.getStringExtra("endDate");
    }

    @Override
    public void initData() {
        // A single query is made per launch; its answer arrives through the OrderInfoView
        // callbacks.
        requestPayResult(orderId, false, false);
    }

    /**
     * Only orderId reaches the presenter.
     */
    private void requestPayResult(Long orderId, boolean finish, boolean refresh) {
        presenter.getPayResult(orderId);
    }

    @OnClick({R.id.img_back, R.id.tv_result_goon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                // Opens a fresh PayDetailActivity with the same endDate, so that month's dues
                // reload and a new countdown starts.
                Intent intent = new Intent(this, PayDetailActivity.class);
                intent.putExtra("endDate", endDate);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_result_goon: {
                // Goes to the payment route on both success and failure; only the button's label
                // and style differ.
                ARouter.getInstance().build("/base/payment").navigation();
                finish();
                break;
            }
        }
    }

    /**
     * Switches icon, message and button style between the success and failure looks.
     */
    private void updateResultView(boolean success) {
        if (success) {
            ivResultStatus.setBackgroundResource(R.drawable.ic_suc);
            tvResultTips.setText("党费缴纳成功!");
            tvResultGoon.setBackgroundResource(R.drawable.bg_order_suc);
            tvResultGoon.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvResultGoon.setText("点击查看缴纳记录");
        } else {
            ivResultStatus.setBackgroundResource(R.drawable.ic_fail);
            tvResultTips.setText("党费缴纳失败!");
            tvResultGoon.setBackgroundResource(R.drawable.bg_order_fail);
            tvResultGoon.setTextColor(getResources().getColor(R.color.white));
            tvResultGoon.setText("返回党费缴纳页面");
        }
    }

    @Override
    public void showOrderInfo(BpOrderBean bpOrderBean) {
        llLoadingResult.setVisibility(View.GONE);
        llShowResult.setVisibility(View.VISIBLE);
        orderStatus = bpOrderBean.getOrderStatus();
        // Only this status means success; any other value shows the failure view.
        if (153002 == orderStatus) { // 153002 表示支付成功
            paySuccess = true;
        } else {
            paySuccess = false;
        }
        updateResultView(paySuccess);
    }

    @Override
    public void showOrderInfoFail(String s) {
        llLoadingResult.setVisibility(View.GONE);
        llShowResult.setVisibility(View.VISIBLE);
        paySuccess = false;
        updateResultView(paySuccess);
    }
}
