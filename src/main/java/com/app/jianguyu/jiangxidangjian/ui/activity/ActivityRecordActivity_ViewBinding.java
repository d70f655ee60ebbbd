/*
 * Binds ActivityRecordActivity's title, tab strip, pager and save-draft button into its fields,
 * and sends clicks on the save-draft, back, commit and cancel views to onClicked. Each view is
 * found by id inside the source view; a missing view or one of the wrong type throws. The four
 * clickable views are kept here so that unbind can detach their listeners. unbind clears all of
 * them, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class ActivityRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private ActivityRecordActivity target;

  /**
   * This and the next three fields exist only so unbind can remove their listeners.
   */
  private View viewSaveDraft;

  /**
   * Back, commit and cancel have no activity fields, so these fields are the only references to
   * those views.
   */
  private View viewBack;

  private View viewSaveCommit;

  private View viewCancelEdit;

  @UiThread
  public ActivityRecordActivity_ViewBinding(final ActivityRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The save-draft view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rtv_save_draft, "field 'rtv_save_draft' and method 'onClicked'");
    target.rtv_save_draft = Utils.castView(view, R.id.rtv_save_draft, "field 'rtv_save_draft'", TextView.class);
    viewSaveDraft = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Only the handler is bound for this view; no field is set.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save_commit, "method 'onClicked'");
    viewSaveCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cancel_edit, "method 'onClicked'");
    viewCancelEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.rtv_save_draft = null;

    // The listeners hold the activity, so detaching them lets the views release it.
    viewSaveDraft.setOnClickListener(null);
    viewSaveDraft = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSaveCommit.setOnClickListener(null);
    viewSaveCommit = null;
    viewCancelEdit.setOnClickListener(null);
    viewCancelEdit = null;
  }
}
