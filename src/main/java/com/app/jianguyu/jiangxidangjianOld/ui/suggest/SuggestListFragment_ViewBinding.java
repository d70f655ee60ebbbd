/*
 * Binds the fragment's five view fields from the inflated layout by id, and clears them again on
 * unbind. The constructor looks up each view with findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind nulls the fields and can succeed only once: a second call
 * finds target already null and throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private SuggestListFragment target;

  @UiThread
  public SuggestListFragment_ViewBinding(SuggestListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.rtvSuggest = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_suggest, "field 'rtvSuggest'", RoundTextView.class);
    target.clSuggestHeader = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_suggest_header, "field 'clSuggestHeader'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEmptyTip = null;
    target.rtvSuggest = null;
    target.clSuggestHeader = null;
  }
}
