/*
 * Connects the views of HuodongMoreSettingActivity's layout to the activity's fields and sends
 * clicks on six of them to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view by id in the given root and casts it to the field's type. For each clickable
 * view it also keeps its own reference, so unbind can later detach that view's listener. unbind
 * clears the activity's fields, removes the six listeners and drops the target, so it works once
 * and a second call throws. Ids come from three resource classes: the imported common-library R,
 * the app's R and the NetEase UI kit R.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.kyleduo.switchbutton.SwitchButton;

public class HuodongMoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private HuodongMoreSettingActivity target;

  /**
   * Clickable views are kept here apart from the activity's fields, so unbind can still reach them
   * to remove their listeners.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View rlPushNoticeView;

  private View rlCreateChatGroupView;

  private View rlSmsNoticeView;

  private View rlUploadPaperView;

  /**
   * Must run on the UI thread with source already inflated. findRequiredView throws
   * IllegalStateException naming the field or method if the id is missing, and castView throws if
   * the view has another type, so a layout change that drops or retypes any of these ids fails
   * here.
   */
  @UiThread
  public HuodongMoreSettingActivity_ViewBinding(final HuodongMoreSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so the same view instance is
    // cast, stored and wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending in
    // the same frame, then forwards to onViewClicked, which tells the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are only looked up and cast; tvTitle's id comes from the app's
    // R, not the imported one.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchOriginVideo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_origin_video, "field 'switchOriginVideo'", SwitchButton.class);
    target.switchInnerNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_inner_notice, "field 'switchInnerNotice'", SwitchButton.class);
    target.switchSmsNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice, "field 'switchSmsNotice'", SwitchButton.class);
    target.switchChatGroup = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_chat_group, "field 'switchChatGroup'", SwitchButton.class);
    // tvCancel is resolved against the NetEase UI kit's resource ids.
    target.tvCancel = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rcvJoinMem = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_join_mem, "field 'rcvJoinMem'", RecyclerView.class);
    target.switchPushNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_push_notice, "field 'switchPushNotice'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice, "field 'rlPushNotice' and method 'onViewClicked'");
    target.rlPushNotice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
    rlPushNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOriginVideo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_origin_video, "field 'rlOriginVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_create_chat_group, "field 'rlCreateChatGroup' and method 'onViewClicked'");
    target.rlCreateChatGroup = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_create_chat_group, "field 'rlCreateChatGroup'", RelativeLayout.class);
    rlCreateChatGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vUploadPaperDivider = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v_upload_paper_divider, "field 'vUploadPaperDivider'");
    target.switchUploadPaper = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_upload_paper, "field 'switchUploadPaper'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_upload_paper, "field 'rlUploadPaper' and method 'onViewClicked'");
    target.rlUploadPaper = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_upload_paper, "field 'rlUploadPaper'", RelativeLayout.class);
    rlUploadPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_sms_notice gets a click listener but no activity field, so this binding holds the only
    // reference kept for it here.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice, "method 'onViewClicked'");
    rlSmsNoticeView = view;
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
    HuodongMoreSettingActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its view references once unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.switchOriginVideo = null;
    target.switchInnerNotice = null;
    target.switchSmsNotice = null;
    target.switchChatGroup = null;
    target.tvCancel = null;
    target.ivRight = null;
    target.rcvJoinMem = null;
    target.switchPushNotice = null;
    target.rlPushNotice = null;
    target.rlOriginVideo = null;
    target.rlCreateChatGroup = null;
    target.vUploadPaperDivider = null;
    target.switchUploadPaper = null;
    target.rlUploadPaper = null;

    // The anonymous listeners capture the activity, so they are removed before the views are
    // released; otherwise the view tree would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlPushNoticeView.setOnClickListener(null);
    rlPushNoticeView = null;
    rlCreateChatGroupView.setOnClickListener(null);
    rlCreateChatGroupView = null;
    rlUploadPaperView.setOnClickListener(null);
    rlUploadPaperView = null;
    rlSmsNoticeView.setOnClickListener(null);
    rlSmsNoticeView = null;
  }
}
