/*
 * Connects CreateRoomActivity's view fields to the views of its layout and routes clicks on the
 * cover image and the start button to onViewClicked. The constructor does every lookup at bind
 * time. unbind reverses this once, clearing the fields and both click listeners.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null target marks the binding as already released.
   */
  private CreateRoomActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewImgCover;

  private View viewRtvStart;

  @UiThread
  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
    target.flRoom = Utils.findRequiredViewAsType(source, R.id.fl_room, "field 'flRoom'", FrameLayout.class);
    // The cover image is looked up once, then cast into its field and given a click listener.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onViewClicked'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    viewImgCover = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_start, "field 'rtvStart' and method 'onViewClicked'");
    target.rtvStart = Utils.castView(view, R.id.rtv_start, "field 'rtvStart'", RoundTextView.class);
    viewRtvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target is cleared just below.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    CreateRoomActivity target = this.target;
    this.target = null;

    target.titleBar = null;
    target.imgRoom = null;
    target.flRoom = null;
    target.imgCover = null;
    target.tvCover = null;
    target.etInput = null;
    target.tvRange = null;
    target.recyclerView = null;
    target.rtvStart = null;
    target.vBackground = null;

    // Removing the listeners stops the kept views from calling into the released activity.
    viewImgCover.setOnClickListener(null);
    viewImgCover = null;
    viewRtvStart.setOnClickListener(null);
    viewRtvStart = null;
  }
}
