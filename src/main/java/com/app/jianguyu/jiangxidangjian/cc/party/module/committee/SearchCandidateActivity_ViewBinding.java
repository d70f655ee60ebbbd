/*
 * Connects SearchCandidateActivity's fields to views in its layout and routes three click targets
 * (next, back and cancel) to the activity's onViewClicked. The constructor finds each view by id,
 * throwing if one is missing, and attaches a debounced listener to each click target. unbind nulls
 * the fields, detaches those listeners, and throws if it is called a second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class SearchCandidateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. unbind uses null here as its
   * already-cleared marker.
   */
  private SearchCandidateActivity target;

  /**
   * The next, back and cancel views are kept only so unbind can detach their listeners.
   */
  private View nextView;

  private View backView;

  private View cancelView;

  @UiThread
  public SearchCandidateActivity_ViewBinding(final SearchCandidateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    // The cancel text field is bound to the tv_search_cancel id. The tv_cancel click target
    // further down is a separate lookup.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvSelectMember = Utils.findRequiredViewAsType(source, R.id.tv_select_member, "field 'tvSelectMember'", TextView.class);
    // Next is both a stored field and a click target, so it is found once, cast into tvNext, and
    // remembered in nextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and cancel are click targets only. The activity gets no field for them, so the error
    // message names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    SearchCandidateActivity target = this.target;
    // Guards against a second unbind. The target field is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.recyclerContent = null;
    target.tvSelectMember = null;
    target.tvNext = null;

    // Detaching each listener drops its captured reference to the activity. The stored views are
    // then released.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
