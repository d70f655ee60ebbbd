/*
 * Binds the fragment's rvContent and refreshLayout fields from the inflated view, and clears them
 * again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociatedFeatureCustomizationFragment_ViewBinding implements Unbinder {

    private AssociatedFeatureCustomizationFragment fragment;

    @UiThread
    public AssociatedFeatureCustomizationFragment_ViewBinding(AssociatedFeatureCustomizationFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType fails if either id is missing or has another view type, so the
        // layout must contain both views.
        fragment.rvContent                 = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        fragment.refreshLayout             = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociatedFeatureCustomizationFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind throws, because the first one cleared the fragment reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.rvContent                 = null;
        fragment.refreshLayout             = null;
    }
}
