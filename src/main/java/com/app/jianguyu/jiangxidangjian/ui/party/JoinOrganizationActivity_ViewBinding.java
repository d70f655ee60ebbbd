/*
 * Assigns JoinOrganizationActivity's title bar, list, refresh layout and apply button from the
 * given root view, and routes clicks on the apply button to onViewClicked. The apply view is also
 * kept in tvApplyView so that unbind can detach its listener. unbind nulls all four fields and
 * clears the listener. It works only once, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinOrganizationActivity_ViewBinding implements Unbinder {

    private JoinOrganizationActivity activity;
    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    private View tvApplyView;

    @UiThread
    public JoinOrganizationActivity_ViewBinding(final JoinOrganizationActivity target, View source) {
        activity = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The description string names both the field and the method in the error thrown when the
        // view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        // Checks that the view found above is a TextView before assigning it, and throws with the
        // field name if it is not.
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        tvApplyView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinOrganizationActivity target = activity;
        // activity is nulled below, so calling unbind a second time ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvApply = null;
        // Detaching the listener drops the view's reference to the target activity before the
        // stored view is cleared.
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
    }

}
