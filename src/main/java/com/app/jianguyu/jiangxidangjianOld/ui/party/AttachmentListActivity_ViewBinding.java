package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.gtlm.app.comm.R;

public class AttachmentListActivity_ViewBinding implements Unbinder {
  private AttachmentListActivity target;

  private View ivBackView;

  @UiThread
  public AttachmentListActivity_ViewBinding(final AttachmentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.pstsAttachmentList = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.psts_attachment_list, "field 'pstsAttachmentList'", PagerSlidingTabStrip.class);
    target.v2 = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v2, "field 'v2'");
    target.mvpAttachmentList = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.mvp_attachment_list, "field 'mvpAttachmentList'", MyViewPager.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.pstsAttachmentList = null;
    target.v2 = null;
    target.mvpAttachmentList = null;
    target.tvCancel = null;
    target.ivRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
