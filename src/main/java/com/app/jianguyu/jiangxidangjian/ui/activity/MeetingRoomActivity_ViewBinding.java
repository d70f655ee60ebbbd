package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class MeetingRoomActivity_ViewBinding implements Unbinder {
  private MeetingRoomActivity target;

  private View viewImgBack;

  @UiThread
  public MeetingRoomActivity_ViewBinding(final MeetingRoomActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    // Only the click listener needs the back icon, so it is kept in viewImgBack for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tv_bar_title = null;
    target.rsWebView = null;

    // Detaching the listener stops a late click from calling onClick on the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
