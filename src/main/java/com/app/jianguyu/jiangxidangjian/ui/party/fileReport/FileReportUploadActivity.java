/*
 * Lets the user create a new file report, or edit one passed in through the intent, by collecting
 * a title, content, approvers, attachments and notification choices before sending. Submitting
 * runs as a chain of callbacks. For a new report with attachments it first fetches a business id
 * (getBusinessIDSuc), then uploads the attachment records (onUploadRecordSuc), and only then sends
 * or edits the report itself, ending in uploadFileReportSuc or uploadFileReportFail. Each failure
 * callback in the chain lands in uploadFileReportFail, which closes the loading dialog opened at
 * the start of submit. An attachment count, kept in step with the file picker's add and delete
 * callbacks, hides the upload button at nine files.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager2;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileUploadContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.FileReportUploadPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/fileReportUploadActivity")
public class FileReportUploadActivity extends BaseActivity<FileReportUploadPresenter> implements FileContact.BusinessIdView,
        FileContact.UploadRecordView, FileListManager2.FileChangeListener, FileUploadContact.FileUploadView {
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @Presenter
    OSSPresenter ossPresenter;
    @BindView(R.id.titleBar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.et_file_title)
    EditText etFileTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.et_detail)
    TextView etDetail;
    @BindView(R.id.tv_upload_file)
    TextView tvUploadFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_select_member)
    TextView tv_select_member;
    @BindView(R.id.tv_choice_message)
    TextView tvChoiceMessage;
    @BindView(R.id.tv_choice_push)
    TextView tvChoicePush;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.cl_remind)
    ConstraintLayout clRemind;
    /**
     * Running attachment count. It is seeded from the loaded list when editing, then raised and
     * lowered by OnFileAdd and OnFileDelete, and read by submit and changeUploadFileVisble.
     */
    private int fileSize;
    /**
     * Set once when an existing report's attachments load and never changed afterwards. It lets
     * submit tell "the user removed every old attachment" (fileSize 0, this above 0) apart from
     * "there never were any".
     */
    private int originalFileSize;//原始附件数量
    private ArrayList<SelectUserBean> selectUserList;
    private FileListManager2 uploadFilePicker;
    private List<FileBean> fileList;
    /**
     * Request code for the approver selector; onActivityResult matches it to read the chosen users
     * back.
     */
    public static final int SET_MEM = 2;
    private FileTransferHelper fileHelper;
    /**
     * Name of the first empty required field found by isValidity, or null when there is none;
     * reset on every check.
     */
    private String noDataItem;
    /**
     * Dialog text written by isValidity and shown by showNoDataDialog.
     */
    private String tip;
    private FileReportDetailBean fileReportDetail;
    private TextDialogLoading textDialogLoading;
    /**
     * True only when every other field passed and the sole gap is attachments; it turns the dialog
     * into a confirm that can still submit.
     */
    private boolean fileNone;//子项为空
    /**
     * Null for a new report until getBusinessIDSuc supplies one; taken from the detail when
     * editing.
     */
    private String fileReportId;
    /**
     * Notification mode built from the two toggles: 0 none, 1 push only, 2 message only, 3 both.
     */
    private int pushType;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setTitle("文件上报");
        rvFile.setNestedScrollingEnabled(false);
        this.uploadFilePicker = new FileListManager2();
        // Whether this extra is present decides edit mode for the whole activity; null means a new
        // report.
        fileReportDetail = getIntent().getParcelableExtra("fileReportDetail");
        textDialogLoading = new TextDialogLoading(this);
        if (fileReportDetail != null) {
            fileReportId = fileReportDetail.getId();
            etFileTitle.setText(fileReportDetail.getFileTitle());
            // Moves the cursor to the end of the restored title.
            etFileTitle.setSelection(etFileTitle.getText().length());
            etDetail.setText(fileReportDetail.getFileContext());
            // Turns each approver of the existing report into a SelectUserBean, so the selector
            // screen and the submit calls get the same list type as a fresh selection.
            if (fileReportDetail.getFileReportApproverList() != null) {
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                for (FileReportDetailBean.FileReportApproverListBean fileReportApproverListBean : fileReportDetail.getFileReportApproverList()) {
                    SelectUserBean selectUserBean = new SelectUserBean();
                    selectUserBean.setUnitName(fileReportApproverListBean.getApproverUnitName());
                    selectUserBean.setUnitId(fileReportApproverListBean.getApproverUnitId());
                    selectUserBean.setUserName(fileReportApproverListBean.getApproverName());
                    selectUserBean.setUserId(fileReportApproverListBean.getApproverUserId());
                    selectUserList.add(selectUserBean);
                }
                setMember();
            }
            // Loads the report's existing attachments. initFile runs inside the callback so the
            // picker is set up with that list instead of an empty one.
            ossPresenter.getFileList(fileReportId, null, list -> {
                fileList = list;
                if (fileList != null) {
                    // Both counts start equal and only fileSize moves afterwards. If the list
                    // comes back null, both stay 0 and initFile substitutes an empty list.
                    fileSize = fileList.size();
                    originalFileSize = fileList.size();
                    changeUploadFileVisble();
                }
                initFile();
            });
        } else {
            initFile();
        }
        // Push starts selected, so with no toggling pushType works out to 1.
        tvChoicePush.setSelected(true);
    }

    /**
     * Makes sure fileList exists and hands it to the picker bound to rvFile. It then registers
     * this activity for add and delete events and the transfer helper for opening a tapped file.
     */
    private void initFile() {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        uploadFilePicker.setup(this, rvFile, false, fileList, true);
        uploadFilePicker.setFileChangeListener(this);
        fileHelper = new FileTransferHelper(getActivity(), this, textDialogLoading);
        uploadFilePicker.setFileOpenListener(fileHelper::openDownloadFile);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_file_report_upload;
    }

    @OnClick({R.id.tv_upload_file, R.id.tv_remind, R.id.tv_choice_message, R.id.tv_choice_push, R.id.tv_select_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_member:
                // Passes the current selection so the selector opens with it; the new list comes
                // back under the same key in onActivityResult.
                Intent intent = new Intent(this, SelectUpUnitUserActivity.class);
                intent.putParcelableArrayListExtra("selectUserList", selectUserList);
                startActivityForResult(intent, SET_MEM);
                break;
            case R.id.tv_upload_file:
                uploadFilePicker.pickFile();
                break;
            case R.id.tv_remind:
                //判断内容是否为空 成功时提交到后台
                if (isValidity()) {
                    submit();
                } else {
                    showNoDataDialog();
                }
                break;
            case R.id.tv_choice_message:
                // The two toggles are independent; uploadFileReport combines their selected states
                // into pushType.
                tvChoiceMessage.setSelected(!tvChoiceMessage.isSelected());
                break;
            case R.id.tv_choice_push:
                tvChoicePush.setSelected(!tvChoicePush.isSelected());
                break;
        }
    }

    /**
     * 提交 判断是否加载本地附件
     */
    private void submit() {
        // Closed again in uploadFileReportSuc or uploadFileReportFail.
        textDialogLoading.show();
        //新建且选择了附件
        if (fileReportDetail == null && !ContextUtils.isEmpty(uploadFilePicker.getFiles())) {
            // A new report needs an id before files can be linked to it. Once getBusinessIDSuc has
            // stored one, a retry after a failure goes straight to uploadFile.
            if (TextUtils.isEmpty(fileReportId)) {
                //先获取业务id
                fileRecordPresenter.getBusinessId();
            } else {
                uploadFile();
            }
        } else if (fileSize == 0 && originalFileSize > 0 || fileSize > 0) {
            //有附件，或删除了全部历史附件
            uploadFile();
        } else {
            // Reached only when no attachment work is needed. The else-if above reads as (fileSize
            // == 0 && originalFileSize > 0) || fileSize > 0. So an edit that started with 2 files
            // and deleted both still uploads an empty list, while a report that never had files
            // comes straight here.
            uploadFileReport();
        }
    }

    /**
     * 附件上传
     */
    private void uploadFile() {
        // Stamps the report id on files that have none, so newly picked files belong to this
        // report while files loaded from it keep their id. All of the picker's files are then
        // uploaded together, and onUploadRecordSuc continues with uploadFileReport.
        for (FileBean file : uploadFilePicker.getFiles()) {
            if (TextUtils.isEmpty(file.getBuId())) {
                file.setBuId(fileReportId);
            }
        }
        //附件上传接口
        fileRecordPresenter.uploadRecords(fileReportId, "files", uploadFilePicker.getFiles());
    }

    /**
     * 文件上报
     */
    private void uploadFileReport() {
        // Example: push on and message off gives 1; both off gives 0.
        if (tvChoicePush.isSelected() && tvChoiceMessage.isSelected()) {
            pushType = 3;//推送和消息
        } else if (tvChoicePush.isSelected()) {
            pushType = 1;//仅推送
        } else if (tvChoiceMessage.isSelected()) {
            pushType = 2;//仅消息
        } else {
            pushType = 0;//不通知
        }
        // Edit mode follows the intent extra, not fileReportId, since a new report may also hold
        // an id obtained while uploading attachments.
        if (fileReportDetail == null) {
            mPresenter.uploadFileReport(fileReportId, etFileTitle.getText().toString(), etDetail.getText().toString(),
                    selectUserList, pushType);
        } else {
            mPresenter.editFileReport(fileReportId, etFileTitle.getText().toString(), etDetail.getText().toString(),
                    selectUserList, pushType);
        }
    }

    /**
     * 提示对话框
     */
    private void showNoDataDialog() {
        // With fileNone set, the dialog shows a cancel button and relabels enter as continuing the
        // report. Otherwise it has a single button that only dismisses.
        new BaseDialog.Builder(this)
                .setContentLayout(R.layout.dialog_base_tip)
                .setFullWidth(true)
                .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_enter:
                                dialog.dismiss();
                                // Calls submit without rerunning isValidity, so the missing
                                // attachments no longer block sending.
                                if (fileNone) {
                                    submit();
                                }
                                break;
                            case R.id.tv_dialog_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create()
                .setText(R.id.tv_dialog_tip, tip)
                .setVisibility(R.id.tv_dialog_cancel, fileNone ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_dialog_enter, fileNone ? "继续上报" : "确定")
                .show();
    }

    /**
     * 判断内容是否为空 是否合法
     */
    private boolean isValidity() {
        // Clears what a previous check left, so a stale fileNone or field name cannot leak into
        // this dialog.
        noDataItem = null;
        fileNone = false;
        // Checks run in order and the first failure wins. Attachments come last, so fileNone is
        // set only when every text field has passed.
        if ("".equals(etFileTitle.getText().toString())) {
            noDataItem = "文件标题";
        } else if (etFileTitle.getText().toString().length() > 100) {
            tip = "标题字数不得多于100";
            return false;
        } else if ("".equals(tvMember.getText().toString())) {
            noDataItem = "上报对象";
        } else if ("".equals(etDetail.getText().toString())) {
            noDataItem = "上报内容";
        } else if (etDetail.getText().toString().length() > 1000) {
            tip = "内容字数不得多于1000";
            return false;
        } else if (uploadFilePicker.getFiles().size() == 0) {
            noDataItem = "附件";
            fileNone = true;
        }
        // Example: a title and approvers but empty content set noDataItem to the content label,
        // and the tip asks the user to fill it in.
        if (noDataItem != null) {
            if (fileNone) {
                tip = "您还未上传附件，确定继续上报么？";
            } else {
                tip = "您还有" + noDataItem + "未填写，请您填写完整";
            }
            return false;
        }
        return true;
    }

    /**
     * 文件选择器监听
     */
    @Override
    public void OnFileAdd(FileBean file) {
        // Keeps the count in step with the picker so the upload button can hide at nine.
        fileSize++;
        changeUploadFileVisble();
    }

    @Override
    public void OnFileDelete(FileBean file) {
        fileSize--;
        changeUploadFileVisble();
    }

    /**
     * 当达到9个的时候 就隐藏上传的
     */
    private void changeUploadFileVisble() {
        // Only an exact count of 9 hides the button; any other value shows it.
        if (fileSize == 9) {
            tvUploadFile.setVisibility(View.GONE);
        } else {
            tvUploadFile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker first so file-pick results reach it; the
        // approver result is then read when the code is SET_MEM.
        uploadFilePicker.handleFileResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == SET_MEM) {
            // Replaces the whole selection with what the selector returned.
            selectUserList = data.getExtras().getParcelableArrayList("selectUserList");
            setMember();
        }
    }

    private void setMember() {
        // Shows the full count but lists at most ten names. Example: 12 users give a count of 12
        // and the names of users 1 to 10 joined by 、, because the loop breaks when i reaches 10.
        if (!ContextUtils.isEmpty(selectUserList)) {
            int i = 0;
            tv_select_member.setText("已选" + selectUserList.size() + "人");
            String string = null;
            for (SelectUserBean selectUserBean : selectUserList) {
                if (i == 0) {
                    string = selectUserBean.getUserName();
                } else {
                    if (i >= 10) {
                        break;
                    }
                    string += "、" + selectUserBean.getUserName();
                }
                i++;
            }
            tvMember.setText(string);
        } else {
            // No selection clears both texts, which makes isValidity report the approver field as
            // missing.
            tv_select_member.setText("");
            tvMember.setText("");
        }
    }

    @Override
    public void uploadFileReportSuc() {
        textDialogLoading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "发送成功");
        // An edit returns RESULT_OK to the screen that opened it, while a new report opens the
        // result page instead. Either way this screen closes.
        if (fileReportDetail != null) {
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            ARouter.getInstance().build("/base/fileReportUploadResult").navigation();
        }
        finish();
    }

    @Override
    public void uploadFileReportFail() {
        textDialogLoading.dismissDelayed();
        // Opens the failure page but keeps this screen, so going back leaves the form filled for
        // another try.
        ARouter.getInstance().build("/base/fileReportUploadResult")
                .withBoolean("isSuccess", false).navigation();
    }

    @Override
    public void getBusinessIDSuc(String id) {
        // Stored so a retry after a later failure reuses this id instead of fetching another.
        fileReportId = id;
        uploadFile();
    }

    @Override
    public void getBusinessIDFail(String tip) {
        // This and onUploadRecordFail both drop the tip and end on the same failure page.
        uploadFileReportFail();
    }

    @Override
    public void onUploadRecordFail(String tip) {
        uploadFileReportFail();
    }

    @Override
    public void onUploadRecordSuc() {
        // The attachments are in place, so the report itself is sent next.
        uploadFileReport();
    }
}
