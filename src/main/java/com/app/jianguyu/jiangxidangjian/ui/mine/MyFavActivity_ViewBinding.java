/*
 * Binds MyFavActivity's tab strip, pager and title views and sends clicks on the confirm and back
 * views to its OnClick method. unbind clears those fields and removes both listeners, and a second
 * unbind throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class MyFavActivity_ViewBinding implements Unbinder {
  private MyFavActivity target;

  private View tvConfirmView;

  private View ivBackView;

  @UiThread
  public MyFavActivity_ViewBinding(final MyFavActivity target, View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The confirm view is both the tvBarRight field and a click target, so it is looked up once
    // and cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvBarRight' and method 'OnClick'");
    target.tvBarRight = Utils.castView(view, R.id.tv_confirm, "field 'tvBarRight'", TextView.class);
    tvConfirmView = view;
    // Both listeners call the same OnClick, which tells the views apart by id; debouncing drops a
    // repeated click while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'barTitle'", TextView.class);
    // The back view has no activity field and is kept here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.tvBarRight = null;
    target.barTitle = null;

    // Removing the listeners drops their reference to the activity once the binding is cleared.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
