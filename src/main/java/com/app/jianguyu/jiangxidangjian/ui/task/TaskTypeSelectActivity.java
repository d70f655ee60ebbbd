/*
 * Lets the user choose one of two work types and returns the choice to the caller as the int extra
 * "workType" with RESULT_OK. The incoming workType, filled in by ARouter, only decides which radio
 * button starts checked.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 任务类型Activity
 */
@Route(path = "/base/taskTypeSelect")
public class TaskTypeSelectActivity extends BaseActivity {

    @BindView(R.id.rl_day_work)
    RelativeLayout rl_day_work;
    @BindView(R.id.rb_day_work)
    RadioButton rb_day_work;
    @BindView(R.id.rl_priority_work)
    RelativeLayout rl_priority_work;
    @BindView(R.id.rb_priority_work)
    RadioButton rb_priority_work;
    @Autowired
    int workType;  //155971:日常 155972:重点，为0时默认选中日常

    @Override
    public int setLayoutID() {
        return R.layout.activity_task_type_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 注入@Autowired字段
        ARouter.getInstance().inject(this);
        // Injection must run before these lines. Without the extra, workType stays 0 and the first
        // option is checked; a value other than the two codes leaves both buttons unchecked.
        rb_day_work.setChecked(workType == 155971 || workType == 0);
        rb_priority_work.setChecked(workType == 155972);
        // Tapping a row checks its button, returns that row's code and closes the screen at once.
        rl_day_work.setOnClickListener(view -> {
            rb_day_work.setChecked(true);
            rb_priority_work.setChecked(false);
            workType = 155971;
            setResult(RESULT_OK, new Intent().putExtra("workType", 155971));
            finish();
        });
        rl_priority_work.setOnClickListener(view -> {
            rb_day_work.setChecked(false);
            rb_priority_work.setChecked(true);
            setResult(RESULT_OK, new Intent().putExtra("workType", 155972));
            finish();
        });
    }
}
