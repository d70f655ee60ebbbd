/*
 * Shows the details of one payment record, opened through route "/base/billingDetails". initView
 * has ARouter inject detail from the intent. initData then writes the record's unit, payment
 * channel, order number, time, month and amount into the views bound by id. If detail is null,
 * every view keeps its layout default.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.evverio.component.base.BaseActivity;

import java.text.DecimalFormat;

@Route(path = "/base/billingDetails")
public class BillingDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;

    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_pay_month)
    TextView tvPayMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @Autowired
    BpPayDuePersonDetailBean detail;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before initData reads detail; otherwise detail stays null and nothing
        // is shown.
        ARouter.getInstance().inject(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        if (detail != null) {
            tvUnitName.setText(detail.getCreateUnitName());

            // Any code other than "1", "2" or "3" shows the generic label. A null payType throws
            // NullPointerException in the switch.
            switch (detail.getPayType()) {
                case "1"://支付宝支付
                    tvType.setText("支付宝");
                    break;
                case "2"://微信支付
                    tvType.setText("微信");
                    break;
                case "3"://银联支付
                    tvType.setText("银联");
                    break;
                default:
                    tvType.setText("其他");
                    break;
            }

            // A null or empty trade number shows a placeholder instead of a blank.
            tvOrderId.setText(TextUtils.isEmpty(detail.getTradeNo()) ? "无订单号" : detail.getTradeNo());
            // Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm".
            // A shorter string throws StringIndexOutOfBoundsException.
            tvTime.setText(detail.getGmtCreate().substring(0, 16));
            tvPayMonth.setText(detail.getPayToMonth());
            String due;
            // The "--" placeholder is passed through; any other value must parse as a double or
            // NumberFormatException is thrown.
            if ("--".equals(detail.getPayedDue())) {
                due = "--";
            } else {
                // Keeps at most two decimals and drops trailing zeros, so "12.500" shows as "12.5"
                // and "3.456" as "3.46".
                due = new DecimalFormat("###.##").format(Double.parseDouble(detail.getPayedDue()));
            }
            tvPayNum.setText("¥ " + due);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_billing_details;
    }
}
