/*
 * Connects the fragment's view fields to views found in the inflated layout and wires a click
 * handler on the scan icon. The constructor fills every field and attaches the listener, and
 * unbind undoes both. unbind must run after the constructor and only once, because a second call
 * throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimplePartAffairsFragment_ViewBinding implements Unbinder {
  private SimplePartAffairsFragment target;

  /**
   * Kept only so unbind can detach the click listener it set. The target field alone would not be
   * enough, because unbind nulls that field first.
   */
  private View ivCodeScanView;

  @UiThread
  public SimplePartAffairsFragment_ViewBinding(final SimplePartAffairsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout change fails at bind time rather than later.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noticeView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_notice, "field 'noticeView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.filpper = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.filpper, "field 'filpper'", AdapterViewFlipper.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_code_scan, "field 'ivCodeScan' and method 'onViewClicked'");
    target.ivCodeScan = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_code_scan, "field 'ivCodeScan'", ImageView.class);
    ivCodeScanView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePartAffairsFragment target = this.target;
    // Nulling target first makes any later unbind call hit this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.noticeView = null;
    target.refreshLayout = null;
    target.filpper = null;
    target.ivCodeScan = null;

    ivCodeScanView.setOnClickListener(null);
    ivCodeScanView = null;
  }
}
