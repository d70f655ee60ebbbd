/*
 * Shows an approval hub with three image entries that open the upload, my-sent and my-approval
 * screens by route path. Each time the screen becomes visible it asks the presenter for two
 * pending counts. The presenter replies through getMySendRedNumSuc and getMyApproveRedNumSuc,
 * which show or hide the matching badge. The view fields are filled by the ViewBinding class that
 * follows.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileReportGuideConstact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.FileReportGuidePresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * ARouter maps this path string to the activity, so callers open the screen by path rather than by
 * class.
 */
@Route(path = "/base/fileReportGuideActivity")
public class FileReportGuideActivity extends BaseActivity<FileReportGuidePresenter> implements FileReportGuideConstact.RedNumView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.iv_file_report_upload)
    ImageView ivFileReportUpload;
    @BindView(R.id.tv_upload_count)
    RoundTextView tvUploadCount;
    @BindView(R.id.iv_file_report_my_send)
    ImageView ivFileReportMySend;
    @BindView(R.id.tv_my_send_count)
    RoundTextView tvMySendCount;
    @BindView(R.id.iv_file_report_my_approve)
    ImageView ivFileReportMyApprove;
    @BindView(R.id.tv_my_approve_count)
    RoundTextView tvMyApproveCount;

    @Override
    public int setLayoutID() {
        return R.layout.activity_file_report_guide;
    }

    /**
     * The counts are requested in onStart rather than initView, so the badges refresh each time
     * the user returns from one of the three sub-screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.getMySendRedNum();
        mPresenter.getMyApproveRedNum();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("审批");
    }

    /**
     * Only these three ids reach the handler. An id without a case falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.iv_file_report_upload, R.id.iv_file_report_my_send, R.id.iv_file_report_my_approve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_file_report_upload:
                // Each path must match the @Route path declared on its target activity, or
                // navigation finds no destination.
                ARouter.getInstance().build("/base/fileReportUploadActivity").navigation();
                break;
            case R.id.iv_file_report_my_send:
                ARouter.getInstance().build("/base/fileMySendActivity").navigation();
                break;
            case R.id.iv_file_report_my_approve:
                ARouter.getInstance().build("/base/fileMyApproval").navigation();
                break;
        }
    }

    @Override
    public void getMySendRedNumSuc(int count) {
        // A zero count hides the badge entirely instead of showing "0". Any other value is shown
        // as text, for example 5 becomes "5".
        if (count == 0) {
            tvMySendCount.setVisibility(View.GONE);
        } else {
            tvMySendCount.setText(count + "");
            tvMySendCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMyApproveRedNumSuc(int count) {
        // Same rule as the sent badge, applied to the approval count.
        if (count == 0) {
            tvMyApproveCount.setVisibility(View.GONE);
        } else {
            tvMyApproveCount.setText(count + "");
            tvMyApproveCount.setVisibility(View.VISIBLE);
        }
    }
}
