/*
 * Shows whether a dues payment went through. start packs the order id and month into the Intent;
 * initView reads them, and initData asks the presenter for that order. onOrderLoaded treats order
 * status 2 as success and anything else as failure, while onOrderError always shows failure. Both
 * hide the loading block and reveal the result block through updateResultView. The back arrow
 * reopens PayDetailActivity for the same month, and the lower button opens the payment route; each
 * closes this page.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.OrderBean;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PayResultContract;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter.PayResultPresenter;
import com.evverio.component.base.BaseActivity;

/**
 * Describe: 支付结果页面
 */

public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultContract.PayResultView {
    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.v1)
    View v1;
    @BindView(R.id.ll_show_result)
    LinearLayout llShowResult;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(com.gtlm.app.comm.R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.iv_result_status)
    ImageView ivResultStatus;
    @BindView(R.id.tv_result_tips)
    TextView tvResultTips;
    @BindView(R.id.tv_result_goon)
    TextView tvResultGoon;
    @BindView(R.id.iv_result_loading)
    ImageView ivResultLoading;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading_result)
    LinearLayout llLoadingResult;
    /**
     * Order id from the Intent; 0 when the extra is missing.
     */
    private Long orderId;
    private int orderStatus;
    private boolean paySuccess;
    /**
     * Month the payment was for, handed back to PayDetailActivity when the user goes back.
     */
    private String endDate;

    /**
     * Called by PayDetailActivity once Alipay returns, with the id of the order it created.
     */
    public static void start(Context context, Long orderId, String endDate) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_pay_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("党费缴纳");
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0);
        endDate = intent.getStringExtra("endDate");
    }

    @Override
    public void initData() {
        // Requests the order's status once when the page opens, with both flags false.
        requestPayResult(orderId, false, false);
    }

    /**
     * 获取支付结果
     */
    private void requestPayResult(Long orderId, boolean pay, boolean zyPay) {
        mPresenter.getPayResult(orderId, pay, zyPay);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_result_goon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                //返回党费明细
                Intent intent = new Intent(PayResultActivity.this, PayDetailActivity.class);
                intent.putExtra("endDate", endDate);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_result_goon:
                // Both outcomes lead to the same "/old/payment" route, even though the button text
                // differs between success and failure.
                ARouter.getInstance().build("/old/payment").navigation();
                //跳转党费缴纳
                finish();
                break;
        }
    }

    //根据订单状态刷新页面
    @Override
    public void onOrderLoaded(OrderBean orderBean) {
        llLoadingResult.setVisibility(View.GONE);
        llShowResult.setVisibility(View.VISIBLE);
        orderStatus = orderBean.getOrderStatus();
        // Only status 2 counts as paid; any other value, such as 1 or 3, shows the failure view.
        paySuccess = orderStatus == 2 ? true : false;
        updateResultView(paySuccess);
    }

    private void updateResultView(boolean paySuccess) {
        // Icon, message, and button background, colour and text are switched together, so the two
        // states never mix.
        if (paySuccess) {
            ivResultStatus.setBackgroundResource(R.drawable.old_ic_suc);
            tvResultTips.setText("党费缴纳成功!");
            tvResultGoon.setBackgroundResource(R.drawable.old_bg_order_suc);
            tvResultGoon.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
            tvResultGoon.setText("点击查看缴纳记录");
        } else {
            ivResultStatus.setBackgroundResource(R.drawable.old_ic_fail);
            tvResultTips.setText("党费缴纳失败!");
            tvResultGoon.setBackgroundResource(R.drawable.old_bg_order_fail);
            tvResultGoon.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
            tvResultGoon.setText("返回党费缴纳页面");
        }
    }

    @Override
    public void onOrderError(Throwable throwable) {
        llLoadingResult.setVisibility(View.GONE);
        llShowResult.setVisibility(View.VISIBLE);
        // A failed lookup is shown the same way as a failed payment.
        paySuccess = false;
        updateResultView(paySuccess);
    }
}
