/*
 * Shows a read-only preview of one term-change document, chosen by businessType, together with its
 * approval reply, attachments, related activities, workflow comments and a bottom action bar.
 * initView wires up the file manager, the workflow launcher and the bottom-bar tab handlers.
 * initData picks a ReportPreview, inflates its header, loads the preview data and calls
 * showWorkflowState; it runs again on new intents, on edit results and after a refusal.
 * showWorkflowState takes the pending workflow record, reused or fetched, derives businessState
 * from it, then queries the flow list to decide which tabs to show. businessState and records are
 * shared mutable state, and nulling records forces the next refresh to refetch.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileRecycler;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.IExport;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ApprovalReplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.WorkReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteePreviewContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePreviewPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.Locale;
import java.util.Map;

/**
 * 换届选举 预览
 */
@Route(path = "/party/TermChangePreview")
public class TermChangePreviewActivity extends BaseActivity<CommitteePreviewPresenter> implements IExport {
    /**
     * Request code passed to navigation() when an edit page is opened. onActivityResult reruns
     * initData for this code whatever the resultCode is.
     */
    public static final int EDIT_MODE_RESULT = 0x04;    // 编辑

    /**
     * Injected fields are filled from intent extras by the inject call in initView. onNewIntent
     * later overwrites businessState and the transition fields.
     */
    @Autowired
    String businessId;
    @Autowired
    int businessType;
    @Autowired
    int businessState;
    @Autowired
    int flowType;
    /**
     * Pending workflow record. If it is non-null at startup, isHasPermission becomes false. If it
     * is null, getWorkflowInfo fetches it and caches it here.
     */
    @Autowired
    WorkFlowBean records;
    @Autowired
    String transitionId;
    @Autowired
    String unitId;
    @Autowired
    int applyStatus;
    @Autowired
    String flowKey;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.view_divider)
    View dividerActivity;
    @BindView(R.id.fl_container)
    FrameLayout flContent;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.rv_photo_preview)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_upload)
    View llUploadKey;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;

    @BindView(R.id.ll_upload_count)
    View llAttach;

    @BindView(R.id.tv_upload_count)
    TextView tvUploadCount;
    @BindView(R.id.rv_file_preview)
    RecyclerView rvFile;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.v_file)
    View vFile;
    @BindView(R.id.rv_reply_file_preview)
    RecyclerView rvReplyFile;
    @BindView(R.id.ll_reply_upload)
    LinearLayout llReplyUploadKey;
    @BindView(R.id.tv_reply_upload_count)
    TextView tvReplyUploadCount;
    @BindView(R.id.v_reply_file)
    View vReplyFile;

    @BindView(R.id.cl_reply)
    View clReply;
    @BindView(R.id.rv_preview)
    RecyclerView rvApply;
    @BindView(R.id.tv_approval_name)
    TextView tvApplyName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_lt_title)
    TextView tvLtTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_lt_unit)
    TextView tvLtUnit;
    @BindView(R.id.v_apply_line)
    View vApplyLine;

    /**
     * Taken from mWorkflowHelper in initView. Used for recall, flow info and flow-list requests.
     */
    WorkflowPresenter workflowPresenter;
    @Presenter
    CommitteePresenter committeePresenter;

    private FileListManager mFileDelegate;
    private TextDialogLoading loading;
    private WorkflowLauncher mWorkflowHelper;
    /**
     * Becomes false only after a refusal with isContinue set. That stops the reCommit tab from
     * being offered for 151004 or 151011.
     */
    private boolean isReApply = true;//是否有重新提交审批
    /**
     * Reset at the start of each showWorkflowState callback. It becomes true when a pending record
     * exists or the recall tab is inserted, and then the status-only tabs are not added.
     */
    private boolean isHasWorkflow = false;//是否已走流程
    private WfTaskCommentAdapter mAdapter;


    private ReportPreview preview;

    @Override
    public int setLayoutID() {
        return R.layout.activity_term_change_preview;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Must run before anything reads the injected fields; isHasPermission on the next line
        // depends on records.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        // True only when the page was opened without a workflow record. It gates the right title
        // button and the endOpinion tab.
        isHasPermission = records == null;

        rvApply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setAdapter(mAdapter);
        clReply.setVisibility(View.GONE);
        mFileDelegate = new FileListManager(this, this, loading);
        // The files and imgs tags share one counter, using fileCount[0] for files and fileCount[1]
        // for imgs. For example, 2 images and then 3 files show "5项" and reveal vFile. Reply files
        // use their own counter and divider.
        mFileDelegate.setCallback((tag, files) -> {
            int size = files.size();
            switch (tag) {
                case "imgs":
                    fileCount[1] = size;
                    int count = fileCount[0] + fileCount[1];
                    tvUploadCount.setText(String.format(Locale.getDefault(), "%d项", count));
                    vFile.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
                    break;
                case "files":
                    fileCount[0] = size;
                    int count2 = fileCount[0] + fileCount[1];
                    tvUploadCount.setText(String.format(Locale.getDefault(), "%d项", count2));
                    vFile.setVisibility(count2 != 0 ? View.VISIBLE : View.GONE);
                    break;
                case "audit:files":
                    tvReplyUploadCount.setText(String.format(Locale.getDefault(), "%d项", size));
                    vReplyFile.setVisibility(size != 0 ? View.VISIBLE : View.GONE);
                    break;
            }
        });
        // On a refusal the record is cleared and a new state is chosen. isContinue gives 151004
        // and disables resubmission. Otherwise 151002 becomes 151005, and any other state becomes
        // 151003 and drops the permission. initData then rebuilds the whole page.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResultRefused(boolean isReject, boolean isContinue) {
                records = null;

                if (isContinue) {
                    businessState = 151004;
                    isReApply = false;
                } else {
                    if (businessState == 151002) {
                        businessState = 151005;
                    } else {
                        isHasPermission = false;
                        businessState = 151003;
                    }
                }
                initData();
            }
        });
        workflowPresenter = mWorkflowHelper.getPresenter();
        // Tabs are dispatched by key. Keys without a case, such as the status-only pending,
        // replied and accepted tabs, do nothing.
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.key) {
                case "audit":
                case "approval":
                    mWorkflowHelper.openApproval(true, businessId, businessType, records);
                    break;
                case "opinion":
                    // Needs a non-null records; showWorkflowState adds the opinion tab only when
                    // this.records is set. After the opinion is published, the cleared record
                    // forces a refetch.
                    mWorkflowHelper.publishSuggestion(records.getId(), result -> {
                        TermChangePreviewActivity.this.records = null;
                        showWorkflowState();
                    });
                    break;
                case "recall":
                    new BPCenterDialog.Builder(this, 2, "撤回后，需要重新走流程，请确认")
                            .setTitle("撤回确认")
                            .setLeftText("确认")
                            .setLeftListener((baseDialog, view1) -> {
                                baseDialog.dismiss();
                                // Runs only after the dialog's confirm button. A successful cancel
                                // sets 151011 and clears records so the bar is rebuilt from fresh
                                // flow info.
                                workflowPresenter.view(
                                        () -> workflowPresenter.cancelWorkflow(businessId),
                                        (WorkflowContact.CancelWorkflowView) result -> {
                                            ToastUtils.showCenteredToast(getActivity(), "撤回成功");
                                            records = null;
                                            businessState = 151011;
                                            showWorkflowState();
                                        }
                                );
                            })
                            .build().show();
                    break;
                case "endOpinion":  // 结束征集意见
                    // TermChangeOpinionsCallback writes businessState and records back into this
                    // activity and refreshes the bar.
                    mWorkflowHelper.endCollectOpinionsView(businessId, null, new TermChangeOpinionsCallback(this));
                    break;
                case "reCommit":
                    // Opens the edit page for the current preview, then closes this page instead
                    // of waiting for a result.
                    preview.openRequest(this, flowType, businessId, businessState);
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // Resets the shown count before the file lists reload; the file callback overwrites it
        // once the lists arrive.
        tvUploadCount.setText(String.format(Locale.getDefault(), "%d项", 0));
        // Each FileRecycler tag matches a case in the callback set up in initView.
        mFileDelegate.startUpload(businessId, false,
                new FileRecycler(1, "imgs", rvPhoto),
                new FileRecycler(0, "files", rvFile),
                new FileRecycler(0, "audit:files", rvReplyFile)
        );
        // For 151001 and 151010 the approval name and the whole reply-upload area are hidden.
        if (businessState == 151001 || businessState == 151010) {
            tvApplyName.setVisibility(View.GONE);
            llReplyUploadKey.setVisibility(View.GONE);
            rvReplyFile.setVisibility(View.GONE);
            vReplyFile.setVisibility(View.GONE);
        }

        // businessType selects the preview implementation and title; 150003 and 156961 share
        // ApplicationPreview. An unmatched type keeps whatever preview an earlier run set, which
        // is null on the first run.
        switch (businessType) {
            case 150003:
            case 156961:
                this.preview = new ApplicationPreview();
                getApprovalReply();
                titleBar.setTitle("换届选举请示报告");
                break;
            // The work report has no approval reply: getApprovalReply is not called and the
            // reply-upload views are hidden.
            case 150004:
                loadRelatedActivity();
                this.preview = new WorkReportPreview();
                titleBar.setTitle("党组织工作报告");
                llReplyUploadKey.setVisibility(View.GONE);
                rvReplyFile.setVisibility(View.GONE);
                vReplyFile.setVisibility(View.GONE);
                break;
            case 150007:
                this.preview = new ElectionMethodPreview();
                getApprovalReply();
                titleBar.setTitle("选举办法");
                loadRelatedActivity();
                break;
            case 156971:
                this.preview = new SupplementReportPreview();
                getApprovalReply();
                titleBar.setTitle("增补请示报告");
                break;
            case 150009:
                loadRelatedActivity();
                getApprovalReply();
                // transitionId and unitId are captured when the preview is built, so values set by
                // onNewIntent take effect on this rebuild.
                this.preview = new ConfirmWorkPreview(transitionId, unitId);
                titleBar.setTitle("选举结果及分工");
                llUploadKey.setVisibility(View.GONE);
                rvFile.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // preview
        View preViewView;
        // The container is emptied first, so repeated initData runs replace the header instead of
        // stacking a new one each time.
        if (preview != null) {
            preViewView = preview.createView(this);
            flContent.removeAllViews();
            flContent.addView(preViewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The preview is used through the raw ReportPreview type, so previewData must already be
        // the T that the chosen implementation expects, or its bindPreview fails with a cast
        // error.
        mPresenter.view(() -> mPresenter.getPreviewData(businessType, businessId), new CommitteePreviewContact.PreviewDataView() {
            @Override
            public void getPreviewDataSuc(Object previewData) {
                if (TermChangePreviewActivity.this.preview != null) {
                    TermChangePreviewActivity.this.preview.bindPreview(getActivity(), businessType, businessState, previewData, TermChangePreviewActivity.this);
                    // The endOpinion tab appears only for a work report at 151006. The report's
                    // unitId must equal the user's unit, and the user must be party work or hold
                    // isHasPermission.
                    if ((businessType == 150004) && (businessState == 151006)) {
                        WorkReportBean bean = (WorkReportBean) previewData;
                        if (bean.unitId != null && bean.unitId.equals(UserSession.getInstance().getUnitId())) {
                            if (UserSession.getInstance().isPartyWork() || isHasPermission)
                                bottomBar.insertTab(new BottomWorkflowBar.Tab("结束征集意见", "endOpinion"));
                        }
                    }
                }
            }

            @Override
            public void getPreviewDataFail(String errorMsg) {
                ToastUtils.showCenteredToast(getActivity(), errorMsg);
            }
        });

        // With applyStatus 2 the workflow bar is never built. The attachment block stays visible
        // only while isPreviewShowAttach is true.
        if (applyStatus != 2) {
            showWorkflowState();
            llAttach.setVisibility(View.VISIBLE);
        } else if (!isPreviewShowAttach) {
            llAttach.setVisibility(View.GONE);
        }
        // Uses businessState as it stands now, before showWorkflowState's asynchronous callbacks
        // may change it. For example, an injected 151003 with permission shows the button.
        titleBar.setRightShow(applyStatus != 2 && isHasPermission
                && (businessState == 151004 || businessState == 151003
                || businessState == 151011 || businessState == 151001));
        // The lambda reads preview and businessState at click time, so it acts on the values from
        // the latest refresh.
        titleBar.setTitleBarRightListener(view -> {
            if (preview != null) {
                preview.openRequest(getActivity(), flowType, businessId, businessState);
            }
        });
    }

    /**
     * Index 0 counts regular files and index 1 counts images; their sum is shown in tvUploadCount.
     */
    private int[] fileCount = new int[]{0, 0};

    private boolean isHasPermission;// 是否显示重新填报按钮
    private boolean isLoadData;
    /**
     * Checked only when applyStatus is 2, to decide whether the attachment block stays.
     */
    private boolean isPreviewShowAttach = true;

    /**
     * 显示流程审批
     */
    final void showWorkflowState() {
        // Clears the tabs first so tabs from an earlier run don't accumulate.
        bottomBar.clearTabs();
        // The lambda's records parameter shadows the field. getWorkflowInfo assigns the field
        // before calling back, so this.records holds the same bean.
        getWorkflowInfo((result, records) -> {
            isHasWorkflow = false;

            if (this.records != null) {// 待审批
                // A work report moves to 151006 with an opinion tab. For other types, a formKey
                // ending in ".2", such as "x.2", gives 151005 and the reply tab; any other formKey
                // gives 151002 and the approval tab.
                if (businessType == 150004) {
                    businessState = 151006;
                    bottomBar.addTab(new BottomWorkflowBar.Tab("发表意见", "opinion"));
                } else {
                    if (!TextUtils.isEmpty(this.records.getFormKey())
                            && this.records.getFormKey().endsWith(".2")) {
                        businessState = 151005;
                        bottomBar.setTabBar(new BottomWorkflowBar.Tab("批复", "audit"));
                    } else {
                        businessState = 151002;
                        bottomBar.setTabBar(new BottomWorkflowBar.Tab("审批", "approval"));
                    }
                }
                isHasWorkflow = true;
            }
            // Reply-file upload is offered only in 151003; every other state hides it.
            if (businessState == 151003) {// 申请已通过，显示上传批复文件
                llReplyUploadKey.setVisibility(View.VISIBLE);
                rvReplyFile.setVisibility(View.VISIBLE);
            } else {
                llReplyUploadKey.setVisibility(View.GONE);
                rvReplyFile.setVisibility(View.GONE);
            }
            //request
            workflowPresenter.view(() -> workflowPresenter.getFlowList(businessId, 100381, 100361),
                    (WorkflowContact.FlowListView) list -> {
                        if (!ContextUtils.isEmpty(list)) {
                            WorkFlowBean bean = list.get(0);    //是否撤回
                            if (bean != null) {
                                if (UserSession.getInstance().getUnitId().equals(bean.getTenantId())
                                        && bean.getAssignee().equals(UserSession.getInstance().getUserId())) {
                                    if (businessState != 151004 && businessState != 151003
                                            && businessState != 151011) {
                                        bottomBar.insertTab(new BottomWorkflowBar.Tab("撤回", "recall"));
                                        isHasWorkflow = true;
                                    }
                                }
                            }
                        }
                        // A status-only tab is shown only when there is no actionable workflow.
                        // Otherwise 151001 and 151010 hide the bar, and 151004 or 151011 with
                        // isReApply offer reCommit. Any other case hides the bar only if no tab
                        // was added.
                        if (!isHasWorkflow && businessState == 151005) { // 待批复标签
                            bottomBar.addTab(new BottomWorkflowBar.Tab("待批复", "replied", false));
                        } else if (!isHasWorkflow && businessState == 151002) {  // 待审批标签
                            bottomBar.addTab(new BottomWorkflowBar.Tab("待审批", "pending", false));
                        } else if (!isHasWorkflow && businessState == 151003) {   // 已通过
                            bottomBar.addTab(new BottomWorkflowBar.Tab("已通过", "accepted", false));
                        } else {
                            if (businessState == 151001 || businessState == 151010) {
                                bottomBar.setVisibility(View.GONE);
                            } else if ((businessState == 151004 || businessState == 151011) && isReApply) {
                                bottomBar.addTab(new BottomWorkflowBar.Tab("重新提交", "reCommit"));
                            } else {
                                if (!bottomBar.hasTabs()) {
                                    bottomBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            // Stamps the state derived above. It runs before the flow-list response, which does
            // not change businessState.
            if (preview != null) {
                preview.setState(businessState);
            }
        });
        // Comments are requested in parallel with the workflow info, not after it.
        requestWorkComments();
    }

    /**
     * 流程信息
     */
    private void getWorkflowInfo(Callback2<WorkFlowBean> callback) {
        // A cached record skips the network, so callers must null records to force a fresh lookup.
        if (records != null) {// 当前页面有数据，直接用
            callback.exec(true, records);
        } else {
            workflowPresenter.view(() -> workflowPresenter.getFlowInfo(businessId, businessType, UserSession.getInstance().getUnitId(), UserSession.getInstance().getUserId()),
                    (WorkflowContact.FlowInfoView) workFlowBean -> {
                        // Cached here, so later refreshes reuse it until something nulls it.
                        records = workFlowBean;
                        callback.exec(true, workFlowBean);
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the current state when the extra is missing. The transition fields are replaced
        // only when a transitionId extra is present, and flowType then defaults to 0.
        businessState = intent.getIntExtra("businessState", businessState);
        if (intent.getStringExtra("transitionId") != null) {
            transitionId = intent.getStringExtra("transitionId");
            unitId = intent.getStringExtra("unitId");
            flowType = intent.getIntExtra("flowType", 0);
        }
        initData();
    }

    /**
     * 批复
     */
    private void getApprovalReply() {
        // The reply section becomes visible only on success with a non-null bean and an existing
        // preview; a failure hides it.
        mPresenter.view(() -> mPresenter.getApprovalDetail(businessId, businessType), new CommitteePreviewContact.ApprovalModeView() {
            @Override
            public void addApprovalModeDetailSuc(ApprovalReplyBean bean) {
                if (preview != null && bean != null) {
                    clReply.setVisibility(View.VISIBLE);
                    preview.bindReply(clReply, businessType, bean, TermChangePreviewActivity.this);
                }
            }

            @Override
            public void addApprovalModeDetailFail(String msg) {
                clReply.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 相关活动
     */
    private void loadRelatedActivity() {
        llActivity.setVisibility(View.VISIBLE);
        dividerActivity.setVisibility(View.VISIBLE);
        rvActivity.setVisibility(View.VISIBLE);
        // Loads the related activities into rvActivity with swipe disabled.
        new RelatedActivityHelper(this, this, rvActivity, businessId, true).setSwipeEnabled(false);
    }

    /**
     * 工作流评论
     */
    protected void requestWorkComments() {
        // An empty or null list leaves the adapter's previous comments in place.
        mWorkflowHelper.loadCommentsView(businessId, list -> {
            if (!ContextUtils.isEmpty(list)) {
                mAdapter.setNewData(list);
            }
        });
    }

    /**
     * 下载word
     */
    @Override
    public void downloadExport(String name, int applyType, int reportType) {
        // A failure dismisses the loading dialog here. On success the returned string is passed as
        // the download URL together with the given file name.
        loading.setMessage("下载中...");
        loading.show();
        mPresenter.view(() -> mPresenter.getExportFile(applyType, businessId, reportType), new CommitteePreviewContact.ApprovalDetailView() {
            @Override
            public void getApprovalDetailSuc(String data) {
                mFileDelegate.getUploader().downloadFromUrlWithName(name, data);
            }

            @Override
            public void getApprovalDetailFail(String msg) {
                loading.dismissDelayed();
                ToastUtils.showCenteredToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The workflow launcher sees every result first; after that, an edit result reloads the
        // page.
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_MODE_RESULT:// 编辑完成
                initData();
                break;
        }
    }

    /**
     * createView must run before bindPreview or setState, because implementations write into the
     * view holder that createView creates.
     */
    public interface ReportPreview<T> {
        /**
         * 创建头布局
         */
        View createView(Activity activity);

        /**
         * 绑定预览数据
         */
        void bindPreview(Activity activity, int businessType, int businessState, T data, IExport export);

        /**
         * 打开填报页面
         */
        void openRequest(Activity activity, int flowType, String businessId, int businessState);

        /**
         * 审批回复
         */
        void bindReply(View headerView, int businessType, ApprovalReplyBean data, IExport export);

        /**
         * 设置状态印章
         */
        void setState(int state);
    }

    /**
     * Keeps the holder for the inflated header. bindReply builds a separate holder over the reply
     * view it is given, so the two never share view lookups.
     */
    public abstract static class BaseReportPreview<T> implements ReportPreview<T> {
        protected BaseViewHolder viewHolder;

        @Override
        public View createView(Activity activity) {
            View headerView = View.inflate(activity, getLayoutId(), null);
            viewHolder = new BaseViewHolder(headerView);
            return headerView;
        }

        @Override
        public void bindReply(View headerView, int businessType, ApprovalReplyBean data, IExport export) {
            BaseViewHolder viewHolder = new BaseViewHolder(headerView);

            // Each matter is prefixed with a newline and one newline is appended at the end. For
            // example, ["A","B"] gives "\nA\nB\n", and an empty list gives "\n".
            StringBuilder approval = new StringBuilder();
            for (String s : data.approvalMatterList) {
                approval.append("\n").append(s);
            }
            approval.append("\n");
            viewHolder.setText(R.id.tv_tip, data.title)
                    .setText(R.id.tv_lt_title, data.applyTitle)
                    .setText(R.id.tv_date, DateUtils2.convertDateFormat(data.approvalTime, "yyyy-MM-dd", "yyyy年MM月dd日"))
                    .setText(R.id.tv_lt_unit, data.approvalUnitName)
                    .setText(R.id.tv_unit_name, data.approvalUnitName);
            fillReply(viewHolder, data, approval.toString());
            viewHolder.setOnClickListener(R.id.tv_download_word, view -> downloadWord(export, data, businessType, view));
        }

        private static void downloadWord(IExport export, ApprovalReplyBean data, int businessType, View v) {
            // The file is named after the reply title with ".doc" appended; 154051 is the report
            // type for this download.
            export.downloadExport(data.title + ".doc", businessType, 154051);
        }

        @Override
        public void setState(int state) {
            // Does nothing before createView or when the layout has no iv_state view.
            if (viewHolder != null && viewHolder.getView(R.id.iv_state) != null) {
                setStateImage(R.id.iv_state, state);
            }
        }

        public void setStateImage(int resId, int businessState) {
            // An unlisted state leaves the current image unchanged.
            switch (businessState) {
                case 151001:// 草稿
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_qicao);
                    break;
                case 151002:// 待审批
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_pending_approval);
                    break;
                case 151003:// 已通过
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_finish);
                    break;
                case 151004:// 已拒绝
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_rejected);
                    break;
                case 151005:// 待批复
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_pending_replied);
                    break;
                case 151006:   // 已发表意见
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_suggest);
                    break;
                case 151007:   // 办事中
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_ing);
                    break;
                case 151008:   // 已通过
                    viewHolder.setImageResource(resId, R.drawable.ic_apply_auto_pass);
                    break;
                case 151009:   // 已拒绝
                    viewHolder.setImageResource(resId, R.drawable.ic_apply_auto_fail);
                    break;
                case 151010:
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_no_start);
                    break;
                case 151011:
                    viewHolder.setImageResource(resId, R.drawable.ic_seal_recall);
                    break;
                default:
                    break;
            }
        }

        public abstract int getLayoutId();

        public abstract void fillReply(BaseViewHolder bvh, ApprovalReplyBean data, String approval);

        /**
         * A missing key and a null value both give "", so format calls never receive null.
         */
        public static String getOrEmpty(Map<String, String> map, String key) {
            String val = map.get(key);
            return val == null ? "" : val;
        }
    }

    /**
     * 补调预览
     */
    static class SupplementReportPreview extends BaseReportPreview<SupplementReportBean> {
        /**
         * Kept so that openRequest can build its route. openRequest returns early until
         * bindPreview has run.
         */
        private SupplementReportBean data;

        @Override
        public int getLayoutId() {
            return R.layout.layout_lt_supplement_report_header;
        }

        @Override
        public void bindPreview(Activity activity, int businessType, int businessState, SupplementReportBean data, IExport export) {
            this.data = data;
            SupplementReportBean.ElectionMethod method = data.electionMethod;
            SupplementReportBean.Application application = data.application;
            TransitionInfoBean bean = data.previewData;
            // The formatted template is used both as the title and as the base of the download
            // file name.
            String content = String.format(Locale.getDefault(),
                    activity.getResources().getString(R.string.lt_transition_supplement_request_report_preview_title),
                    method.unitName);
            viewHolder.setText(R.id.tv_lt_title, content);
            viewHolder.setText(R.id.tv_content, String.format(Locale.getDefault(), activity.getResources().getString(R.string.lt_transition_supplement_request_report_preview_content),
                    method.unitName
                    , DateUtils2.convertDateFormat(bean.getTransTime(), "yyyy-MM-dd", "yyyy年MM月dd日")
                    , bean.getCommitteeCount(), bean.getDeputyCount(), bean.getSecretaryCount()
                    , DateUtils2.convertDateFormat(application.supplementTime, "yyyy-MM-dd", "yyyy年MM月dd日")
                    , application.committeeCount, application.deputyCount, application.secretaryCount
                    , (application.electionMethod == 151905 ? "差额选举" : "等额选举"))
                    .replaceAll("####", "      "));

            viewHolder.setText(R.id.tv_report_unitName, method.unitName);
            viewHolder.setText(R.id.tv_report_time, DateUtils2.convertDateFormat(application.supplementTime, "yyyy-MM-dd", "yyyy年MM月dd日"));
            // The formatted title text, not the unit name field, becomes the file name with ".doc"
            // appended.
            viewHolder.setOnClickListener(R.id.tv_download_word, view -> downloadWord(export, content, businessType, view));
        }

        private static void downloadWord(IExport export, String unitName, int businessType, View v) {
            export.downloadExport(String.format("%s.doc", unitName), businessType, 154055);
        }

        @Override
        public void openRequest(Activity activity, int flowType, String businessId, int businessState) {
            if (data == null) {
                return;
            }
            TransitionInfoBean bean = data.previewData;
            SupplementReportBean.Application application = data.application;
            // Opened without a request code, so returning from it does not reach
            // onActivityResult's EDIT_MODE_RESULT branch.
            ARouter.getInstance().build("/party/SupplementRequestReport")
                    .withString("unitId", bean.getUnitId())
                    .withString("businessId", businessId)
                    .withParcelable("transition", bean)
                    .withString("supId", application.supId)
                    .withString("unitId", bean.getUnitId())
                    .withString("unitName", bean.getUnitName())
                    .withString("flowKey", "zbwyqsbg")
                    .withInt("businessState", businessState)
                    .navigation();
        }

        @Override
        public void fillReply(BaseViewHolder viewHolder, ApprovalReplyBean data, String approval) {
        }
    }

    /**
     * 换届选举请示报告预览
     */
    static class ApplicationPreview extends BaseReportPreview<Map<String, String>> {
        @Override
        public int getLayoutId() {
            return R.layout.layout_lt_applicaiton_header;
        }

        @Override
        public void bindPreview(Activity activity, int businessType, int businessState, Map<String, String> data, IExport export) {
            viewHolder.setText(R.id.tv_lt_title, String.format(activity.getString(R.string.lt_application_preview_title), getOrEmpty(data, "unitName")))
                    .setText(R.id.tv_content, String.format(activity.getString(R.string.lt_application_preview_content)
                            , getOrEmpty(data, "parentUnitName")
                            , getOrEmpty(data, "year")
                            , getOrEmpty(data, "month")
                            , getOrEmpty(data, "term")
                            , DateUtils2.convertDateFormat(getOrEmpty(data, "transDate"), "yyyy-MM-dd", "yyyy年MM月dd日")
                            , sumOrEmpty(data, "committeeCount", "secretaryCount", "deputyCount")
                            , getOrEmpty(data, "secretaryCount")
                            , getOrEmpty(data, "deputyCount")
                            , getOrEmpty(data, "transTerm")
                            , getOrEmpty(data, "electionMethod"))
                            .replaceAll("####", "      "))
                    .setText(R.id.tv_unit_name, getOrEmpty(data, "fullUnitName"))
                    .setText(R.id.tv_date, DateUtils2.convertDateFormat(getOrEmpty(data, "applyDate"), "yyyy-MM-dd", "yyyy年MM月dd日"))
                    .setOnClickListener(R.id.tv_download_word, view -> downloadWord(export, data, businessType, view));
            setStateImage(R.id.iv_state, businessState);
        }

        /**
         * All keys must be present. Any missing or empty value returns "" instead of a partial
         * sum. For example, 5, 1 and 2 give "8"; a non-numeric value throws NumberFormatException.
         */
        private static String sumOrEmpty(Map<String, String> data, String... keys) {
            int sum = 0;
            for (String key : keys) {
                String val = getOrEmpty(data, key);
                if (val.isEmpty()) {
                    return "";
                }
                sum += Integer.parseInt(val);
            }
            return String.valueOf(sum);
        }

        private static void downloadWord(IExport export, Map data, int businessType, View v) {
            // The file name is the unit name followed by 请示报告.docx, with export type 154052.
            export.downloadExport(String.format("%s请示报告.docx", getOrEmpty(data, "unitName")), businessType, 154052);
        }

        @Override
        public void openRequest(Activity activity, int flowType, String businessId, int businessState) {
            String path;
            // flowType 156941 and 156942 each route to their own edit page; any other value uses
            // the default request-report page.
            if (flowType == 156941) {
                path = "/party/GDThreeStepRequestReport";
            } else if (flowType == 156942) {
                path = "/party/GDTwoStepRequestReport";
            } else {
                path = "/party/RequestReport";
            }
            ARouter.getInstance().build(path)
                    .withString("businessId", businessId)
                    .withInt("businessState", businessState)
                    .navigation(activity, EDIT_MODE_RESULT);
        }

        @Override
        public void fillReply(BaseViewHolder viewHolder, ApprovalReplyBean data, String approval) {
            // Here the #### swap is done on the template before formatting, so any #### inside the
            // inserted values is kept as is.
            viewHolder.setText(R.id.tv_content, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_application_reply_content).replaceAll("####", "      ")
                    , data.headline, data.partyTypeStr, approval));
            viewHolder.setText(R.id.tv_lt_title, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_application_reply_title), data.headline));
        }
    }

    /**
     * 换届选举 选举办法 预览
     */
    static class ElectionMethodPreview extends BaseReportPreview<ElectionMethodBean> {

        @Override
        public int getLayoutId() {
            return R.layout.layout_lt_election_method_header2;
        }

        @Override
        public void bindPreview(Activity activity, int businessType, int businessState, ElectionMethodBean data, IExport export) {
            // The form is shown read-only: the number bars are disabled and the text views are
            // disabled through setViewsEnabled.
            TextView tvMethodName = viewHolder.getView(R.id.tv_method_name);
            TextView tvAccordanceName = viewHolder.getView(R.id.tv_accordance_name);
            TextView tvContentName = viewHolder.getView(R.id.tv_content_name);
            FillNumberBar fnbSession = viewHolder.getView(R.id.fnb_session);
            FillNumberBar fnbSecretary = viewHolder.getView(R.id.fnb_secretary);
            FillNumberBar fnbDeputy = viewHolder.getView(R.id.fnb_deputy);
            FillNumberBar fnbCommitee = viewHolder.getView(R.id.fnb_committee);
            fnbSession.setEnabled(false);
            fnbSecretary.setEnabled(false);
            fnbDeputy.setEnabled(false);
            fnbCommitee.setEnabled(false);
            fnbDeputy.setValue(data.deputyMarginNum);
            fnbSecretary.setValue(data.secretaryMarginNum);
            fnbCommitee.setValue(data.committeeMarginNum);
            RSForm rsForm = viewHolder.getView(R.id.rs_vote);
            RSForm productionMethod = viewHolder.getView(R.id.rs_production_method);
            TextView tvListName = viewHolder.getView(R.id.tv_list_name);
            // Empty fields fall back to placeholder text. Basis and content are also greyed when
            // they fall back, so they read as unfilled.
            tvMethodName.setText(TextUtils.isEmpty(data.electionName) ? "" : data.electionName);
            tvAccordanceName.setText(TextUtils.isEmpty(data.electionBasis) ? "依据最新党章和相关制度规定" : data.electionBasis);
            tvContentName.setText(TextUtils.isEmpty(data.electionContent) ? "示例：通过差额选举方式，选出支部委员会书记、支部委员会副书记" : data.electionContent);
            fnbSession.setValue(data.placesNum);
            rsForm.setContent(TextUtils.isEmpty(data.voteRule) ? "实到会有选举权的党员超过应到会人数的五分之四" : data.voteRule);
            productionMethod.setContent(TextUtils.isEmpty(data.candidateBasis) ? "示例：根据多数党员意见确定候选人" : data.candidateBasis);
            tvListName.setText(String.format(Locale.getDefault(), "%d人", data.candidateNum));
            if (TextUtils.isEmpty(data.electionBasis)) {
                tvAccordanceName.setTextColor(ContextCompat.getColor(activity, R.color.bp_color_999999));
            }
            if (TextUtils.isEmpty(data.electionContent)) {
                tvContentName.setTextColor(ContextCompat.getColor(activity, R.color.bp_color_999999));
            }
            // iv_state is made visible before stamping, because this layout may hide it by
            // default.
            viewHolder.setVisible(R.id.iv_state, true);
            setStateImage(R.id.iv_state, businessState);
            FileListManager.setViewsEnabled(activity, false, tvMethodName, tvAccordanceName, tvContentName, tvListName);
        }

        @Override
        public void openRequest(Activity activity, int flowType, String businessId, int businessState) {
            String path;
            if (flowType == 156941) {
                path = "/party/GDElectionMethod";
            } else {
                path = "/party/ElectionMethod";
            }
            ARouter.getInstance().build(path)
                    .withString("businessId", businessId)
                    .withInt("businessState", businessState)
                    .navigation(activity, EDIT_MODE_RESULT);
        }

        @Override
        public void fillReply(BaseViewHolder viewHolder, ApprovalReplyBean data, String approval) {
            viewHolder.setText(R.id.tv_content, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_election_method_reply_content)
                    , data.headline, data.partyTypeStr, approval).replaceAll("####", "      "));
            viewHolder.setText(R.id.tv_lt_title, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_election_method_reply_title), data.headline));
        }
    }

    /**
     * 换届选举 选举结果及分工 预览
     */
    static class ConfirmWorkPreview extends BaseReportPreview<Map<String, String>> {
        /**
         * Passed through to the ConfirmWork edit page.
         */
        private String transitionId;
        private String unitId;

        public ConfirmWorkPreview(String transitionId, String unitId) {
            this.transitionId = transitionId;
            this.unitId = unitId;
        }

        @Override
        public int getLayoutId() {
            // Uses the same header layout as ApplicationPreview.
            return R.layout.layout_lt_applicaiton_header;
        }

        @Override
        public void bindPreview(Activity activity, int businessType, int businessState, Map<String, String> data, IExport export) {
            String title = String.format(activity.getString(R.string.lt_confirm_work_preview_title), getOrEmpty(data, "unitName"));
            viewHolder.setText(R.id.tv_lt_title, title)
                    .setText(R.id.tv_content, String.format(activity.getString(R.string.lt_confirm_work_preview_content)
                            , getOrEmpty(data, "parentUnitName")
                            , DateUtils2.convertDateFormat(getOrEmpty(data, "transitionDate"), "yyyy-MM-dd", "yyyy年MM月dd日")
                            , getOrEmpty(data, "transForm"), getOrEmpty(data, "requireNum"), getOrEmpty(data, "actualNum")
                            , getOrEmpty(data, "partyCount")
                            , getOrEmpty(data, "electionMethod")
                            , getOrEmpty(data, "leaderInfo")
                            , getOrEmpty(data, "additional"))
                            .replaceAll("####", "      "))
                    .setText(R.id.tv_unit_name, getOrEmpty(data, "unitName"))
                    .setText(R.id.tv_date, DateUtils2.convertDateFormat(getOrEmpty(data, "applyDate"), "yyyy-MM-dd", "yyyy年MM月dd日"))
                    .setOnClickListener(R.id.tv_download_word, view -> downloadWord(export, title, businessType, view));
            setStateImage(R.id.iv_state, businessState);
        }

        private static void downloadWord(IExport export, String title, int businessType, View v) {
            export.downloadExport(String.format("%s.doc", title), businessType, 154054);
        }

        @Override
        public void openRequest(Activity activity, int flowType, String businessId, int businessState) {
            ARouter.getInstance().build("/party/ConfirmWork")
                    .withString("businessId", businessId)
                    .withString("transitionId", transitionId)
                    .withString("unitId", unitId)
                    .withInt("businessState", businessState)
                    .navigation(activity, EDIT_MODE_RESULT);
        }

        @Override
        public void fillReply(BaseViewHolder viewHolder, ApprovalReplyBean data, String approval) {
            // The headline fills two placeholders of the reply template.
            viewHolder.setText(R.id.tv_content, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_election_leader_reply_content)
                    , data.headline, data.headline, approval).replaceAll("####", "      "));
            viewHolder.setText(R.id.tv_lt_title, String.format(viewHolder.itemView.getContext().getResources().getString(R.string.lt_election_leader_reply_title), data.headline));
        }
    }

    /**
     * 党组织工作报告预览
     */
    static class WorkReportPreview extends BaseReportPreview<WorkReportBean> {
        @Override
        public int getLayoutId() {
            return R.layout.layout_lt_work_report_header;
        }

        @Override
        public void bindPreview(Activity activity, int businessType, int businessState, WorkReportBean data, IExport export) {
            // A missing reportUser shows an empty rapporteur name.
            viewHolder.setText(R.id.tv_lt_title, data.title)
                    .setText(R.id.tv_content, data.content)
                    .setText(R.id.tv_rapporteur_name, data.reportUser != null ? data.reportUser.userName : "")
                    .setText(R.id.tv_report_time_name, DateUtils2.convertDateFormat(data.reportTime, "yyyy-MM-dd", "yyyy年MM月dd日"))
                    .setOnClickListener(R.id.tv_download_word, view -> downloadWord(export, data, businessType, view));
            setStateImage(R.id.iv_state, businessState);
        }

        private static void downloadWord(IExport export, WorkReportBean data, int businessType, View v) {
            export.downloadExport(String.format("%s.doc", data.title), businessType, 154053);
        }

        @Override
        public void openRequest(Activity activity, int flowType, String businessId, int businessState) {
            ARouter.getInstance().build("/party/WorkReport")
                    .withString("businessId", businessId)
                    .withInt("businessState", businessState)
                    .navigation(activity, EDIT_MODE_RESULT);
        }

        /**
         * Left empty: initData never loads an approval reply for the work report.
         */
        @Override
        public void fillReply(BaseViewHolder viewHolder, ApprovalReplyBean data, String approval) {
        }
    }

}
