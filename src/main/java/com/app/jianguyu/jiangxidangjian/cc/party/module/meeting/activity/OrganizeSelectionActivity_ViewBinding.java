/*
 * Connects OrganizeSelectionActivity's view fields to views in the inflated layout and routes
 * clicks on the back and clear icons to onViewClicked. unbind reverses this by nulling the fields
 * and detaching both listeners. Unbinding twice throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class OrganizeSelectionActivity_ViewBinding implements Unbinder {

    private OrganizeSelectionActivity target;

    private View ivBackView;
    private View ivClearTextView;

    @UiThread
    public OrganizeSelectionActivity_ViewBinding(OrganizeSelectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Keeps the view so unbind can detach its click listener later.
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClearText' and method 'onViewClicked'");
        target.ivClearText = Utils.castView(view, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
        ivClearTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSearchZone = Utils.findRequiredViewAsType(source, R.id.ll_search_zone, "field 'llSearchZone'", LinearLayout.class);
        target.rcvOrganize = Utils.findRequiredViewAsType(source, R.id.rcv_organize, "field 'rcvOrganize'", RecyclerView.class);
        target.tvSearchError = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tvSearchError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizeSelectionActivity target = this.target;
        // A second unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.etSearch = null;
        target.ivClearText = null;
        target.llSearchZone = null;
        target.rcvOrganize = null;
        target.tvSearchError = null;

        // Detaches the listeners so they no longer call into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivClearTextView.setOnClickListener(null);
        ivClearTextView = null;
    }
}
