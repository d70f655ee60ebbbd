/*
 * Binds DiscoveryFragment's seven view fields from the layout and sends clicks on the search and
 * more icons to its single onViewClicked, which tells them apart by view id. Every lookup throws
 * if the id is missing or the type differs, naming the field and method in the message. unbind
 * nulls the fields, detaches both listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.status.StatusView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * The two clickable views are stored separately so unbind can remove their listeners after the
   * public fields are nulled.
   */
  private View ivSearchView;

  private View ivDoMoreView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    // Found as a plain View first, so one reference serves the cast, the stored copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener handles only one of two quick taps, so a fast double tap does not
    // trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabDiscovery = Utils.findRequiredViewAsType(source, R.id.tab_discovery, "field 'tabDiscovery'", DachshundTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_do_more, "field 'ivDoMore' and method 'onViewClicked'");
    target.ivDoMore = Utils.castView(view, R.id.iv_do_more, "field 'ivDoMore'", ImageView.class);
    ivDoMoreView = view;
    // Same routing as the search icon; onViewClicked switches on the id to open the popup instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitleDiscover = Utils.findRequiredViewAsType(source, R.id.ll_title_discover, "field 'llTitleDiscover'", LinearLayout.class);
    target.llDiscoverTop = Utils.findRequiredViewAsType(source, R.id.ll_discover_top, "field 'llDiscoverTop'", LinearLayout.class);
    target.vpDiscover = Utils.findRequiredViewAsType(source, R.id.vp_discover, "field 'vpDiscover'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.statusView = null;
    target.ivSearch = null;
    target.tabDiscovery = null;
    target.ivDoMore = null;
    target.llTitleDiscover = null;
    target.llDiscoverTop = null;
    target.vpDiscover = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDoMoreView.setOnClickListener(null);
    ivDoMoreView = null;
  }
}
