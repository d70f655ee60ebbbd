/*
 * Lets a user edit an election method record and then save, preview or commit it. The record is
 * loaded by businessId through the presenter, and its values fill the text views and number bars.
 * Tapping a text item opens a separate fill-in screen, whose result comes back through
 * onActivityResult under a request code. modifyReport writes the views back into the cached
 * methodBean, uploads attached files and only then saves through the presenter. The save callbacks
 * branch on applyStatus: a toast and the preview screen for save or preview, and for commit either
 * a workflow approval or a direct process completion, chosen by
 * ChangeTermTaskListActivity.isPrevious.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;
import java.util.Locale;

@Route(path = "/party/ElectionMethod")
public class ElectionMethodActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.ElectionMethodView {

    @BindView(R2.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R2.id.tv_method_name)
    TextView tvMethodName;
    @BindView(R2.id.fnb_session)
    FillNumberBar fnbSession;
    @BindView(R2.id.fnb_secretary)
    FillNumberBar fnbSecretary;
    @BindView(R2.id.fnb_deputy)
    FillNumberBar fnbDeputy;
    @BindView(R2.id.fnb_committee)
    FillNumberBar fnbCommittee;
    @BindView(R2.id.tv_vote)
    TextView tvVote;
    @BindView(R2.id.tv_accordance_name)
    TextView tvAccordanceName;
    @BindView(R2.id.tv_content_name)
    TextView tvContentName;
    @BindView(R2.id.tv_production_method_name)
    TextView tvProductionMethodName;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.rv_file)
    RecyclerView rvFile;
    @BindView(R2.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R2.id.tv_list_name)
    TextView tvListName;
    @BindView(R2.id.tv_upload_key)
    TextView tvUploadKey;
    @BindView(R2.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R2.id.tv_select_activity)
    TextView tvSelectActivity;
    @BindView(R2.id.bottom_bar)
    BottomWorkflowBar bottomBar;
    /**
     * One dialog instance is shared with the file manager, so the upload steps and the presenter
     * callbacks all show and dismiss the same loading indicator.
     */
    private TextDialogLoading loading;
    @Autowired
    String businessId;
    @Autowired
    int businessState;//业务状态(选举方法)
    @Autowired
    TransitionInfoBean transition;
    @Autowired
    String candidatesBuId;
    private FileListManager mFileDelegate;
    private WfTaskCommentAdapter mAdapter;
    /**
     * Each editable item has its own request code so that onActivityResult can tell which text
     * view the returned content belongs to.
     */
    private final int CANDIDATES_CODE = 1;
    private final int TITLE_CODE = 2;
    public final int BASIS_CODE = 3;
    public final int CONTENT_CODE = 4;
    public final int PRODUCTION_CODE = 5;
    @BindView(R2.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R2.id.rv_activity)
    RecyclerView rvActivity;
    private RelatedActivityHelper relatedActivityHelper;
    private WorkflowLauncher mWorkflowHelper;
    /**
     * Records which action started the current save: 0 for save, 1 for commit, 2 for preview. It
     * is set before every modifyReport call and read afterwards by updateElectionMethodSuc and
     * goPreview.
     */
    private int applyStatus = 0;
    /**
     * Stays null until getElectionMethodDetailSuc runs, and until then modifyReport does nothing,
     * without any toast or loading dialog.
     */
    private ElectionMethodBean methodBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_election_method;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because businessId, businessState and transition are all read by the
        // steps below.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        rvApply.setAdapter(mAdapter);
        titleBar.setTitleBarRightListener(view -> {
            applyStatus = 0;
            modifyReport();
        });
        // On success businessState is changed before goPreview, so the preview screen receives the
        // new state. When this comes from a commit, applyStatus is 1, so goPreview also closes
        // this screen.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean isSuccess) {
                if (isSuccess) {
                    businessState = 151002;
                    goPreview();
                    ToastUtils.showCenteredToast(ElectionMethodActivity.this, "提交成功");
                } else {
                    ToastUtils.showCenteredToast(ElectionMethodActivity.this, "提交失败");
                }
            }
        });
        // The answer comes back asynchronously in getElectionMethodDetailSuc or
        // getElectionMethodDetailFail.
        mPresenter.getElectionMethodDetail(businessId);
        relatedActivityHelper = new RelatedActivityHelper(this, this, rvActivity, businessId, true);
        // States 151001, 151010 and 151011 hide the apply label and offer preview, save and
        // commit. State 151004 offers the same tabs but keeps the label. State 151003 offers only
        // save. Any other state leaves the bottom bar without tabs set here.
        switch (businessState) {
            case 151001:
            case 151010:
            case 151011:
                tvApplyName.setVisibility(View.GONE);
                bottomBar.setTabBar(new BottomWorkflowBar.Tab("预览", "preview"),
                        new BottomWorkflowBar.Tab("保存", "save"),
                        new BottomWorkflowBar.Tab("提交", "commit"));
                break;
            case 151004:
                bottomBar.setTabBar(new BottomWorkflowBar.Tab("预览", "preview"),
                        new BottomWorkflowBar.Tab("保存", "save"),
                        new BottomWorkflowBar.Tab("提交", "commit"));
                break;
            case 151003:
                bottomBar.setTabBar(new BottomWorkflowBar.Tab("保存", "save"));
                break;
        }
        titleBar.setRightShow(false);
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        requestWorkComments();
        // Each tab sets applyStatus before calling modifyReport, because the save success handler
        // decides what to do next from that value.
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.action) {
                case "preview":
                    applyStatus = 2;
                    modifyReport();
                    break;
                case "save":
                    applyStatus = 0;
                    modifyReport();
                    break;
                case "commit":
                    applyStatus = 1;
                    modifyReport();
                    break;
            }
        });
    }

    protected void requestWorkComments() {
        // An empty or null comment list is ignored, so the adapter keeps whatever data it already
        // holds.
        mWorkflowHelper.loadCommentsView(businessId, (WorkflowContact.WorkflowCommentView) comments -> {
            if (!ContextUtils.isEmpty(comments)) {
                mAdapter.setNewData(comments);
            }
        });
    }

    private void goPreview() {
        // Passes the current businessState and applyStatus to the preview route, together with the
        // fixed business type that the commit workflow also uses.
        ARouter.getInstance()
                .build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("applyStatus", applyStatus)
                .withInt("businessType", 150007)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this);
        // After a preview (applyStatus 2) this screen stays open so the user can return and keep
        // editing. Save and commit close it.
        if (applyStatus != 2)
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through all three helpers first, whatever its request code, so each
        // helper must ignore codes that are not its own.
        mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);

        // The candidate list result reloads the whole record regardless of resultCode, because the
        // candidate count shown in tvListName comes only from the bean.
        if (requestCode == CANDIDATES_CODE) {
            mPresenter.getElectionMethodDetail(businessId);
        } else if (requestCode == CONTENT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            tvContentName.setText(content);
            // Switches from the grey placeholder colour set in getElectionMethodDetailSuc to dark
            // text once real content is entered. The method name branch has no placeholder and
            // changes no colour.
            tvContentName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
        } else if (requestCode == BASIS_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            tvAccordanceName.setText(content);
            tvAccordanceName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
        } else if (requestCode == TITLE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("content");
            tvMethodName.setText(title);
        } else if (requestCode == PRODUCTION_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("content");
            tvProductionMethodName.setText(title);
            tvProductionMethodName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
        }
    }

    @OnClick({R2.id.tv_method_name, R2.id.tv_accordance_name, R2.id.tv_production_method_name, R2.id.tv_content_name, R2.id.tv_upload_key,
            R2.id.ll_activity, R2.id.tv_list_name})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_method_name) {
            // Each text item opens the same fill-in route with its current text as the initial
            // content. The edited value returns under that item's request code.
            ARouter.getInstance().build("/party/FillString").withString("title", "选举办法名称")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举办法名称")
                    .withString("content", tvMethodName.getText().toString()).navigation(this, TITLE_CODE);
        } else if (i == R.id.tv_accordance_name) {
            ARouter.getInstance().build("/party/FillString").withString("title", "选举办法依据")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举办法依据")
                    .withString("content", tvAccordanceName.getText().toString()).navigation(this, BASIS_CODE);

        } else if (i == R.id.tv_content_name) {
            ARouter.getInstance().build("/party/FillString").withString("title", "选举内容")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举内容")
                    .withString("content", tvContentName.getText().toString()).navigation(this, CONTENT_CODE);
        } else if (i == R.id.tv_production_method_name) {
            ARouter.getInstance().build("/party/FillString").withString("title", "候选人产生的办法")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入候选人产生的办法")
                    .withString("content", tvProductionMethodName.getText().toString()).navigation(this, PRODUCTION_CODE);
        } else if (i == R.id.tv_upload_key) {
            mFileDelegate.openFileList();
        } else if (i == R.id.ll_activity) {
            relatedActivityHelper.openRelateActivity();
        } else if (i == R.id.tv_list_name) {
            // The candidate list is opened with candidatesBuId, not this screen's businessId,
            // along with the transition's ids and the transition object itself.
            ARouter.getInstance().build("/party/CandidatesList")
                    .withString("transitionId", transition.getTransId()).withString("unitId", transition.getUnitId())
                    .withParcelable("transition", transition)
                    .withString("businessId", candidatesBuId)
                    .withInt("businessState", businessState)
                    .navigation(this, CANDIDATES_CODE);
        }
    }

    /**
     * Reads back whatever the views show, including the grey sample text put in by
     * getElectionMethodDetailSuc if the user never edited it.
     */
    public void modifyReport() {
        if (methodBean != null) {
            loading.show();
            methodBean.electionName = tvMethodName.getText().toString();
            methodBean.placesNum = fnbSession.getValue();
            // The total margin is the sum of the three per-role bars; for example committee 2,
            // deputy 1 and secretary 1 give marginNum 4.
            methodBean.marginNum = fnbCommittee.getValue() + fnbDeputy.getValue() + fnbSecretary.getValue();
            methodBean.secretaryMarginNum = fnbSecretary.getValue();
            methodBean.deputyMarginNum = fnbDeputy.getValue();
            methodBean.committeeMarginNum = fnbCommittee.getValue();
            methodBean.electionBasis = tvAccordanceName.getText().toString();
            methodBean.electionContent = tvContentName.getText().toString();
            methodBean.candidateBasis = tvProductionMethodName.getText().toString();
            // The state to store is worked out from the action, the isPrevious flag and the
            // current state. updateElectionMethodSuc later copies it back into businessState.
            methodBean.businessState = WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
            // Files must upload successfully before the record is saved. If the upload fails, the
            // loading dialog is dismissed and nothing is sent to the presenter.
            mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> fileList) {
                    mPresenter.modifyElectionMethod(businessId, methodBean);
                }

                @Override
                public void onUploadFailed() {
                    loading.dismissDelayed();
                }
            });
        }
    }

    @Override
    public void updateElectionMethodSuc() {
        loading.dismissDelayed();
        // Adopting the saved state means goPreview and any later save start from the new value.
        businessState = methodBean.businessState;
        if (applyStatus == 1) {
            // The normal commit path starts an approval workflow, whose result arrives in the
            // callback created in initView. When isPrevious is set, the process is completed
            // directly instead.
            if (!ChangeTermTaskListActivity.isPrevious)
                mWorkflowHelper.startWorkflowFlow("xjbf", 150007, businessId);
            else
                mPresenter.view(() -> mPresenter.completeProcess(businessId), new CommitteeContact.CandidateBasisView() {
                    @Override
                    public void getCandidateBasisSuc(String errorMsg) {
                        ToastUtils.showCenteredToast(ElectionMethodActivity.this, "提交成功");
                        // This direct completion sets a different state (151003) from the workflow
                        // approval path before opening the preview.
                        businessState=151003;
                        goPreview();
                    }

                    @Override
                    public void getCandidateBasisFail(String errorMsg) {
                        ToastUtils.showCenteredToast(ElectionMethodActivity.this, "提交失败");
                    }
                });
        } else {
            // Only a plain save shows a toast. Preview and save both move on to the preview
            // screen, and goPreview decides whether this screen closes.
            if (applyStatus == 0)
                ToastUtils.showCenteredToast(this, "保存成功");
            goPreview();
        }
    }

    @Override
    public void getElectionMethodDetailSuc(ElectionMethodBean bean) {
        methodBean = bean;
        loading.dismissDelayed();
        tvMethodName.setText(TextUtils.isEmpty(bean.electionName) ? "" : bean.electionName);
        tvAccordanceName.setText(TextUtils.isEmpty(bean.electionBasis) ? "依据最新党章和相关制度规定" : bean.electionBasis);
        tvContentName.setText(TextUtils.isEmpty(bean.electionContent) ? "示例：通过差额选举方式，选出支部委员会书记、支部委员会副书记" : bean.electionContent);
        fnbSession.setValue(bean.placesNum);
        fnbSecretary.setValue(bean.secretaryMarginNum);
        fnbDeputy.setValue(bean.deputyMarginNum);
        fnbCommittee.setValue(bean.committeeMarginNum);
        // The seat count can be edited only while the record has no application. The three margin
        // bars are always read-only here, so their values come only from the server.
        fnbSession.setSuperEnabled(!bean.hasApplication);
        fnbCommittee.setSuperEnabled(false);
        fnbSecretary.setSuperEnabled(false);
        fnbDeputy.setSuperEnabled(false);
        tvVote.setText(TextUtils.isEmpty(bean.voteRule) ? "实到会有选举权的党员超过应到会人数的五分之四" : bean.voteRule);
        tvProductionMethodName.setText(TextUtils.isEmpty(bean.candidateBasis) ? "示例：根据多数党员意见确定候选人" : bean.candidateBasis);
        // The candidate count is shown with a suffix, for example 3 becomes "3人".
        tvListName.setText(String.format(Locale.getDefault(), "%d人", bean.candidateNum));
        if (TextUtils.isEmpty(bean.electionBasis))
            tvAccordanceName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_999999));
        if (TextUtils.isEmpty(bean.electionContent))
            tvContentName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_999999));
        if (TextUtils.isEmpty(bean.candidateBasis))
            tvProductionMethodName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_999999));
    }

    @Override
    public void updateElectionMethodFail(String errorMsg) {
        // Failure keeps the screen open and leaves methodBean holding the edited values, so the
        // user can try again.
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void getElectionMethodDetailFail(String errorMsg) {
        // methodBean stays null after this, so save, preview and commit do nothing until a later
        // load succeeds.
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, errorMsg);
    }
}
