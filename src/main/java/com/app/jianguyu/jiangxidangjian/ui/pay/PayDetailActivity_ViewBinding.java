/*
 * ButterKnife binding for PayDetailActivity. The constructor finds each bound view in the inflated
 * source hierarchy, casts it to the field's declared type and stores it in the activity. It also
 * attaches click listeners on tv_pay and cl_pay_type_select that forward to onViewClicked. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PayDetailActivity_ViewBinding implements Unbinder {
    private PayDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View tvPayView;
    private View payTypeSelectView;

    @UiThread
    public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.llRemainingTime = Utils.findRequiredViewAsType(source, R.id.ll_remaining_time, "field 'llRemainingTime'", LinearLayout.class);
        target.tvCountDownTips = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tips, "field 'tvCountDownTips'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", ConstraintLayout.class);
        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvDue = Utils.findRequiredViewAsType(source, R.id.tv_due, "field 'tvDue'", TextView.class);
        target.tvPayUnit = Utils.findRequiredViewAsType(source, R.id.tv_pay_unit, "field 'tvPayUnit'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        // tv_pay is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a double tap does not create two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payType'", TextView.class);
        // cl_pay_type_select has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.cl_pay_type_select, "method 'onViewClicked'");
        payTypeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDetailActivity target = this.target;
        // The target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the activity holds no references to the views after unbinding.
        target.titleBar = null;
        target.llRemainingTime = null;
        target.tvCountDownTips = null;
        target.tvAlipay = null;
        target.llAlipay = null;
        target.tvNameTitle = null;
        target.tvName = null;
        target.tvUnit = null;
        target.tvMonth = null;
        target.tvDue = null;
        target.tvPayUnit = null;
        target.tvPayNum = null;
        target.llPay = null;
        target.tvPay = null;
        target.payType = null;

        tvPayView.setOnClickListener(null);
        tvPayView = null;
        payTypeSelectView.setOnClickListener(null);
        payTypeSelectView = null;
    }
}
