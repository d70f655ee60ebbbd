/*
 * Result screen for a file report: it shows success by default and switches to the failure icon,
 * failure text and extra hint when started with the boolean extra "isSuccess" set to false. Its
 * back button only closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;

@Route(path = "/old/fileReportUploadResult")
public class FileReportUploadResultActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(com.netease.nim.uikit.R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;

    private boolean isSuccess = true;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("文件上报");
        tvConfirm.setVisibility(View.GONE);
        // A missing extra means success, which is how the upload screen opens it after a new
        // report is sent.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        if(!isSuccess){
            iv_tip.setImageResource(R.drawable.oldic_verification_fail);
            tv_tip.setText("上报失败!");
            tv_tip1.setVisibility(View.VISIBLE);
        }

    }

    @Override public int setLayoutID() {
        return R.layout.oldactivity_file_report_upload_result;
    }

    @OnClick(com.gtlm.app.comm.R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
