/*
 * Lets the user choose a start date-time and an optional stop date-time, and returns the chosen
 * text to the caller; the screen is reached through its router path. Onclick records in timeSelect
 * which value is being picked and opens the matching date dialog. onSelectDate, called back by
 * that dialog, checks the order against the other picked value and writes the formatted text.
 * Saving requires a start time and returns both texts in a bundle with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;

import java.text.SimpleDateFormat;

@Route(path = "/old/noticeTimeSetting")
public class NoticeTimeActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;

    private SelectDateDialog selectStartDialog;
    private SelectDateDialog selectStopDialog;
    private int timeSelect; // 0 开始日期选择，1 结束日期选择
    /**
     * Millisecond values of dates picked in this screen. Both stay 0 until picked, and text
     * prefilled in initData does not set them.
     */
    private long startTime; // 开始日期
    private long stopTime; // 结束日期

    /**
     * Prefills the labels from the caller's startTime and stopTime extras; the stop text is
     * applied only when a start text is present.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if(intent != null && !TextUtils.isEmpty(intent.getStringExtra("startTime"))) {
            String startTime = intent.getStringExtra("startTime");
            tvStartTime.setText(startTime);
            String stopTime = intent.getStringExtra("stopTime");
            if (!TextUtils.isEmpty(stopTime)) {
                tvStopTime.setText(stopTime);
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.rl_start_layout, R.id.iv_start_right, com.netease.nim.uikit.R.id.img_bar_right, R.id.rl_stop_layout, R.id.iv_stop_right})
    void Onclick(View view) {
        switch (view.getId()) {
            // Saving without a start time shows a hint and stays on the screen. The stop time is
            // optional and is added to the result only when its label has text.
            case com.netease.nim.uikit.R.id.img_bar_right: // 保存
                if (TextUtils.isEmpty(tvStartTime.getText())) {
                    ToastUtils.showResToast(this, R.string.please_input_all_tip);
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("startTime", tvStartTime.getText().toString());
                if (!TextUtils.isEmpty(tvStopTime.getText().toString())) {
                    bundle.putString("stopTime", tvStopTime.getText().toString());
                }
                // The caller reads the values from the bundle stored under the key bundle, not
                // from top-level extras.
                intent.putExtra("bundle", bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_back: // 退出
                finish();
                break;
            case R.id.rl_start_layout:
            case R.id.iv_start_right: // 开始时间
                timeSelect = 0;
                showSelectDateDialog();
                break;
            case R.id.rl_stop_layout:
            case R.id.iv_stop_right: // 结束时间
                timeSelect = 1;
                showSelectDateDialog();
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_notice_time;
    }

    /**
     * Start and stop use separate dialogs, each created on first use and then reused, with this
     * activity as their listener.
     */
    private void showSelectDateDialog() {
        if (timeSelect == 0) {
            if (selectStartDialog == null) {
                selectStartDialog = new SelectDateDialog(this);
                selectStartDialog.setListener(this);
            }
            selectStartDialog.show();
        } else if (timeSelect == 1) {
            if (selectStopDialog == null) {
                selectStopDialog = new SelectDateDialog(this);
                selectStopDialog.setListener(this);
            }
            selectStopDialog.show();
        }
    }

    @Override
    public void onSelectDate(long timeInMillis) {
        // Formats the pick as year-month-day hours:minutes, the same text shape the caller
        // receives.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String selectTime = dateFormat.format(timeInMillis);
        if (timeSelect == 0) {
            // A start later than an already picked stop is rejected with a hint, and the old start
            // is kept; while no stop is picked (0), any start is accepted.
            if (stopTime > 0 && stopTime < timeInMillis) {
                ToastUtils.showResToast(this, R.string.stoptime_or_starttime_tip);
                return;
            }
            startTime = timeInMillis;
            tvStartTime.setText(selectTime);
        } else if (timeSelect == 1) {
            // A stop earlier than the start is rejected. With no start picked, startTime is 0, so
            // any stop passes, and equal times are accepted.
            if (timeInMillis < startTime) {
                ToastUtils.showResToast(this, R.string.stoptime_or_starttime_tip);
                return;
            }
            stopTime = timeInMillis;
            tvStopTime.setText(selectTime);
        }
    }
}
