/*
 * Lets the user pick a start time and an end time for an activity, then returns both to the caller
 * as "yyyy-MM-dd HH:mm" strings. initView preloads any times passed in the "start_time" and
 * "end_time" extras. Tapping a row sets pickTarget and opens that row's dialog, and onSelectDate
 * checks the picked value against the other time before storing it through setStartTime or
 * setStopTime. The string fields, their millisecond copies and the has-flags are shared by all
 * these methods, and the confirm button succeeds only once both strings are set.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Context;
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

import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

import java.text.SimpleDateFormat;

public class HuodongSetTimeActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_stop_layout)
    RelativeLayout rlStopLayout;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_start_layout)
    RelativeLayout rlStartLayout;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_time_long)
    TextView tvTimeLong;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_time_long)
    RelativeLayout rlTimeLong;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_start_right)
    ImageView ivStartRight;

    /**
     * Each row has its own dialog, created on its first tap and reused after that; both dialogs
     * report back to onSelectDate.
     */
    private SelectDateDialog startDateDialog, stopDateDialog;
    /**
     * 0 means the start row opened the dialog and 1 means the stop row did; onSelectDate reads it
     * to know which time the callback is for.
     */
    private int pickTarget;
    /**
     * Minute-precision text of each time; the confirm button returns these strings, and the
     * equality checks compare them.
     */
    private String startTime;
    private String stopTime;
    /**
     * Raw millisecond values used for the ordering checks and the duration; they keep whatever
     * seconds the dialog delivered, while the strings drop them.
     */
    private long stopMillis;
    private long startMillis;
    /**
     * Set once a time is known, from an extra or from a dialog; the ordering rule is enforced only
     * when the other time's flag is set.
     */
    private boolean hasStartTime;
    private boolean hasStopTime;
    private Context context;


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_huodong_set_time;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        tvBarTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.setting_time_string));
        Intent intent = getIntent();
        // The extras use the same keys as the result, so a caller can pass back an earlier result
        // to edit it.
        String startTimeExtra = intent.getStringExtra("start_time");
        String endTimeExtra = intent.getStringExtra("end_time");
        if (!TextUtils.isEmpty(startTimeExtra)) {
            tvStartTime.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
            tvStartTime.setText(startTimeExtra);
            startTime = startTimeExtra;
            startMillis = StringUtils2.dateToMillis(startTime, "yyyy-" + "MM-dd HH:mm");
            hasStartTime = true;
        }
        if (!TextUtils.isEmpty(endTimeExtra)) {
            tvStopTime.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
            tvStopTime.setText(endTimeExtra);
            stopTime = endTimeExtra;
            stopMillis = StringUtils2.dateToMillis(stopTime, "yyyy-MM-dd HH:mm");
            hasStopTime = true;
        }
        // The duration shows only when the times are ordered and differ at minute level; for 09:00
        // and 10:30 it formats 5,400,000 ms. Otherwise a toast appears, but both times stay stored
        // and displayed.
        if (hasStopTime && hasStartTime) {
            if (startMillis <= stopMillis && !stopTime.equals(startTime)) {
                tvTimeLong.setText(DateUtils2.formatDuration(stopMillis - startMillis));
            } else {
                ToastUtils.showTextToast(context, "截止时间必须晚于开始时间");
            }
        }
    }

    @OnClick({R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.rl_start_layout,
            com.app.jianguyu.jiangxidangjian.R.id.rl_stop_layout, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_start_layout:
                pickTarget = 0;
                showDatePicker();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_stop_layout:
                pickTarget = 1;
                showDatePicker();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right:
                // Both strings must be non-empty; the first missing one gets its own prompt, and
                // the screen stays open.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showResToast(this, com.app.jianguyu.jiangxidangjian.R.string.confirm_set_start_time);
                    return;
                }
                if (TextUtils.isEmpty(stopTime)) {
                    ToastUtils.showResToast(this, com.app.jianguyu.jiangxidangjian.R.string.confirm_set_stop_time);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", stopTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Any pickTarget other than 0 or 1 opens nothing.
     */
    private void showDatePicker() {
        if (pickTarget == 0) {
            if (startDateDialog == null) {
                startDateDialog = new SelectDateDialog(this);
                startDateDialog.setListener(this);
            }
            startDateDialog.show();
        } else if (1 == pickTarget) {
            if (stopDateDialog == null) {
                stopDateDialog = new SelectDateDialog(this);
                stopDateDialog.setListener(this);
            }
            stopDateDialog.show();
        }
    }

    @Override
    public void onSelectDate(long milliseconds) {
        // A new format is built for each callback and handed to the setters, so the stored string
        // uses the same pattern as the extras.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-" + "MM-dd HH:mm");
        if (pickTarget == 0) {
            // The picked value is turned into minute text so it can be compared with the stored
            // stop string.
            String pickedTime = StringUtils2.millisToDate(milliseconds, "yyyy-" + "MM-dd HH:mm");
            if (hasStopTime) {
                // A start is accepted only if it is not later than the stop and does not fall on
                // the same minute. With a stop of 10:30, a pick of exactly 10:30 passes the
                // millisecond test but fails the string test; 10:29 is accepted, and the duration
                // becomes one minute.
                if (milliseconds <= stopMillis && !pickedTime.equals(stopTime)) {
                    startMillis = milliseconds;
                    setStartTime(startMillis, sdf);
                    tvTimeLong.setText(DateUtils2.formatDuration(stopMillis - startMillis));
                } else {
                    ToastUtils.showTextToast(context, "开始时间必须早于截止时间");
                }
            } else {
                startMillis = milliseconds;
                setStartTime(milliseconds, sdf);
            }
        } else if (1 == pickTarget) {
            String pickedTime = StringUtils2.millisToDate(milliseconds, "yyyy-" + "MM-dd HH:mm");
            if (hasStartTime) {
                // Mirrors the start rule: the stop must not be earlier than the start and must
                // differ from it at minute level.
                if (startMillis <= milliseconds && !pickedTime.equals(startTime)) {
                    stopMillis = milliseconds;
                    setStopTime(stopMillis, sdf);
                    tvTimeLong.setText(DateUtils2.formatDuration(stopMillis - startMillis));
                } else {
                    ToastUtils.showTextToast(context, "截止时间必须晚于开始时间");
                }
            } else {
                stopMillis = milliseconds;
                setStopTime(milliseconds, sdf);
            }
        }
    }

    /**
     * 设置截止时间
     */
    private void setStopTime(long milliseconds, SimpleDateFormat sdf) {
        // Setting the flag makes later start picks get checked against this stop.
        hasStopTime = true;
        stopTime = sdf.format(milliseconds);
        tvStopTime.setText(stopTime);
    }

    /**
     * 设置开始时间
     */
    private void setStartTime(long milliseconds, SimpleDateFormat sdf) {
        // Setting the flag makes later stop picks get checked against this start; the caller has
        // already updated startMillis.
        hasStartTime = true;
        startTime = sdf.format(milliseconds);
        tvStartTime.setText(startTime);
    }
}
