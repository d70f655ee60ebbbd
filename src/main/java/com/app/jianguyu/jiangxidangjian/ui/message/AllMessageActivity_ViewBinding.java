/*
 * Connects AllMessageActivity's annotated view fields to views found by id in a source view, and
 * routes clicks on the back button to onBack. Butter Knife's findRequired* helpers throw if an id
 * is missing or the view has the wrong type, so the layout must contain every bound id. unbind
 * clears every field and the listener and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllMessageActivity_ViewBinding implements Unbinder {
    private AllMessageActivity target;

    /**
     * Kept separately so unbind can still remove the click listener after target.imgBack has been
     * set to null.
     */
    private View imgBackView;

    @UiThread
    public AllMessageActivity_ViewBinding(final AllMessageActivity target, View source) {
        this.target = target;

        View view;
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBack'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls
        // onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack(clickedView);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_all_message, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMessageActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v1 = null;
        target.imgBack = null;
        target.tvBarTitle = null;
        target.imgBarRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops the view's reference to the activity through target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
