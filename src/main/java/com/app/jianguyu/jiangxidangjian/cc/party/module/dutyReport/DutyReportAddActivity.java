/*
 * Lets the user create, edit or view a duty report with attachments, and saves a draft when a new
 * report is left by going back. initView reads the id and isEdit extras, asks for a business id
 * for attachments, prefills reporter and year from the session, and for an existing id fetches the
 * details and then its files. Submitting validates the form, uploads the attachments, then adds or
 * updates the report with status 1 through the presenter. Presenter and file results come back
 * through the view callbacks, which fill the form, dismiss the loading dialog and open the result
 * screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.DutyReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event.RefreshEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.DutyReportPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:
 * 任职报告 - 添加,编辑
 */
@Route(path = "/party/DutyReportAddEdit")
public class DutyReportAddActivity extends BaseActivity<DutyReportPresenter> implements DutyReportContact.AddDutyReportView,
        DutyReportContact.EditDutyReportView, DutyReportContact.DutyReportDetailView, FileContact.BusinessIdView, FileContact.FileListView {
    /**
     * Edit flag from the route; with a non-empty id, true makes the form editable and false makes
     * it read-only.
     */
    @Autowired
    Boolean isEdit;
    /**
     * Id of an existing report; empty or null means a new report, which is what the list screen's
     * add button opens.
     */
    @Autowired
    String id;
    @BindView(R2.id.clb_title)
    CommTitleBar clbTitle;
    @BindView(R2.id.tv_report_tips)
    TextView tvReportTips;
    @BindView(R2.id.et_report_title)
    EditText etReportTitle;
    @BindView(R2.id.et_report_comment)
    EditText etReportComment;
    @BindView(R2.id.rsFormGroup)
    RSFormGroup rsFormGroup;

    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @Presenter
    OSSPresenter ossPresenter;

    /**
     * Shown before an attachment upload starts and dismissed on upload failure or in the add and
     * edit result callbacks.
     */
    TextDialogLoading loading;
    private Context mContext;

    /**
     * Reporter identity defaults to the session user; an officer picked in the person form
     * replaces userId, userName and postName, a loaded report replaces all four, and these values,
     * not the form text, are what gets sent.
     */
    private boolean isPartyWork;
    private String unitId;
    private String userId;
    private String userName;
    private String postName;

    /**
     * Refreshed from the views by checkCondition or saveDraft right before a request map is built;
     * reportPerson is only checked for emptiness and never sent.
     */
    private String reportTitle;
    private String reportYear;
    private String reportPerson;
    private String reportComment;
    /**
     * Business id the attachments are filed under, sent as buId once uploading succeeds. It comes
     * from getBusinessIDSuc or from a loaded report's buId, and the report's value wins in either
     * arrival order.
     */
    String busId;

    int commitType;//提交状态：0：草稿；1：已提交；

    @Override
    public int setLayoutID() {
        return R.layout.activity_duty_report_add_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Re-reads the extras with false as the default, so isEdit holds a value from here on and
        // id is null without the extra.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        id = getIntent().getStringExtra("id");
        loading = new TextDialogLoading(this);
        mContext = this;

        // Asynchronous; the answer comes back through getBusinessIDSuc or getBusinessIDFail.
        fileRecordPresenter.getBusinessId();

        isPartyWork = BeiPingSession.getInstance().isPartyWork();
        unitId = BeiPingSession.getInstance().getUnitId();
        userId = BeiPingSession.getInstance().getUserId();
        userName = BeiPingSession.getInstance().getName();
        rsFormGroup.setContent("report_person", userName);
        postName = BeiPingSession.getInstance().getPostStr();
        // Defaults the year to the current one in four-digit form; a loaded report overrides it.
        reportYear = AppUtils.formatTime(System.currentTimeMillis(), "yyyy");
        rsFormGroup.setContent("report_year", reportYear);

        // The submit button shows for a new report (empty id) or in edit mode; viewing an existing
        // report with isEdit false hides it.
        clbTitle.setRightShow((isEdit != null && isEdit) || TextUtils.isEmpty(id));

        // Details arrive via getDutyReportDetailSuc, which fills the form and may then request the
        // file list.
        if (id != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            mPresenter.getDutyReportDetail(params);
        }
        // isCanClick is true only when viewing an existing report: id "8" with isEdit false gives
        // true, so the forms are unclickable, the tip is hidden and both inputs are unfocusable;
        // no id gives false and everything stays editable.
        boolean isCanClick = !TextUtils.isEmpty(id) && !isEdit;
        rsFormGroup.getForm("report_person").setClickable(!isCanClick);
        rsFormGroup.getForm("report_year").setClickable(!isCanClick);
        rsFormGroup.getForm("add_file").setClickable(!isCanClick);
        tvReportTips.setVisibility(isCanClick ? View.GONE : View.VISIBLE);

        if (isCanClick) {
            etReportTitle.setFocusable(false);
            etReportTitle.setFocusableInTouchMode(false);
            etReportComment.setFocusable(false);
            etReportComment.setFocusableInTouchMode(false);
        } else {
            etReportTitle.setFocusableInTouchMode(true);
            etReportTitle.setFocusable(true);
            etReportTitle.requestFocus();
            etReportComment.setFocusableInTouchMode(true);
            etReportComment.setFocusable(true);
            etReportComment.requestFocus();
        }
        // Back goes through onBackPressedSupport so a new report is saved as a draft before
        // closing.
        clbTitle.setTitleBarLeftListener(v -> onBackPressedSupport());

        clbTitle.setTitleBarRightListener(v -> {
            // checkCondition also copies title, person and year from the views into the fields
            // used below; on any gap it shows a dialog and nothing is sent.
            if (checkCondition()) {
                commitType = 1;
                reportComment = etReportComment.getText().toString();

                HashMap<String, Object> params = new HashMap<>();
                params.put("title", reportTitle);
                params.put("year", reportYear);
                params.put("status", commitType);
                params.put("reporterUnitId", unitId);
                params.put("reporterName", userName);
                params.put("reporterId", userId);
                params.put("duty", postName);
                params.put("comment", reportComment);

                // Submitting requires at least one attachment; with none a dialog asks for it and
                // no request is made.
                List<FileBean> fileBeans = rsFormGroup.getForm("add_file").getFileDelegate().getFiles();
                if (fileBeans.size() > 0) {
                    // Files upload first; only after success is buId added and the add or update
                    // call made, with busId read at that moment rather than when the map was
                    // built.
                    loading.show();
                    rsFormGroup.getForm("add_file").getFileDelegate()
                            .submitUpload(new FileTransferHelper.UploadResultCallback() {
                                @Override
                                public void onUploadSucceeded(List<FileBean> list) {
                                    params.put("buId", busId);
                                    // A non-empty id updates that report, otherwise a new one is
                                    // added; results return to editDutyReportSuc or
                                    // addDutyReportSuc.
                                    if (!TextUtils.isEmpty(id)) {
                                        params.put("id", id);
                                        mPresenter.updateDutyReport(params, commitType);
                                    } else {
                                        mPresenter.addDutyReport(params, commitType);
                                    }
                                }

                                @Override
                                public void onUploadFailed() {
                                    loading.dismissDelayed();
                                    ToastUtils.showToast(getActivity(), "文件上传失败");
                                }
                            });
                } else {
                    new BPCenterDialog.Builder(getActivity(), 1, "您还有附件未添加,请提交附件")
                            .setTitle("上报提示").setLeftText("确定")
                            .build().show();
                }
            }
        });
        // Only the person form is handled here; it opens a single-choice officer picker for
        // unitId, passing isPartyWork as isSelectSub.
        rsFormGroup.setOnFormClickListener((key, form, view) -> {
            if ("report_person".equals(key)) {
                RequestHelper.startForResult(DutyReportAddActivity.this,
                        ARouter.getInstance().build("/party/OfficerSelection")
                                .withBoolean("singleSelect", true)
                                .withBoolean("isSelectSub", isPartyWork)
                                .withString("unitId", unitId)
                                .withBoolean("isShowSelectAll", false),
                        (success, result) -> {
                            if (success && result != null) {
                                userId = result.getStringExtra("userId");
                                userName = result.getStringExtra("userName");
                                postName = result.getStringExtra("postName");
                                rsFormGroup.setContent("report_person", userName);
                            }
                        });
            }
        });
    }

    /**
     * Checks title, reporter and year in that order and stops at the first empty one, showing one
     * dialog for it. The year is read back from the form, so it overrides the default set in
     * initView.
     */
    private boolean checkCondition() {
        reportTitle = etReportTitle.getText().toString();
        reportPerson = rsFormGroup.getContent("report_person");
        reportYear = rsFormGroup.getContent("report_year");

        if (TextUtils.isEmpty(reportTitle)) {
            new BPCenterDialog.Builder(getActivity(), 1, "您还有文件标题未填写,请填写完整")
                    .setTitle("上报提示").setLeftText("确定")
                    .build().show();
            return false;
        }
        if (TextUtils.isEmpty(reportPerson)) {
            new BPCenterDialog.Builder(getActivity(), 1, "您还有上报人未填写,请填写完整")
                    .setTitle("上报提示").setLeftText("确定")
                    .build().show();
            return false;
        }
        if (TextUtils.isEmpty(reportYear)) {
            new BPCenterDialog.Builder(getActivity(), 1, "您还有上报年份未填写,请填写完整")
                    .setTitle("上报提示").setLeftText("确定")
                    .build().show();
            return false;
        }
        return true;
    }


    @Override
    public void getBusinessIDFail(String errorMsg) {
        ToastUtils.showShortToast(getContext(), errorMsg);
    }

    @Override
    public void getBusinessIDSuc(String buSuc) {
        if (TextUtils.isEmpty(busId)) {
            this.busId = buSuc;
        }
        rsFormGroup.getForm("add_file").getFileDelegate().setBusinessId(busId);
    }

    @Override
    public void addDutyReportSuc(Boolean bool, int status) {
        if (loading != null) {
            loading.dismissDelayed();
        }
        if (status == 0) {
            if (bool) {
                ToastUtils.showShortToast(mContext, "草稿保存成功");
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                ToastUtils.showShortToast(mContext, "草稿保存失败");
            }
        } else {
            ARouter.getInstance().build("/party/DutyReportResult")
                    .withBoolean("isSuccess", bool)
                    .navigation();
            // On failure the screen stays open so the report can be submitted again.
            if (bool) {
                EventBus.getDefault().post(new RefreshEvent());
                finish();
            }
        }
    }

    @Override
    public void editDutyReportSuc(Boolean bool, int status) {
        if (loading != null) {
            loading.dismissDelayed();
        }
        EventBus.getDefault().post(new RefreshEvent());
        ARouter.getInstance().build("/party/DutyReportResult")
                .withBoolean("isSuccess", bool)
                .navigation();
        if (bool) {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (TextUtils.isEmpty(id)) {//新增，存为草稿
            saveDraft();
        }
        finish();
    }

    //保存草稿
    private void saveDraft() {
        // Builds the same map as a submit but with status 0 and no validation, and always adds
        // rather than updates.
        commitType = 0;
        reportTitle = etReportTitle.getText().toString();
        reportPerson = rsFormGroup.getContent("report_person");
        reportYear = rsFormGroup.getContent("report_year");
        reportComment = etReportComment.getText().toString();

        HashMap<String, Object> params = new HashMap<>();
        params.put("title", reportTitle);
        params.put("year", reportYear);
        params.put("status", commitType);
        params.put("reporterUnitId", unitId);
        params.put("reporterName", userName);
        params.put("reporterId", userId);
        params.put("duty", postName);
        params.put("comment", reportComment);
        List<FileBean> fileBeans = rsFormGroup.getForm("add_file").getFileDelegate().getFiles();
        // Skips saving when title, comment and attachments are all empty; reporter and year are
        // prefilled, so they don't count.
        if (TextUtils.isEmpty(reportTitle) && TextUtils.isEmpty(reportComment)
                && ContextUtils.isEmpty(fileBeans)) {
            // nothing entered, no draft to save
        } else if (fileBeans.size() > 0) {
            // With files, the draft waits for the upload so buId can be included; without files it
            // is added at once with no buId.
            loading.show();
            rsFormGroup.getForm("add_file").getFileDelegate()
                    .submitUpload(new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> list) {
                            params.put("buId", busId);
                            mPresenter.addDutyReport(params, commitType);
                        }

                        @Override
                        public void onUploadFailed() {
                            loading.dismissDelayed();
                            ToastUtils.showToast(getActivity(), "文件上传失败");
                        }
                    });
        } else {
            mPresenter.addDutyReport(params, commitType);
        }
    }

    @Override
    public void getDutyReportDetailSuc(DutyReportDetailBean dutyReportListBean) {
        // A null bean means the load failed, and only a toast is shown.
        if (dutyReportListBean != null) {
            reportTitle = dutyReportListBean.getTitle();
            etReportTitle.setText(reportTitle);
            reportYear = dutyReportListBean.getYear();
            rsFormGroup.setContent("report_year", reportYear);
            userId = dutyReportListBean.getReporterId();
            userName = dutyReportListBean.getReporterName();
            rsFormGroup.setContent("report_person", userName);
            postName = dutyReportListBean.getDuty();

            reportComment = dutyReportListBean.getComment();
            // An empty comment shows placeholder text as the field hint, while reportComment keeps
            // the server value.
            etReportComment.setText(reportComment);
            if (TextUtils.isEmpty(reportComment)) {
                etReportComment.setHint("暂无备注");
            }
            // The report's unit replaces the session unit, so later officer picks and submissions
            // use it.
            unitId = dutyReportListBean.getReporterUnitId();
            String reportBuId = dutyReportListBean.getBuId();
            // Only a non-empty buId replaces busId and triggers the file-list request answered by
            // getFileListSuc.
            if (!TextUtils.isEmpty(reportBuId)) {
                busId = reportBuId;
                rsFormGroup.getForm("add_file").getFileDelegate().setBusinessId(busId);
                ossPresenter.getFileList(busId);
            }
        } else {
            ToastUtils.showShortToast(getContext(), "获取述职报告详情失败");
        }
    }

    @Override
    public void getDutyReportDetailFail(String error) {
        ToastUtils.showShortToast(getContext(), error);
    }

    @Override
    public void getFileListSuc(List<FileBean> list) {
        // An empty or null list leaves the form's current files untouched.
        if (list != null && list.size() > 0) {
            rsFormGroup.getForm("add_file").getFileDelegate().setFiles(list);
        }
    }
}
