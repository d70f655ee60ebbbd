/*
 * Edits the election-method record named by businessId: it loads the record through the presenter,
 * fills the form, and writes the form back when the user saves, previews or commits. Text fields
 * are edited on a separate FillString screen, and the text returns through onActivityResult by
 * request code. Attachments, workflow comments and related activities are handled by helper
 * objects that also receive every activity result. A save uploads pending files first and then
 * sends the bean, and the presenter's success callback chooses between starting the workflow,
 * completing the process and opening the preview. applyStatus and businessState are shared by the
 * click handlers, modifyReport and the callbacks, so applyStatus has to be set before modifyReport
 * runs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionApplicationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ChangeTermTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.RelatedActivityHelper;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.http.OrganInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 推选方式
 */
@Route(path = "/party/GDElectionMethod")
public class GDElectionMethodActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.ElectionMethodView {


    /**
     * Request codes passed to navigation(this, code) and matched in onActivityResult.
     * CANDIDATES_CODE reloads the record, while TITLE_CODE, BASIS_CODE and CONTENT_CODE copy the
     * returned "content" text into their own field.
     */
    private final int CANDIDATES_CODE = 1;
    private final int TITLE_CODE = 2;
    public final int BASIS_CODE = 3;
    public final int CONTENT_CODE = 4;
    public final int PRODUCTION_CODE = 5;

    @BindView(R2.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R2.id.tv_method_name)
    TextView tvMethodName;
    @BindView(R2.id.tv_accordance_name)
    TextView tvAccordanceName;
    @BindView(R2.id.tv_content_name)
    TextView tvContentName;
    @BindView(R2.id.fnb_session)
    FillNumberBar fnbSession;
    @BindView(R2.id.fnb_committee)
    FillNumberBar fnbCommittee;
    @BindView(R2.id.fnb_secretary)
    FillNumberBar fnbSecretary;
    @BindView(R2.id.fnb_deputy)
    FillNumberBar fnbDeputy;
    @BindView(R2.id.tv_list_name)
    TextView tvListName;
    @BindView(R2.id.rs_production_method)
    RSForm rsProductionMethod;
    @BindView(R2.id.rf_vote)
    RSForm rfVote;
    @BindView(R2.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @BindView(R2.id.tv_upload_key)
    TextView tvUploadKey;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.rv_file)
    RecyclerView rvFile;
    @BindView(R2.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R2.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R2.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R2.id.tv_select_activity)
    TextView tvSelectActivity;
    @BindView(R2.id.rv_activity)
    RecyclerView rvActivity;

    /**
     * Filled from the launching intent by ARouter.getInstance().inject(this) in initView.
     * businessState keeps its default 0 when the intent carries no such extra.
     */
    @Autowired
    String businessId;
    @Autowired
    int businessState;
    /**
     * These three are not set by the ARouter injection. transition must be non-null before the
     * candidate list is opened or setTemplate counts members, because both dereference it.
     */
    @AutoInject
    String applicationBuId;
    @AutoInject
    TransitionInfoBean transition;
    @AutoInject
    String candidatesBuId;


    /**
     * Helpers created in initView. onActivityResult forwards every result to mFileDelegate,
     * mWorkflowHelper and relatedActivityHelper.
     */
    private FileListManager mFileDelegate;
    private WfTaskCommentAdapter mAdapter;
    private WorkflowLauncher mWorkflowHelper;
    private TextDialogLoading loading;
    /**
     * Null until getElectionMethodDetailSuc stores the loaded record. modifyReport does nothing
     * while it is null, and setTemplate's callbacks read it.
     */
    private ElectionMethodBean methodBean;
    private RelatedActivityHelper relatedActivityHelper;

    @Override
    public int setLayoutID() {
        return R.layout.activity_gd_election_method;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to run first, because businessId and businessState are read just below by
        // the file delegate, the presenter request and the tab switch.
        ARouter.getInstance().inject(this);//自动注入组件
        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        rvApply.setAdapter(mAdapter);
        // The title-bar action saves with applyStatus 0. The bar's right side is hidden further
        // down.
        titleBar.setTitleBarRightListener(view -> {
            applyStatus = 0;
            modifyReport();
        });

        // When approval comes back fromCache, the state is moved to 151002 and the preview opens.
        // goPreview then finishes this screen unless applyStatus is 2.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean fromCache) {
                if (fromCache) {
                    businessState = 151002;
                    goPreview();
                    ToastUtils.showCenteredToast(GDElectionMethodActivity.this, "");
                } else {
                    ToastUtils.showCenteredToast(GDElectionMethodActivity.this, "");
                }
            }
        });
        // Loads the record asynchronously, and the form is filled later in
        // getElectionMethodDetailSuc.
        mPresenter.getElectionMethodDetail(businessId);
        relatedActivityHelper = new RelatedActivityHelper(this, this, rvActivity, businessId, true);

        // Picks the bottom tabs from the incoming state. States 151001, 151010 and 151011 hide the
        // apply section and get preview, save and commit. State 151004 gets the same three tabs
        // with the apply section still shown. State 151003 gets save only, and any other state
        // leaves the bar as laid out.
        switch (businessState) {
            case 151001:
            case 151010:
            case 151011:
                tvApplyName.setVisibility(View.GONE);
                bottomBar.setTabBar(
                        new BottomWorkflowBar.Tab("", "preview"),
                        new BottomWorkflowBar.Tab("", "save"),
                        new BottomWorkflowBar.Tab("", "commit")
                );
                break;
            case 151004:
                bottomBar.setTabBar(
                        new BottomWorkflowBar.Tab("", "preview"),
                        new BottomWorkflowBar.Tab("", "save"),
                        new BottomWorkflowBar.Tab("", "commit")
                );
                break;
            case 151003:
                bottomBar.setTabBar(
                        new BottomWorkflowBar.Tab("", "save")
                );
                break;
        }

        titleBar.setRightShow(false);
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        requestWorkComments();

        // Each tab sets applyStatus before calling modifyReport, because updateElectionMethodSuc
        // and goPreview read it later to decide what follows.
        bottomBar.setOnClickTabClickListener((item, button) -> {
            switch (item.tag) {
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

    /**
     * Fills the comment list only when the workflow returns at least one comment, so an empty
     * result leaves the adapter as it was.
     */
    protected void requestWorkComments() {
        mWorkflowHelper.loadCommentsView(businessId, (WorkflowContact.WorkflowCommentView) commentList -> {
            if (!ContextUtils.isEmpty(commentList)) {
                mAdapter.setNewData(commentList);
            }
        });
    }

    /**
     * Opens the preview with the current state and applyStatus. After a save (0) or a commit (1)
     * this screen finishes. After a preview (2) it stays open, so leaving the preview returns to
     * the form.
     */
    private void goPreview() {
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("applyStatus", applyStatus)
                .withInt("flowType", 156941)
                .withInt("businessType", 150007)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this);
        if (applyStatus != 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to all three helpers before the local request codes are checked.
        super.onActivityResult(requestCode, resultCode, data);
        mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        // This runs even when the list screen returns without RESULT_OK or data, because
        // candidates may have been changed there.
        if (requestCode == CANDIDATES_CODE) {// 重新加载候选人人数
            mPresenter.getElectionMethodDetail(businessId);
        } else if (requestCode == CONTENT_CODE && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            tvContentName.setText(content);
            tvContentName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
        } else if (requestCode == BASIS_CODE && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            tvAccordanceName.setText(content);
            tvAccordanceName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
        } else if (requestCode == TITLE_CODE && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            tvMethodName.setText(content);
        }


    }

    /**
     * Each text field opens the FillString screen prefilled with its current text. The request
     * code lets onActivityResult route the returned "content" back to that same field.
     */
    @OnClick({R2.id.tv_method_name, R2.id.tv_accordance_name, R2.id.tv_content_name, R2.id.tv_upload_key, R2.id.ll_activity, R2.id.tv_list_name})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_method_name) {//标题
            ARouter.getInstance().build("/party/FillString").withString("title", "").withString("confirm", "")
                    .withString("hint", "").withString("content", tvMethodName.getText().toString()).navigation(this, TITLE_CODE);
        } else if (i == R.id.tv_accordance_name) {//依据
            ARouter.getInstance().build("/party/FillString").withString("title", "").withString("confirm", "")
                    .withString("hint", "").withString("content", tvAccordanceName.getText().toString()).navigation(this, BASIS_CODE);
        } else if (i == R.id.tv_content_name) {//内容
            ARouter.getInstance().build("/party/FillString").withString("title", "").withString("confirm", "")
                    .withString("hint", "").withString("content", tvContentName.getText().toString()).navigation(this, CONTENT_CODE);

        } else if (i == R.id.tv_list_name) {//候选人名单

            // Passes the transition's ids, the transition itself and candidatesBuId. The result
            // arrives as CANDIDATES_CODE, which reloads the detail.
            ARouter.getInstance().build("/party/CandidatesList")
                    .withString("transitionId", transition.getTransId())
                    .withString("unitId", transition.getUnitId())
                    .withParcelable("transition", transition)
                    .withString("businessId", candidatesBuId)
                    .withInt("flowType", 156941)
                    .withInt("businessState", businessState)
                    .navigation(this, CANDIDATES_CODE);


        } else if (i == R.id.tv_upload_key) { // 选择附件
            mFileDelegate.openFileList();
        } else if (i == R.id.ll_activity) {//选择关联活动
            relatedActivityHelper.openRelateActivity();

        }
    }

    private int applyStatus = 0;//0:保存 1:提交 2:预览

    /**
     * Copies the form into methodBean and uploads attachments, and only after a successful upload
     * sends the bean. The outcome arrives in updateElectionMethodSuc or updateElectionMethodFail.
     */
    public void modifyReport() {
        // Without a loaded record there is nothing to write into. Clicks that come before the
        // detail arrives are dropped, and no loading dialog is shown.
        if (methodBean == null)
            return;
        loading.show();
        methodBean.electionName = tvMethodName.getText().toString();
        methodBean.placesNum = fnbSession.getValue();
        // marginNum is the sum of the three margin bars, and each part is also stored on its own.
        // For example, committee 2, deputy 1 and secretary 1 give 4.
        methodBean.marginNum = fnbCommittee.getValue() + fnbDeputy.getValue() + fnbSecretary.getValue();
        methodBean.secretaryMarginNum = fnbSecretary.getValue();
        methodBean.deputyMarginNum = fnbDeputy.getValue();
        methodBean.committeeMarginNum = fnbCommittee.getValue();
        methodBean.electionBasis = tvAccordanceName.getText().toString();
        methodBean.electionContent = tvContentName.getText().toString();
        methodBean.candidateBasis = rsProductionMethod.getContent();
        methodBean.voteRule = rfVote.getContent();

        // The new state is derived from the action, the shared isPrevious flag and the current
        // state. businessState adopts it only once the server accepts the update.
        methodBean.businessState = WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> uploadedList) {
                mPresenter.modifyElectionMethod(businessId, methodBean);
            }

            @Override
            public void onUploadFailed() {
                // After an upload failure the bean is not sent. methodBean holds the edited
                // values, but the server record is unchanged.
                loading.dismissDelayed();
            }
        });
    }

    @Override
    public void updateElectionMethodSuc() {
        loading.dismissDelayed();
        // From here on businessState is the value sent with the update, so goPreview and later
        // saves use it.
        businessState = methodBean.businessState;
        if (applyStatus == 1) {//提交工作流
            // Outside isPrevious mode, a commit starts the workflow for business type 150007. In
            // isPrevious mode the process is completed directly and the state set to 151003 before
            // the preview, which then finishes this screen because applyStatus is 1.
            if (!ChangeTermTaskListActivity.isPrevious) {
                mWorkflowHelper.startWorkflowFlow("", 150007, businessId);
            } else {
                mPresenter.view(() -> mPresenter.completeProcess(businessId), new CommitteeContact.CandidateBasisView() {
                    @Override
                    public void getCandidateBasisSuc(String result) {
                        ToastUtils.showCenteredToast(GDElectionMethodActivity.this, "");
                        businessState = 151003;
                        goPreview();
                    }

                    @Override
                    public void getCandidateBasisFail(String error) {
                        ToastUtils.showCenteredToast(GDElectionMethodActivity.this, "");
                    }
                });

            }
        } else {//保存、预览
            // Only a plain save shows a toast. Both save and preview go on to the preview screen.
            if (applyStatus == 0)
                ToastUtils.showCenteredToast(this, "");
            goPreview();
        }
    }

    @Override
    public void getElectionMethodDetailSuc(ElectionMethodBean bean) {
        methodBean = bean;
        loading.dismissDelayed();
        // Empty fields show placeholder text. Basis and content also get the grey colour set
        // below, which onActivityResult later replaces with the dark colour.
        tvMethodName.setText(TextUtils.isEmpty(bean.electionName) ? "" : bean.electionName);
        tvAccordanceName.setText(TextUtils.isEmpty(bean.electionBasis) ? "" : bean.electionBasis);
        tvContentName.setText(TextUtils.isEmpty(bean.electionContent) ? "示例：通过差额选举方式，选出支部委员会书记、支部委员会副书记" : bean.electionContent);
        fnbSession.setValue(bean.placesNum);
        fnbSecretary.setValue(bean.secretaryMarginNum);
        fnbDeputy.setValue(bean.deputyMarginNum);
        fnbCommittee.setValue(bean.committeeMarginNum);

        // Only the session count is editable, and only when the record has no application. The
        // three margin bars are always disabled here, so their values come from the record.
        fnbSession.setSuperEnabled(!bean.hasApplication);
        fnbCommittee.setSuperEnabled(false);
        fnbSecretary.setSuperEnabled(false);
        fnbDeputy.setSuperEnabled(false);

        tvListName.setText(String.format(Locale.getDefault(), "", bean.candidateNum));
        if (TextUtils.isEmpty(bean.electionBasis)) {
            tvAccordanceName.setTextColor(ContextCompat.getColor(GDElectionMethodActivity.this, R.color.bp_color_999999));
        }

        if (TextUtils.isEmpty(bean.electionContent)) {
            tvContentName.setTextColor(ContextCompat.getColor(GDElectionMethodActivity.this, R.color.bp_color_999999));
        }
        // This must run after methodBean is assigned, because its callbacks read voteRule,
        // candidateBasis, candidateNum and secretaryMarginNum from it.
        setTemplate();
    }

    /**
     * Fills the vote-rule and candidate-production texts. Saved values win; otherwise defaults are
     * built from the application detail fetched with applicationBuId.
     */
    private void setTemplate() {
        Flow.create("", new RequestTask<Void, TransitionApplicationBean>(this) {
            @Override
            public Observable<okhttp3.ResponseBody> buildRequest(Flow flow, Void unused) {
                return createService(PartyInterface.class).getTransitionApplicationDetail(applicationBuId);
            }
        })
                .onResult((flow, applicationBean) -> {
                    // When no vote rule is saved, setCommittee equal to 156931 picks the rule text
                    // with a committee, and any other value picks the one without.
                    rfVote.setContent(TextUtils.isEmpty(methodBean.voteRule) ? getString(applicationBean.setCommittee == 156931 ? R.string.vote_rule_has_committee : R.string.vote_rule_no_committee) : methodBean.voteRule);
                    // When no production method is saved, the party members of the transition's
                    // unit are counted and formatted into a template. For example, formal 30 and
                    // probationary 5 give a total of 35, which is passed along with 30 and 5.
                    if (TextUtils.isEmpty(methodBean.candidateBasis)) {
                        Flow.create(new RequestTask<Void, RSMap>(this) {
                            @Override
                            public Observable<ResponseBody> buildRequest(Flow flow, Void unused) {
                                return createService(OrganInterface.class).countPartyMember(transition.getUnitId());
                            }
                        })
                                .then((VoidResultTask<RSMap>) (flow1, countMap, result) -> {
                                    int formalNum = countMap.with().getInt("formal");
                                    int probationaryNum = countMap.with().getInt("probationary");
                                    // The committee template also takes the committee, secretary
                                    // and deputy counts, the candidate number and the secretary
                                    // margin. The other template uses secretary plus deputy as the
                                    // total. Each "####" in the formatted text becomes six spaces.
                                    String productionContent = applicationBean.setCommittee == 156931 ? String.format(getString(R.string.production_method_has_committee), applicationBean.unitName, formalNum + probationaryNum, formalNum, probationaryNum, applicationBean.committeeCount, applicationBean.secretaryCount, applicationBean.deputyCount,
                                            methodBean.candidateNum, applicationBean.committeeCount, methodBean.secretaryMarginNum).replaceAll("####", "      ") :
                                            String.format(getString(R.string.production_method_no_committee), applicationBean.unitName, formalNum + probationaryNum, formalNum, probationaryNum, applicationBean.secretaryCount + applicationBean.deputyCount, applicationBean.secretaryCount, applicationBean.deputyCount, applicationBean.secretaryCount + applicationBean.deputyCount).replaceAll("####", "      ");
                                    rsProductionMethod.setContent(productionContent);
                                })
                                .retry();
                    } else {
                        rsProductionMethod.setContent(methodBean.candidateBasis);
                    }

                })
                .retry();
    }

    @Override
    public void updateElectionMethodFail(String error) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void getElectionMethodDetailFail(String error) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, error);
    }

}
