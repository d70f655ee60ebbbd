/*
 * Shows a party member's dues for one month, lets the user pick a payment method, creates a pay
 * order and hands it to the Alipay or WeChat SDK, all under a 15-minute countdown that closes the
 * screen when it runs out. initView asks the presenter for the dues. showPartyMemberDues fills the
 * views, stores the order key and payment list, preselects the first valid method and starts the
 * countdown. Tapping pay calls createPayOrder2, and its result arrives in showPayOrder, which
 * starts the chosen SDK; a failed order reloads the dues once and then tries the order again. Both
 * payment paths end by opening PayResultActivity: Alipay through handler message 1, WeChat through
 * an EventBus event.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.VisibleLevel;
import com.app.jianguyu.jiangxidangjian.bean.pay.AuthResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPartyMemberDuesBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayOrderBean;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpAliPayContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpAliPayPresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity implements BpAliPayContact.PayOrderView, BpAliPayContact.PartyDuesView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_countdown_tips)
    TextView tvCountDownTips;
    @BindView(R.id.ll_remaining_time)
    LinearLayout llRemainingTime;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.ll_alipay)
    ConstraintLayout llAlipay;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_month)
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
     * Countdown budget in milliseconds. The handler subtracts 1000 per tick, and
     * showPartyMemberDues resets it to 15 minutes on every load, so the value stays a multiple of
     * 1000.
     */
    private long remainingMillis = 1000 * 60 * 15;// 剩余时间,默认15分钟
    @Presenter
    BpAliPayPresenter presenter;
    private long orderId;
    private String paySign; //签名数据
    private String orderKey;
    /**
     * Recomputed from remainingMillis on each tick; for example, 125000 ms gives 2 minutes and 5
     * seconds.
     */
    private long remainingMinutes;
    private long remainingSeconds;
    private String endDate;
    /**
     * Set by showPayOrderFail so that the next successful dues load creates the order again
     * instead of only hiding the loading dialog.
     */
    private boolean retryPending = false;//是否重新调起数据接口
    /**
     * Counts consecutive order failures and is reset to 0 by showPayOrder; once it reaches 2, the
     * dues are not reloaded again.
     */
    private int retryCount = 0;//避免页面进入循环调起
    private BaseDialog payTypeDialog;
    /**
     * Payment methods from the latest dues response; until the first load it is null, and the
     * picker does nothing.
     */
    private List<BpPartyMemberDuesBean.PayInfoListBean> payInfoList;
    /**
     * 0 means no method is chosen, and createPayOrder2 will not create an order while it is 0.
     */
    private int selectedPayId; //支付方式ID

    /**
     * Built while the activity is constructed, so it runs on the main thread's looper; background
     * threads post to it. Message 0 is a countdown tick, 1 is a finished Alipay call, and 2
     * carries an auth result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        // Used through postDelayed, so each tick schedules the next tick one second later.
        private void sendCountdownTick() {
            Message message = new Message();
            message.what = 0;
            countdownHandler.sendMessage(message);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // Worked example: 61000 ms gives 1 minute and 1 second, displayed as "1分01秒"
                    // because seconds below 10 get a leading zero.
                    remainingMinutes = remainingMillis / 1000 / 60;
                    remainingSeconds = remainingMillis / 1000 - (remainingMinutes * 60);
                    if (tvCountDownTips != null) {
                        String leftDate;
                        if (remainingMinutes > 0) {  //剩余超过一分钟,则显示分和秒
                            leftDate = remainingSeconds < 10 ? remainingMinutes + "分0" + remainingSeconds + "秒" : remainingMinutes + "分" + remainingSeconds + "秒";
                        } else {
                            // Below one minute only seconds are shown; for example, 9000 ms
                            // displays "9秒".
                            leftDate = remainingSeconds + "秒";  //剩余未超过一分钟, 只显示秒
                        }
                        tvCountDownTips.setText(String.format("请在%s内支付，超时请重新缴纳党费!", leftDate));
                    }
                    // The check runs before the decrement, so "0秒" is shown once before the
                    // timeout toast. Removing callbacks after finish drops any tick that is still
                    // queued.
                    if (remainingMinutes == 0 && remainingSeconds == 0) { //时间到了后销毁掉此页面
                        ToastUtils.showShortToast(PayDetailActivity.this, "支付已超时,请重新支付");
                        finish();
                        countdownHandler.removeCallbacksAndMessages(null);
                    } else {
                        remainingMillis = remainingMillis - 1000;
                        // The chain keeps going until time runs out, a dues reload clears it, or
                        // onDestroy runs.
                        countdownHandler.postDelayed(() -> sendCountdownTick(), 1000);
                    }
                    break;

                // The result map is not inspected here; the result screen asks the server for the
                // order status. The isFinishing check skips navigation if the timeout already
                // closed the screen.
                case 1:  //接收到支付宝支付结果
                    if (!isFinishing()) {
                        navigateToResult(PayDetailActivity.this, orderId, endDate);
                        finish();
                    }
                    break;

                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus(); // 判断resultStatus 为“9000”且result_code为“200”
                    // Success requires both the status and the code to equal these literals;
                    // anything else shows the failure toast, and both toasts include the authCode.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayDetailActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayDetailActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    private TextDialogLoading loadingDialog;

    @Override
    public int setLayoutID() {
        return R.layout.activity_pay_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("党费明细");
        loadingDialog = new TextDialogLoading(this);
        loadingDialog.setMessage("加载中...");
        // Pay stays disabled until the dues load, because creating an order needs orderKey from
        // that response.
        tvPay.setClickable(false);
        // Null or empty means the current month; PayResultActivity passes the same value back when
        // the user returns.
        endDate = getIntent().getStringExtra("endDate");
        loadPartyMemberDues();
    }

    /**
     * Asks for the selected arrears month when one was passed in, otherwise for the current time
     * formatted as "yyyy-MM".
     */
    private void loadPartyMemberDues() {
        if (!TextUtils.isEmpty(endDate)) { // 选择了欠费月份交费
            presenter.getPartyMemberDues(endDate);
        } else {
            presenter.getPartyMemberDues(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM"));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so a queued tick cannot toast or call finish on a destroyed
        // activity.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateToResult(Context context, long orderId, String endDate) {
        PayResultActivity.start(context, orderId, endDate);
    }

    @OnClick({R.id.cl_pay_type_select, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_pay_type_select: {
                // Before the first dues load the list is null, so the tap is ignored.
                if (payInfoList != null) {
                    ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.dialog_base_action_with_cancel, null);
                    RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(getResources().getDrawable(R.drawable.bottom_dialog_divider));
                    recyclerView.addItemDecoration(decoration);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // The adapter is rebuilt each time the dialog opens, so the check mark
                    // reflects the current selectedPayId.
                    BaseQuickAdapter adapter = new BaseQuickAdapter<BpPartyMemberDuesBean.PayInfoListBean, BaseViewHolder>(R.layout.item_pay_type, payInfoList) {
                        @Override
                        protected void convert(BaseViewHolder holder, BpPartyMemberDuesBean.PayInfoListBean item) {
                            bindPayType(holder, item);
                        }

                        protected void bindPayType(BaseViewHolder holder, BpPartyMemberDuesBean.PayInfoListBean item) {
                            holder.setText(R.id.tv_pay_name, item.getName())
                                    .setText(R.id.tv_pay_desc, item.getDesc());
                            ImageView icon = holder.getView(R.id.iv_pay_icon);
                            Glide.with(PayDetailActivity.this).load(item.getIcon()).into(icon);
                            // The check mark's visibility depends on whether this item's id equals
                            // selectedPayId.
                            holder.setGone(R.id.iv_pay_select, selectedPayId == item.getId());
                            // Invalid methods are greyed out, and onPayTypeSelected ignores taps
                            // on them.
                            if (!item.isValid()) {
                                icon.setColorFilter(Color.parseColor("#cccccc"));
                            }
                        }
                    };
                    adapter.setOnItemClickListener((adapter1, v, position) -> onPayTypeSelected(adapter1, v, position));
                    recyclerView.setAdapter(adapter);
                    payTypeDialog = new BaseDialog.Builder(this)
                            .setGravity(Gravity.BOTTOM)
                            .setFullWidth(true)
                            .clearPadding()
                            .setContentView2(contentView)
                            .setClickViewIds(new int[]{R.id.iv_close})
                            .setOnClickListener2((dialog, view1) -> dismissDialog(dialog, view1))
                            .build();
                    payTypeDialog.show();
                }
                break;
            }
            case R.id.tv_pay: {
                createPayOrder2();
                break;
            }
        }
    }

    /**
     * Reads the tapped item from the adapter's data by position. Only a valid item updates the
     * label and selectedPayId and closes the dialog; an invalid one leaves the dialog open.
     */
    private void onPayTypeSelected(BaseQuickAdapter adapter, View v, int position) {
        BpPartyMemberDuesBean.PayInfoListBean item = (BpPartyMemberDuesBean.PayInfoListBean) adapter.getData().get(position);
        if (item.isValid()) {
            payType.setText(item.getName());
            selectedPayId = item.getId();
            if (payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
        }
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.cancel();
    }


    @BindView(R.id.tv_pay_type)
    TextView payType;

    /**
     * Shows loading first. With no method chosen it hides loading and shows a toast; otherwise the
     * result comes back through showPayOrder or showPayOrderFail.
     */
    private void createPayOrder2() {
        loadingDialog.setMessage("生成支付订单中...");
        loadingDialog.showLoading();
        if (selectedPayId != 0) {
            presenter.createPayOrder(orderKey, selectedPayId);
        } else {
            loadingDialog.dismissDelayed();
            ToastUtils.showShortToast(this, "您尚未选中支付方式,请先选择支付方式");
        }
    }

    /**
     * payV2 returns its result map only after the Alipay flow ends, so it runs on a new thread to
     * keep the main thread free.
     */
    public void startAlipayPay(String orderInfo) {
        Runnable payRunnable = () -> payWithAlipay(orderInfo);
        Thread payThread = new Thread(payRunnable);
        //启动线程
        payThread.start();
    }

    private void payWithAlipay(String orderInfo) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        AppLogger.logInfo("msp", result.toString());
        // Sends the result back as message 1 so the result screen opens on the main thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        countdownHandler.sendMessage(msg);
    }

    @Override
    public void showPartyMemberDues(BpPartyMemberDuesBean bpPartyMemberDuesBean) {
        // Clears any running countdown first, so a reload after a failed order does not start a
        // second tick chain.
        countdownHandler.removeCallbacksAndMessages(null); //移除倒计时
        tvName.setText(bpPartyMemberDuesBean.getUserName());  //交费人姓名
        tvUnit.setText(bpPartyMemberDuesBean.getUnitName());  //交费人所在的单位名称
        // The goods name with "党费" removed becomes the month label; the ";;" separators in
        // monthAmount become line breaks, one month per line.
        tvMonth.setText(bpPartyMemberDuesBean.getGoodsName().replaceAll("党费", ""));  //交费的月份
        tvDue.setText(bpPartyMemberDuesBean.getMonthAmount().replaceAll(";;", "\n")); //各月应交金额
        tvPayUnit.setText(bpPartyMemberDuesBean.getReceiptUnitName());  //收到单位的名称
        tvPayNum.setText(String.format("￥%s", bpPartyMemberDuesBean.getTotalAmount()));
        this.orderKey = bpPartyMemberDuesBean.getKey();
        payInfoList = bpPartyMemberDuesBean.getPayInfoList();
        tvPay.setClickable(true);
        // The 15 minutes restart on every successful load, including retry reloads.
        remainingMillis = 15 * 1000 * 60;
        Message message = new Message();  //开启倒计时
        message.what = 0;
        countdownHandler.sendMessage(message);
        // Preselects the first valid method. If none is valid, selectedPayId keeps its previous
        // value, which is 0 on the first load.
        if (!ContextUtils.isEmpty(payInfoList)) {
            for (BpPartyMemberDuesBean.PayInfoListBean bean : payInfoList) {
                if (bean.isValid()) {
                    payType.setText(bean.getName());
                    selectedPayId = bean.getId();
                    break;
                }
            }
        }
        // When this load was triggered by an order failure, the order is created again right away
        // and the loading dialog stays up for it.
        if (retryPending) {
            createPayOrder2();
            retryPending = false;
        } else {
            loadingDialog.dismissDelayed();
        }
    }

    @Override
    public void showPartyMemberDuesFail(String s) {
        loadingDialog.dismissDelayed();
        // Closes the screen one second after hiding loading, since nothing can be paid without the
        // dues.
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    public void showPayOrder(BpPayOrderBean bpPayOrderBean) {
        // Clears the failure counter and keeps orderId for the result screen. The sign string is
        // the payment payload: Alipay order info, or JSON for WeChat.
        retryCount = 0;
        loadingDialog.dismissDelayed();
        orderId = bpPayOrderBean.getOrderId();
        paySign = bpPayOrderBean.getSign();
        // Any other payType only hides loading and starts no SDK.
        if (bpPayOrderBean.payType == 152901) { // 支付宝
            startAlipayPay(paySign);
        } else if (bpPayOrderBean.payType == 152903) { // 微信
            payByWechat();
        }

    }

    /**
     * Registers with the WeChat SDK and parses paySign as JSON. If parsing fails, the stack trace
     * is printed and no request is sent; loading was already hidden by showPayOrder.
     */
    private void payByWechat() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        try {
            JSONObject json = new JSONObject(paySign);
            Runnable payRunnable = () -> sendWechatRequest(json, msgApi);
            Thread payThread = new Thread(payRunnable);
            //启动线程
            payThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each field by key; optString yields an empty string for a missing key. The outcome is
     * later handled by onWxPayEvent.
     */
    private static void sendWechatRequest(JSONObject json, IWXAPI msgApi) {
        PayReq req = new PayReq();
        req.appId = json.optString("appId");
        req.partnerId = json.optString("partnerId");
        req.prepayId = json.optString("prepayId");
        req.packageValue = json.optString("packageValue");
        req.nonceStr = json.optString("nonceStr");
        req.timeStamp = json.optString("timeStamp");
        req.sign = json.optString("sign");
        msgApi.sendReq(req);
    }

    @Override
    public void showPayOrderFail(String s) {
        tvPay.setClickable(false);
        retryPending = true;
        retryCount++;     //尝试重启次数+1
        if (retryCount < 2) {
            loadPartyMemberDues();
        } else {
            loadingDialog.dismissDelayed();
            ToastUtils.showToast(this, s);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(VisibleLevel visibleLevel) {
        if (!isFinishing()) {
            navigateToResult(this, orderId, endDate);
            finish();
        }
    }
}
