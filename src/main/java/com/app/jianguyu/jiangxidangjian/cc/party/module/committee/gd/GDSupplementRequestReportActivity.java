/*
 * Screen for filling in, saving, previewing and submitting a supplement election application
 * report for one unit's term transition. initView builds the bottom tab bar from businessState and
 * routes form taps to picker screens whose results come back through onActivityResult. initData
 * either fetches a new business id or loads an existing report into the form with setData. The
 * numeric fields and form contents are gathered into one SupplementReportBean by setParams, which
 * both saveReport and commitReport run before uploading files and sending the bean. setTemplate
 * rebuilds the candidate-basis text from party member counts and the current numbers whenever one
 * of those numbers changes.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.CandidateBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.RelatedActivityHelper;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.GDCommitteePresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OrganInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.ActionTask;
import com.evverio.component.eventTask.runner.CallbackActionTask;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 增补申请报告(增补选举办法)
 */
@Route(path = "/party/SupplementRequestReport")
public class GDSupplementRequestReportActivity extends BaseActivity {

    /**
     * Request codes 1 to 7 passed to navigation(...) and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int SECRETARY_CODE = 1;
    private final int DEPUTY_CODE = 2;
    private final int COMMITTEE_CODE = 3;
    public static final int CANDIDATE_BASIS_CODE = 5;//产生办法
    public static final int VOTE_RULE_CODE = 6;//得票办法
    public static final int MARGIN_CODE = 7;//缺额计算

    private final int CANDIDATES_CODE = 4;

    /**
     * 单候选人选举
     */
    public static final int SINGLE_CANDIDATE_ELECTION = 151901;
    /**
     * These election method and formality values are what setParams stores in the application and
     * what setData reads back.
     */
    public static final int BALANCED_ELECTIONS = 151905;
    public static final int SUPPLEMENT_TYPE1 = 151921;
    public static final int SUPPLEMENT_TYPE2 = 151922;
    public static final int SUPPLEMENT_TYPE3 = 151923;
    @BindView(R2.id.title_bar)
    CommTitleBar title_bar;
    @BindView(R2.id.ll_root)
    RSFormGroup rsFormGroup;
    @BindView(R2.id.rv_activity)
    RecyclerView rv_activity;
    @BindView(R2.id.rv_apply)
    RecyclerView rv_apply;
    @BindView(R2.id.tv_apply_name)
    TextView tv_apply_name;

    /**
     * Filled by the injector before any other line of initView runs; its getUnitId,
     * getSetCommittee and count getters are read throughout, so it must be passed by the caller.
     */
    @Autowired
    TransitionInfoBean transition;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    /**
     * Default used when the launching Intent carries no "businessState"; it selects the three-tab
     * bottom bar in initView.
     */
    @Autowired
    int businessState = 151010;
    @Autowired
    int businessType;
    @Autowired
    String businessId;
    @Autowired
    String supId;
    @Autowired
    String flowKey;

    private WfTaskCommentAdapter mAdapter;
    private WorkflowLauncher mWorkflowHelper;
    /**
     * 0 for save, 1 for commit, 2 for preview; set by the tab handler before the request so the
     * result handlers know which toast to show or whether to open the preview.
     */
    private int applyStatus = 0;
    /**
     * Starting values; initData replaces electionMethod based on getSetCommittee, and setData
     * replaces both from a loaded report.
     */
    private int electionMethod = BALANCED_ELECTIONS;
    private int electionFormality = SUPPLEMENT_TYPE1;
    private int committeeCount = 0;
    private int secretaryCount = 0;
    private int deputyCount = 0;

    private int margin = 0; //缺额计算
    private int candidates = 0;
    private String candidateTemplate;// the basis last filled in from the template

    private TextDialogLoading loading;

    @BindView(R2.id.bottomBar)
    BottomWorkflowBar bottomBar;
    private RelatedActivityHelper relatedActivityHelper;
    /**
     * True while the report has not been created on the server; it chooses the create request over
     * the update request in saveReport and commitReport.
     */
    private boolean isAdd;
    /**
     * Stays null for a new report until setParams creates it; for an existing report it is the
     * loaded bean, which setParams then updates.
     */
    private SupplementReportBean supplementReportBean;

    @Presenter
    PartyPresenter partyPresenter;
    @Presenter
    GDCommitteePresenter committeePresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_supplement_request_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run first, because the switch below and every later method read the
        // injected fields.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        // States 151001, 151010 and 151011 hide the applicant name and show preview, save and
        // commit; 151004 shows the same three tabs but keeps the name; any other state offers save
        // only.
        switch (businessState) {
            case 151001:
            case 151010:
            case 151011:
                tv_apply_name.setVisibility(View.GONE);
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
            default:
                bottomBar.setTabBar(new BottomWorkflowBar.Tab("", "save"));
                break;
        }
        // Approval callback for the workflow launcher; an agreed result moves businessState to
        // 151002, so a later preview is sent that state.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean isAgree) {
                if (isAgree) {
                    ToastUtils.showCenteredToast(getContext(), "");
                    businessState = 151002;
                } else {
                    ToastUtils.showCenteredToast(getContext(), "");
                }
            }
        });

        // Preview goes through saveReport with applyStatus 2, so the report is stored before the
        // preview screen opens.
        bottomBar.setOnClickTabClickListener((tab, v) -> {
            switch (tab.key) {
                case "save":
                    applyStatus = 0;
                    saveReport();
                    break;
                case "commit":
                    applyStatus = 1;
                    commitReport();
                    break;

                case "preview":
                    applyStatus = 2;
                    saveReport();
                    break;
            }
        });

        mAdapter = new WfTaskCommentAdapter();
        rv_apply.setAdapter(mAdapter);
        rsFormGroup.setOnFormClickListener((formTag, form, v) -> {
            switch (formTag) {
                case "secretaryCount":
                    // Each number picker starts from the current field value, is bounded to
                    // 0..10000, and reports back under its own request code.
                    ARouter.getInstance().build("/party/FillNum")
                            .withString("title", "")
                            .withInt("num", secretaryCount)
                            .withInt("minimum", 0)
                            .withInt("maxNum", 10000)
                            .withString("unit", "")
                            .navigation(this, SECRETARY_CODE);
                    break;
                case "deputyCount":
                    ARouter.getInstance().build("/party/FillNum")
                            .withString("title", "")
                            .withInt("num", deputyCount)
                            .withInt("minimum", 0)
                            .withInt("maxNum", 10000)
                            .withString("unit", "")
                            .navigation(this, DEPUTY_CODE);
                    break;
                case "committeeCount":
                    ARouter.getInstance().build("/party/FillNum")
                            .withString("title", "")
                            .withInt("num", committeeCount)
                            .withInt("minimum", 0)
                            .withInt("maxNum", 10000)
                            .withString("unit", "")
                            .navigation(this, COMMITTEE_CODE);
                    break;
                case "margin":
                    ARouter.getInstance().build("/party/FillNum")
                            .withString("title", "")
                            .withInt("num", margin)
                            .withInt("minimum", 0)
                            .withInt("maxNum", 10000)
                            .withString("unit", "")
                            .navigation(this, MARGIN_CODE);
                    break;
                case "candidates":
                    // Needs transition to be non-null because it reads getUnitId directly; on
                    // return onActivityResult rebuilds the template, since the candidate count may
                    // have changed.
                    ARouter.getInstance().build("/party/CandidatesList")
                            .withString("transitionId", supId)
                            .withString("unitId", transition.getUnitId())
                            .withParcelable("transition", transition)
                            .withString("businessId", businessId)
                            .withBoolean("isSupplement", true)
                            .withInt("businessState", businessState)
                            .navigation(this, CANDIDATES_CODE);
                    break;
                case "relatedActivity":
                    relatedActivityHelper.openRelateActivity();
                    break;
                case "candidateBasis":
                    // The text editors start from whatever the form currently shows, so an edited
                    // basis or vote rule is kept.
                    ARouter.getInstance().build("/party/FillString")
                            .withString("title", "选举产生办法")
                            .withString("confirm", "")
                            .withString("hint", "")
                            .withString("content", rsFormGroup.getForm("candidateBasis").getContent())
                            .navigation(this, CANDIDATE_BASIS_CODE);
                    break;
                case "voteRule":
                    ARouter.getInstance().build("/party/FillString")
                            .withString("title", "")
                            .withString("confirm", "")
                            .withString("hint", "")
                            .withString("content", rsFormGroup.getForm("voteRule").getContent())
                            .navigation(this, VOTE_RULE_CODE);
                    break;
                case "electionMethod":
                    List<String> textList = new ArrayList<>(Arrays.asList("", ""));
                    new BPBottomDialog.Builder(this, textList)
                            .setOnItemClickListener((adapter, view, position) -> {
                                // Position 0 maps to balanced election and any other position to
                                // single-candidate election.
                                electionMethod = position == 0 ? BALANCED_ELECTIONS : SINGLE_CANDIDATE_ELECTION;
                                rsFormGroup.getForm("electionMethod").setContent(position == 0 ? "" : "");
                            }).build().show();
                    break;
                case "electionFormality":
                    List<String> textList2 = new ArrayList<>(Arrays.asList("", "", ""));
                    new BPBottomDialog.Builder(this, textList2)
                            .setOnItemClickListener((adapter, view, position) -> {
                                // Position 0 maps to SUPPLEMENT_TYPE1, 1 to SUPPLEMENT_TYPE2, and
                                // anything else to SUPPLEMENT_TYPE3.
                                electionFormality = position == 0 ? SUPPLEMENT_TYPE1 : position == 1 ? SUPPLEMENT_TYPE2 : SUPPLEMENT_TYPE3;
                                rsFormGroup.getForm("electionFormality").setContent(position == 0 ? "" : position == 1 ? "党员代表大会" : "");
                            }).build().show();
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // An empty businessId means a new report: a server-issued id is requested, and the
        // related-activity helper and the file delegate are only bound once it arrives.
        if (TextUtils.isEmpty(businessId)) {
            isAdd = true;
            partyPresenter.view(() -> partyPresenter.getBusinessId(), new PartyContact.BusinessIdView() {
                @Override
                public void getBusinessIdSuc(String businessID) {
                    businessId = businessID;
                    relatedActivityHelper = new RelatedActivityHelper(GDSupplementRequestReportActivity.this, GDSupplementRequestReportActivity.this, rv_activity, businessId, true);
                    rsFormGroup.getForm("photoFiles").getFileDelegate().setBusinessId(businessId);
                }
            });
        } else {
            relatedActivityHelper = new RelatedActivityHelper(GDSupplementRequestReportActivity.this, GDSupplementRequestReportActivity.this, rv_activity, businessId, true);
            //获取增补选举报告信息
            Flow.create("", new RequestTask<Void, SupplementReportBean>(this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                    return HttpRetrofit.getService(GDCommitteeInterface.class).supplementApplicationDetail(businessId);
                }
            }).thenNamed("", (VoidResultTask<SupplementReportBean>) (flow, bean, callback) -> {
                supplementReportBean = bean;
                setData(bean);
                callback.onComplete();
            }).thenNamed("", (ActionTask) (flow) -> {
                rsFormGroup.getForm("photoFiles").getFileDelegate().setBusinessId(businessId);
                requestWorkComments();
            }).bindLifecycle(this).retry();

        }
        // The lines from here run immediately, independent of the detail request, and fill the
        // read-only transition fields.
        rsFormGroup.getForm("unitName").setContent(unitName);
        rsFormGroup.getForm("setCommittee").setContent(156931 == transition.getSetCommittee() ? "" : "");
        rsFormGroup.getForm("transTime").setContent(transition.getTransTime());
        rsFormGroup.getForm("termEndTime").setContent(transition.getTermEndTime());
        rsFormGroup.getForm("termNum").setContent(transition.getTermNum() + "");
        rsFormGroup.getForm("committeeNum").setContent(String.format(Locale.getDefault(), "", transition.getCommitteeCount()));
        rsFormGroup.getForm("deputyNum").setContent(String.format(Locale.getDefault(), "", transition.getDeputyCount()));
        rsFormGroup.getForm("secretaryNum").setContent(String.format(Locale.getDefault(), "", transition.getSecretaryCount()));
        if (!TextUtils.isEmpty(transition.getFirstTransTime())) {
            rsFormGroup.getForm("firstTransTime").setContent(transition.getFirstTransTime());
        }
        int currentYear = DateUtils2.currentYear();
        // Default election name built from the current year and the unit name; setData replaces it
        // when the loaded report has a non-empty name.
        String templeText = String.format(Locale.getDefault(), "%d年%s增补选举办法", currentYear, unitName);
        rsFormGroup.getForm("electionName").setContent(templeText);
        // The electionMethod chosen here is a default; setData overwrites it with the stored
        // method when a loaded report arrives.
        if (156931 == transition.getSetCommittee()) {
            //设立支部委员会

            rsFormGroup.getForm("committeeNum").setVisibility(View.VISIBLE);
            electionMethod = SINGLE_CANDIDATE_ELECTION;
            rsFormGroup.getForm("electionMethod").setContent("");
        } else {
            rsFormGroup.getForm("committeeNum").setVisibility(View.GONE);
            electionMethod = BALANCED_ELECTIONS;
            rsFormGroup.getForm("electionMethod").setContent("");
        }
    }

    /**
     * Copies a loaded report into both the form and the numeric fields that setParams later reads
     * back, so a save right after loading resends the same numbers.
     */
    private void setData(SupplementReportBean bean) {
        if (!TextUtils.isEmpty(bean.application.supplementTime)) {
            rsFormGroup.getForm("supplementTime").setContent(bean.application.supplementTime);
        }
        // The formality is taken as stored, so a value other than TYPE1 or TYPE2 is shown with the
        // TYPE3 text but kept unchanged in electionFormality.
        int type = bean.application.electionFormality;
        electionFormality = type;
        rsFormGroup.getForm("electionFormality").setContent(type == SUPPLEMENT_TYPE1 ? "" : type == SUPPLEMENT_TYPE2 ? "党员代表大会" : "");
        rsFormGroup.getForm("committeeCount").setContent(String.format(Locale.getDefault(), "", bean.application.committeeCount));
        rsFormGroup.getForm("secretaryCount").setContent(String.format(Locale.getDefault(), "", bean.application.secretaryCount));
        rsFormGroup.getForm("deputyCount").setContent(String.format(Locale.getDefault(), "", bean.application.deputyCount));
        rsFormGroup.getForm("margin").setContent(String.format(Locale.getDefault(), "", bean.application.margin));
        rsFormGroup.getForm("electionMethod").setContent(bean.application.electionMethod == BALANCED_ELECTIONS ? "" : "");
        committeeCount = bean.application.committeeCount;
        secretaryCount = bean.application.secretaryCount;
        deputyCount = bean.application.deputyCount;
        margin = bean.application.margin;
        electionMethod = bean.application.electionMethod;

        rsFormGroup.getForm("electionMethodContent").setContent(bean.application.electionMethodContent);
        // Name and basis are only replaced when non-empty, so the defaults set in initData remain
        // for blank values.
        if (!TextUtils.isEmpty(bean.electionMethod.electionName)) {
            rsFormGroup.getForm("electionName").setContent(bean.electionMethod.electionName);
        }
        if (!TextUtils.isEmpty(bean.electionMethod.electionBasis)) {
            rsFormGroup.getForm("electionBasis").setContent(bean.electionMethod.electionBasis);
        }
        // Refreshes the selected candidate count shown in the form and stored in candidates.
        getTransitionCandidateList();
        // A blank stored vote rule is filled from one of two string resources, chosen by
        // getSetCommittee.
        if (TextUtils.isEmpty(bean.electionMethod.voteRule)) {
            rsFormGroup.getForm("voteRule").setContent(getString(transition.getSetCommittee() == 156931 ? R.string.vote_rule_has_committee : R.string.vote_rule_no_committee));
        } else {
            rsFormGroup.getForm("voteRule").setContent(bean.electionMethod.voteRule);
        }
        // A blank stored candidate basis is generated from the template; a non-empty one is shown
        // as is.
        if (TextUtils.isEmpty(bean.electionMethod.candidateBasis)) {
            setTemplate();
        } else {
            rsFormGroup.getForm("candidateBasis").setContent(bean.electionMethod.candidateBasis);
        }

    }


    /**
     * 生成模板
     */
    private void setTemplate() {
        // The first step starts the candidate count refresh and completes right away, without
        // waiting for that refresh to return.
        Flow.create((CallbackActionTask) (flow, callback) -> {
            getTransitionCandidateList();
            callback.onComplete();
        }).then(new RequestTask<Void, RSMap>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                // Asks for the party member counts of the transition's unit; the result map holds
                // "formal" and "probationary" counts.
                return createService(OrganInterface.class).countPartyMember(transition.getUnitId());
            }
        }).then((VoidResultTask<RSMap>) (flow, rsMap, callback) -> {
            int formalCount = rsMap.with().getInt("formal");
            int incubatorCount = rsMap.with().getInt("probationary");
            String candidateBasis;
            // With a committee the template uses the counts the user entered, and margin fills two
            // placeholders; without one it uses the transition's counts, passed in committee,
            // deputy, secretary order, which must match the placeholders in
            // production_method_no_committee.
            if (transition.getSetCommittee() == 156931) {
                // For example 20 formal and 3 probationary members give 23 in all, 20 full and 3
                // probationary.
                int memberAllCount = formalCount + incubatorCount;
                int memberFullCount = formalCount;
                int memberTempCount = incubatorCount;
                int candidatesCount = candidates;
                int committeeCountTemp = committeeCount;
                int secretaryCountTemp = secretaryCount;
                int deputyCountTemp = deputyCount;
                int marginNum = margin;
                candidateBasis = String.format(getString(R.string.production_method_has_committee), unitName, memberAllCount, memberFullCount,
                        memberTempCount, committeeCountTemp,
                        secretaryCountTemp, deputyCountTemp, candidatesCount,
                        marginNum, marginNum).replaceAll("####", "      ");
            } else {
                int memberAllCount = formalCount + incubatorCount;
                int memberFullCount = formalCount;
                int memberTempCount = incubatorCount;
                int candidatesCount = candidates;
                int committeeCountTemp = transition.getCommitteeCount();
                int secretaryCountTemp = transition.getSecretaryCount();
                int deputyCountTemp = transition.getDeputyCount();
                candidateBasis = String.format(getString(R.string.production_method_no_committee), unitName, memberAllCount, memberFullCount,
                        memberTempCount, committeeCountTemp, deputyCountTemp, secretaryCountTemp,
                        candidatesCount).replaceAll("####", "      ");
            }
            // a basis the user wrote or the report stored is kept; only the template follows the counts
            String shownBasis = rsFormGroup.getForm("candidateBasis").getContent();
            // Example: on the first call candidateTemplate is null and the form is empty, so the
            // template is shown and remembered; if the user then edits the text it no longer
            // equals the remembered template, and later count changes leave it alone.
            if (TextUtils.isEmpty(shownBasis) || shownBasis.equals(candidateTemplate)) {
                candidateTemplate = candidateBasis;
                rsFormGroup.getForm("candidateBasis").setContent(candidateBasis);
            }
        }).retry();

        // Runs right after the flow is started and fills the vote rule only when the form has none
        // yet.
        if (TextUtils.isEmpty(rsFormGroup.getForm("voteRule").getContent())) {
            rsFormGroup.getForm("voteRule").setContent(getString(transition.getSetCommittee() == 156931 ? R.string.vote_rule_has_committee : R.string.vote_rule_no_committee));
        }
    }


    /**
     * 保存增补选举办法报告
     */

    private void saveReport() {

        // Steps run in order: show loading and build the bean, upload attached files, then create
        // or update the draft depending on isAdd.
        Flow.create("", (CallbackActionTask) (flow, callback) -> {
            loading.show();
            setParams();
            callback.onComplete();
        }).thenNamed("", (CallbackActionTask) (flow, callback) -> rsFormGroup.getForm("photoFiles").getFileDelegate()
                .submitUpload(new FileTransferHelper.UploadResultCallback() {
                    @Override
                    public void onUploadSucceeded(List<FileBean> list) {
                        callback.onSuccess((Void) null);
                    }

                    @Override
                    public void onUploadFailed() {
                        // An upload failure ends the flow, so no save request is sent and onFail
                        // shows this message.
                        flow.failWith("上传请示报告文件失败");
                    }
                })).ifElse(integer -> isAdd,
                new RequestTask<Void, Boolean>(GDSupplementRequestReportActivity.this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class)
                                .newAndDraftSupplementApplication(supplementReportBean);
                    }
                },
                new RequestTask<Void, Boolean>(GDSupplementRequestReportActivity.this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class)
                                .updateSupplementApplication(supplementReportBean);
                    }
                }).onResult((flow, data) -> {
            // After the first successful save the report exists on the server, so later saves take
            // the update branch.
            isAdd = false;
            loading.dismissDelayed();
            // Preview (applyStatus 2) opens the preview screen instead of showing a toast.
            if (applyStatus == 2) goPreview();
            else ToastUtils.showCenteredToast(getContext(), applyStatus == 1 ? "" : "");
        }).onFail((flow, exception) -> {
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(this, exception.getMessage());
        }).bindLifecycle(this).retry();
    }

    private void goPreview() {
        // The preview is opened for this report with fixed business and flow type values and the
        // current businessState and applyStatus.
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("businessType", 156971)
                .withInt("applyStatus", applyStatus)
                .withInt("flowType", 156955)
                .withParcelable("transition", transition)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Coming from preview, applyStatus is 2 and this screen stays open so the
                        // user can return and keep editing.
                        if (applyStatus != 2) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 提交
     */

    private void commitReport() {
        // Same preparation and upload as saveReport, then the user picks approvers before the
        // report is created or updated and its workflow started in one request.
        Flow.create("", (CallbackActionTask) (flow, callback) -> {
            setParams();
            callback.onComplete();
        }).thenNamed("", (CallbackActionTask) (flow, callback) -> rsFormGroup.getForm("photoFiles").getFileDelegate()
                .submitUpload(new FileTransferHelper.UploadResultCallback() {
                    @Override
                    public void onUploadSucceeded(List<FileBean> list) {
                        callback.onSuccess((Void) null);
                    }

                    @Override
                    public void onUploadFailed() {
                        flow.failWith("上传请示报告文件失败");
                    }
                })).then((SupplierTask<SupplementReportBean>) (flow, callback) -> {
            // The lambda's flowKey parameter shadows the field; the bean gets the activity's
            // injected flowKey, not the one passed to this callback.
            mWorkflowHelper.selectOfficers((flowKey, nextUsersBeans) -> {
                // With no approvers chosen the flow fails with a prompt and nothing is sent.
                if (ContextUtils.isEmpty(nextUsersBeans)) {
                    flow.failWith("请选择审批人员");
                } else {
                    List<String> userIds = new ArrayList<>(nextUsersBeans.size());
                    for (NextUsersBean bean : nextUsersBeans) {
                        userIds.add(bean.getUserId());
                    }
                    // Loading is only shown once approvers are chosen, so no dialog covers the
                    // approver picker.
                    loading.show();
                    supplementReportBean.flowKey = GDSupplementRequestReportActivity.this.flowKey;
                    supplementReportBean.approveUsers = userIds;
                    callback.onSuccess(supplementReportBean);
                }
            });
        }).ifElse(termChangeReportBean -> isAdd,
                new RequestTask<SupplementReportBean, Boolean>(GDSupplementRequestReportActivity.this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, SupplementReportBean input) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class)
                                .newAndStartSupplementApplication(input);
                    }
                },
                new RequestTask<SupplementReportBean, Boolean>(GDSupplementRequestReportActivity.this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, SupplementReportBean input) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class).updateAndStartSupplementApplication(input);
                    }
                }).onResult((flow, data) -> {
            isAdd = false;
            loading.dismissDelayed();
            // A successful submission closes this screen.
            finish();
            ToastUtils.showCenteredToast(getContext(), applyStatus == 1 ? "" : "");
        }).onFail((flow, exception) -> {
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(this, exception.getMessage());
        }).bindLifecycle(this).retry();
    }

    /**
     * Builds the request bean from the current fields and form texts. A new report gets a fresh
     * bean with both parts; a loaded bean is reused, so values from the server that this method
     * does not set are kept.
     */
    private void setParams() {
        if (supplementReportBean == null) {
            supplementReportBean = new SupplementReportBean();
            supplementReportBean.application = new SupplementReportBean.Application();
            supplementReportBean.electionMethod = new SupplementReportBean.ElectionMethod();
        }
        // Counts come from the fields that the pickers and setData keep in step with the form, not
        // from the form's displayed text.
        supplementReportBean.application.margin = margin;
        supplementReportBean.application.supId = supId;
        supplementReportBean.application.electionFormality = electionFormality;
        supplementReportBean.application.committeeCount = committeeCount;
        supplementReportBean.application.secretaryCount = secretaryCount;
        supplementReportBean.application.electionMethod = electionMethod;
        supplementReportBean.application.electionMethodContent = rsFormGroup.getContent("electionMethodContent");
        supplementReportBean.application.unitId = unitId;
        // The application id is the business id, either loaded or issued by getBusinessId for a
        // new report.
        supplementReportBean.application.id = businessId;
        supplementReportBean.application.supplementTime = rsFormGroup.getContent("supplementTime");
        supplementReportBean.application.deputyCount = deputyCount;

        supplementReportBean.electionMethod.voteRule = rsFormGroup.getForm("voteRule").getContent();
        supplementReportBean.electionMethod.candidateBasis = rsFormGroup.getForm("candidateBasis").getContent();
        supplementReportBean.electionMethod.transitionId = supId;
        supplementReportBean.electionMethod.electionName = rsFormGroup.getForm("electionName").getContent();
        supplementReportBean.electionMethod.unitId = unitId;
        supplementReportBean.electionMethod.electionBasis = rsFormGroup.getForm("electionBasis").getContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers see every result before the RESULT_OK check, so their own requests are
        // handled whatever the result code.
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Each count result updates the field and the form, then rebuilds the template; a missing
        // Intent leaves everything as it was.
        if (requestCode == SECRETARY_CODE) {
            if (data != null) {
                int countSecretary = data.getIntExtra("num", 0);
                rsFormGroup.getForm("secretaryCount").setContent(String.format(Locale.getDefault(), "", countSecretary));
                secretaryCount = countSecretary;
                setTemplate();
            }
        } else if (requestCode == DEPUTY_CODE) {
            if (data != null) {
                int countManage = data.getIntExtra("num", 0);
                rsFormGroup.getForm("deputyCount").setContent(String.format(Locale.getDefault(), "", countManage));
                deputyCount = countManage;
                setTemplate();
            }
        } else if (requestCode == COMMITTEE_CODE) {
            if (data != null) {
                int countCommittee = data.getIntExtra("num", 0);
                rsFormGroup.getForm("committeeCount").setContent(String.format(Locale.getDefault(), "", countCommittee));
                committeeCount = countCommittee;
                setTemplate();
            }
        } else if (requestCode == CANDIDATES_CODE) {
            setTemplate();
        } else if (requestCode == CANDIDATE_BASIS_CODE) {
            if (data != null) {
                String candidateBasis = data.getStringExtra("content");
                rsFormGroup.getForm("candidateBasis").setContent(candidateBasis);
            }
        } else if (requestCode == VOTE_RULE_CODE) {
            if (data != null) {
                String voteRule = data.getStringExtra("content");
                rsFormGroup.getForm("voteRule").setContent(voteRule);
            }
        } else if (requestCode == MARGIN_CODE) {
            if (data != null) {
                int countManage = data.getIntExtra("num", 0);
                rsFormGroup.getForm("margin").setContent(String.format(Locale.getDefault(), "", countManage));
                margin = countManage;
                setTemplate();
            }
        }
    }


    /**
     * 获取已选列表
     */
    private void getTransitionCandidateList() {
        // Stores the total number of selected candidates for this transition in candidates and
        // shows it in the form; the other view callbacks do nothing here.
        committeePresenter.view(() -> committeePresenter.getTransitionCandidateList(supId), new CommitteeContact.TransitionCandidateView() {
            @Override
            public void getTransitionCandidateListSuc(BPPageResult<CandidateBean> datas) {
                candidates = datas.getTotal();
                rsFormGroup.getForm("candidates").setContent(String.format(Locale.getDefault(), "", datas.getTotal()));
            }

            @Override
            public void insertTransitionCandidateListSuc(boolean isSuc) {
            }

            @Override
            public void deleteTransitionCandidateSuc(boolean isSuc) {
            }

            @Override
            public void getTransitionCandidateBasisSuc(String data) {
            }

            @Override
            public void updateTransitionCandidateBasis(boolean isSuc) {
            }
        });
    }

    /**
     * Loads the workflow comments for this report; a null or empty list leaves the adapter's
     * current data in place.
     */
    protected void requestWorkComments() {
        mWorkflowHelper.loadCommentsView(businessId, (WorkflowContact.CommentListView) list -> {
            if (!ContextUtils.isEmpty(list)) {
                mAdapter.setNewData(list);
            }
        });
    }
}
