/*
 * Binds the views of a RichTextEditActivity layout into the activity's fields and routes clicks on
 * the cancel, confirm and picture-select views to the activity's single onViewClicked(View)
 * handler, which must tell them apart by the view it receives. The constructor needs the inflated
 * layout in source, because each lookup is required and fails when the id is absent or the view
 * has the wrong type. unbind() undoes the binding once: it clears the fields and detaches the
 * three listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;

public class RichTextEditActivity_ViewBinding implements Unbinder {
  private RichTextEditActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later; the other
   * bound views need no such cleanup.
   */
  private View cancelView;

  private View confirmView;

  private View pictureSelectView;

  @UiThread
  public RichTextEditActivity_ViewBinding(final RichTextEditActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reContentEdit = Utils.findRequiredViewAsType(source, R.id.re_content_edit, "field 'reContentEdit'", RichEditor.class);
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_picture_select, "field 'ivPictureSelect' and method 'onViewClicked'");
    target.ivPictureSelect = Utils.castView(view, R.id.iv_picture_select, "field 'ivPictureSelect'", ImageView.class);
    pictureSelectView = view;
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
    RichTextEditActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, so a repeated call fails
    // fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.reContentEdit = null;
    target.groupImg = null;
    target.ivPictureSelect = null;

    // Removing the listeners drops the anonymous classes, and with them the references those views
    // held back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    pictureSelectView.setOnClickListener(null);
    pictureSelectView = null;
  }
}
