/*
 * Connects the settings activity's fields to views by ID and routes taps on four rows to
 * onViewClicked. Each lookup throws when an ID is absent or a view has another type. The push,
 * chat-group and upload-paper rows are stored both in the activity and here, while the SMS row has
 * no activity field and is kept only here. unbind nulls every field and removes the four click
 * listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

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

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

public class OrganizeLifeMoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; its null state marks the binding as released.
   */
  private OrganizeLifeMoreSettingActivity target;

  /**
   * Each clickable row is held here so that unbind can still remove its listener after the
   * activity's fields are nulled.
   */
  private View viewPushNotice;

  private View viewCreateChatGroup;

  private View viewUploadPaper;

  private View viewSmsNotice;

  @UiThread
  public OrganizeLifeMoreSettingActivity_ViewBinding(final OrganizeLifeMoreSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommTitleBar.class);
    target.switchOriginVideo = Utils.findRequiredViewAsType(source, R.id.switch_origin_video, "field 'switchOriginVideo'", SwitchButton.class);
    target.switchInnerNotice = Utils.findRequiredViewAsType(source, R.id.switch_inner_notice, "field 'switchInnerNotice'", SwitchButton.class);
    target.switchSmsNotice = Utils.findRequiredViewAsType(source, R.id.switch_sms_notice, "field 'switchSmsNotice'", SwitchButton.class);
    target.switchChatGroup = Utils.findRequiredViewAsType(source, R.id.switch_chat_group, "field 'switchChatGroup'", SwitchButton.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rcvJoinMem = Utils.findRequiredViewAsType(source, R.id.rcv_join_mem, "field 'rcvJoinMem'", RecyclerView.class);
    target.switchPushNotice = Utils.findRequiredViewAsType(source, R.id.switch_push_notice, "field 'switchPushNotice'", SwitchButton.class);
    // The row is fetched as a plain View so it can receive the click listener, then cast for the
    // activity's RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.rl_push_notice, "field 'rlPushNotice' and method 'onViewClicked'");
    target.rlPushNotice = Utils.castView(view, R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
    viewPushNotice = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap does not
    // flip a switch back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOriginVideo = Utils.findRequiredViewAsType(source, R.id.rl_origin_video, "field 'rlOriginVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_create_chat_group, "field 'rlCreateChatGroup' and method 'onViewClicked'");
    target.rlCreateChatGroup = Utils.castView(view, R.id.rl_create_chat_group, "field 'rlCreateChatGroup'", RelativeLayout.class);
    viewCreateChatGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider needs only a plain View, so no type check is made.
    target.vUploadPaperDivider = Utils.findRequiredView(source, R.id.v_upload_paper_divider, "field 'vUploadPaperDivider'");
    target.switchUploadPaper = Utils.findRequiredViewAsType(source, R.id.switch_upload_paper, "field 'switchUploadPaper'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_paper, "field 'rlUploadPaper' and method 'onViewClicked'");
    target.rlUploadPaper = Utils.castView(view, R.id.rl_upload_paper, "field 'rlUploadPaper'", RelativeLayout.class);
    viewUploadPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIsLearningDuration = Utils.findRequiredViewAsType(source, R.id.rl_is_learning_duration, "field 'rlIsLearningDuration'", RelativeLayout.class);
    target.switchIsLearningDuration = Utils.findRequiredViewAsType(source, R.id.switch_is_learning_duration, "field 'switchIsLearningDuration'", SwitchButton.class);
    // The SMS row has no activity field; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_sms_notice, "method 'onViewClicked'");
    viewSmsNotice = view;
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
    OrganizeLifeMoreSettingActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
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
    target.rlIsLearningDuration = null;
    target.switchIsLearningDuration = null;

    // Listeners are detached through the saved row references, which are then dropped as well.
    viewPushNotice.setOnClickListener(null);
    viewPushNotice = null;
    viewCreateChatGroup.setOnClickListener(null);
    viewCreateChatGroup = null;
    viewUploadPaper.setOnClickListener(null);
    viewUploadPaper = null;
    viewSmsNotice.setOnClickListener(null);
    viewSmsNotice = null;
  }
}
