/*
 * Looks up RecordedActivity's views in the given root view, stores them in the activity's fields,
 * and routes clicks on the flash, camera, cancel and finish views to the activity's onViewClicked.
 * The constructor does all the binding and unbind undoes it. unbind clears every field and
 * detaches the four click listeners. It may run only once, since a second call finds the target
 * gone and throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.video.view.FocusSurfaceView;
import com.app.jianguyu.jiangxidangjian.ui.video.view.MyVideoView;
import com.app.jianguyu.jiangxidangjian.ui.video.view.RecordedButton;

/**
 * 描述：RecordedActivity
 */
public class RecordedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * cleared.
   */
  private RecordedActivity target;

  /**
   * The four click-bound views are kept so that unbind can remove their listeners.
   */
  private View viewChangeCamera;

  private View viewChangeFlash;

  private View viewFinish;

  private View viewCancel;

  @UiThread
  public RecordedActivity_ViewBinding(final RecordedActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, and the quoted field name goes into the
    // error message.
    target.svFfmpeg = Utils.findRequiredViewAsType(source, R.id.sv_ffmpeg, "field 'svFfmpeg'", FocusSurfaceView.class);
    target.vvPlay = Utils.findRequiredViewAsType(source, R.id.vv_play, "field 'vvPlay'", MyVideoView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // Click-bound views are looked up untyped first and then cast, so the same View object can
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_change_flash, "field 'ivChangeFlash' and method 'onViewClicked'");
    target.ivChangeFlash = Utils.castView(view, R.id.iv_change_flash, "field 'ivChangeFlash'", ImageView.class);
    viewChangeFlash = view;
    // The debouncing listener drops a click that arrives right after another, so one tap cannot
    // fire onViewClicked twice; all four views share that handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_camera, "field 'ivChangeCamera' and method 'onViewClicked'");
    target.ivChangeCamera = Utils.castView(view, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
    viewChangeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rbStart = Utils.findRequiredViewAsType(source, R.id.rb_start, "field 'rbStart'", RecordedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordedActivity target = this.target;
    // Guards against a second unbind, whose listener removal would otherwise reach fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svFfmpeg = null;
    target.vvPlay = null;
    target.ivPhoto = null;
    target.ivChangeFlash = null;
    target.ivChangeCamera = null;
    target.rlTop = null;
    target.tvCancel = null;
    target.tvFinish = null;
    target.rlBottom = null;
    target.tvHint = null;
    target.rbStart = null;

    // Removing the listeners drops these views' references back to the activity through their
    // click handlers.
    viewChangeFlash.setOnClickListener(null);
    viewChangeFlash = null;
    viewChangeCamera.setOnClickListener(null);
    viewChangeCamera = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
