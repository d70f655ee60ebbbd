/*
 * Edits one work report inside a workflow. initView reads the routing extras, asks the presenter
 * for the report detail, and builds helpers for attachments, related activities, rich text and
 * workflow comments. Pickers and editors launched from onViewClicked come back through
 * onActivityResult, which writes the chosen people and text into the views and the shared
 * reportBean. Every save path goes through save(), which validates, uploads files, then calls
 * modifyWorkReport. updateWorkReportSuc then starts opinion collection, completes the process, or
 * goes straight to the preview, depending on applyStatus.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.WorkReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.text.ExpandTextHelper;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/WorkReport")
public class WorkReportActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.WorkReportView {
    /**
     * Routing extras filled by ARouter.inject in initView. businessId keys every presenter and
     * helper call below, and businessState picks the bottom bar tabs and is passed on to the
     * preview.
     */
    @Autowired
    String businessId;
    @Autowired
    WorkFlowBean records;
    @Autowired
    String unitId;
    @Autowired
    int businessState;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_rapporteur_name)
    TextView tvRapporteurName;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.tv_upload_key)
    TextView tvUploadKey;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_select_activity)
    TextView tvSelectActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @Presenter
    WorkflowPresenter workflowPresenter;
    /**
     * Report loaded by getWorkReportDetailSuc; it stays null until then, and save() checks for
     * that before anything else. Picker results and save() write into this same object before it
     * is sent back.
     */
    private WorkReportBean reportBean;
    private WfTaskCommentAdapter mAdapter;
    private WorkflowLauncher workflowHelper;
    private RelatedActivityHelper relatedActivityHelper;
    private TextDialogLoading loading;
    private FileListManager mFileDelegate;
    /**
     * Local request codes matched in onActivityResult: DRAFT_CODE is launched from the rapporteur
     * field, AUTHOR_CODE from the author field and TITLE_CODE from the title field.
     */
    private final int DRAFT_CODE = 1;
    private final int AUTHOR_CODE = 2;
    private final int CONTENT_CODE = 3;
    private final int TITLE_CODE = 4;
    private ExpandTextHelper richTextHelper;
    /**
     * Records which action triggered save(): 0 is a plain save (title bar right button or the save
     * tab), 1 starts collecting opinions, 2 is preview. It is passed to resolveResultCode and to
     * the preview screen, and updateWorkReportSuc and goPreview branch on it.
     */
    private int applyStatus = 0;
    public static String RELATE_ACTIVITY_BEAN = "RELATE_ACTIVITY";

    @Override
    public int setLayoutID() {
        return R.layout.activity_work_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because the extras it fills (businessId, unitId, businessState) are read
        // by the detail request and by every helper created below.
        ARouter.getInstance().inject(this);

        richTextHelper = new ExpandTextHelper(this, this);

        mPresenter.getWorkReportDetail(businessId);
        loading = new TextDialogLoading(this);
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setAdapter(mAdapter);
        relatedActivityHelper = new RelatedActivityHelper(this, this, recyclerView, businessId, true);

        workflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean success) {
            }
        });
        // The comment list for this business loads asynchronously and replaces the adapter's data
        // when it arrives.
        workflowHelper.loadCommentsView(businessId, apply -> mAdapter.setNewData(apply));

        mFileDelegate = new FileListManager(this, this, loading);
        // Tabs are set only for these three states; for any other state no setTabBar call is made.
        // The tab tags are what the click switch below dispatches on.
        if (businessState == 151001
                || businessState == 151010) {
            bottomBar.setTabBar(
                    new BottomWorkflowBar.Tab("预览", "preview"),
                    new BottomWorkflowBar.Tab("开始征集意见", "startOpinion")
            );
        } else if (businessState == 151003) {
            bottomBar.setTabBar(
                    new BottomWorkflowBar.Tab("征集意见结束", "accepted", false)
            );
        }
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);

        titleBar.setRightShow(true);
        // The title bar's right button is a plain save, the same as the "save" tab.
        titleBar.setTitleBarRightListener(view -> {
            applyStatus = 0;
            save();
        });

        // Each tab only sets applyStatus before calling save(). The branching on that value
        // happens later, in updateWorkReportSuc, once the server update succeeds. Unlisted tags
        // such as "accepted" do nothing here.
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.tag) {
                case "startOpinion":
                    applyStatus = 1;
                    save();
                    break;
                case "save":
                    applyStatus = 0;
                    save();
                    break;
                case "preview":
                    applyStatus = 2;
                    save();
                    break;
                default:
                    break;
            }

        });

    }


    @OnClick({R.id.tv_author_name, R.id.tv_rapporteur_name, R.id.ll_activity,R.id.tv_upload_key,R.id.tv_title_name,R.id.tv_time_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_author_name:
                // Both person fields open the same single-select screen; only the request code
                // tells onActivityResult which field the chosen user fills.
                ARouter.getInstance().build("/party/OfficerSelection").withBoolean("singleSelect", true).navigation(this, AUTHOR_CODE);
                break;
            case R.id.tv_rapporteur_name:
                ARouter.getInstance().build("/party/OfficerSelection").withBoolean("singleSelect", true).navigation(this, DRAFT_CODE);
                break;
            case R.id.ll_activity:
                relatedActivityHelper.openRelateActivity();
                break;
            case R.id.tv_content:
                richTextHelper.openEditor(tvContent, "工作报告内容", false);
                break;
            case R.id.tv_title_name:
                // Opens a text-entry screen prefilled with the current title; the result comes
                // back under TITLE_CODE as the "content" extra.
                ARouter.getInstance().build("/party/FillString").withString("title", "工作报告").withString("confirm", "保存").withString("hint", "请输入工作报告标题").withString("content", tvTitleName.getText().toString()).navigation(this, TITLE_CODE);
                break;
            case R.id.tv_upload_key:
                mFileDelegate.openFileList();
                break;
            case R.id.tv_time_name:
                // The picked time is formatted as yyyy-MM-dd and written to the view and, if the
                // report is loaded, to reportTime. save() later reads the view text in either
                // case.
                TimePickerDialog.show(this, 2, (time, pickerView) -> {
                    String dateStr = DateUtils2.formatDate(time, "yyyy-MM-dd");
                    tvTimeName.setText(dateStr);
                    if (reportBean != null) reportBean.reportTime = dateStr;
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is offered to all four helpers before the local switch, so each result
        // passes through all of them whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        workflowHelper.onActivityResult(requestCode, resultCode, data);
        richTextHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DRAFT_CODE:
                // The chosen user fills the rapporteur view and becomes reportBean.reportUser,
                // with the id also kept as the view's tag. If the detail has not loaded yet, only
                // the view changes, and save() stops at its not-loaded check.
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("userId");
                    String name = data.getStringExtra("userName");
                    tvRapporteurName.setText(name);
                    tvRapporteurName.setTag(id);

                    WorkReportBean.UserInfo userInfo = new WorkReportBean.UserInfo();
                    userInfo.userId = id;
                    userInfo.userName = name;
                    if (reportBean != null) reportBean.reportUser = userInfo;
                }
                break;
            case AUTHOR_CODE:
                // Same as above for the author view, whose user becomes reportBean.userInfo;
                // save() checks this field, not the view text.
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("userId");
                    String name = data.getStringExtra("userName");
                    tvAuthorName.setText(name);
                    tvAuthorName.setTag(id);

                    WorkReportBean.UserInfo userInfo = new WorkReportBean.UserInfo();
                    userInfo.userId = id;
                    userInfo.userName = name;
                    if (reportBean != null) reportBean.userInfo = userInfo;
                }
                break;
            case CONTENT_CODE:
                // Text editors return their text under "content". Only the view is updated here;
                // save() later copies the text into reportBean.
                if (resultCode == RESULT_OK && data != null) {
                    String content = data.getStringExtra("content");
                    tvContent.setText(content);
                }
                break;
            case TITLE_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String title = data.getStringExtra("content");
                    tvTitleName.setText(title);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void updateWorkReportSuc() {
        loading.dismissDelayed();

        businessState = reportBean.businessState;

        if (applyStatus == 1) {
            // 开始征集意见
            if (!ChangeTermTaskListActivity.isPrevious) {
                workflowHelper.startCollectOpinionsFlow(unitId,
                        businessId, 150004, "wf.lt.150004", "dzzgzbg", null, new WorkflowContact.CollectOpinionsView() {
                            @Override
                            public void startCollectOpinionsSuc(boolean success) {
                                if (success) {
                                    reportBean.businessState = 151006; // 征集意见状态
                                    // A second modifyWorkReport stores the new state. Its result
                                    // is handled by the anonymous view passed alongside it, which
                                    // on success updates businessState and opens the preview.
                                    mPresenter.view(() -> {
                                        mPresenter.modifyWorkReport(businessId, reportBean); // 保存状态
                                    }, new CommitteeContact.WorkReportView() {
                                        @Override
                                        public void updateWorkReportSuc() {
                                            businessState = 151006; // 征集意见状态
                                            ToastUtils.showCenteredToast(WorkReportActivity.this, "开始征集意见");
                                            goPreview();
                                        }

                                        @Override
                                        public void getWorkReportDetailFail(String msg) {

                                        }

                                        @Override
                                        public void getWorkReportDetailSuc(WorkReportBean bean) {

                                        }

                                        @Override
                                        public void updateWorkReportFail(String msg) {
                                            ToastUtils.showCenteredToast(WorkReportActivity.this, "征集意见失败");
                                        }
                                    });


                                } else {
                                    ToastUtils.showCenteredToast(WorkReportActivity.this, "征集意见失败");
                                }
                            }

                            @Override
                            public void endCollectOpinionsSuc(boolean success) {

                            }
                        });
            } else {
                // Completes the process instead. On success the CandidateBasisView callback sets
                // businessState to 151003 before opening the preview; on failure it only shows a
                // toast and the screen stays open.
                mPresenter.view(() -> {
                    mPresenter.completeProcess(businessId);
                }, new CommitteeContact.CandidateBasisView() {
                    @Override
                    public void getCandidateBasisSuc(String url) {
                        ToastUtils.showCenteredToast(WorkReportActivity.this, "提交成功");
                        businessState = 151003;
                        goPreview();
                    }

                    @Override
                    public void getCandidateBasisFail(String msg) {
                        ToastUtils.showCenteredToast(WorkReportActivity.this, "提交失败");
                    }
                });
            }

        } else {
            // A plain save (0) shows a toast and leaves. A preview (2) opens the preview silently
            // and, per goPreview, keeps this screen open.
            if(applyStatus == 0) ToastUtils.showCenteredToast(this, "保存成功");
            goPreview();
        }
    }

    /**
     * Opens the preview with the current businessId, businessState and applyStatus. finish() runs
     * for every status except 2, so only a preview keeps this editor alive behind it.
     */
    private void goPreview() {
        // 进入预览
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("applyStatus", applyStatus)
                .withInt("businessType", 150004)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this);

        if (applyStatus != 2) finish();
    }

    @Override
    public void getWorkReportDetailSuc(WorkReportBean bean) {
        // Stores the bean as the single object later edited and sent back; a missing person or
        // time shows as empty text.
        reportBean = bean;

        tvTitleName.setText(bean.title);
        tvRapporteurName.setText(bean.reportUser != null ? bean.reportUser.userName : "");
        tvAuthorName.setText(bean.userInfo != null ? bean.userInfo.userName : "");
        tvTimeName.setText(TextUtils.isEmpty(reportBean.reportTime) ? "" : bean.reportTime);

        richTextHelper.loadContent(tvContent, bean.content);
    }

    /**
     * Dismisses the dialog that save() showed, leaving the screen ready for another attempt.
     */
    @Override
    public void updateWorkReportFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, msg);

    }

    @Override
    public void getWorkReportDetailFail(String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: report loaded, then author
     * (userInfo) and rapporteur (reportUser) chosen with ids, then content and time non-empty. The
     * title is copied without a check. The new state is computed and modifyWorkReport sent only
     * after the pending files upload successfully.
     */
    private void save() {
        final String title = tvTitleName.getText().toString();
        String content = tvContent.getText().toString();
        String time = tvTimeName.getText().toString();

        if (reportBean == null) {
            ToastUtils.showCenteredToast(getActivity(), "数据未加载");
            return;
        }
        if(reportBean.userInfo==null||reportBean.userInfo.userId==null){
            ToastUtils.showCenteredToast(getActivity(), "请选择拟稿人");
            return;
        }
        if(reportBean.reportUser==null||reportBean.reportUser.userId==null){
            ToastUtils.showCenteredToast(getActivity(), "请选择报告人");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCenteredToast(getActivity(), "请填写工作报告内容");
            return;
        }

        if (TextUtils.isEmpty(time)) {
            ToastUtils.showCenteredToast(getActivity(), "请填写报告时间");
            return;
        }

        reportBean.title = title;
        reportBean.content = content;
        reportBean.reportTime = time;


        loading.show();
        // Passes this activity to the presenter as its view before the upload starts.
        mPresenter.view(this);
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> filesList) {
                // The state sent depends on the action, the isPrevious flag and the current state;
                // updateWorkReportSuc later copies it into businessState.
                reportBean.businessState =  WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
                mPresenter.modifyWorkReport(businessId, reportBean);
            }

            @Override
            public void onUploadFailed() {
                loading.dismissDelayed();
            }
        });
    }


}
