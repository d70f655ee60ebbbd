/*
 * Binds the fragment's progress bar, list, refresh layout, back row and web view to the views of
 * the inflated layout, and routes taps on the iv_back and iv_return images to the fragment's
 * onViewClicked. The constructor must run on the UI thread once the layout exists; unbind reverses
 * it a single time, clearing the fields and taking the listeners off.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the fragment's bound fields and its back / forward handlers from the inflated layout, and
 * undoes both in unbind.
 */
public class LearnEducationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to spot a second call.
     */
    private LearnEducationFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewIvReturn;

    @UiThread
    public LearnEducationFragment_ViewBinding(final LearnEducationFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type raises an error naming the field in the quoted
        // text.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener ignores a repeat tap that comes right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both images call the same onViewClicked, passing the tapped view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        viewIvReturn = view;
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
        LearnEducationFragment target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.rvContent = null;
        target.refreshLayout = null;
        target.ll_back = null;
        target.rsWebView = null;

        // Detaching the listeners drops the anonymous classes' hold on the fragment.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
    }
}
