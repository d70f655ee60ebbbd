/*
 * Lets the user pick a task stop time and return it to the caller. initView shows any "stop_time"
 * extra passed in. Tapping the stop-time row opens a date dialog, and its callback, onSelectDate,
 * accepts only times that are not before now. The confirm button returns the chosen value as the
 * "stop_time" result extra, or shows a toast if no time is set. The back image finishes without
 * setting a result.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import java.text.SimpleDateFormat;

public class TaskSetTimeActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.rl_stop_layout)
    RelativeLayout rlStopLayout;

    private SelectDateDialog dateDialog;
    /**
     * Formatted stop time to return; it stays null until a non-empty extra or a valid dialog pick
     * sets it.
     */
    private String stopTime;

    @Override
    public int setLayoutID() {
        return R.layout.activity_task_set_time;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText(getString(R.string.setting_time_string));
        // This local variable shadows the field, and the field is written only when the extra is
        // non-empty, so an empty extra leaves no time chosen.
        String stopTime = getIntent().getStringExtra("stop_time");
        if (!TextUtils.isEmpty(stopTime)) {
            // The highlight color marks that a time has been set; onSelectDate applies the same
            // color.
            tvStopTime.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvStopTime.setText(stopTime);
            this.stopTime = stopTime;
        }
    }

    @OnClick({R.id.img_back, R.id.rl_stop_layout, R.id.tv_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_stop_layout:
                // The dialog is created once and reused on later taps, with this activity kept as
                // its listener.
                if (dateDialog == null) {
                    dateDialog = new SelectDateDialog(this);
                    dateDialog.setListener(this);
                }
                dateDialog.show();
                break;
            case R.id.tv_bar_right:
                // This guard means that finishing with RESULT_OK always carries a non-empty time.
                if (TextUtils.isEmpty(stopTime)) {
                    ToastUtils.showLongResToast(this, R.string.confirm_set_stop_time);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("stop_time", stopTime);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSelectDate(long timestamp) {
        // The pattern has minute precision, so the seconds in the timestamp are dropped from the
        // returned text.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String selectedTime=format.format(timestamp);
        // A time earlier than the current moment is rejected with a toast and the previous
        // stopTime is kept; the check uses the raw timestamp, not the formatted text.
        if (timestamp < System.currentTimeMillis()) {
            ToastUtils.showResToast(this, R.string.stoptime_or_starttime_tip);
            return;
        }
        stopTime=selectedTime;
        tvStopTime.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
        tvStopTime.setText(stopTime);
    }
}
