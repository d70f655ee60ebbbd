/*
 * Binds CustomStudyFragment's view fields to views found by id in the given root. Clicks on the
 * selected-unit label are routed to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class CustomStudyFragment_ViewBinding  implements Unbinder {
    private CustomStudyFragment target;

    /**
     * Kept here so unbind can still remove the click listener after the target's field has been
     * nulled.
     */
    private View selectedUnitNameView;

    @UiThread
    public CustomStudyFragment_ViewBinding(final CustomStudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source; the message names both the
        // field and the click method tied to this view.
        view = Utils.findRequiredView(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName' and method 'onViewClicked'");
        target.tvSelectedUnitName =  Utils.castView(view, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
        selectedUnitNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomStudyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // Nulling the fields leaves the fragment holding no views after unbinding.
        target.tvSelectedUnitName = null;
        target.rvColumn = null;
        target.viewPager = null;
        target.tv_empty = null;
        target.frameLayout = null;
        selectedUnitNameView.setOnClickListener(null);
        selectedUnitNameView = null;
    }
}
