/*
 * Lets a user pass or reject a meeting-instructions workflow step with a reply text and attached
 * files. On start it injects the route extras, loads the files already stored for buId under
 * "reportReplyFiles", and shows the earlier reply. Either button first uploads the attached files.
 * On upload success, a rejection completes the workflow at once with code 100383. A pass first
 * asks for the next workflow node, then completes with code 100382 and that node's users. The
 * refuse field carries the chosen button from the click to the upload callback, and a successful
 * completion returns it to the caller.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers open this screen by this path and supply the extras that the inject call reads.
 */
@Route(path = "/party/MeetingInstructionsApproval")
public class MeetingInstructionsApprovalActivity extends BaseActivity<PartyPresenter> implements PartyContact.FileListView,
        FileContact.GroupUploadView, FileContact.DownloadView, WorkflowContact.WorkflowActionView{
    /**
     * Supplies the workflow id and tenant id for every workflow call. If it is null, a finished
     * upload starts no workflow step.
     */
    @Autowired
    WorkFlowBean records;

    @BindView(R.id.tv_syllabus)
    EditText tvSyllabus;
    @BindView(R.id.recycler_syllabus)
    RecyclerView recyclerMeetingInstructions;

    /**
     * Holds the files shown in the list. The same list is what both buttons upload.
     */
    private SyllabusEditActivity.FileAdapter fileAdapter;
    private TextDialogLoading mLoading;
    /**
     * Set by the button that was tapped before the upload starts. It is read later in onUploadSuc
     * and returned in the result intent.
     */
    private boolean refuse;

    /**
     * The business id under which reply files are loaded, uploaded and named in the reject push
     * message.
     */
    @Autowired
    String buId;
    @Autowired
    String reply;
    /**
     * pc, skip and mq are passed unchanged to every getNextWorkflow and completeWorkflow call.
     */
    @Autowired
    int pc;
    @Autowired
    int skip;
    @Autowired
    int mq;

    @Presenter
    WorkflowPresenter workflowPresenter;
    @Presenter
    FileUploadPresenter fileUploadPresenter;
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;


    @Override
    public int setLayoutID() {
        return R.layout.activity_meeting_instructions_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because getFileList and setText below read the injected buId and reply.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(getContext());
        recyclerMeetingInstructions.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new SyllabusEditActivity.FileAdapter();
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            initFile(fileAdapter.getData().get(position));
        });
        // Removes the row only from the adapter. The next upload then sends the shorter list.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            fileAdapter.remove(position);
        });
        recyclerMeetingInstructions.setAdapter(fileAdapter);
        mPresenter.getFileList(buId, "reportReplyFiles");

        tvSyllabus.setText(reply);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<FileBean> files = data.getParcelableArrayListExtra("files");
            // Request code 5 matches the file-selection navigation. The picker returns the whole
            // selection, which replaces the adapter data instead of adding to it.
            if (requestCode == 5) {
                fileAdapter.setNewData(files);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_syllabus_file, R.id.tv_no_pass, R.id.tv_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_syllabus_file:
                // Sends a copy of the current files so the picker opens with the existing
                // selection.
                ARouter.getInstance().build("/party/FileSelection")
                        .withString("businessId", "")
                        .withBoolean("uploadRecord", false)
                        .withParcelableArrayList("files", new ArrayList<>(fileAdapter.getData()))
                        .navigation(getActivity(), 5);
                break;
            case R.id.tv_no_pass:
                // Both branches start the same upload and differ only in this flag.
                refuse = true;
                mLoading.setMessage("正在上传附件信息...");
                mLoading.show();
                fileUploadPresenter.autoUploadFile(buId, "reportReplyFiles", new ArrayList<>(), fileAdapter.getData(), this);
                break;
            case R.id.tv_pass:
                refuse = false;
                mLoading.setMessage("正在上传附件信息...");
                mLoading.show();
                fileUploadPresenter.autoUploadFile(buId, "reportReplyFiles", new ArrayList<>(), fileAdapter.getData(), this);
                break;
        }
    }

    @Override
    public void onUploadSuc(String buid, List<FileBean> fileList) {
        mLoading.dismissDelayed();
        if (records != null){
            if (refuse){
                // Rejection completes directly with no next users. It builds the push message with
                // the buid reported by the upload.
                workflowPresenter.completeWorkflow(records.getId(), "100383", tvSyllabus.getText().toString(), null,
                        null, pc, skip, mq, workflowPresenter.getWorkFlowPushMessage(records, buid, 100383, null, true));
            }else{
                mLoading.setMessage("正在获取下节点处理人信息");
                mLoading.show();
                // Passing needs the next node's handlers. Completion continues in
                // getNextWorkflowSuc.
                workflowPresenter.getNextWorkflow(records.getTenantId(), null, records.getId(), pc, skip, mq);
            }
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        mLoading.setMessage("上传中" + progress + "%");
    }

    @Override
    public void onUploadFail(String errorMsg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "上传失败");
        }
        mLoading.dismissDelayed();
    }


    @Override
    public void startWorkflowSuc(boolean isSuc) {

    }

    /**
     * A single flag for all files. It is set when any download starts and cleared on success or
     * failure.
     */
    private boolean isDownloading;

    /**
     * Tries three sources in order: a local path is opened directly. Otherwise a copy in the
     * download folder is opened, unless a download is running, in which case only the loading
     * dialog is shown. Otherwise a file with an alikey is downloaded. A file with none of these
     * does nothing.
     */
    private void initFile(FileBean file) {
        if (file.getFilePath() != null) {
            FileUtils.openFile(new File(file.getFilePath()), getActivity());
        } else {
            if (fileDownloadPresenter.checkFileExists(file.getName(), null)) {
                if (isDownloading) {
                    mLoading.setMessage("下载中...");
                    mLoading.show();
                } else {
                    FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(), file.getName()), getActivity());
                }
            } else if (!TextUtils.isEmpty(file.getAlikey())) {
                mLoading.setMessage("下载中...");
                mLoading.show();
                isDownloading = true;
                fileDownloadPresenter.download(file.getName(), file.getAlikey());
            }
        }
    }

    @Override
    public void onDownloadSuc(String unitId, File file) {
        mLoading.dismissDelayed();
        isDownloading = false;
        if (getActivity() != null) {
            // After the download, the user can open the saved file from this dialog.
            new BPCenterDialog.Builder(getActivity(), 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, view) -> {
                        dialog.dismiss();
                        FileUtils.openFile(file, getActivity());
                    }).build().show();
        }
    }

    @Override
    public void onDownloadProgress(String unitId, int progress) {
        mLoading.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String unitId, String errorMsg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        mLoading.dismissDelayed();
        isDownloading = false;
    }

    @Override
    public void completeWorkflowSuc(boolean b) {
        // Only a successful completion returns RESULT_OK with the refuse flag and closes the
        // screen. On false, only the loading dialog closes and the user stays here.
        mLoading.dismissDelayed();
        if (b) {
            Intent intent = new Intent();
            intent.putExtra("refuse", refuse);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> beans) {
        mLoading.dismissDelayed();
        // Only the first returned node is used. Each of its users becomes a NextUsersBean with
        // user and unit ids. A null or empty result completes with no next users instead.
        if (beans != null && beans.size() > 0) {
            mLoading.setMessage("正在处理...");
            mLoading.show();
            List<NextUsersBean> list = new ArrayList<>();
            for (NextWorkflowBean.NodeUsersBean user : beans.get(0).getNodeUsers()) {
                NextUsersBean nextUsersBean = new NextUsersBean();
                nextUsersBean.setUserId(user.getUserId());
                nextUsersBean.setUnitId(user.getUnitId());
                list.add(nextUsersBean);
            }
            // Unlike rejection, passing builds the push message from the injected buId field.
            workflowPresenter.completeWorkflow(records.getId(), "100382", tvSyllabus.getText().toString(), null,
                    list, pc, skip, mq, workflowPresenter.getWorkFlowPushMessage(records, buId, 100382, null, true));
        } else {
            workflowPresenter.completeWorkflow(records.getId(), "100382", tvSyllabus.getText().toString(), null,
                    null, pc, skip, mq, workflowPresenter.getWorkFlowPushMessage(records, buId, 100382, null, true));
        }
    }

    @Override
    public void getFileListSuc(List<FileBean> files) {
        // Replaces the list with the server's files, so any earlier local selection is dropped.
        fileAdapter.setNewData(files);
    }
}
