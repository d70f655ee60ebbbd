/*
 * Looks up the six TextViews of BillingDetailsActivity by id in a source view and stores them in
 * the activity's fields; unbind later clears them. Each field must be unbound once, after which
 * this binding cannot be reused.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
    private BillingDetailsActivity target;

    @UiThread
    public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the message names the field.
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPayMonth = Utils.findRequiredViewAsType(source, R.id.tv_pay_month, "field 'tvPayMonth'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingDetailsActivity target = this.target;
        // A second unbind throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvUnitName = null;
        target.tvPayNum = null;
        target.tvType = null;
        target.tvPayMonth = null;
        target.tvTime = null;
        target.tvOrderId = null;
    }
}
