/*
 * Shows the outcome of a file report upload. It shows success by default and switches the icon and
 * text to failure only when the intent's isSuccess extra is false.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/fileReportUploadResult")
public class FileReportUploadResultActivity extends BaseActivity {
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
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("文件上报");
        // A missing extra counts as success, which is how the upload screen opens this page after
        // a new report is sent.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        // Only failure changes the views; in the success case the layout is shown as it is.
        if (!isSuccess) {
            ivTip.setImageResource(R.drawable.ic_verification_fail);
            tvTip.setText("上报失败!");
            ivTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_file_report_upload_result;
    }
}
