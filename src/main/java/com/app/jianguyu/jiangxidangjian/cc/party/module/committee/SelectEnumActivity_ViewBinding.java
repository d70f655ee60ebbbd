/*
 * Looks up SelectEnumActivity's list, confirm and title views in the inflated layout and routes
 * back-button clicks to onClick. unbind later clears those references. Each lookup throws, naming
 * the field or method, if its view id is missing from the layout.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class SelectEnumActivity_ViewBinding implements Unbinder {
  private SelectEnumActivity target;

  private View viewIvBack;

  @UiThread
  public SelectEnumActivity_ViewBinding(final SelectEnumActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEnumActivity target = this.target;
    // unbind may run only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_confirm = null;
    target.tv_title = null;

    // The anonymous listener holds the activity, so removing it keeps the back view from referring
    // to a finished screen.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
