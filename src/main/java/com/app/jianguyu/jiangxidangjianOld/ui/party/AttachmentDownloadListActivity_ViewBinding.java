/*
 * Connects AttachmentDownloadListActivity's annotated fields and its onViewClicked handler to
 * views inside a given root view, and undoes this in unbind. The constructor finds each view by
 * id, casts it to the field's type and stores it on the target. The four clickable views also get
 * a listener that forwards to onViewClicked, and they are kept here so unbind can detach it. The
 * layout must already be inflated, because findRequiredView throws when an id is missing.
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

public class AttachmentDownloadListActivity_ViewBinding implements Unbinder {
  private AttachmentDownloadListActivity target;

  private View imgBackView;

  private View tvChoiceView;

  private View imgBarRightView;

  private View tvDownloadFileView;

  @UiThread
  public AttachmentDownloadListActivity_ViewBinding(final AttachmentDownloadListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one's reset has
    // run, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, "field 'tvChoice' and method 'onViewClicked'");
    target.tvChoice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, "field 'tvChoice'", TextView.class);
    tvChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBarTitle and recyclerView take no clicks, so only the field is set.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_download_file, "field 'tvDownloadFile' and method 'onViewClicked'");
    target.tvDownloadFile = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_download_file, "field 'tvDownloadFile'", TextView.class);
    tvDownloadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields and detaches the four listeners. A second call throws, because
   * target was set to null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttachmentDownloadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvChoice = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.recyclerView = null;
    target.tvDownloadFile = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvDownloadFileView.setOnClickListener(null);
    tvDownloadFileView = null;
  }
}
