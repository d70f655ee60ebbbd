/*
 * Shows one report's detail and lets the viewer approve it, reject it or re-edit it. initView
 * reads the report id and an optional workflow id from the intent. getData then sends three
 * separate requests, for the detail, the attached files and the approval progress, whose results
 * arrive in getReportDetailSuc, getFileListSuc and getFileReportSpeedSuc. The detail callback
 * picks which buttons to show, based on whether the current user is the sender and on the status.
 * The click handler either calls approve directly or starts the reject-reason or re-edit screen,
 * whose results come back in onActivityResult.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager2;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.FileApprovalAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileReportContact2;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.FileReportDetailPresenter;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述	 公文上报 审批详情
 */
@Route(path = "/base/fileReportDetail")
public class FileReportDetailActivity extends BaseActivity<FileReportDetailPresenter> implements FileContact.FileListView, FileReportContact2.FileReportView {

    /**
     * Action codes passed to approve and returned to approveSuc. approveSuc maps the pass code to
     * status 151003 and any other code to 151004.
     */
    public static final int fileReportApprovalPass = 100391;//审批通过
    public static final int fileReportApprovalRejest = 100384;//审批拒绝

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @Presenter
    OSSPresenter ossPresenter;
    @BindView(R.id.tv_title1)
    TextView tvTitle;
    @BindView(R.id.rollView)
    NestedScrollView rollView;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_initiator_name)
    TextView tvInitiatorName;
    @BindView(R.id.tv_send_unit)
    TextView tvSendUnit;
    @BindView(R.id.tv_approval_state)
    TextView tvApprovalState;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.iv_initiator_head)
    RoundImageView ivInitiatorHead;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_reject_content)
    TextView tvRejectContent;
    @BindView(R.id.iv_approval_head)
    RoundImageView ivApprovalHead;
    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;
    @BindView(R.id.tv_approval_unit)
    TextView tvApprovalUnit;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.tv_approval_time)
    TextView tvApprovalTime;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_file)
    TextView tv_file;

    private String fileReportId; // 公文上报id
    private FileReportDetailBean fileReportDetail;
    /**
     * Starts as the intent extra. It is replaced by the detail's workFlowId when that value is
     * non-empty, so approve uses the server's value once the detail has loaded.
     */
    private String workFlowId;//审批流程Id

    private TextDialogLoading textDialogLoading; // 加载中
    private FileTransferHelper fileHelper;


    @Override
    public int setLayoutID() {
        return R.layout.activity_file_report_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        fileReportId = getIntent().getStringExtra("fileReportId");
        workFlowId = getIntent().getStringExtra("workFlowId");
        textDialogLoading = new TextDialogLoading(this);
        getData();
    }

    /**
     * The three requests are sent without any ordering between them. Each callback updates only
     * its own views.
     */
    private void getData() {
        mPresenter.getReportDetail(fileReportId);
        ossPresenter.getFileList(fileReportId);
        mPresenter.getFileReportSpeed(fileReportId);


    }

    /**
     * Request code 1 starts the reject-reason screen and 2 starts the re-edit screen;
     * onActivityResult switches on these two codes.
     */
    @OnClick({R.id.tv_reject, R.id.tv_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reject:
                ARouter.getInstance().build("/base/rejectFileExplain").navigation(this, 1);
                break;
            case R.id.tv_pass:
                // The pass button doubles as a re-edit button. getReportDetailSuc relabels it
                // "重新修改" for the sender of a rejected report, and this label test chooses the
                // branch.
                if ("重新修改".equals(tvPass.getText().toString()))
                    ARouter.getInstance().build("/base/fileReportUploadActivity").withParcelable("fileReportDetail", fileReportDetail).navigation(this, 2);
                else {
                    textDialogLoading.show();
                    // Uses fileReportDetail, which is assigned only in getReportDetailSuc.
                    mPresenter.approve(fileReportDetail.getId(), workFlowId, fileReportApprovalPass, null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the launched screen returns RESULT_OK with an intent, so
        // cancelling either screen changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    textDialogLoading.show();
                    // A reject uses the id from the intent, not from fileReportDetail. It shows
                    // the reason right away, before approveSuc or approveFail reports the outcome.
                    mPresenter.approve(fileReportId, workFlowId, fileReportApprovalRejest, data.getStringExtra("rejectReason"));
                    showRejectReason(data.getStringExtra("rejectReason"));
                    break;
                case 2:
                    // After a re-edit, the file label, action buttons and reject reason are
                    // hidden, and the approval time and unit are cleared. getData then reloads
                    // everything, and the callbacks show again whatever the new data calls for.
                    tv_file.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    tvReject.setVisibility(View.GONE);
                    tvRejectContent.setVisibility(View.GONE);
                    tvApprovalTime.setText(null);
                    tvApprovalUnit.setText(null);
                    getData();
                    break;
            }
        }
    }

    private void showRejectReason(String rejectReason) {
        tvRejectContent.setText(rejectReason);
        tvRejectContent.setVisibility(View.VISIBLE);
    }


    /*获取详情回调*/
    @Override
    public void getReportDetailSuc(FileReportDetailBean fileReportDetail) {
        if (fileReportDetail == null) return;
        this.fileReportDetail = fileReportDetail;

        // The sender sees "我发起的", plus a re-edit button only when the status is 151004 (rejected).
        // Any other user sees "我审批的" with pass and reject buttons unless the status is 151003 or
        // 151004. For example, status 151003 shows an approver neither button.
        if (UserSession.getInstance().getUserId().equals(fileReportDetail.userId)) {
            titleBar.setTitle("我发起的");
            if (fileReportDetail.getStatus() == 151004) {
                tvPass.setText("重新修改");
                tvPass.setVisibility(View.VISIBLE);
            }
        } else {
            titleBar.setTitle("我审批的");
            if (fileReportDetail.getStatus() != 151003 && fileReportDetail.getStatus() != 151004) {
                tvPass.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText(fileReportDetail.getFileTitle());
        // A status of 1 leaves the stamp image hidden. Any other status goes through getStateImg,
        // which falls back to the pending image for values it does not know.
        if (fileReportDetail.getStatus() != 1) {
            ivState.setImageResource(getStateImg(fileReportDetail.getStatus()));
            ivState.setVisibility(View.VISIBLE);
        }
        tvContent.setText(fileReportDetail.getFileContext());
        tvInitiatorName.setText(fileReportDetail.getReportPersonName());
        tvSendUnit.setText(fileReportDetail.getUnitName());
        tvApprovalState.setText(fileReportDetail.stateName);
        tvApprovalState.setTextColor(FileApprovalAdapter.getStatusColor(fileReportDetail.getStatus()));
        // Shows the server timestamp without its seconds field.
        tvSendTime.setText(DateUtils2.reformatDateWithPatterns(fileReportDetail.getReportTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        if (!TextUtils.isEmpty(fileReportDetail.workFlowId)) {
            workFlowId = fileReportDetail.workFlowId;
        }
    }

    /*审批流程进度回调*/
    @Override
    public void getFileReportSpeedSuc(List<FileReportSpeedBean> data) {


        // Splits the progress steps. The step named "发起" is the initiator, and every other step
        // overwrites approvalInfo, so the last non-"发起" step in the list is the one shown.
        if (!ContextUtils.isEmpty(data)) {
            FileReportSpeedBean initiatorInfo = null;
            FileReportSpeedBean approvalInfo = null;
            for (FileReportSpeedBean speedBean : data) {
                if ("发起".equals(speedBean.name)) {
                    initiatorInfo = speedBean;
                } else {
                    approvalInfo = speedBean;
                }
            }

            // The avatar is set only when an icon URL is present. The result of comparing the sex
            // field with "100351" is passed as setUserInfo's boolean flag.
            if (initiatorInfo != null && !TextUtils.isEmpty(initiatorInfo.userIcon))
                ivInitiatorHead.setUserInfo(initiatorInfo.userIcon, initiatorInfo.assigneeUserName, "100351".equals(initiatorInfo.sex));

            if (approvalInfo != null && !ContextUtils.isEmpty(approvalInfo.apprvoeUserInfos)) {
                String approvalName = "";
                // With exactly one approver, the screen shows that person's avatar, unit, end time
                // and name. An action of "100384", the reject code, with a non-empty comment also
                // shows the comment as the reject reason.
                if (approvalInfo.apprvoeUserInfos.size() == 1) {
                    FileReportSpeedBean.ApprvoeUserInfosBean apprvoeUser = approvalInfo.apprvoeUserInfos.get(0);
                    approvalName = apprvoeUser.assigneeUserName;
                    if (!TextUtils.isEmpty(apprvoeUser.userIcon)) {
                        ivApprovalHead.setUserInfo(apprvoeUser.userIcon, approvalName, "100351".equals(apprvoeUser.sex));
                    }

                    if (!TextUtils.isEmpty(approvalInfo.endTime))
                        tvApprovalTime.setText(DateUtils2.reformatDateWithPatterns(approvalInfo.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                    tvApprovalUnit.setText(apprvoeUser.unitName);

                    if ("100384".equals(approvalInfo.action)&& !TextUtils.isEmpty(approvalInfo.comment)) {
                        showRejectReason(approvalInfo.comment);
                    }
                } else {
                    // With several approvers, the names of up to three are joined. The loop stops
                    // at once when the step's action is "100384" or its actionName is "通过", which
                    // leaves no names, although the count suffix is still added when there are
                    // more than three. For example, five pending approvers A to E give "A,B,C等5人".
                    int index = 0;
                    for (FileReportSpeedBean.ApprvoeUserInfosBean apprvoeUserInfosBean : approvalInfo.apprvoeUserInfos) {
                        if("100384".equals(approvalInfo.action) || "通过".equals(approvalInfo.actionName))
                            break;
                        if (index == 0) {
                            approvalName = apprvoeUserInfosBean.assigneeUserName;
                        } else if (index < 3) {
                            approvalName += ("," + apprvoeUserInfosBean.assigneeUserName);
                        }
                        index++;
                    }
                    ivApprovalHead.setUserInfo("", "审批", true);
                    if (approvalInfo.apprvoeUserInfos.size() > 3)
                        approvalName += ("等" + approvalInfo.apprvoeUserInfos.size() + "人");
                }

                tvApprovalName.setText(approvalName);


            }
        }
    }

    @Override
    public void approveSuc(int type) {
        // Only the pass code maps to 151003; every other type, including the reject code, becomes
        // 151004. The stamp, state label and its color are updated locally, and both action
        // buttons are hidden, without reloading the detail.
        int state = type == fileReportApprovalPass ? 151003 : 151004;
        textDialogLoading.dismissDelayed();
        ivState.setImageResource(getStateImg(state));
        ivState.setVisibility(View.VISIBLE);
        tvApprovalState.setText(type == fileReportApprovalPass ? "（审批通过）" : "（审批驳回）");
        tvApprovalState.setTextColor(FileApprovalAdapter.getStatusColor(state));
        tvPass.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
    }

    @Override
    public void approveFail(int type) {
        textDialogLoading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "审批失败");
    }

    @Override
    public void getFileListSuc(List<FileBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if(data.size()>0)
            tv_file.setVisibility(View.VISIBLE);
        FileListManager2 fileListViewManager = new FileListManager2();
        rvFile.setNestedScrollingEnabled(false);
        fileListViewManager.setup(this, rvFile, false, data, false);
        fileListViewManager.setEditable(true);
        fileHelper = new FileTransferHelper(getActivity(), this, textDialogLoading);
        fileListViewManager.setFileOpenListener(fileBean -> {
            fileHelper.openDownloadFile(fileBean);
        });
    }


    /**
     * Maps a status to its stamp drawable: 151003 gives passed, 151004 gives rejected, and any
     * other value gives pending.
     */
    private int getStateImg(int state) {
        int resId;
        switch (state) {
            case 151003: // 已通过
                resId = R.drawable.ic_file_pass;
                break;
            case 151004: // 被驳回
                resId = R.drawable.ic_file_reject;
                break;
            default:     //待审批
                resId = R.drawable.ic_seal_pending_approval;
        }
        return resId;
    }
}
