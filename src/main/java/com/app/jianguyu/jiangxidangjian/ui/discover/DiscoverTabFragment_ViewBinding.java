/*
 * Looks up the fragment's recycler, refresh layout and container views. It also attaches debounced
 * click listeners on the voice icon and search text that both call onClick. unbind reverses all of
 * this, and calling it twice throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
  private DiscoverTabFragment target;

  private View viewImgVoice;

  private View viewTvSearch;

  @UiThread
  public DiscoverTabFragment_ViewBinding(final DiscoverTabFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "method 'onClick'");
    viewImgVoice = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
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
    DiscoverTabFragment target = this.target;
    // The cleared target doubles as the already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.clContainer = null;

    // The listeners are detached so the views no longer hold a reference to the fragment.
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
