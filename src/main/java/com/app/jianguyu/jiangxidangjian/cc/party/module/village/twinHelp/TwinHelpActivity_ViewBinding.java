/*
 * Assigns TwinHelpActivity's four annotated view fields from the content view by id, and clears
 * them again in unbind. No click listeners are attached here. A second unbind throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TwinHelpActivity_ViewBinding implements Unbinder {
    private TwinHelpActivity target;

    @UiThread
    public TwinHelpActivity_ViewBinding(TwinHelpActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'commTitleBar'", CommTitleBar.class);
        // v1 is kept as a plain View, so no type check is made.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TwinHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.commTitleBar = null;
        target.v1 = null;
    }
}
