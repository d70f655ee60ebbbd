/*
 * Wires UploadFilesActivity's views to the activity when the binding is constructed over the
 * activity's root view. Each view is looked up by id, cast and stored in the activity's fields,
 * and every clickable view gets a debouncing listener that calls the one onViewClicked method. The
 * activity tells the clicks apart by view id. unbind reverses this once: it clears the fields,
 * detaches each listener and drops the held views.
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

import com.netease.nim.uikit.R;

public class UploadFilesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private UploadFilesActivity target;

  /**
   * This and the other View fields below are kept only so unbind can remove their click listeners.
   */
  private View imgBackView;

  private View imgBarRightView;

  private View tvAddFileView;

  private View tvChooseView;

  @UiThread
  public UploadFilesActivity_ViewBinding(final UploadFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, so a layout that drops any of these views
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next loop pass, so
    // a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    // The field is declared as TextView, so the layout's img_bar_right must be a TextView or
    // subclass, or castView throws.
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids come from a different R class than the bar views above, so both resource sets must
    // be in the layout passed as source.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_add_file, "field 'tvAddFile' and method 'onViewClicked'");
    target.tvAddFile = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    tvAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_choice gets a click binding but no field, so the activity can only react to it through
    // onViewClicked.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, "method 'onViewClicked'");
    tvChooseView = view;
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
    UploadFilesActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.tvAddFile = null;
    target.recyclerView = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
  }
}
