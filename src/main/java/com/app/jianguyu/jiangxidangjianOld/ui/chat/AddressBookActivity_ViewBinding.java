/*
 * Binds AddressBookActivity's views for ButterKnife. The constructor looks up the title and list
 * views as required views, which throw if absent, and routes the back and search views to the two
 * onViewClicked overloads through debouncing listeners. unbind reverses every step.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class AddressBookActivity_ViewBinding implements Unbinder{
    private AddressBookActivity target;

    private View imgBackView;

    private View searchView;

    @UiThread
    public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
        this.target = target;

        View view;
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressBookActivity target = this.target;
        // A second unbind throws, because the first one nulls target; fields and listeners are
        // then cleared so the views no longer reference the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.recyclerView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
