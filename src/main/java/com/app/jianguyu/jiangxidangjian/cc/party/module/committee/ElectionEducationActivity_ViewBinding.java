/*
 * Fills ElectionEducationActivity's titleBar, recyclerView and tvConfirm from views found by id
 * under the given root, and forwards debounced clicks on tvConfirm to onViewClicked. Every lookup
 * throws if its view is missing or has another type. unbind nulls these fields and detaches the
 * click listener.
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
import com.evverio.component.view.titlebar.CommTitleBar;

public class ElectionEducationActivity_ViewBinding implements Unbinder {
  private ElectionEducationActivity target;

  private View confirmView;

  @UiThread
  public ElectionEducationActivity_ViewBinding(final ElectionEducationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_election_education, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm_election_education, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionEducationActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvConfirm = null;

    // Detaches the listener so the button no longer refers to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
