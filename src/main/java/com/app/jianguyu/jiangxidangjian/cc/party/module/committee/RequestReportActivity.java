/*
 * Edits a committee term-change report: it loads the report by businessId, shows its fields, and
 * lets the user change dates, form, seat counts, election method and election type through pickers
 * and child screens that write back into the loaded TransitionApplicationBean. Save, submit and
 * preview tabs all run modifyReport, which copies view values into the bean, uploads pending files
 * and then sends the update. The presenter's success callback branches on applyStatus to toast, to
 * start or complete the workflow, and to open the preview. Field taps are ignored until the detail
 * arrives.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionApplicationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Route(path = "/party/RequestReport")
public class RequestReportActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.TransitionApplicationView {
    @BindView(R.id.tv_unit_full_name)
    TextView tvUnitFullName;
    @BindView(R.id.tv_unit_simple_name)
    TextView tvUnitSimpleName;
    @BindView(R.id.tv_establish_time_name)
    TextView tvEstablishTimeName;
    @BindView(R.id.fnb_session)
    FillNumberBar fnbSession;
    @BindView(R.id.fnb_termOffice)
    FillNumberBar fnbTermOffice;

    @BindView(R.id.tv_change_name)
    TextView tvChangeName;
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_secretaryCount_name)
    TextView tvSecretaryCountName;
    @BindView(R.id.tv_deputyCount_name)
    TextView tvDeputyCountName;
    @BindView(R.id.tv_committeeCount_name)
    TextView tvCommitteeCountName;
    @BindView(R.id.tv_quota_name)
    TextView tvQuotaName;
    @BindView(R.id.tv_election_way_name)
    TextView tvElectionWayName;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.tv_upload_key)
    TextView tvUploadKey;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.bottom_bar)
    BottomWorkflowBar bottomBar;
    @BindView(R.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_election_name)
    TextView tvElectionName;

    /**
     * Filled from the launching Intent by the ARouter injection at the start of initView; it keys
     * the detail request, the file lists, the comments and the workflow.
     */
    @Autowired
    String businessId;
    /**
     * Decides which bottom tabs appear, is replaced by the bean's state after an update succeeds
     * or by a fixed code after a submit, and is passed on to the preview screen.
     */
    @Autowired
    int businessState;

    /**
     * Second presenter, used here only to fetch the unit's details once the report has loaded.
     */
    @Presenter
    UnitTreePresenter unitTreePresenter;

    /**
     * Null until getTransitionApplicationDetailSuc runs; click handling and modifyReport do
     * nothing while it is null.
     */
    private TransitionApplicationBean applicationBean;
    private WorkflowLauncher mWorkflowHelper;
    private WfTaskCommentAdapter mAdapter;
    private FileListManager mFileDelegate;
    private TextDialogLoading loading;
    /**
     * Request codes for child screens opened with navigation(this, code); onActivityResult matches
     * results against them after the file and workflow helpers have seen each result.
     */
    private final int SECRETARY_CODE = 0x5, DEPUTY_CODE = 0x6, COMMITTEE_CODE = 0x7, ACTIVITY_CODE = 0x3, ELECTION_CODE = 0x4;
    /**
     * 1 for submit, 0 for save, 2 for preview; set by the tapped tab before modifyReport and read
     * again when the update succeeds and in goPreview.
     */
    private int applyStatus = 0;
    /**
     * The two stored election type codes; electionType always holds one of them.
     */
    public static final int SINGLE_CANDIDATE_ELECTION = 151901, BALANCED_ELECTIONS = 151905;

    /**
     * Stays BALANCED_ELECTIONS until the detail loads or the user picks a type, and is copied into
     * the bean in modifyReport.
     */
    private int electionType = BALANCED_ELECTIONS;

    /**
     * Accepts an injection only when its label equals the Intent's "type" extra; with no such
     * extra the comparison against null gives false.
     */
    @Override
    public boolean autoInject(AutoInject autoInject, Class clazz) {
        String label = getIntent().getStringExtra("type");
        return autoInject.label().equals(label);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_request_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because the detail request, the upload setup and the tab choice below
        // all read businessId and businessState.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setAdapter(mAdapter);
        // Asynchronous; the result arrives in getTransitionApplicationDetailSuc or
        // getTransitionApplicationDetailFail.
        mPresenter.getTransitionApplicationDetail(businessId);
        mWorkflowHelper = new WorkflowLauncher(this, this,
                new WorkflowLauncher.EmptyApprovalCallback() {
                    @Override
                    public void onApprovalResult(boolean success) {
                        // Reached after a submit starts the workflow in
                        // updateTransitionApplicationSuc; on success the state is forced to 151002
                        // so that the preview opens with it.
                        if (success) {
                            ToastUtils.showCenteredToast(RequestReportActivity.this, "提交成功");
                            businessState = 151002;
                            goPreview();
                        } else {
                            ToastUtils.showCenteredToast(RequestReportActivity.this, "提交失败");
                        }
                    }
                });

        // States 151001, 151010 and 151011 hide the apply label and offer preview, save and
        // submit; 151004 offers the same tabs but keeps the label visible; any other state only
        // allows saving.
        if (businessState == 151001 ||
                businessState == 151010 || businessState == 151011) {
            tvApplyName.setVisibility(View.GONE);
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("预览", "preview"),
                    new BottomWorkflowBar.Tab("保存", "save"),
                    new BottomWorkflowBar.Tab("提交", "commit"));
        } else if (businessState == 151004) {
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("预览", "preview"),
                    new BottomWorkflowBar.Tab("保存", "save"),
                    new BottomWorkflowBar.Tab("提交", "commit"));
        } else {
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("保存", "save"));
        }
        // Each tab only sets applyStatus and runs the same modifyReport; the difference shows up
        // later in updateTransitionApplicationSuc and goPreview.
        bottomBar.setOnClickTabClickListener((item, view) -> {
            switch (item.key) {
                case "commit":
                    applyStatus = 1;
                    modifyReport();
                    break;
                case "save":
                    applyStatus = 0;
                    modifyReport();
                    break;
                case "preview":
                    applyStatus = 2;
                    modifyReport();
                    break;
            }
        });
        titleBar.setRightShow(false);
        // Binds the photo and file lists to this business record; modifyReport later uploads
        // through the same manager.
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        requestWorkComments();
    }

    /**
     * Fills the approval comment list; a null or empty result leaves the adapter's current data in
     * place.
     */
    protected void requestWorkComments() {
        mWorkflowHelper.loadCommentsView(businessId, commentList -> {
            if (!ContextUtils.isEmpty(commentList)) {
                mAdapter.setNewData(commentList);
            }
        });
    }

    @OnClick({R.id.tv_establish_time_name, R.id.tv_change_name, R.id.tv_form_name, R.id.tv_secretaryCount_name,
            R.id.tv_deputyCount_name, R.id.tv_committeeCount_name, R.id.tv_election_way_name, R.id.tv_upload_key, R.id.tv_election_name})
    public void onViewClicked(View view) {
        final int id = view.getId();
        // Every tap, the upload link included, is ignored until the detail has loaded, so the
        // handlers below can write to applicationBean.
        if (applicationBean == null) return;
        if (id == R.id.tv_establish_time_name) {
            // Writes the picked date as yyyy-MM-dd into both the view and the bean, so this field
            // needs no result handling.
            TimePickerDialog.showPicker(this, 2, (date, v) -> {
                String dateStr = DateUtils2.formatDate(date, "yyyy-MM-dd");
                tvEstablishTimeName.setText(dateStr);
                applicationBean.partySetUpTime = dateStr;
            });
        } else if (id == R.id.tv_change_name) {
            TimePickerDialog.showPicker(this, 2, (date, v) -> {
                String dateStr = DateUtils2.formatDate(date, "yyyy-MM-dd");
                tvChangeName.setText(dateStr);
                applicationBean.transTime = dateStr;
            });
        } else if (id == R.id.tv_form_name) {
            // The view's tag holds the current form id so the list can mark it as selected; the
            // choice comes back under ACTIVITY_CODE.
            ARouter.getInstance().build("/party/SelectEnum")
                    .withString("parentId", "151920")
                    .withString("title", "选择换届选举形式")
                    .withString("selectId", (String) tvFormName.getTag())
                    .navigation(this, ACTIVITY_CODE);
        } else if (id == R.id.tv_secretaryCount_name) {
            // Opens a number entry limited to 1 through 10000 and seeded with the current count;
            // the value returns under SECRETARY_CODE, and the deputy and committee entries below
            // work the same way with their own codes.
            ARouter.getInstance().build("/party/FillNum")
                    .withString("title", "书记名额")
                    .withInt("num", applicationBean != null ? applicationBean.secretaryCount : 1)
                    .withInt("minimum", 1)
                    .withInt("maxNum", 10000)
                    .withString("unit", "人")
                    .navigation(this, SECRETARY_CODE);
        } else if (id == R.id.tv_deputyCount_name) {
            ARouter.getInstance().build("/party/FillNum")
                    .withString("title", "副书记名额")
                    .withInt("num", applicationBean != null ? applicationBean.deputyCount : 1)
                    .withInt("minimum", 1)
                    .withInt("maxNum", 10000)
                    .withString("unit", "人")
                    .navigation(this, DEPUTY_CODE);
        } else if (id == R.id.tv_committeeCount_name) {
            ARouter.getInstance().build("/party/FillNum")
                    .withString("title", "委员名额")
                    .withInt("num", applicationBean != null ? applicationBean.committeeCount : 1)
                    .withInt("minimum", 1)
                    .withInt("maxNum", 10000)
                    .withString("unit", "人")
                    .navigation(this, COMMITTEE_CODE);
        } else if (id == R.id.tv_election_way_name) {
            // The entered text returns under ELECTION_CODE and only updates the view; modifyReport
            // copies it into the bean.
            ARouter.getInstance().build("/party/FillString")
                    .withString("title", "选举办法")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举办法")
                    .withString("content", tvElectionWayName.getText().toString())
                    .navigation(this, ELECTION_CODE);
        } else if (id == R.id.tv_upload_key) {
            mFileDelegate.openFileList();
        } else if (id == R.id.tv_election_name) {//选举方式选择
            // List index 0 maps to BALANCED_ELECTIONS and index 1 to SINGLE_CANDIDATE_ELECTION,
            // matching the labels set in getTransitionApplicationDetailSuc.
            new BPBottomDialog.Builder(this, new ArrayList<>(Arrays.asList("差额选举", "等额选举")))
                    .setOnItemClickListener((adapter, view1, i) -> {
                        electionType = i == 0 ? BALANCED_ELECTIONS : SINGLE_CANDIDATE_ELECTION;
                        tvElectionName.setText(i == 0 ? "差额选举" : "等额选举");
                    })
                    .build()
                    .show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFileDelegate is null only before initView; results go to the file and workflow helpers
        // before this screen's own codes are checked.
        if (mFileDelegate != null) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
            mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
            String id, name;
            int num = 0;
            switch (requestCode) {
                case ACTIVITY_CODE:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        id = data.getStringExtra("id");
                        name = data.getStringExtra("name");
                        tvFormName.setText(name);
                        // Keeps the id on the view so the next form picker opens with it selected.
                        tvFormName.setTag(id);
                        applicationBean.transForm = id;
                        applicationBean.transFormName = name;
                    }
                    break;
                case SECRETARY_CODE:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        num = data.getIntExtra("num", 0);
                        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvSecretaryCountName.setTag(num);
                        applicationBean.secretaryCount = num;
                        // The quota shown is the sum of the three counts; for example 1 secretary,
                        // 2 deputies and 7 committee members show as 10人.
                        num = applicationBean.secretaryCount + applicationBean.deputyCount + applicationBean.committeeCount;
                        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", num));
                    }
                    break;
                case DEPUTY_CODE:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        num = data.getIntExtra("num", 0);
                        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvDeputyCountName.setTag(num);
                        applicationBean.deputyCount = num;
                        num = applicationBean.secretaryCount + applicationBean.deputyCount + applicationBean.committeeCount;
                        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", num));
                    }
                    break;
                case COMMITTEE_CODE:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        num = data.getIntExtra("num", 0);
                        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvCommitteeCountName.setTag(num);
                        applicationBean.committeeCount = num;
                        num = applicationBean.secretaryCount + applicationBean.deputyCount + applicationBean.committeeCount;
                        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", num));
                    }
                    break;
                case ELECTION_CODE:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String content = data.getStringExtra("content");
                        tvElectionWayName.setText(content);
                    }
                    break;
            }
        }
    }

    @Override
    public void updateTransitionApplicationSuc() {
        loading.dismissLoading();
        businessState = applicationBean.businessState;
        if (applyStatus == 1) {
            // isPrevious chooses between starting the hjqsbg workflow, whose outcome arrives in
            // the approval callback set in initView, and completing the process directly, which
            // sets 151003 and previews.
            if (!ChangeTermTaskListActivity.isPrevious) {
                mWorkflowHelper.startWorkflowFlow("hjqsbg", 150003, businessId);
            } else {
                mPresenter.view(() -> mPresenter.completeProcess(businessId), new CommitteeContact.CandidateBasisView() {
                    @Override
                    public void getCandidateBasisSuc(String state) {
                        ToastUtils.showCenteredToast(RequestReportActivity.this, "提交成功");
                        businessState = 151003;
                        goPreview();
                    }

                    @Override
                    public void getCandidateBasisFail(String errorMsg) {
                        ToastUtils.showCenteredToast(RequestReportActivity.this, "提交失败");
                    }
                });
            }
        } else if (applyStatus == 0) {
            // A save shows a toast, then previews and closes; a preview only opens the preview
            // screen and keeps this one.
            ToastUtils.showCenteredToast(this, "保存成功");
            goPreview();
        } else {
            goPreview();
        }
    }

    /**
     * Opens the preview with business type 150003 and the current state and applyStatus, then
     * closes this screen for a save or a submit.
     */
    private void goPreview() {
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("businessType", 150003)
                .withInt("applyStatus", applyStatus)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this);
        // preview keeps this screen open for further editing
        if (applyStatus != 2) finish();
    }

    @Override
    public void getTransitionApplicationDetailSuc(TransitionApplicationBean applicationBean) {
        this.applicationBean = applicationBean;
        // Any stored type other than SINGLE_CANDIDATE_ELECTION, zero included, is shown and kept
        // as balanced.
        electionType = applicationBean.electionType == SINGLE_CANDIDATE_ELECTION ? SINGLE_CANDIDATE_ELECTION : BALANCED_ELECTIONS;
        tvElectionName.setText(electionType == SINGLE_CANDIDATE_ELECTION ? "等额选举" : "差额选举");
        tvUnitFullName.setText(TextUtils.isEmpty(applicationBean.unitName) ? "" : applicationBean.unitName);
        tvUnitSimpleName.setText(TextUtils.isEmpty(applicationBean.unitShortName) ? "" : applicationBean.unitShortName);
        tvEstablishTimeName.setText(TextUtils.isEmpty(applicationBean.partySetUpTime) ? "" : applicationBean.partySetUpTime);
        fnbSession.setValue(applicationBean.termNum);
        // The bean stores the term in months and the bar shows years by integer division: 60 shows
        // 5, while 30 shows 2, and modifyReport then writes back 2 × 12 = 24.
        fnbTermOffice.setValue(applicationBean.term / 12);
        tvChangeName.setText(TextUtils.isEmpty(applicationBean.transTime) ? "" : applicationBean.transTime);
        tvFormName.setText(TextUtils.isEmpty(applicationBean.transFormName) ? "" : applicationBean.transFormName);
        tvFormName.setTag(applicationBean.transForm);
        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.secretaryCount));
        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.deputyCount));
        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.committeeCount));
        // Shows the quota as it was stored; modifyReport recomputes it from the three counts
        // before sending.
        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.quota));
        tvElectionWayName.setText(TextUtils.isEmpty(applicationBean.electionMethod) ? "" : applicationBean.electionMethod);
        // Replaces the unit names and founding date on screen with the unit's current details;
        // only the text views change, the bean keeps its own values, and a failure leaves the
        // loaded text in place.
        unitTreePresenter.view(() -> unitTreePresenter.getUnitInfo(applicationBean.unitId), new UnitTreeContact.UnitDetailView() {
            @Override
            public void showUnitDetail(UnitDetailBean unitBean) {
                tvUnitFullName.setText(unitBean.name);
                tvUnitSimpleName.setText(unitBean.abbreviation);
                tvEstablishTimeName.setText(unitBean.establishDay);
            }

            @Override
            public void onUnitDetailFail(String errorMsg) {

            }
        });
    }

    @Override
    public void updateTransitionApplicationFail(String errorMsg) {
        // Closes the dialog opened in modifyReport and shows the server's message.
        loading.dismissLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void getTransitionApplicationDetailFail(String errorMsg) {
        // applicationBean stays null, so edits and saves remain disabled.
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    /**
     * Does nothing before the detail has loaded.
     */
    public void modifyReport() {
        if (applicationBean != null) {
            loading.showLoading();
            // A transition form is required; the loading dialog shown just above is closed again
            // before returning.
            if (TextUtils.isEmpty(applicationBean.transForm)) {
                loading.dismissLoading();
                ToastUtils.showCenteredToast(this, "请选择换届选举形式");
                return;
            }
            // Copies values held only in views and local fields into the bean, converting the term
            // from years back to months.
            applicationBean.electionMethod = tvElectionWayName.getText().toString();
            applicationBean.termNum = fnbSession.getValue();
            applicationBean.term = fnbTermOffice.getValue() * 12;
            applicationBean.quota = applicationBean.secretaryCount + applicationBean.deputyCount + applicationBean.committeeCount;
            applicationBean.electionType = electionType;
            // Files go first: the update is sent only from the upload success callback, and a
            // failed upload just closes the loading dialog.
            mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> succeedFiles) {
                    // The state to save is resolved from the tapped tab, isPrevious and the
                    // current state; updateTransitionApplicationSuc later adopts it as
                    // businessState.
                    applicationBean.businessState = WorkflowLauncher.resolveResultCode(
                            applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
                    mPresenter.modifyTransitionApplication(businessId, applicationBean);

                }

                @Override
                public void onUploadFailed() {
                    loading.dismissLoading();
                }
            });
        }
    }
}
