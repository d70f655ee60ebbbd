/*
 * Wires the audience fragment's views into its fields. For each id, the constructor finds the view
 * in the given source view, casts it to the field's type and assigns it. For six views it also
 * keeps a reference and installs a debounced click listener that calls the fragment's
 * onViewClicked. unbind may run once: it clears every bound field, then detaches the six listeners
 * through the kept references. Construction has to happen on the UI thread, before the fragment
 * touches any bound view.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomAudienceFragment_ViewBinding implements Unbinder {
  /**
   * Set until the first unbind; nulling it there is what makes a repeated unbind detectable.
   */
  private LiveRoomAudienceFragment target;

  /**
   * Each of these six references exists only so unbind can remove its listener after the
   * fragment's own fields are cleared.
   */
  private View fullScreenView;

  private View inputView;

  private View star1View;

  private View star2View;

  private View star3View;

  private View closeView;

  @UiThread
  public LiveRoomAudienceFragment_ViewBinding(final LiveRoomAudienceFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so the layout must contain every id with a matching view
    // type, or construction throws an exception that names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.videoViewFullScreen = Utils.findRequiredViewAsType(source, R.id.video_view_full_screen, "field 'videoViewFullScreen'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.img_fullScreen, "field 'imgFullScreen' and method 'onViewClicked'");
    target.imgFullScreen = Utils.castView(view, R.id.img_fullScreen, "field 'imgFullScreen'", ImageView.class);
    fullScreenView = view;
    // Debouncing drops rapid repeat clicks, so one quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomOrg = Utils.findRequiredViewAsType(source, R.id.tv_room_org, "field 'tvRoomOrg'", TextView.class);
    target.rvCommit = Utils.findRequiredViewAsType(source, R.id.rvCommit, "field 'rvCommit'", RecyclerView.class);
    // etInput gets no listener of its own here; rl_input is the view wired to onViewClicked.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", TextView.class);
    target.imgDrop = Utils.findRequiredViewAsType(source, R.id.img_drop, "field 'imgDrop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_input, "field 'rlInput' and method 'onViewClicked'");
    target.rlInput = Utils.castView(view, R.id.rl_input, "field 'rlInput'", RoundLinearLayout.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three star images each get a separate listener but all call the same onViewClicked, so
    // the handler must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_star1, "field 'imgStar1' and method 'onViewClicked'");
    target.imgStar1 = Utils.castView(view, R.id.img_star1, "field 'imgStar1'", ImageView.class);
    star1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_star2, "field 'imgStar2' and method 'onViewClicked'");
    target.imgStar2 = Utils.castView(view, R.id.img_star2, "field 'imgStar2'", ImageView.class);
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_star3, "field 'imgStar3' and method 'onViewClicked'");
    target.imgStar3 = Utils.castView(view, R.id.img_star3, "field 'imgStar3'", ImageView.class);
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.flCount2 = Utils.findRequiredViewAsType(source, R.id.fl_count2, "field 'flCount2'", RoundLinearLayout.class);
    target.rvCommit2 = Utils.findRequiredViewAsType(source, R.id.rvCommit2, "field 'rvCommit2'", RecyclerView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.flAv = Utils.findRequiredViewAsType(source, R.id.fl_av, "field 'flAv'", FrameLayout.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // Fields are assigned in the order shown, so if an earlier id is missing, the exception stops
    // binding before later fields and listeners, such as close, are set.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    closeView = view;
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
    LiveRoomAudienceFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the old hierarchy be collected while the fragment instance
    // itself lives on.
    target.titleBar = null;
    target.videoViewFullScreen = null;
    target.imgFullScreen = null;
    target.tvCount = null;
    target.tvRoomName = null;
    target.tvRoomOrg = null;
    target.rvCommit = null;
    target.etInput = null;
    target.imgDrop = null;
    target.rlInput = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.rvGift = null;
    target.tvCount2 = null;
    target.flCount2 = null;
    target.rvCommit2 = null;
    target.clVideo = null;
    target.flAv = null;
    target.tvErrorTip = null;
    target.imgClose = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment; each
    // kept reference is then cleared as well.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
