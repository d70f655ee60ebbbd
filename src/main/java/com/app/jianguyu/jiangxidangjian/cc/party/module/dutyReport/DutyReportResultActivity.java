/*
 * Shows the outcome of a duty report submission. The "isSuccess" extra chooses between the layout
 * as inflated and a failure image with failure text, and the round button closes the screen in
 * both cases.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 描述：成功或失败的结果显示页面
 */
@Route(path = "/party/DutyReportResult")
public class DutyReportResultActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip1)
    RoundTextView tvTip1;

    private boolean isSuccess = true;

    @Override
    public int setLayoutID() {
        return R.layout.activity_duty_report_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("述职报告");
        // A missing extra counts as success, which leaves the layout unchanged.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        tvTip1.setOnClickListener(view -> finish());

        // Only the failure case changes the views: it sets the failure image and text and forces
        // the icon and button visible.
        if (!isSuccess) {
            ivTip.setImageResource(R.drawable.ic_verification_fail);
            tvTip.setText("上报失败!");
            ivTip.setVisibility(View.VISIBLE);
            tvTip1.setVisibility(View.VISIBLE);
        }
    }

}
