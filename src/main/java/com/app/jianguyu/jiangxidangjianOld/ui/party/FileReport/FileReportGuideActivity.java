/*
 * Shows the approval entry screen: it sets the bar title and hides the divider, and each time the
 * activity starts it asks the presenter for report counts. The presenter replies through
 * getFileReportNumSuc, which adds up the counts of entries with status 1 and shows that total on
 * the approve badge, or hides the badge when the total is 0. Taps on the three entry images open
 * other screens through ARouter paths, and back closes the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.party.FileReportNumBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileReportNumContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.FileReportGuidePresenter;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

import java.util.List;

/**
 * Other screens open this activity through ARouter with this path string.
 */
@Route(path = "/old/fileReportGuideActivity")
public class FileReportGuideActivity extends BaseActivity<FileReportGuidePresenter> implements FileReportNumContract.FileReportNumView{
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.v1)
    View v1;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_upload_count)
    TextView tv_upload_count;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_my_send_count)
    TextView tv_my_send_count;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_my_approve_count)
    TextView tv_my_approve_count;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_file_report_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 0x00000000 has alpha 0, so the divider view becomes fully transparent.
        v1.setBackgroundColor(0X00000000);
        tvBarTitle.setText("审批");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart rather than initView so the badge is fetched again each time the
        // screen becomes visible, for example on returning from the approval list.
        mPresenter.getFileReportNum(1);
    }

    @OnClick({R.id.img_back,com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_upload,com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_send,com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_approve})
    public void onViewClicked(View view) {
        // An id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_upload://归档上传
                ARouter.getInstance().build("/old/fileReportUploadActivity").navigation();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_send://我发出的归档
                ARouter.getInstance().build("/old/fileMySendActivity").navigation();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_approve://我的审批
                ARouter.getInstance().build("/old/fileMyApproval").navigation();
                break;
        }
    }

    @Override
    public void getFileReportNumSuc(List<FileReportNumBean> list ,int isApproval) {
        // Example: entries (status 1, count 3), (status 2, count 5) and (status 1, count 2) with
        // isApproval 1 give 3 + 2 = 5. When isApproval is not 1, or the list is empty, count stays
        // 0.
        int count = 0;
        for(FileReportNumBean bean : list){
            if(isApproval == 1 && bean.getStatus() == 1){  //审批
                count = count + bean.getCount();
            }
        }
        if(count==0){
            tv_my_approve_count.setVisibility(View.GONE);
        }else{
            // count+"" turns the number into a string; passing the int to setText would be read as
            // a string resource id instead.
            tv_my_approve_count.setText(count+"");
            tv_my_approve_count.setVisibility(View.VISIBLE);
        }
    }
}
