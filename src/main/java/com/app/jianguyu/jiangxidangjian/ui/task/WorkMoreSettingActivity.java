/*
 * Shows a settings screen for a task: three notification switches plus an optional auto-reminder
 * switch and time picker, and hands the choices back to the caller as an activity result. initView
 * seeds the switches from the launching intent and asks the presenter for the menu tree;
 * getAppMenuSuc or getAppMenuFail then decide whether the reminder rows are shown. Switch
 * listeners keep the status fields in step with the switches, and onSelectDate stores the chosen
 * reminder time. Confirm checks the reminder choice, packs every value into an intent under the
 * same keys initView reads, sets RESULT_OK and finishes.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

/**
 * 更多设置
 */
public class WorkMoreSettingActivity extends BaseActivity<AppMenuPresenter> implements AppMenuContact.AppMenuView, SelectDateDialog.OnDateSelectedListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.switch_relate_to_life)
    SwitchButton switchRelateToLife;
    @BindView(R.id.rl_relate_to_life)
    RelativeLayout rlRelateToLife;
    @BindView(R.id.switch_push_notice)
    SwitchButton switchPushNotice;
    @BindView(R.id.rl_push_notice)
    RelativeLayout rlPushNotice;
    @BindView(R.id.switch_sms_notice)
    SwitchButton switchSmsNotice;
    @BindView(R.id.rl_sms_notice)
    RelativeLayout rlSmsNotice;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_reminder_time)
    TextView tv_reminder_time;
    @BindView(R.id.rl_reminder_time)
    RelativeLayout rl_reminder_time;
    @BindView(R.id.switch_auto_reminder)
    SwitchButton switch_auto_reminder;

    private Context context;
    /**
     * Mirrors of the three notification switches. They are set from the intent in initView and
     * then updated by the switch listeners; confirm returns them as extras.
     */
    private Boolean relateToLifeStatus;
    private Boolean appPushStatus;
    private Boolean smsNoticeStatus;

    /**
     * Reminder time that formatTime renders; 0 means no time has been chosen, and confirm rejects
     * that while auto reminder is on.
     */
    private long remindTime;
    /**
     * Created on the first tap of the reminder-time row and reused on later taps.
     */
    private SelectDateDialog dateDialog;

    @BindView(R.id.tv_reminder_time_title)
    TextView tv_reminder_time_title;
    @BindView(R.id.rl_auto_reminder)
    RelativeLayout rl_auto_reminder;
    @BindView(R.id.tv_reminder_tip)
    TextView tv_reminder_tip;
    private TextDialogLoading loadingDialog;
    private boolean autoReminderEnabled;
    /**
     * True only when the fetched menu tree has the reminder entry under the settings entry; it
     * decides whether the reminder rows are visible.
     */
    private boolean hasReminderMenu;

    @Override
    public int setLayoutID() {
        return R.layout.activity_work_more_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        // The loading dialog stays up until one of the two menu callbacks dismisses it.
        loadingDialog = new TextDialogLoading(this,"加载配置项...");
        loadingDialog.showLoading();
        mPresenter.getAppMenu("NEW_TASK.MORE_SETTINGS");
        tvTitle.setText(getString(R.string.more_setting_string));
        Intent intent = getIntent();
        // Defaults when an extra is absent: relate-to-life off, app push on, SMS off, remind time
        // 0, auto reminder off.
        relateToLifeStatus = intent.getBooleanExtra("relate_life_status", false);
        appPushStatus = intent.getBooleanExtra("app_push_status", true);
        smsNoticeStatus = intent.getBooleanExtra("sms_notice_status", false);
        remindTime = intent.getLongExtra("remind_time", 0);
        autoReminderEnabled = intent.getBooleanExtra("is_auto_reminder", false);
        // The switches are set before their listeners are attached, so these first values do not
        // go through the listeners.
        switchRelateToLife.setChecked(relateToLifeStatus);
        switchPushNotice.setChecked(appPushStatus);
        switchSmsNotice.setChecked(smsNoticeStatus);
        switchRelateToLife.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                relateToLifeStatus = isChecked;
            }
        });
        switchPushNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appPushStatus = isChecked;
            }
        });
        switchSmsNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    smsNoticeStatus = true;
                }else{
                    smsNoticeStatus = false;
                }
            }
        });
    }

    /**
     * Shows or hides the auto-reminder row, the time row and the tip together. Only the showing
     * branch attaches the reminder listener and applies the saved reminder state.
     */
    private void updateReminderVisibility(boolean isShow){
        if (isShow){
            rl_auto_reminder.setVisibility(View.VISIBLE);
            rl_reminder_time.setVisibility(View.VISIBLE);
            tv_reminder_tip.setVisibility(View.VISIBLE);
            // The listener is attached before setChecked, so a change of checked state made here
            // goes through onAutoReminderChanged and restyles the time row.
            switch_auto_reminder.setOnCheckedChangeListener(this::onAutoReminderChanged);
            switch_auto_reminder.setChecked(autoReminderEnabled);
            // While auto reminder is off the time row cannot be clicked, so the time dialog cannot
            // open until the switch is turned on.
            if (!autoReminderEnabled){
                rl_reminder_time.setClickable(false);
            }
            // A time passed in through remind_time is shown by the same path a picked time uses,
            // so the label and the field agree.
            if (remindTime != 0){
                onSelectDate(remindTime);
            }
        }else {
            rl_auto_reminder.setVisibility(View.GONE);
            rl_reminder_time.setVisibility(View.GONE);
            tv_reminder_tip.setVisibility(View.GONE);
        }
    }

    private void onAutoReminderChanged(CompoundButton buttonView, boolean isChecked){
        updateReminderTimeStyle(isChecked);
    }

    /**
     * When on, the row is clickable with a white background and dark text. When off, it is
     * unclickable with a grey background and light grey text.
     */
    private void updateReminderTimeStyle(boolean isOpen){
        if (isOpen){
            rl_reminder_time.setClickable(true);
            rl_reminder_time.setBackgroundColor(Color.WHITE);
            tv_reminder_time_title.setTextColor(Color.parseColor("#333333"));
            tv_reminder_time.setTextColor(Color.parseColor("#333333"));
        }else {
            rl_reminder_time.setClickable(false);
            rl_reminder_time.setBackgroundColor(Color.parseColor("#e5e5e5"));
            tv_reminder_time_title.setTextColor(Color.parseColor("#999999"));
            tv_reminder_time.setTextColor(Color.parseColor("#999999"));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.rl_relate_to_life, R.id.rl_push_notice, R.id.rl_sms_notice, R.id.rl_reminder_time})
    public void onViewClicked(View view) {
        // Every click bound through @OnClick arrives here and is told apart by the view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Example: auto reminder switched on with no time picked leaves remindTime at 0,
                // so a toast is shown and the screen stays open with no result set.
                if (switch_auto_reminder.isChecked() && remindTime == 0){
                    ToastUtils.showLongToastDefault(context,"请设置提醒时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("relate_life_status", relateToLifeStatus);
                intent.putExtra("app_push_status", appPushStatus);
                intent.putExtra("sms_notice_status", smsNoticeStatus);
                // The auto-reminder flag is read from the switch itself, since no field tracks it
                // after initView.
                intent.putExtra("is_auto_reminder",switch_auto_reminder.isChecked());
                intent.putExtra("remind_time",remindTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_relate_to_life:
                // Tapping a whole row flips its switch, and the switch's listener then updates the
                // matching status field.
                if (switchRelateToLife.isChecked()) {
                    switchRelateToLife.setChecked(false);
                } else {
                    switchRelateToLife.setChecked(true);
                }
                break;
            case R.id.rl_push_notice:
                if (switchPushNotice.isChecked()) {
                    switchPushNotice.setChecked(false);
                } else {
                    switchPushNotice.setChecked(true);
                }
                break;
            case R.id.rl_sms_notice:
                if (switchSmsNotice.isChecked()) {
                    switchSmsNotice.setChecked(false);
                } else {
                    switchSmsNotice.setChecked(true);
                }
                break;
            case R.id.rl_reminder_time:
                // The dialog is only ever reached through the time row, which is clickable only
                // while auto reminder is on.
                if (dateDialog == null){
                    dateDialog = new SelectDateDialog(this,0L,1);
                    dateDialog.setListener(this);
                }
                dateDialog.show();
                break;
        }
    }

    @Override
    public void onSelectDate(long time) {
        // Only hour and minute are shown, but the whole time value is stored and later returned
        // under remind_time.
        tv_reminder_time.setText(AppUtils.formatTime(time,"HH:mm"));
        remindTime = time;
    }

    @Override
    public void getAppMenuSuc(List<MenuBean> menuPageBean) {
        loadingDialog.dismissDelayed();
        if (menuPageBean != null){
            for (MenuBean parent:menuPageBean){
                // Only the first top-level entry with the settings url is searched; a reminder
                // child anywhere among its children sets the flag, and a null list leaves the rows
                // hidden.
                if ("NEW_TASK.MORE_SETTINGS".equals(parent.getUrl())){
                    for (MenuBean menu:parent.getChildren()){
                        if ("NEW_TASK.MORE_SETTINGS.REMINDER".equals(menu.getUrl())){
                            hasReminderMenu = true;
                        }
                    }
                    break;
                }
            }
        }
        updateReminderVisibility(hasReminderMenu);
    }

    @Override
    public void getAppMenuFail(String errorInfo) {
        // On failure the reminder rows are hidden and the other three settings stay usable.
        loadingDialog.dismissDelayed();
        hasReminderMenu = false;
        updateReminderVisibility(hasReminderMenu);
    }
}
