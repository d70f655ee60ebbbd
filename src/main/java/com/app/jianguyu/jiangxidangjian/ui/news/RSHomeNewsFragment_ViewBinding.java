/*
 * Wires the fragment's views and click handlers from an inflated layout, and undoes that wiring on
 * unbind. The constructor looks up each required view by id, stores it in the fragment's fields,
 * and routes clicks on the search and circle icons to onViewClicked. unbind clears those fields
 * and listeners and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.status.StatusView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class RSHomeNewsFragment_ViewBinding implements Unbinder {
    private RSHomeNewsFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields have been nulled.
     */
    private View viewIvSearch;
    private View viewIvCircle;

    @UiThread
    public RSHomeNewsFragment_ViewBinding(final RSHomeNewsFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the field if the layout lacks the id or holds
        // a different view type.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", ConstraintLayout.class);
        target.tabNewsHome = Utils.findRequiredViewAsType(source, R.id.tab_news_home, "field 'tabNewsHome'", DachshundTabLayout.class);
        target.vpNewsHome = Utils.findRequiredViewAsType(source, R.id.vp_news_Home, "field 'vpNewsHome'", ViewPager.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onViewClicked'");
        target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        viewIvCircle = view;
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
        RSHomeNewsFragment target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.llTop = null;
        target.tabNewsHome = null;
        target.vpNewsHome = null;
        target.clContainer = null;
        target.ivSearch = null;
        target.ivCircle = null;

        // Removing the listeners stops the views from holding a reference back to the fragment.
        viewIvSearch.setOnClickListener(null);
        this.viewIvSearch = null;
        viewIvCircle.setOnClickListener(null);
        this.viewIvCircle = null;
    }
}
