/*
 * Shows a settings screen for a work item, fed by boolean and time extras from the launching
 * Intent, and hands the edited values back through setResult. initView reads the extras into the
 * status fields and wires each switch so that its listener keeps the matching field in sync.
 * Tapping a whole row only flips its switch, so the listener does the update. A timed reminder
 * section is set up only for some session pid values, and its time comes from a SelectDateDialog
 * through onSelectDate. Confirm packs every value back into an Intent under the same keys it was
 * read from.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.app.Activity;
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

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 更多设置
 */
public class WorkMoreSettingActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_relate_to_life)
    SwitchButton switchRelateToLife;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_relate_to_life)
    RelativeLayout rlRelateToLife;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_push_notice)
    SwitchButton switchPushNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice)
    RelativeLayout rlPushNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice)
    SwitchButton switchSmsNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice)
    RelativeLayout rlSmsNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_auto_reminder)
    SwitchButton switch_auto_reminder;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_time)
    TextView tv_reminder_time;

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_reminder_time)
    RelativeLayout rl_reminder_time;
    /**
     * Current switch states, seeded from the Intent in initView and afterwards changed only by the
     * switch listeners. They are boxed Booleans, so confirm unboxes them and relies on initView
     * having assigned them first.
     */
    private Boolean relateToLifeStatus;
    private Boolean pushNoticeStatus;
    private Boolean smsNoticeStatus;

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_time_title)
    TextView tv_reminder_time_title;

    /**
     * 定时提醒
     */
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_auto_reminder)
    RelativeLayout rl_auto_reminder;

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_reminder_tip)
    TextView tv_reminder_tip;
    private Context context;
    /**
     * Chosen reminder time as passed to onSelectDate. A value of 0 means no time has been chosen,
     * and confirm refuses to finish while the reminder switch is on and this is still 0.
     */
    private long reminderTime;
    /**
     * Created on the first tap of the reminder time row and reused afterwards, so its listener is
     * registered only once.
     */
    private SelectDateDialog dateDialog;


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_work_more_setting;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        context = this;
        tvTitle.setText(getString(R.string.more_setting_string));
        Intent intent = getIntent();
        // When an extra is missing, life relation and SMS default to off and push defaults to on,
        // so a caller that passes nothing gets push notices only.
        relateToLifeStatus = intent.getBooleanExtra("relate_life_status", false);
        pushNoticeStatus = intent.getBooleanExtra("app_push_status", true);
        smsNoticeStatus = intent.getBooleanExtra("sms_notice_status", false);

        // Initial states are applied before any listener is attached, so these calls reach no
        // listener; the fields already hold the same values.
        switchRelateToLife.setChecked(relateToLifeStatus);
        switchPushNotice.setChecked(pushNoticeStatus);
        switchSmsNotice.setChecked(smsNoticeStatus);
        switchRelateToLife.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                relateToLifeStatus = isChecked;
            }
        });
        switchPushNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushNoticeStatus = isChecked;
            }
        });
        switchSmsNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same effect as assigning isChecked directly.
                if (isChecked) {
                    smsNoticeStatus = true;
                } else {
                    smsNoticeStatus = false;
                }
            }
        });
        // The reminder section is set up only when the session pid matches one of these four
        // values. Otherwise reminderTime stays 0, the reminder switch gets no listener, and
        // confirm still reads whatever state that switch has.
        if (UserSessionManager.getInstance().getPid().equals("A0052D")
                || UserSessionManager.getInstance().getPid().equals("A0082D")
                ||UserSessionManager.getInstance().getPid().equals("A0097D")
                ||UserSessionManager.getInstance().getPid().equals("A0021D")) {
            initAutoReminder(intent);
        }

    }

    /**
     * Makes the reminder rows and tip visible and restores the saved reminder state. The listener
     * is attached before setChecked, so any state change made here already restyles the time row
     * through updateReminderTimeState.
     */
    private void initAutoReminder(Intent intent) {
        rl_auto_reminder.setVisibility(View.VISIBLE);
        rl_reminder_time.setVisibility(View.VISIBLE);
        tv_reminder_tip.setVisibility(View.VISIBLE);
        // Defaults to 0 when the extra is absent, which the rest of the class treats as no time
        // chosen.
        reminderTime = intent.getLongExtra("reminderTime", 0);
        switch_auto_reminder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateReminderTimeState(isChecked);
            }
        });
        boolean isAutoReminder = intent.getBooleanExtra("isAutoReminder", false);
        switch_auto_reminder.setChecked(isAutoReminder);
        // When the saved state is off, the time row is made unclickable here directly rather than
        // relying on the listener to run.
        if (!isAutoReminder) {
            rl_reminder_time.setClickable(false);
        }
        // A saved time goes through onSelectDate so the label shows it. For example, a stored
        // timestamp at 07:30 is shown as 07:30.
        if (reminderTime != 0) {
            onSelectDate(reminderTime);
        }
    }

    /**
     * When check is true, enables the time row and gives it a white background and darker text.
     * Otherwise it disables the row and mutes the background and text, so the row opens the dialog
     * only while the reminder is on.
     */
    private void updateReminderTimeState(boolean check) {
        if (check) {
            rl_reminder_time.setClickable(true);
            rl_reminder_time.setBackgroundColor(Color.WHITE);
            tv_reminder_time_title.setTextColor(Color.parseColor("#333333"));
            tv_reminder_time.setTextColor(Color.parseColor("#333333"));
        } else {
            rl_reminder_time.setClickable(false);
            rl_reminder_time.setBackgroundColor(Color.parseColor("#e5e5e5"));
            tv_reminder_time_title.setTextColor(Color.parseColor("#999999"));
            tv_reminder_time.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * One handler serves every bound click. A row tap flips the switch inside that row, which
     * fires the switch's listener, so the status field follows.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, com.app.jianguyu.jiangxidangjian.R.id.rl_relate_to_life,
            com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice, com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice,
            com.app.jianguyu.jiangxidangjian.R.id.rl_reminder_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes without setResult, so the caller receives a cancelled result and none
                // of the edits.
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_relate_to_life:
                if (switchRelateToLife.isChecked()) {
                    switchRelateToLife.setChecked(false);
                } else {
                    switchRelateToLife.setChecked(true);
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice:
                if (switchPushNotice.isChecked()) {
                    switchPushNotice.setChecked(false);
                } else {
                    switchPushNotice.setChecked(true);
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice:
                if (switchSmsNotice.isChecked()) {
                    switchSmsNotice.setChecked(false);
                } else {
                    switchSmsNotice.setChecked(true);
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_reminder_time:
                // The dialog reports the picked time back to onSelectDate, because this activity
                // is registered as its listener.
                if (dateDialog == null) {
                    dateDialog = new SelectDateDialog(this, 0, 1);
                    dateDialog.setListener(this);
                }
                dateDialog.show();
                break;
            case R.id.tv_confirm:
                // Stops confirm with a toast asking for a reminder time while the reminder is on
                // but no time has been chosen.
                if (switch_auto_reminder.isChecked() && reminderTime == 0) {
                    ToastUtils.showToast(context,"请设置提醒时间");
                    return;
                }
                // Uses the same extra keys that initView reads, so the caller can pass this result
                // back in to reopen the screen in the same state.
                Intent intent = new Intent();
                intent.putExtra("relate_life_status", relateToLifeStatus);
                intent.putExtra("app_push_status", pushNoticeStatus);
                intent.putExtra("sms_notice_status", smsNoticeStatus);
                intent.putExtra("isAutoReminder", switch_auto_reminder.isChecked());
                intent.putExtra("reminderTime", reminderTime);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Called by the dialog and by initAutoReminder. It updates only the label and reminderTime,
     * leaving the switch and the row styling unchanged.
     */
    @Override
    public void onSelectDate(long date) {
        tv_reminder_time.setText(StringUtils2.formatTime(date, "HH:mm"));
        reminderTime = date;
    }
}
