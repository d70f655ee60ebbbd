package com.app.jianguyu.jiangxidangjian.ui.notice;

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
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

/**
 * Edits a start and stop time, both epoch milliseconds. On confirm it returns them with RESULT_OK
 * under the same extra names it reads: "startTime" and "stopTime".
 */
@Route(path = "/base/noticeTimeSetting")
public class NoticeTimeActivity extends BaseActivity {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;

    private long startTime;
    private long endTime;
    /**
     * Pattern used for both labels, e.g. "2024-01-05 09:30".
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // 0 means unset, and the label stays empty. Only positive values are formatted.
        startTime = intent.getLongExtra("startTime", 0);
        if (startTime > 0) {
            tvStartTime.setText(DateFormatter.format(startTime, timeFormat));
        }
        endTime = intent.getLongExtra("stopTime", 0);
        if (endTime > 0) {
            tvStopTime.setText(DateFormatter.format(endTime, timeFormat));
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstance) {
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_time;
    }

    @OnClick({R.id.img_back, R.id.img_bar_right, R.id.iv_start_right, R.id.rl_start_layout,
            R.id.rl_stop_layout, R.id.iv_stop_right})
    void Onclick(View vi) {
        switch (vi.getId()) {
            case R.id.iv_stop_right:
            case R.id.rl_stop_layout:
                // The picker receives the current start and end bounds and the message for a start
                // later than the end. The arrow icon and the row both open it.
                TimePickerDialog.showPicker(NoticeTimeActivity.this,endTime,0, 1,startTime,endTime,"开始时间不能晚于结束时间",(date1, v1) -> {
                    endTime = date1.getTime();
                    tvStopTime.setText(DateFormatter.format(endTime, timeFormat));
                });
                break;
            case R.id.iv_start_right:
            case R.id.rl_start_layout:
                TimePickerDialog.showPicker(NoticeTimeActivity.this,startTime,0,2,startTime,endTime,"开始时间不能晚于结束时间",(date, v) -> {
                    startTime = date.getTime();
                    tvStartTime.setText(DateFormatter.format(startTime, timeFormat));
                });
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                // Only the start time is required. An unset stop time is returned as 0.
                if (TextUtils.isEmpty(tvStartTime.getText())) {
                    ToastUtils.showResToast(this, R.string.please_input_all_tip);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("startTime", startTime);
                intent.putExtra("stopTime", endTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
