/*
 * Connects WorkMoreSettingActivity's annotated fields and click handler to the views of its
 * layout, using ButterKnife helpers. The constructor looks up each view by id in source and fails
 * if one is missing or of the wrong type. For the six clickable views it also keeps a reference
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses all of this:
 * it clears the activity's view fields, detaches those six listeners and drops the references, and
 * it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.kyleduo.switchbutton.SwitchButton;

public class WorkMoreSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private WorkMoreSettingActivity target;

    /**
     * Kept only so that unbind can detach the click listeners the constructor installed.
     */
    private View ivBackView;
    private View tvConfirmView;
    private View rlRelateToLifeView;
    private View rlPushNoticeView;
    private View rlSmsNoticeView;
    private View rlReminderTimeView;

    @UiThread
    public WorkMoreSettingActivity_ViewBinding(WorkMoreSettingActivity target, View source) {
        this.target = target;
        View view;
        // Clickable views are found first as plain Views and then cast, so the same View can be
        // stored, typed and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that need no click handling are looked up and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The switches get no click listener here; their state changes reach the activity through
        // the listeners set in initView.
        target.switchRelateToLife = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_relate_to_life, "field 'switchRelateToLife'", SwitchButton.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_relate_to_life, "field 'rlRelateToLife' and method 'onViewClicked'");
        target.rlRelateToLife = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_relate_to_life, "field 'rlRelateToLife'", RelativeLayout.class);
        rlRelateToLifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.switchPushNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_push_notice, "field 'switchPushNotice'", SwitchButton.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice, "field 'rlPushNotice' and method 'onViewClicked'");
        target.rlPushNotice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
        rlPushNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.switchSmsNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice, "field 'switchSmsNotice'", SwitchButton.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice, "field 'rlSmsNotice' and method 'onViewClicked'");
        target.rlSmsNotice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice, "field 'rlSmsNotice'", RelativeLayout.class);
        rlSmsNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The reminder views are bound even when initAutoReminder never runs, so they must exist
        // in the layout for every user.
        target.switch_auto_reminder = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_auto_reminder, "field 'switch_auto_reminder'", SwitchButton.class);
        target.tv_reminder_time = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_time, "field 'tv_reminder_time'", TextView.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_reminder_time, "field 'rl_reminder_time' and method 'onViewClicked'");
        target.rl_reminder_time = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_reminder_time, "field 'rl_reminder_time'", RelativeLayout.class);
        rlReminderTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_reminder_time_title = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_time_title, "field 'tv_reminder_time_title'", TextView.class);
        target.rl_auto_reminder = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_auto_reminder, "field 'rl_auto_reminder'", RelativeLayout.class);
        target.tv_reminder_tip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_tip, "field 'tv_reminder_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkMoreSettingActivity target = this.target;
        // A second call fails fast instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the binding no longer holds the activity.
        this.target = null;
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
        // Listeners are removed before the View references are dropped, because each listener
        // holds the activity through the captured target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        rlRelateToLifeView.setOnClickListener(null);
        rlRelateToLifeView = null;
        rlPushNoticeView.setOnClickListener(null);
        rlPushNoticeView = null;
        rlSmsNoticeView.setOnClickListener(null);
        rlSmsNoticeView = null;
        rlReminderTimeView.setOnClickListener(null);
        rlReminderTimeView = null;
    }
}
