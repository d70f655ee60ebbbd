/*
 * Shows one file report by the "fileReportId" intent extra. It fills the screen from two presenter
 * callbacks: getReportDetailSuc supplies status, text, attachments and buttons, and
 * getFileReportSpeedSuc supplies the initiator, the approvers and the rejection reasons. The
 * "type" extra picks the mode. In sender mode (0) the pass button becomes "重新修改" and opens the
 * upload screen (request 2). Otherwise pass calls approve with status 3, and reject collects a
 * reason (request 1) and then approves with status 4. type, the loading dialog and
 * fileReportDetail are set only in getReportDetailSuc, so button and result handling rely on that
 * callback having run.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.UploadFileManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.fragment.FileApprovalFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileReportDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.FileReportDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/fileReportDetail")
public class FileReportDetailActivity extends BaseActivity<FileReportDetailPresenter> implements FileReportDetailContract.FileReportDetailView {
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.netease.nim.uikit.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_initiator_name)
    TextView tvInitiatorName;
    @BindView(R.id.iv_initiator_head)
    RoundImageView ivInitiatorHead;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.v_reject)
    View v_reject;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_approval_state)
    TextView tvApprovalState;
    @BindView(R.id.tv_reject_title)
    TextView tv_reject_title;
    @BindView(R.id.tv_reject_content)
    TextView tv_reject_content;
    @BindView(R.id.tv_approval_name)
    TextView tv_approval_name;
    @BindView(R.id.tv_send_unit)
    TextView tv_send_unit;
    @BindView(R.id.tv_approval_unit)
    TextView tv_approval_unit;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_approval_time)
    TextView tv_approval_time;
    @BindView(R.id.iv_approval_head)
    RoundImageView ivApprovalHead;
    @BindView(com.netease.nim.uikit.R.id.v1)
    View v1;


    /**
     * Created only when the report has attachments.
     */
    private UploadFileManager uploadFilePicker;
    /**
     * Source of the id and reporter passed to every approve call.
     */
    private FileReportDetailBean fileReportDetail;
    /**
     * 0 means the viewer started the report; any other value means the viewer approves it.
     */
    private int type;
    private TextDialogLoading textDialogLoading;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_file_report_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        v1.setBackgroundColor(Color.TRANSPARENT);
        getData();

    }

    private void getData() {
        // Both requests use the same id, and the id falls back to 0 when the extra is absent.
        mPresenter.getReportDetail(getIntent().getLongExtra("fileReportId", 0L));
        mPresenter.getFileReportSpeed(getIntent().getLongExtra("fileReportId", 0L));
    }


    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_pass, R.id.tv_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_pass:
                // Request code 2 is handled in onActivityResult, which resets the screen and
                // reloads it.
                if (type == 0) {
                    //发起的
                    ARouter.getInstance().build("/old/fileReportUploadActivity").withParcelable("fileReportDetail", fileReportDetail).navigation(this, 2);
                } else {
                    textDialogLoading.show();
                    // Status 3 with no reason means pass; the string id is parsed with
                    // Long.parseLong, which throws if the id is not numeric.
                    mPresenter.approve(Long.parseLong(fileReportDetail.getId()), 3, null, fileReportDetail.getReportPerson());
                }
                break;
            case R.id.tv_reject:
                // Request code 1 returns "rejectReason" for the status 4 approve call.
                ARouter.getInstance().build("/old/rejectFileExplain").navigation(this, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    textDialogLoading.show();
                    mPresenter.approve(Long.parseLong(fileReportDetail.getId()), 4, data.getStringExtra("rejectReason"), fileReportDetail.getReportPerson());
                    // The reason is shown at once, before approve reports success or failure.
                    showRejectReason(data.getStringExtra("rejectReason"));
                    break;
                case 2:
                    // Hides the buttons, stamp and reason, and clears the approval time and unit,
                    // so that the reload starts from a blank state.
                    tvPass.setVisibility(View.GONE);
                    tvReject.setVisibility(View.GONE);
                    ivState.setVisibility(View.GONE);
                    v_reject.setVisibility(View.GONE);
                    tv_reject_title.setVisibility(View.GONE);
                    tv_reject_content.setVisibility(View.GONE);
                    tv_approval_time.setText(null);
                    tv_approval_unit.setText(null);
                    getData();
                    break;
            }
        }
    }

    @Override
    public void getReportDetailSuc(FileReportDetailBean fileReportDetail) {
        // A null detail leaves type, the dialog and fileReportDetail unset.
        if (fileReportDetail == null)
            return;
        this.fileReportDetail = fileReportDetail;
        type = getIntent().getIntExtra("type", 0);
        textDialogLoading = new TextDialogLoading(this);
        // A sender sees only the revise button, and only when the status is 4.
        if (type == 0) {
            tvBarTitle.setText("我发起的");
            if (this.fileReportDetail.getStatus() == 4) {
                //重新修改
                tvPass.setText("重新修改");
                tvPass.setVisibility(View.VISIBLE);
            }
        } else {
            tvBarTitle.setText("我审批的");
            // An approver gets both buttons unless the status is already 3 or 4.
            if (this.fileReportDetail.getStatus() != 3 && this.fileReportDetail.getStatus() != 4) {
                tvPass.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText(this.fileReportDetail.getFileTitle());
        tvState.setText(FileApprovalFragment.getStateText(this.fileReportDetail.getStatus()));
        tvState.setTextColor(FileApprovalFragment.getStateColor(this.fileReportDetail.getStatus()));
        // Only a decided status (3 or 4) gets a stamp image from getStateImg.
        if (this.fileReportDetail.getStatus() == 3 || this.fileReportDetail.getStatus() == 4) {
            ivState.setImageResource(getStateImg(this.fileReportDetail.getStatus()));
            ivState.setVisibility(View.VISIBLE);
        }
        tvContent.setText(this.fileReportDetail.getFileContext());
        tvInitiatorName.setText(this.fileReportDetail.getReportPersonName());
        tv_send_unit.setText(this.fileReportDetail.getUnitName());
        // The state text is wrapped in full-width parentheses, so a state text S is shown as
        // "（S）".
        tvApprovalState.setText("（" + FileApprovalFragment.getStateText(this.fileReportDetail.getStatus()) + "）");
        tvApprovalState.setTextColor(FileApprovalFragment.getStateColor(this.fileReportDetail.getStatus()));
        tv_send_time.setText(StringUtils2.formatTime(this.fileReportDetail.getReportTime(), "yyyy-MM-dd HH:mm"));
        // fileUrls holds a JSON array of UploadFileBean; if it is empty, no attachment list is
        // built.
        if (!TextUtils.isEmpty(this.fileReportDetail.getFileUrls())) {
            List<UploadFileBean> fileList = new Gson().fromJson(this.fileReportDetail.getFileUrls(), new TypeToken<ArrayList<UploadFileBean>>() {
            }.getType());
            uploadFilePicker = new UploadFileManager();
            rvFile.setNestedScrollingEnabled(false);
            uploadFilePicker.setup(FileReportDetailActivity.this, rvFile, false, fileList, false);
            // Attachments are shown for viewing only, with no editing.
            uploadFilePicker.setReadOnly(true);
        }
    }

    /**
     * Replaces any earlier reason text and reveals the divider, the title and the content.
     */
    private void showRejectReason(String s) {
        tv_reject_content.setText(s);
        v_reject.setVisibility(View.VISIBLE);
        tv_reject_title.setVisibility(View.VISIBLE);
        tv_reject_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFileReportSpeedSuc(FileReportSpeedBean data) {
        if (data != null) {
            if (data.getReportUserInfo() != null) {
                // The avatar's boolean flag is true when getUserSex() is 0.
                ivInitiatorHead.setUserInfo(data.getReportUserInfo().getIconPath(), data.getReportUserInfo().getUserName(), data.getReportUserInfo().getUserSex() == 0);
            }
            // With no approvers, the approval name, time, unit and avatar keep their current
            // values.
            if (data.getList() == null || data.getList().size() <= 0)
                return;
            String rejectReason = "";
            String approvalName = "";
            // index of the last approver that gave a reason, the first one if none did
            int approvalIndex = 0;
            FileReportSpeedBean.ListBean listBean = null;
            // Example with A (no reason), B (reason "x", status 2) and C (reason "y", status 4):
            // i=0 sets the name to "A"; i=1 adds "x " and sets the index to 1, and the name
            // becomes "A,B"; i=2 adds "y ", sets the index to 2 and breaks before appending C's
            // name.
            for (int i = 0; i < data.getList().size(); i++) {
                listBean = data.getList().get(i);
                if (!TextUtils.isEmpty(listBean.getRejectReason())) {
                    rejectReason += listBean.getRejectReason() + " ";
                    approvalIndex = i;
                    if (listBean.getApproverStatus() == 3 || listBean.getApproverStatus() == 4) {
                        break;
                    }
                }
                // Only the first three approvers are named; the rest are counted below.
                if (i == 0) {
                    approvalName = listBean.getApproverName();
                } else if (i < 3) {
                    approvalName += "," + listBean.getApproverName();
                }
            }
            // The chosen approver is the last one that gave a reason, or the first approver if
            // none did.
            listBean = data.getList().get(approvalIndex);
            // A decided approver replaces the joined name list with their own name, avatar, date
            // and unit.
            if (listBean.getApproverStatus() == 3 || listBean.getApproverStatus() == 4) {
                //已审批
                approvalName = listBean.getApproverName();
                if (listBean.getApproverUserInfo() != null) {
                    ivApprovalHead.setUserInfo(listBean.getApproverUserInfo().getIconPath(), listBean.getApproverUserInfo().getUserName(), listBean.getApproverUserInfo().getUserSex() == 0);
                }
                tv_approval_time.setText(listBean.getApproverDate());
                tv_approval_unit.setText(listBean.getApproverUnitName());
            } else {
                // For undecided approvers there is a placeholder avatar; with 5 approvers the name
                // reads "A,B,C等5人".
                ivApprovalHead.setUserInfo("", "审批", true);
                if (data.getList().size() > 3) {
                    approvalName += "等" + data.getList().size() + "人";
                }
            }
            tv_approval_name.setText(approvalName);
            // Reasons are joined with a trailing space, so "x y " is shown for the example above.
            if (!TextUtils.isEmpty(rejectReason)) {
                //显示拒绝理由
                showRejectReason(rejectReason);
            }
        }
    }

    @Override
    public void approveSuc(int status) {
        // The status returned by the presenter drives the text, the color and the stamp, and both
        // buttons are hidden afterwards.
        textDialogLoading.dismissDelayed();
        tvState.setText(FileApprovalFragment.getStateText(status));
        tvState.setTextColor(FileApprovalFragment.getStateColor(status));
        ivState.setImageResource(getStateImg(status));
        ivState.setVisibility(View.VISIBLE);
        tvApprovalState.setText("（" + FileApprovalFragment.getStateText(status) + "）");
        tvApprovalState.setTextColor(FileApprovalFragment.getStateColor(status));
        tvPass.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
    }

    @Override
    public void approveFail(int status) {
        // On failure only the dialog closes, so the buttons stay usable and the user can retry.
        textDialogLoading.dismissDelayed();
    }

    /**
     * Maps status 3 to the pass stamp; any other status, including 4, gets the reject stamp.
     */
    private int getStateImg(int status) {
        switch (status) {
            case 3:
                return R.drawable.old_ic_file_pass;
            default:
                return R.drawable.old_ic_file_reject;
        }
    }
}
