/*
 * Connects NewOrganizeLifeActivity to its layout. The constructor looks up the title, tab strip,
 * pager and menu button into the activity's fields, and sends clicks on the menu and back buttons
 * to the activity's OnClick. unbind reverses this, clearing the four fields and both click
 * listeners, and can succeed only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class NewOrganizeLifeActivity_ViewBinding implements Unbinder {
  private NewOrganizeLifeActivity target;

  /**
   * This and backView are kept only so unbind can detach their click listeners; the back button
   * has no matching field on the activity.
   */
  private View barRightView;

  private View backView;

  @UiThread
  public NewOrganizeLifeActivity_ViewBinding(final NewOrganizeLifeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'OnClick'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    barRightView = view;
    // The debouncing listener ignores a click that arrives in quick succession after one it has
    // just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrganizeLifeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.imgBarRight = null;

    barRightView.setOnClickListener(null);
    barRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
