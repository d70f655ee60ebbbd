/*
 * Binds an AddressBookActivity's title text, list and two clickable views by resource id, routes
 * their clicks back to the activity, and later releases them. A constructor looks the views up
 * under a root view, which defaults to the window's decor view. unbind then clears the activity's
 * fields and the listeners, and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;

public class AddressBookActivity_ViewBinding implements Unbinder {
    private AddressBookActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view7f0b016f;
    private View view7f0b01d8;

    @UiThread
    public AddressBookActivity_ViewBinding(AddressBookActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the given class, so binding fails at
        // once instead of leaving a null field.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id
                .recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f0b016f = view;
        // The debouncing listener drops repeat taps that arrive too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view7f0b01d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The search area calls the no-argument onViewClicked, while the back button
                // passes the clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressBookActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f0b016f.setOnClickListener(null);
        view7f0b016f = null;
        view7f0b01d8.setOnClickListener(null);
        view7f0b01d8 = null;
    }
}
