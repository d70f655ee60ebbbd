/*
 * Wires the anchor fragment's views into its fields. The constructor looks up each view id in the
 * given source view, casts the view to the field's type and assigns it. For the close button and
 * the five toolbar items it also installs a click listener that forwards to the fragment's
 * onViewClicked. unbind undoes this once, clearing every field and detaching those listeners so
 * the views no longer reach the fragment. The constructor must run on the UI thread before the
 * fragment reads any bound field.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomAnchorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null so that a second call
   * fails fast.
   */
  private LiveRoomAnchorFragment target;

  /**
   * Held apart from the fragment's fields because unbind clears those fields first and still needs
   * these views to detach their listeners.
   */
  private View closeView;

  private View micView;

  private View cameraView;

  private View switchView;

  private View rotateView;

  private View recordView;

  @UiThread
  public LiveRoomAnchorFragment_ViewBinding(final LiveRoomAnchorFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.videoViewFullScreen = Utils.findRequiredViewAsType(source, R.id.video_view_full_screen, "field 'videoViewFullScreen'", TXCloudVideoView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on close reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share one handler, which has to tell them apart by the view's
        // id.
        target.onViewClicked(v);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.flRecord = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flRecord'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_item_mic, "field 'tvItemMic' and method 'onViewClicked'");
    target.tvItemMic = Utils.castView(view, R.id.tv_item_mic, "field 'tvItemMic'", TextView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_camera, "field 'tvItemCamera' and method 'onViewClicked'");
    target.tvItemCamera = Utils.castView(view, R.id.tv_item_camera, "field 'tvItemCamera'", TextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_switch, "field 'tvItemSwitch' and method 'onViewClicked'");
    target.tvItemSwitch = Utils.castView(view, R.id.tv_item_switch, "field 'tvItemSwitch'", TextView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_rotate, "field 'tvItemRotate' and method 'onViewClicked'");
    target.tvItemRotate = Utils.castView(view, R.id.tv_item_rotate, "field 'tvItemRotate'", TextView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_record, "field 'tvItemRecord' and method 'onViewClicked'");
    target.tvItemRecord = Utils.castView(view, R.id.tv_item_record, "field 'tvItemRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvCommit = Utils.findRequiredViewAsType(source, R.id.rvCommit, "field 'rvCommit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomAnchorFragment target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to the old view hierarchy after
    // unbind.
    target.videoViewFullScreen = null;
    target.tvCount = null;
    target.imgClose = null;
    target.tvDuration = null;
    target.tvRecordTime = null;
    target.flRecord = null;
    target.tvItemMic = null;
    target.tvItemCamera = null;
    target.tvItemSwitch = null;
    target.tvItemRotate = null;
    target.tvItemRecord = null;
    target.llBottom = null;
    target.rvCommit = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    micView.setOnClickListener(null);
    micView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
