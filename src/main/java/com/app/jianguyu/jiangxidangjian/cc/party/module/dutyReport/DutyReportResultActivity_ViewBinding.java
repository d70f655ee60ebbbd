/*
 * Binds the result screen's title bar, tip image, tip text and round button by id from the
 * activity's root view, and checks each against its expected type. Unbind sets all four to null
 * and is allowed once; calling it again throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DutyReportResultActivity_ViewBinding implements Unbinder {
    private DutyReportResultActivity target;

    @UiThread
    public DutyReportResultActivity_ViewBinding(DutyReportResultActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // tv_tip1 must be a RoundTextView, matching the field's type; any other view type fails
        // this lookup.
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyReportResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means the guard above rejects any second unbind.
        this.target = null;

        target.titleBar = null;
        target.ivTip = null;
        target.tvTip = null;
        target.tvTip1 = null;
    }
}
