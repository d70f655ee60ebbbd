/*
 * Connects PitchAnswerActivity's views to its fields and click handler, then undoes that. The
 * constructor finds each view in source by id, assigns it to the matching target field, and sends
 * clicks on the title-bar right view and on the back view to onViewClicked. unbind clears the
 * fields and listeners. It is meant to be called once after construction; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class PitchAnswerActivity_ViewBinding implements Unbinder {
  private PitchAnswerActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View imgBarRightView;
  private View imgBackView;

  @UiThread
  public PitchAnswerActivity_ViewBinding(final PitchAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // The back view has no field in the activity, only a handler, so this reference is the only
    // place it is kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    PitchAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later call fail at the guard above.
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etContent = null;
    target.rvPhotos = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
