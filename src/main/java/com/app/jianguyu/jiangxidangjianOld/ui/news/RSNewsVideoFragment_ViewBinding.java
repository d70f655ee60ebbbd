/*
 * Looks up the pager, tab layout and tag-menu frame in RSNewsVideoFragment's view and stores them
 * in its fields. It also routes clicks on the frame to onViewClicked; unbind clears all of this
 * again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.google.android.material.tabs.TabLayout;

public class RSNewsVideoFragment_ViewBinding implements Unbinder {
    private RSNewsVideoFragment target;

    private View flUpdataTagView;

    @UiThread
    public RSNewsVideoFragment_ViewBinding(final RSNewsVideoFragment target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // One lookup serves both the field and the click handler; it is stored in flUpdataTagView
        // so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.fl_updata_tag, "field 'flUpdataTag' and method 'onViewClicked'");
        target.flUpdataTag = Utils.castView(view, R.id.fl_updata_tag, "field 'flUpdataTag'", FrameLayout.class);
        flUpdataTagView = view;
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so the
        // dialog is not triggered twice in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RSNewsVideoFragment target = this.target;
        // A second unbind throws, and the fragment's onDestroy catches exceptions around this
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.flUpdataTag = null;

        // Removing the listener means the frame no longer holds a reference to the fragment
        // through the click handler.
        flUpdataTagView.setOnClickListener(null);
        flUpdataTagView = null;
    }
}
