package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TodoActivity_ViewBinding implements Unbinder {
    private TodoActivity target;
    @UiThread
    public TodoActivity_ViewBinding(TodoActivity target, View view) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type fails immediately,
        // with the field name in the message.
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tabStrip = Utils.findRequiredViewAsType(view, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rl_screen_tip = Utils.findRequiredViewAsType(view, R.id.rl_screen_tip, "field 'rl_screen_tip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoActivity target = this.target;
        // Unbinding twice throws `IllegalStateException`, because the first call nulls `target`.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.tabStrip = null;
        target.viewPager = null;
        target.rl_screen_tip = null;
    }
}
