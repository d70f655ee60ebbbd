/*
 * Shows one month's party dues, creates a pay order, hands it to the Alipay SDK, and then opens
 * the result page. initView asks the presenter for the dues. onDuesLoaded fills the views, stores
 * the order key, type and pay types, enables the pay button and restarts a 15-minute countdown
 * driven by handler. Tapping pay disables the button and requests an order; onPayOrderCreated
 * passes the returned sign to startAlipay, whose background thread posts SDK_PAY_FLAG back to
 * handler, which opens PayResultActivity. A failed order reloads the dues, and a countdown
 * reaching zero closes the page.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.pay.AuthResult;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayOrderBean;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PayContract;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter.AliPayPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;
import java.util.Map;

/**
 * Describe: 党费明细页面
 */

public class PayDetailActivity extends BaseActivity<AliPayPresenter> implements PayContract.PayView {
    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.ll_remaining_time)
    LinearLayout llRemainingTime;
    @BindView(R.id.tv_countdown_tips)
    TextView tvCountDownTips;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.ll_alipay)
    ConstraintLayout llAlipay;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(com.gtlm.app.comm.R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_due)
    TextView tvDue;
    @BindView(R.id.tv_pay_unit)
    TextView tvPayUnit;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Id of the order returned by onPayOrderCreated; passed to the result page, which looks up
     * that order's status.
     */
    private long orderId;
    /**
     * Pay info string from the created order, handed unchanged to PayTask.payV2.
     */
    private String sign;
    /**
     * Time left to pay, in milliseconds: 60 * 1000 * 15 = 900000, i.e. 15 minutes. Each tick of
     * message 0 takes 1000 off, and onDuesLoaded sets it back to this value.
     */
    private long countdownMillis = 60 * 1000 * 15;
    private long remainingMinutes, remainingSeconds;
    /**
     * orderKey, orderType and payTypeList hold the last loaded dues and are what requestPayOrder
     * sends.
     */
    private String orderKey;
    private int orderType;
    private String endDate;
    private List<PartyMemberDuesBean.PayTypeListBean> payTypeList;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_pay_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("党费明细");
        // Off until onDuesLoaded has stored the values requestPayOrder needs.
        tvPay.setClickable(false);
        // An endDate extra picks the month to show; without one, the current month is requested in
        // "yyyy-MM" form.
        endDate = getIntent().getStringExtra("endDate");
        if (!TextUtils.isEmpty(endDate)) {
            mPresenter.getPartyMemberDues(endDate);
        } else//默认请求当月
            mPresenter.getPartyMemberDues(TimeUtil.getTimeString(System.currentTimeMillis(), "yyyy-MM"));
    }


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 跳转支付结果页
     */
    private void startPayResult(Context context, long orderId, String date) {
        PayResultActivity.start(context, orderId, date);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Skips navigation if the page is already closing, for example after the
                    // countdown finished it. The result map in msg.obj is not read here; the
                    // result page fetches the order status by orderId instead.
                    if (!isFinishing()) {
                        startPayResult(PayDetailActivity.this, orderId, endDate);
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayDetailActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayDetailActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case 0:
                    // At 899000 ms: 899 s gives 14 minutes and 899 - 840 = 59 seconds, shown as
                    // "14分59秒". At 900000 it shows "15分00秒", since seconds under 10 get a leading
                    // zero. Under a minute, only seconds are shown, e.g. "59秒".
                    remainingMinutes = (countdownMillis / 1000 / 60);
                    remainingSeconds = (countdownMillis / 1000) - (60 * remainingMinutes);
                    if (tvCountDownTips != null) {
                        String strTime = remainingMinutes > 0 ? remainingSeconds < 10 ? remainingMinutes + "分0" + remainingSeconds + "秒" : remainingMinutes + "分" + remainingSeconds + "秒" : remainingSeconds + "秒";
                        tvCountDownTips.setText("请在" + strTime + "内支付，超时请重新缴纳党费!");
                    }
                    // Both parts are zero only once countdownMillis has reached 0, i.e. 900 ticks
                    // after a fresh start; pending ticks are then cleared so none arrives after
                    // finish.
                    if (remainingMinutes == 0 && remainingSeconds == 0) {
                        //提示重新支付
                        ToastUtils.show(PayDetailActivity.this, "支付已超时,请重新支付");
                        finish();
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        // Counts down one second and schedules the next tick a second later, so
                        // the chain keeps itself going until it reaches zero or is cleared.
                        countdownMillis -= 1000;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }, 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_pay:
                // Disabled at once so a second tap can't create another order; only onDuesLoaded
                // enables it again.
                tvPay.setClickable(false);
                requestPayOrder();
                break;
        }
    }

    private void requestPayOrder() {
        // Always pays with the first pay type in the loaded list.
        mPresenter.createPayOrder(orderKey, payTypeList.get(0).getType(), orderType);
    }

    @Override
    public void onPayOrderCreated(PayOrderBean payOrderBean) {
        // The id is stored before payment starts, so the pay-result message can pass it to the
        // result page.
        orderId = payOrderBean.getOrderId();
        sign = payOrderBean.getSign();
        startAlipay(sign);
    }

    @Override
    public void onPayOrderError(Throwable throwable) {
        ToastUtils.show(this, "生成订单异常,重新生成预订单");
        // The button stays off; the dues reload below re-enables it and restarts the countdown
        // through onDuesLoaded.
        tvPay.setClickable(false);
        //重新获取订单
        mPresenter.getPartyMemberDues(endDate);
    }

    /**
     * 支付宝支付业务
     */
    public void startAlipay(final String payInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // payV2 returns only when the Alipay flow ends. Its result map is logged and then
                // sent to handler as SDK_PAY_FLAG.
                PayTask alipay = new PayTask(PayDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtil.log("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDuesLoaded(PartyMemberDuesBean partyMemberDuesBean) {
        tvName.setText(partyMemberDuesBean.getUserName());
        tvUnit.setText(partyMemberDuesBean.getUnitName());
        // The goods name, with every "党费" removed, is shown as the month.
        tvMonth.setText(partyMemberDuesBean.getGoodsName().replaceAll("党费", "")); //党费月份
        tvDue.setText(partyMemberDuesBean.getMonthAmount() + "元");
        tvPayUnit.setText(partyMemberDuesBean.getReceiptUnitName());
        tvPayNum.setText("￥" + partyMemberDuesBean.getTotalAmount());
        orderKey = partyMemberDuesBean.getKey();
        orderType = partyMemberDuesBean.getOrderType();
        payTypeList = partyMemberDuesBean.getPayTypeList();
        tvPay.setClickable(true);
        // Clears any running countdown chain before restarting it at 15 minutes, so a reload after
        // an order error doesn't leave two chains each taking a second off.
        handler.removeCallbacksAndMessages(null);
        countdownMillis = 60 * 1000 * 15;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onDuesError(Throwable throwable) {

        // Closes the page a second after the dues fail to load. This is its own Handler, so
        // onDestroy clearing handler does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and pay messages so none runs against the destroyed page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
