/*
 * Connects the settings activity's widgets to the views of its inflated layout and sends clicks on
 * six of them to the activity's onViewClicked. The constructor looks up every required id in the
 * given source view, stores typed references into the activity's fields and keeps each click
 * source in a field of this object. unbind clears the activity's fields, detaches the listeners
 * and may run only once. The layout must contain every id used here, or construction throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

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
import com.kyleduo.switchbutton.SwitchButton;

public class WorkMoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private WorkMoreSettingActivity target;

  /**
   * Click sources are stored here so unbind can detach exactly the listeners the constructor
   * attached.
   */
  private View viewIvBack;

  private View viewTvConfirm;

  private View viewRlRelateToLife;

  private View viewRlPushNotice;

  private View viewRlSmsNotice;

  private View viewRlReminderTime;

  @UiThread
  public WorkMoreSettingActivity_ViewBinding(final WorkMoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are looked up once and then cast; the quoted
    // description appears in the error if the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a fast double tap on back or confirm runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Switches are bound as fields only; tapping the row around a switch goes through
    // onViewClicked, while the switch's own state changes go through the activity's listeners.
    target.switchRelateToLife = Utils.findRequiredViewAsType(source, R.id.switch_relate_to_life, "field 'switchRelateToLife'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_relate_to_life, "field 'rlRelateToLife' and method 'onViewClicked'");
    target.rlRelateToLife = Utils.castView(view, R.id.rl_relate_to_life, "field 'rlRelateToLife'", RelativeLayout.class);
    viewRlRelateToLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchPushNotice = Utils.findRequiredViewAsType(source, R.id.switch_push_notice, "field 'switchPushNotice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_push_notice, "field 'rlPushNotice' and method 'onViewClicked'");
    target.rlPushNotice = Utils.castView(view, R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
    viewRlPushNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchSmsNotice = Utils.findRequiredViewAsType(source, R.id.switch_sms_notice, "field 'switchSmsNotice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_sms_notice, "field 'rlSmsNotice' and method 'onViewClicked'");
    target.rlSmsNotice = Utils.castView(view, R.id.rl_sms_notice, "field 'rlSmsNotice'", RelativeLayout.class);
    viewRlSmsNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auto-reminder switch, time label, title, row and tip are bound as fields here, so the
    // activity can change their visibility and style later.
    target.switch_auto_reminder = Utils.findRequiredViewAsType(source, R.id.switch_auto_reminder, "field 'switch_auto_reminder'", SwitchButton.class);
    target.tv_reminder_time = Utils.findRequiredViewAsType(source, R.id.tv_reminder_time, "field 'tv_reminder_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reminder_time, "field 'rl_reminder_time' and method 'onViewClicked'");
    target.rl_reminder_time = Utils.castView(view, R.id.rl_reminder_time, "field 'rl_reminder_time'", RelativeLayout.class);
    viewRlReminderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_reminder_time_title = Utils.findRequiredViewAsType(source, R.id.tv_reminder_time_title, "field 'tv_reminder_time_title'", TextView.class);
    target.rl_auto_reminder = Utils.findRequiredViewAsType(source, R.id.rl_auto_reminder, "field 'rl_auto_reminder'", RelativeLayout.class);
    target.tv_reminder_tip = Utils.findRequiredViewAsType(source, R.id.tv_reminder_tip, "field 'tv_reminder_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared first, so a second call throws instead of acting on views
    // already released.
    WorkMoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity holds no layout views
    // after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.switchRelateToLife = null;
    target.rlRelateToLife = null;
    target.switchPushNotice = null;
    target.rlPushNotice = null;
    target.switchSmsNotice = null;
    target.rlSmsNotice = null;
    target.switch_auto_reminder = null;
    target.tv_reminder_time = null;
    target.rl_reminder_time = null;
    target.tv_reminder_time_title = null;
    target.rl_auto_reminder = null;
    target.tv_reminder_tip = null;

    // Each listener captures the activity, so it is detached before the stored view reference is
    // dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlRelateToLife.setOnClickListener(null);
    viewRlRelateToLife = null;
    viewRlPushNotice.setOnClickListener(null);
    viewRlPushNotice = null;
    viewRlSmsNotice.setOnClickListener(null);
    viewRlSmsNotice = null;
    viewRlReminderTime.setOnClickListener(null);
    viewRlReminderTime = null;
  }
}
