/*
 * Binds the five view fields of FourPlusTwoLoaderActivity, including the breadcrumb list and its
 * companion view, to layout views by id, and sets all five to null on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FourPlusTwoLoaderActivity_ViewBinding implements Unbinder {
  private FourPlusTwoLoaderActivity target;

  @UiThread
  public FourPlusTwoLoaderActivity_ViewBinding(FourPlusTwoLoaderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The breadcrumb list must be a RecyclerView; binding fails if the id is absent or the type
    // differs.
    target.breadcrumb_recyclerView = Utils.findRequiredViewAsType(source, R.id.breadcrumb_recyclerView, "field 'breadcrumb_recyclerView'", RecyclerView.class);
    // view_breadcrumb is typed as a plain View, so only its presence is checked, not its class.
    target.view_breadcrumb = Utils.findRequiredView(source, R.id.view_breadcrumb, "field 'view_breadcrumb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FourPlusTwoLoaderActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.breadcrumb_recyclerView = null;
    target.view_breadcrumb = null;
  }
}
