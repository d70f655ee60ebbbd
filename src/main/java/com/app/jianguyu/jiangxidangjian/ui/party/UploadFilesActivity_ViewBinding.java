/*
 * Butter Knife binding for UploadFilesActivity. The constructor looks up each view in source and
 * assigns the activity's fields. It attaches one debounced click listener per clickable view, and
 * every listener forwards to target.onViewClicked, which must tell the views apart by id. unbind
 * reverses this and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UploadFilesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private UploadFilesActivity target;

  /**
   * The raw clickable views are kept apart from the activity fields so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View imgBackView;

  private View imgBarRightView;

  private View tvAddFileView;

  private View tvChoiceView;

  @UiThread
  public UploadFilesActivity_ViewBinding(UploadFilesActivity target, View source) {
    View view;
    this.target = target;

    // findRequiredView fails with the given description if the id is absent from source, so every
    // id here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    // img_bar_right is bound as a TextView, so the layout's view must be a TextView or the cast
    // check fails.
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "field 'tvAddFile' and method 'onViewClicked'");
    target.tvAddFile = Utils.castView(view, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    tvAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_choice is only clickable. No activity field receives it, so it is released only through
    // tvChoiceView.
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'onViewClicked'");
    tvChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws instead of clearing twice. Detaching the listeners
   * matters because each anonymous listener captures the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.tvAddFile = null;
    target.recyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
  }
}
