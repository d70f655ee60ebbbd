/*
 * Screen for writing a file report, choosing who receives it, attaching files and sending it,
 * either as a new report or as an edit of one passed in through the "fileReportDetail" extra.
 * initView fills the form from that extra when present and hands any existing attachments to
 * UploadFileManager, which owns the attachment list and reports adds and deletes back through
 * OnFileAdd and OnFileDelete. Recipients come back from SelectExecutorActivity in onActivityResult
 * and are shown by setMember. Sending runs isValidity, then submit, which calls the presenter; the
 * presenter answers through uploadFileReportSuc or uploadFileReportFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.UploadFileManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UploadFileReportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.FileReportUploadPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.EditTextWithScrollView;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/fileReportUploadActivity")
public class FileReportUploadActivity extends BaseActivity<FileReportUploadPresenter> implements UploadFileManager.UploadFileListener, UploadFileReportContract.UploadFileReportView {
    @BindView(R.id.et_file_title)
    EditText etFileTitle;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.et_detail)
    EditTextWithScrollView etDetail;
    @BindView(R.id.tv_upload_file)
    RoundTextView tvUploadFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_select_member)
    TextView tv_select_member;
    @BindView(R.id.cb_jpush)
    CheckBox cb_jpush;
    @BindView(R.id.cb_message)
    CheckBox cb_message;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    /**
     * Chosen recipients, rebuilt from the report's approvers in edit mode and replaced wholesale
     * by the selector's result. It may become null if the selector returns no list, which
     * setMember tolerates.
     */
    private ArrayList<UserListBean> selMemList = new ArrayList<>();
    /**
     * Comma-separated unit ids and space-separated unit names of the recipients, passed back to
     * the selector so it can reopen with the same selection.
     */
    private String selUnitIds, selUnitNames;
    private UploadFileManager uploadFilePicker;

    /**
     * Request code for the recipient selector, matched in onActivityResult.
     */
    public static final int SET_MEM = 2;
    /**
     * Count of attachments in the picker, seeded from the parsed attachments in edit mode and kept
     * in step by OnFileAdd and OnFileDelete; used only to show or hide the upload button.
     */
    private int fileSize;
    /**
     * True while selMemList is non-empty; decides whether the current selection is sent to the
     * selector.
     */
    private boolean hasSelectMember;

    /**
     * Non-null only in edit mode, where it switches submit to editFileReport and makes success
     * return a result instead of opening the result screen.
     */
    private FileReportDetailBean fileReportDetail;
    private TextDialogLoading textDialogLoading;
    /**
     * tip holds the dialog message set by isValidity, and noDataItem names the first empty
     * required field or is null. fileNone marks that the only gap is a missing attachment, so the
     * dialog lets the user send anyway.
     */
    private String tip, noDataItem;
    private boolean fileNone;
    // 推送方式（1为极光推送 2为短信 3为两者都推送 4为两者都不推送）
    private int noticeType;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("文件上报");
        imgBarRight.setText("发送");
        imgBarRight.setVisibility(View.VISIBLE);
        rvFile.setNestedScrollingEnabled(false);
        uploadFilePicker = new UploadFileManager();
        List<UploadFileBean> list = null;
        fileReportDetail = getIntent().getParcelableExtra("fileReportDetail");
        if(fileReportDetail != null){
            etFileTitle.setText(fileReportDetail.getFileTitle());
            etFileTitle.setSelection(etFileTitle.getText().length());
            etDetail.setText(fileReportDetail.getFileContext());
            if(fileReportDetail.getFileReportApproverList() != null){
                StringBuilder sb1 = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                List<String> unitIds = new ArrayList<>();
                for (FileReportDetailBean.FileReportApproverListBean fileReportApproverListBean : fileReportDetail.getFileReportApproverList()) {
                    // A unit goes into the id and name strings once, however many of its approvers
                    // appear, while every approver still becomes a selected member. Example:
                    // approvers in units "7", "7", "9" give ids "7,9,", trimmed below to "7,9",
                    // and three members.
                    if(!unitIds.contains(fileReportApproverListBean.getApproverUnitId())){
                        sb1.append(fileReportApproverListBean.getApproverUnitId() + ",");
                        sb2.append(fileReportApproverListBean.getApproverUnitName() + " ");
                        unitIds.add(fileReportApproverListBean.getApproverUnitId());
                    }
                    UserListBean userListBean1 =new UserListBean();
                    userListBean1.setUnitName(fileReportApproverListBean.getApproverUnitName());
                    userListBean1.setUnitId(fileReportApproverListBean.getApproverUnitId());
                    userListBean1.setUserName(fileReportApproverListBean.getApproverName());
                    userListBean1.setUserId(fileReportApproverListBean.getApproverUserId());
                    selMemList.add(userListBean1);
                }
                String sb11 = sb1.toString();
                // Drops the trailing comma; the isEmpty guard avoids calling substring on an empty
                // string when there are no approvers.
                selUnitIds = sb11.isEmpty() ? sb11 : sb11.substring(0, sb11.length() - 1);
                selUnitNames = sb2.toString();
                setMember();
            }
            if(!TextUtils.isEmpty(fileReportDetail.getFileUrls())){
                // Attachments are stored as a JSON array of UploadFileBean; the parsed list seeds
                // both the picker and fileSize.
                list = new Gson().fromJson(fileReportDetail.getFileUrls(),
                        new TypeToken<ArrayList<UploadFileBean>>() {
                        }.getType());
                if(list != null){
                    fileSize = list.size();
                    changeUploadFileVisble();
                }
            }
        }
        // list stays null for a new report or for one without attachments.
        uploadFilePicker.setup(this, rvFile, false, list,  true);
        uploadFilePicker.setListener(this);

        textDialogLoading = new TextDialogLoading(this);

    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_file_report_upload;
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.tv_select_member, R.id.tv_upload_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                // Invalid input opens the tip dialog instead of sending; when only the attachment
                // is missing, that dialog can still call submit.
                if(isValidity()) {
                    submit();
                } else {
                    showNoDataDialog();
                }
                break;
            case R.id.tv_upload_file:
                uploadFilePicker.pickFile();
                break;
            case R.id.tv_select_member:
                Intent intent = new Intent(FileReportUploadActivity.this, SelectExecutorActivity.class);
                intent.putExtra("select_member_type", 4);
                // Only a non-empty earlier selection is passed on, so otherwise the selector
                // starts empty.
                if(hasSelectMember){
                    intent.putExtra("select_unit_ids", selUnitIds);
                    intent.putExtra("select_unit_names", selUnitNames);
                    intent.putParcelableArrayListExtra("selected_mem_list", selMemList);
                }
                startActivityForResult(intent, SET_MEM);
                break;
            default:
                break;
        }

    }

    private void submit() {
        // The loading dialog stays up until the presenter calls back with success or failure.
        textDialogLoading.show();
        // Maps the two checkboxes to noticeType; for example, only the SMS box checked gives 2,
        // and neither box checked gives 4.
        if(cb_jpush.isChecked()){
            if(cb_message.isChecked()){
                noticeType = 3;
            } else {
                noticeType = 1;
            }
        } else {
            if(cb_message.isChecked()){
                noticeType = 2;
            } else {
                noticeType = 4;
            }
        }
        if(fileReportDetail == null){
            mPresenter.uploadFileReport(etFileTitle.getText().toString(), etDetail.getText().toString(), selMemList, uploadFilePicker.getUploadFiles(), noticeType);
        } else {
            mPresenter.editFileReport(etFileTitle.getText().toString(), etDetail.getText().toString(), selMemList, uploadFilePicker.getUploadFiles(),
                    Long.parseLong(fileReportDetail.getId()));
        }
    }

    private void showNoDataDialog() {
        new BaseDialog.Builder(this)
                .setContentLayout(R.layout.olddialog_base_tip)
                .setFullWidth(true)
                .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog, View view) {
                        switch (view.getId()){
                            case R.id.tv_dialog_enter:
                                baseDialog.dismiss();
                                // Only the missing-attachment case offers to continue; for other
                                // gaps the enter button just closes the dialog.
                                if(fileNone){
                                    submit();
                                }
                                break;
                            case R.id.tv_dialog_cancel:
                                baseDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .setText2(R.id.tv_dialog_tip, tip)
                .setVisibility2(R.id.tv_dialog_cancel, fileNone ? View.VISIBLE : View.GONE)
                .setText2(R.id.tv_dialog_enter, fileNone ? "继续上报" : "确定")
                .show();
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, so only one message shows at
     * a time: empty title, title over 100 chars, no recipient names in tvMember, empty content,
     * content over 1000 chars, then no attachments. Length errors return at once with their own
     * tip, while empty fields go through noDataItem. Only text exactly equal to "" counts as
     * empty, so spaces pass.
     */
    private boolean isValidity() {
        noDataItem = null;
        fileNone = false;
        if("".equals(etFileTitle.getText().toString())){
            noDataItem = "文件标题";
        } else if(etFileTitle.getText().toString().length() > 100){
            tip = "标题字数不得多于100";
            return false;
        } else if("".equals(tvMember.getText().toString())){
            noDataItem = "上报对象";
        } else if("".equals(etDetail.getText().toString())){
            noDataItem = "上报内容";
        } else if(etDetail.getText().toString().length() > 1000){
            tip = "内容字数不得多于1000";
            return false;
        }  else if(uploadFilePicker.getUploadFiles().size() == 0){
            noDataItem = "附件";
            fileNone = true;
        }
        if(noDataItem != null) {
            if(fileNone){
                tip = "您还未上传附件，确定继续上报么？";
            } else {
                // For example, an empty content field gives "您还有上报内容未填写，请您填写完整".
                tip = "您还有" + noDataItem + "未填写，请您填写完整";
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void OnFileAdd(UploadFileBean uploadFile) {
        fileSize++;
        changeUploadFileVisble();
    }

    @Override
    public void OnFileDelete(UploadFileBean uploadFile) {
        fileSize--;
        changeUploadFileVisble();
    }

    // At most 9 attachments: hide the upload button once the limit is reached
    private void changeUploadFileVisble() {
        if (fileSize == 9) {
            tvUploadFile.setVisibility(View.GONE);
        } else {
            tvUploadFile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the picker first so it can handle its own file-pick requests; the
        // recipient result is then handled only for SET_MEM with RESULT_OK.
        uploadFilePicker.onFilePicked(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode
                && requestCode == SET_MEM) {
            // The selector's list replaces the current one entirely; a missing list leaves
            // selMemList null, which is shown as no selection.
            selUnitIds = intent.getExtras().getString("select_unit_ids");
            selUnitNames = intent.getExtras().getString("select_unit_names");
            selMemList = intent.getExtras().getParcelableArrayList("selected_mem_list");
            setMember();
        }
    }

    /**
     * Shows the recipient count and up to the first ten names joined by "、". For example, 12
     * members give "已选12人" and ten names. An empty or null list clears both labels, which also
     * makes isValidity report the recipient as missing.
     */
    private void setMember() {
        if(selMemList != null && selMemList.size() > 0){
            hasSelectMember = true;
            tv_select_member.setText( "已选" + selMemList.size() + "人");
            int i = 0;
            String userNames = null;
            for (UserListBean userListBean : selMemList) {
                if (i == 0) {
                    userNames = userListBean.getUserName();
                } else if (i < 10) {
                    userNames = userNames + "、" + userListBean.getUserName();
                } else {
                    break;
                }
                i++;
            }
            tvMember.setText(userNames);
        } else {
            hasSelectMember = false;
            tv_select_member.setText("");
            tvMember.setText("");
        }

    }

    @Override
    public void uploadFileReportSuc() {
        textDialogLoading.dismissDelayed();
        ToastUtils.showToast(FileReportUploadActivity.this, "发送成功");
        // An edit returns RESULT_OK to the screen that opened it, while a new report opens the
        // result screen; both paths close this one.
        if(fileReportDetail != null){
            setResult(RESULT_OK, new Intent());
        } else {
            ARouter.getInstance().build("/old/fileReportUploadResult").navigation();
        }
        finish();
    }

    @Override
    public void uploadFileReportFail() {
        textDialogLoading.dismissDelayed();
        // On failure the result screen shows the error while this screen stays open beneath it
        // with the form intact.
        ARouter.getInstance().build("/old/fileReportUploadResult").withBoolean("isSuccess", false).navigation();
    }

}
