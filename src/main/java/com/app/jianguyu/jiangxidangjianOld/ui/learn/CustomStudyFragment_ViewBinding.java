/*
 * Binds the view fields of CustomStudyFragment to views in its inflated layout by id, and routes
 * clicks on the unit-selector row to onViewClicked. The constructor fails on a missing or wrongly
 * typed view with a message naming the field. unbind clears every field and the click listener, so
 * the fragment holds no views afterwards, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class CustomStudyFragment_ViewBinding implements Unbinder {
    private CustomStudyFragment target;

    private View selectUnitView;

    @UiThread
    public CustomStudyFragment_ViewBinding(final CustomStudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.tvSelectedUnitName = Utils.findRequiredViewAsType(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
        target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_unit, "method 'onViewClicked'");
        selectUnitView = view;
        // The debouncing listener ignores clicks that arrive before the previous one is handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomStudyFragment target = this.target;
        // target is cleared just below, so this guard rejects any second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectedUnitName = null;
        target.rvColumn = null;
        target.viewPager = null;
        target.iv_arrow = null;
        target.iv_empty = null;
        target.tv_empty = null;

        // Removing the listener drops its reference to the fragment.
        selectUnitView.setOnClickListener(null);
        selectUnitView = null;
    }
}
