/*
 * Looks up VideoEditActivity's views in the given root view, stores them in its fields, and sends
 * clicks on the cancel and confirm views to onViewClicked. unbind clears all fields and both
 * listeners, and it throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.video;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.video.view.ThumbnailView;

/**
 * 描述：VideoEditActivity
 */
public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null means the bindings are already cleared.
   */
  private VideoEditActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, and the error names the field.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.llThumbnail = Utils.findRequiredViewAsType(source, R.id.ll_thumbnail, "field 'llThumbnail'", LinearLayout.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnailView, "field 'thumbnailView'", ThumbnailView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops rapid repeat taps, which matters for confirm, since each
    // accepted tap within the length limit starts a new cut.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditActivity target = this.target;
    // Guards against a second unbind, whose listener removal would otherwise reach fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.rlVideo = null;
    target.llThumbnail = null;
    target.thumbnailView = null;
    target.rlControl = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llBottom = null;

    // Detaching the listeners removes their references back to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
