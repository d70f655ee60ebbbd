/*
 * Binds the activity's required views by id and routes clicks on five of them to onViewClicked.
 * The constructor sets up the fields and listeners; unbind clears them and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * Keeps the target and each clickable view so that unbind can detach the listeners later.
 */
public class SuperiorApprovalActivity_ViewBinding implements Unbinder {
  private SuperiorApprovalActivity target;

  private View viewTvPreview;

  private View viewTvUploadKey;

  private View viewIvBack;

  private View viewTvNoPass;

  private View viewTvPass;

  @UiThread
  public SuperiorApprovalActivity_ViewBinding(final SuperiorApprovalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    viewTvPreview = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
    target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
    viewTvUploadKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.cbNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cbNotify'", CheckBox.class);
    // Back, reject and pass are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "method 'onViewClicked'");
    viewTvNoPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    viewTvPass = view;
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
    SuperiorApprovalActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they stop pointing at the views.
    target.titleBar = null;
    target.recyclerView = null;
    target.tvPreview = null;
    target.tvUploadKey = null;
    target.rvFile = null;
    target.cbNotify = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // click classes.
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewTvUploadKey.setOnClickListener(null);
    viewTvUploadKey = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNoPass.setOnClickListener(null);
    viewTvNoPass = null;
    viewTvPass.setOnClickListener(null);
    viewTvPass = null;
  }
}
