/*
 * Connects ShareSelectionFragment's annotated fields to views found by id in the inflated layout.
 * Clicks on the bar button are routed to onClick, and clicks on both back views to back, each
 * through a debouncing listener. The constructor binds everything at once and keeps the three
 * clickable views. unbind later detaches their listeners, nulls every field, and throws if it is
 * called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class ShareSelectionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private ShareSelectionFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View imgBarRightView;

    private View imgBackView;

    private View tvBackView;

    @UiThread
    public ShareSelectionFragment_ViewBinding(final ShareSelectionFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type. The description string goes
        // into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        // One lookup serves both the field and the click method; castView then checks the type.
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_bar_right, "field 'imgBarRight' and method 'onClick'");
        target.imgBarRight = Utils.castView(view, com.netease.nim.uikit.R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
        imgBarRightView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.searchView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'searchView'");
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, com.netease.nim.uikit.R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Both back views call the same back() method.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_back, "field 'tvBack' and method 'back'");
        target.tvBack = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSelectionFragment target = this.target;
        // A second call fails, because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvBarTitle = null;
        target.imgBarRight = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.searchView = null;
        target.imgBack = null;
        target.tvBack = null;

        // Removing the listeners stops the views from keeping references to the fragment after the
        // fields are nulled.
        imgBarRightView.setOnClickListener(null);
        imgBarRightView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
