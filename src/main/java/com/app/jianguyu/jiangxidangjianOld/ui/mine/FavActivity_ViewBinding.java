/*
 * Connects FavActivity's annotated fields to views in the inflated layout and routes the back
 * button to onBack. The constructor fills tvBarTitle, imgBarRight, recyclerView and refreshLayout,
 * each of which must exist with the stated type, and attaches a debounced click listener to
 * img_back. unbind reverses this once: it clears the activity's fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavActivity_ViewBinding implements Unbinder {
  private FavActivity activity;

  private View backView;

  @UiThread
  public FavActivity_ViewBinding(FavActivity activity, View rootView) {
    this.activity = activity;
    activity.tvBarTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    activity.imgBarRight = Utils.findRequiredViewAsType(rootView, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(rootView, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(rootView, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    // The back view is kept in a field so that unbind can detach its listener.
    backView = Utils.findRequiredView(rootView, R.id.img_back, "method 'onBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavActivity target = activity;
    // activity is nulled right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
