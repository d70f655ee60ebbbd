/*
 * Connects SwitchRoleActivity's refresh layout, back arrow, title, confirm button and list fields
 * to views in the layout. The back arrow calls back(), and the confirm view calls the
 * parameterless onClick, each through a debounced listener. Both clickable views are kept so
 * unbind can detach their listeners after nulling the fields. unbind may run only once after
 * construction; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

public class SwitchRoleActivity_ViewBinding implements Unbinder {
  private SwitchRoleActivity target;

  private View imgBackView;

  private View imgBarRightView;

  @UiThread
  public SwitchRoleActivity_ViewBinding(final SwitchRoleActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    // One lookup serves both the imgBack field and its click handler.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click goes to back(), which finishes the activity, and the clicked view is ignored.
        target.back();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onClick'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A debounced tap starts one role change, since onClick shows the loading dialog and sends
        // the request.
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchRoleActivity target = this.target;
    // target is cleared on the first call, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.recyclerView = null;

    // Listeners are removed so that no click reaches the activity after its fields are nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
  }
}
