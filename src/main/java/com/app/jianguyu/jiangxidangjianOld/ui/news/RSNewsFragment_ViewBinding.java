/*
 * Binds the five views of RSNewsFragment from its layout and wires the add-category and search
 * views to onAddCategory and onViewClicked through debounced click listeners. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears every bound field
 * and the stored views, and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class RSNewsFragment_ViewBinding implements Unbinder {
    private RSNewsFragment target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View addCategoryView;
    private View searchView;

    @UiThread
    public RSNewsFragment_ViewBinding(RSNewsFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);

        // One lookup serves both the field and the click method, and the error text names both.
        View clickView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.fl_add_category, "field 'flAddCategory' and method 'onAddCategory'");
        target.flAddCategory = Utils.castView(clickView, com.app.jianguyu.jiangxidangjian.R.id.fl_add_category, "field 'flAddCategory'", FrameLayout.class);
        addCategoryView = clickView;
        // DebouncingOnClickListener drops quick repeated clicks before forwarding one to the
        // fragment.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddCategory();
            }
        });

        target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", ViewPager.class);

        clickView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(clickView, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        searchView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        target.clContainer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RSNewsFragment target = this.target;
        // A second call throws, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.flAddCategory = null;
        target.viewPager = null;
        target.llSearch = null;
        target.clContainer = null;

        // Removing the listeners means the views no longer hold callbacks that reach the fragment.
        addCategoryView.setOnClickListener(null);
        addCategoryView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
