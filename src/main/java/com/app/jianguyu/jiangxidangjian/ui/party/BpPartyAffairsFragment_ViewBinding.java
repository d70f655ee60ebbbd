/*
 * Fills seven view fields of BpPartyAffairsFragment by id and routes clicks on the title, right
 * icon and cl_test container to its single onViewClicked method, which receives the clicked view.
 * The three clickable views are also kept in this object's fields so unbind can detach their
 * listeners after nulling the fragment's fields. unbind clears target first, so a second call
 * throws instead of running on nulls.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BpPartyAffairsFragment_ViewBinding implements Unbinder {
    private BpPartyAffairsFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewTvBarTitle;

    private View viewIvRight;

    private View viewClTest;

    @UiThread
    public BpPartyAffairsFragment_ViewBinding(final BpPartyAffairsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_bar_title, "field 'tvBarTitle' and method 'onViewClicked'");
        target.tvBarTitle = Utils.castView(view, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        viewTvBarTitle = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_test, "field 'clTest' and method 'onViewClicked'");
        target.clTest = Utils.castView(view, R.id.cl_test, "field 'clTest'", ConstraintLayout.class);
        viewClTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field named constraintLayout is bound to the view with id cl_content.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'constraintLayout'", ConstraintLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BpPartyAffairsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.ivRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.clTest = null;
        target.constraintLayout = null;
        target.tvIntegral = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        viewTvBarTitle.setOnClickListener(null);
        viewTvBarTitle = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewClTest.setOnClickListener(null);
        viewClTest = null;
    }
}
