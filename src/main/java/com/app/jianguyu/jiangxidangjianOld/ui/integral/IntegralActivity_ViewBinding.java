/*
 * Connects IntegralActivity's annotated fields to views found under the source view and routes
 * clicks to the activity. The points label, sign image and stage image call onClick, and the back
 * icon calls back. Every lookup is required, so a missing id or a view of the wrong type fails
 * during construction with the quoted field description. unbind reverses this work by nulling the
 * activity's fields and removing the click listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second call is detected.
     */
    private IntegralActivity target;

    /**
     * Kept only so unbind can remove their listeners; the back icon has no field in the activity.
     */
    private View viewIntegralPoint;
    private View viewIntegralSign;
    private View viewChangzheng;
    private View viewBack;

    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_integral_point, "field 'tvIntegralPoint' and method 'onClick'");
        target.tvIntegralPoint = Utils.castView(view, R.id.tv_integral_point, "field 'tvIntegralPoint'", TextView.class);
        viewIntegralPoint = view;
        // The debouncing listener drops rapid repeat clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_integral_sign, "field 'imgIntegralSign' and method 'onClick'");
        target.imgIntegralSign = Utils.castView(view, R.id.img_integral_sign, "field 'imgIntegralSign'", ImageView.class);
        viewIntegralSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_changzheng, "field 'iv_changzheng' and method 'onClick'");
        target.iv_changzheng = Utils.castView(view, R.id.iv_changzheng, "field 'iv_changzheng'", ImageView.class);
        viewChangzheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegralPoint = null;
        target.imgIntegralSign = null;
        target.mViewPager = null;
        target.tabStrip = null;
        target.tvBarTitle = null;
        target.iv_changzheng = null;

        // The listeners are removed so these views no longer hold the activity through the
        // anonymous classes that capture target.
        viewIntegralPoint.setOnClickListener(null);
        viewIntegralPoint = null;
        viewIntegralSign.setOnClickListener(null);
        viewIntegralSign = null;
        viewChangzheng.setOnClickListener(null);
        viewChangzheng = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
