/*
 * Edits and submits a two-step request report made of two records, a transition application and an
 * election method, which are loaded together by businessId. initView wires the bottom bar and
 * starts a chain that loads the detail and then the unit info, and the unit info result runs
 * setData to fill the form and register listeners. setCommitteeState and setTemplate keep the
 * election type, the committee row and the generated texts in step with the committee choice and
 * the counts. Edits come back from picker screens through onActivityResult and land in
 * applicationBean, methodBean or the views. modifyReport copies the views into both beans, uploads
 * files, saves or starts a workflow, and then opens goPreview.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionApplicationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TwoStepApplication;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ChangeTermTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.RelatedActivityHelper;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OrganInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.ActionTask;
import com.evverio.component.eventTask.runner.CallbackActionTask;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

@Route(path = "/party/GDTwoStepRequestReport")
public class GDTwoStepRequestReportActivity extends BaseActivity {

    /**
     * Filled by the AutoInject mechanism; setData checks it for null before reading it.
     */
    @AutoInject
    TransitionInfoBean transition;


    /**
     * Both beans are set from the detail response in initView and stay null until it arrives;
     * modifyReport sends the two together as the request body.
     */
    TransitionApplicationBean applicationBean;
    ElectionMethodBean methodBean;

    /**
     * Identifies the application; it also keys the application's file list, the workflow comments,
     * the detail request and the preview.
     */
    @Autowired
    String businessId;
    /**
     * Decides which bottom-bar tabs appear; the approval callback and modifyReport overwrite it
     * before it is passed to the preview and candidates screens.
     */
    @Autowired
    int businessState;
    /**
     * Forwarded as businessId to the candidates list screen.
     */
    @Autowired
    String candidatesBuId;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_select_activity)
    TextView tvSelectActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;

    @BindView(R.id.rfEstablish)
    RSForm rfEstablish;
    @BindView(R.id.rfEstablish2)
    RSForm rfEstablish2;
    @BindView(R.id.rfSession)
    RSForm rfSession;
    @BindView(R.id.rfTermEnd)
    RSForm rfTermEnd;
    @BindView(R.id.tv_unitFull_name)
    TextView tvUnitFullName;
    @BindView(R.id.tv_establish_time_name)
    TextView tvEstablishTimeName;
    @BindView(R.id.fnbTermOffice)
    FillNumberBar fnbTermOffice;
    @BindView(R.id.tv_change_name)
    TextView tvChangeName;
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_secretaryCount_name)
    TextView tvSecretaryCountName;
    @BindView(R.id.tv_deputyCount_name)
    TextView tvDeputyCountName;
    @BindView(R.id.tv_committeeCount_key)
    TextView tvCommitteeCountKey;
    @BindView(R.id.tv_committeeCount_name)
    TextView tvCommitteeCountName;
    @BindView(R.id.tv_quota_name)
    TextView tvQuotaName;
    @BindView(R.id.tv_election_way_name)
    TextView tvElectionWayName;
    @BindView(R.id.tv_election_name)
    TextView tvElectionName;
    @BindView(R.id.tv_method_name)
    TextView tvMethodName;
    @BindView(R.id.tv_accordance_name)
    TextView tvAccordanceName;
    @BindView(R.id.tv_list_name)
    TextView tvListName;
    @BindView(R.id.rfVote)
    RSForm rfVote;

    @BindView(R.id.rvApply)
    RecyclerView rvApply;

    @BindView(R.id.rsFromApplication)
    RSForm rsFromApplication;
    @BindView(R.id.rsFromMethod)
    RSForm rsFromMethod;
    @BindView(R.id.rsProductionMethod)
    RSForm rsProductionMethod;

    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;

    /**
     * Request codes for screens opened from onViewClicked; each must stay distinct and match a
     * case in onActivityResult. The form picker is launched with the literal 3, which equals
     * ACTIVITY_CODE.
     */
    private final int SECRETARY_CODE = 5;
    private final int DEPUTY_CODE = 6;
    private final int COMMITTEE_CODE = 7;

    private final int MARGIN_CODE = 17;
    private final int ACTIVITY_CODE = 3;
    private final int ELECTION_CODE = 4;
    private final int CANDIDATES_CODE = 1;
    private final int TITLE_CODE = 2;

    public final int BASIS_CODE = 8;
    public final int PRODUCTION_CODE = 9;

    /**
     * Shown in modifyReport after the form check passes and dismissed on its result or failure;
     * setData also dismisses it.
     */
    private TextDialogLoading loading;

    //工作流帮助类
    private WorkflowLauncher mWorkflowHelper;
    /**
     * Shows the workflow approval comments in rvApply.
     */
    private WfTaskCommentAdapter mAdapter;
    private RelatedActivityHelper relatedActivityHelper;


    //等额选举
    public static final int BALANCED_ELECTIONS = 151901;
    //差额选举
    public static final int SINGLE_CANDIDATE_ELECTION = 151905;

    /*
     *为 true 时 可选择是否设立委员会
     *设立委员会 对应差额选举  未设立 对应等额选举
     **/
    private boolean isDZB;

    @Override
    public int setLayoutID() {
        return R.layout.activity_two_step_request_report;
    }

    /**
     * Records which bottom tab started modifyReport: 0 save, 1 commit, 2 preview. goPreview and
     * the result toast read it later, so it must be set before modifyReport runs.
     */
    int applyStatus = 0;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Runs the generated injector, so businessId, businessState and candidatesBuId are read
        // from the intent before the bottom bar is chosen below.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setAdapter(mAdapter);
        // When the helper reports an approval result, a success moves businessState to 151002 and
        // opens the preview; a failure only shows a toast.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean hasApproval) {
                if (hasApproval) {
                    ToastUtils.showCenteredToast(getActivity(), "提交成功");
                    businessState = 151002;
                    goPreview();
                } else
                    ToastUtils.showCenteredToast(getActivity(), "提交失败");
            }
        });


        // States 151001, 151010 and 151011 hide tvApplyName and offer preview, save and commit.
        // 151004 offers the same tabs but keeps tvApplyName. Any other state can only save.
        if (businessState == 151001
                || businessState == 151010
                || businessState == 151011) {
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
        titleBar.setRightShow(false);

        // All three tabs go through modifyReport, so a preview also saves first; only applyStatus
        // differs between them.
        bottomBar.setOnClickTabClickListener((tab, v) -> {
            switch (tab.key) {
                //保存
                case "save":
                    applyStatus = 0;
                    modifyReport();
                    break;
                //提交
                case "commit":
                    applyStatus = 1;
                    modifyReport();
                    break;
                //预览
                case "preview":
                    applyStatus = 2;
                    modifyReport();
                    break;
            }
        });
        // Loads the detail, sets both beans, then loads the attached files and comments;
        // catchException and bindLifecycle apply to the whole chain.
        Flow.create("获取请示报告详情", new RequestTask<Void, TwoStepApplication>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void requestParams) {
                return HttpRetrofit.getService(GDCommitteeInterface.class).twoStepApplicationDetail(businessId);
            }
        }).thenNamed("设置详情数据", (VoidResultTask<TwoStepApplication>) (flow, twoStepApplication, result) -> {
            applicationBean = twoStepApplication.transitionApplication;
            methodBean = twoStepApplication.electionMethod;

            // The unit lookup is started but not awaited: result.onComplete below lets the file
            // step run at once, so setData runs whenever this request returns, possibly after the
            // files and comments.
            Flow.create("获取组织详情", new RequestTask<Void, UnitDetailBean>(this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow flow, Void requestParams) {
                    // Uses the unitId from the application that was just loaded.
                    return createService(STSInterface.class).getUnitInfo(applicationBean.unitId);
                }
            }).onResult((flow1, result1) -> {
                tvUnitFullName.setText(result1.name);
                // isDZB decides in setData whether the committee choice is editable, so it must be
                // set before setData is called.
                isDZB = result1.category == 10000143;
                tvEstablishTimeName.setText(result1.establishDay);
                setData();
            }).retry();

            result.onComplete();
        }).thenNamed("获取图片和审批数据", (ActionTask) flow -> {
            // Application files are keyed by businessId and method files by methodBean.id, which
            // the previous step set.
            rsFromApplication.getFileDelegate().loadBusinessFiles(businessId);
            rsFromMethod.getFileDelegate().loadBusinessFiles(methodBean.id);
            requestWorkComments();
        }).catchException().bindLifecycle(this).retry();
    }

    /**
     * Fills the form from applicationBean and methodBean and installs the field listeners; both
     * beans and isDZB must already be set.
     */
    private void setData() {
        calculationTermPeriod();

        // A zero setCommittee means no saved choice, so the transition's value is used when a
        // transition was injected.
        if (applicationBean.setCommittee == 0 && transition != null) {
            applicationBean.setCommittee = transition.getSetCommittee();
        }
        // With isDZB the choice is a 是/否 radio group in which index 0 stores 156931 and index 1
        // stores 156932. A change calls setCommitteeState(true), which resets the election type.
        // Otherwise the stored value is only shown as text.
        if (isDZB) {
            rfEstablish.addRadioButtons(23, new String[]{"是", "否"});
            rfEstablish2.setVisibility(View.GONE);
            rfEstablish.setVisibility(View.VISIBLE);
            rfEstablish.setRadioChecked(applicationBean.setCommittee == 156931 ? 0 : 1, (group, checkedId) -> {
                applicationBean.setCommittee = checkedId == 0 ? 156931 : 156932;
                setCommitteeState(true);
            });
        } else {
            rfEstablish2.setVisibility(View.VISIBLE);
            rfEstablish.setVisibility(View.GONE);
            rfEstablish2.setContent(applicationBean.setCommittee == 156931 ? "是" : "否");
        }
        // force is false here, so a saved election type of either known kind is kept.
        setCommitteeState(false);

        //换届类型
        applicationBean.transType = 156942;
        rfTermEnd.setContent(applicationBean.termEndTime);
        // This replaces the name from the unit lookup with the application's unitName and leaves
        // the view blank when unitName is empty.
        tvUnitFullName.setText(TextUtils.isEmpty(applicationBean.unitName) ? "" : applicationBean.unitName);


        // When present, the transition's first transition time overrides the unit's establishment
        // day set before setData.
        if (transition != null && !TextUtils.isEmpty(transition.getFirstTransTime())) {
            tvEstablishTimeName.setText(transition.getFirstTransTime());
        }
        // termNum is both the starting value and the one number the duplicate check below does not
        // flag.
        rfSession.setNum(applicationBean.termNum);
        // Each change asks the server whether the term number already exists for this unit. A hit
        // counts as a clash only when the value differs from the saved termNum, so the report's
        // own number is not flagged. modifyReport checks rfSession.validateTip before saving.
        rfSession.getFillNumberBar().setListener((view1, value) -> {
            Flow.create("判断换届届数是否存在", new RequestTask<Void, Boolean>(this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow flow, Void requestParams) {
                    return createService(GDCommitteeInterface.class).checkTermRepeat(applicationBean.transId, applicationBean.unitId, value);
                }
            }).onResult((flow, result) -> {
                if (result && value != applicationBean.termNum) {
                    rfSession.setTip("届数" + value + "已存在，请修改");
                } else {
                    rfSession.hideTip();
                }
            }).bindLifecycle(this).retry();

        });
        // term is stored in months and shown in whole years, e.g. 60 months shows 5 and 30 months
        // shows 2.
        fnbTermOffice.setValue(applicationBean.term / 12);

        tvChangeName.setText(TextUtils.isEmpty(applicationBean.transTime) ? "" : applicationBean.transTime);
        tvFormName.setText(TextUtils.isEmpty(applicationBean.transFormName) ? "" : applicationBean.transFormName);
        tvFormName.setTag(applicationBean.transForm);
        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.secretaryCount));
        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.deputyCount));
        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.committeeCount));
        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.margin));

        tvElectionWayName.setText(TextUtils.isEmpty(applicationBean.electionMethod) ? "" : applicationBean.electionMethod);
        // Only created here; onActivityResult calls it for every result once it exists.
        relatedActivityHelper = new RelatedActivityHelper(this, this, rvActivity, methodBean.id, true);
        loading.dismissDelayed();

        tvMethodName.setText(TextUtils.isEmpty(methodBean.electionName) ? "" : methodBean.electionName);
        // When no basis is saved, a default text is shown, and the grey color below marks it.
        // modifyReport saves whatever this view shows, so the default becomes the stored basis.
        tvAccordanceName.setText(TextUtils.isEmpty(methodBean.electionBasis) ?
                "《中国共产党党章》和《中国共产党基层组织选举工作暂行条例》" : methodBean.electionBasis);
        tvListName.setText(String.format(Locale.getDefault(), "%d人", methodBean.candidateNum));
        if (TextUtils.isEmpty(methodBean.electionBasis)) {
            tvAccordanceName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_999999));
        }
    }


    /**
     * 根据是否设立委员会 刷新选举类型和委员名额显示
     *
     * @param force 强制按是否设立委员会重置选举类型
     */
    private void setCommitteeState(boolean force) {
        boolean isAdd = applicationBean.setCommittee == 156931;
        // Any stored type other than the two known ones is replaced, for example 0 with
        // setCommittee 156931 becomes SINGLE_CANDIDATE_ELECTION, shown as 差额选举. With force true, a
        // choice made in the dialog is overwritten as well.
        if ((applicationBean.electionType != SINGLE_CANDIDATE_ELECTION &&
                applicationBean.electionType != BALANCED_ELECTIONS) || force) {
            applicationBean.electionType = isAdd ? SINGLE_CANDIDATE_ELECTION : BALANCED_ELECTIONS;
        }

        tvElectionName.setText(applicationBean.electionType == SINGLE_CANDIDATE_ELECTION ? "差额选举" : "等额选举");

        // The committee count row is shown only when setCommittee is 156931, but modifyReport
        // still adds committeeCount into quota.
        tvCommitteeCountName.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        tvCommitteeCountKey.setVisibility(isAdd ? View.VISIBLE : View.GONE);

        setTemplate();
    }


    /**
     * Regenerates the vote rule and production method texts from the current beans; it is called
     * after the committee state and after most count or text edits.
     */
    private void setTemplate() {
        // A saved voteRule wins; otherwise one of two string resources is chosen by setCommittee.
        rfVote.setContent(TextUtils.isEmpty(methodBean.voteRule) ?
                getString(applicationBean.setCommittee == 156931 ? R.string.vote_rule_has_committee : R.string.vote_rule_no_committee) : methodBean.voteRule);

        // The production text is generated only while candidateBasis is empty. modifyReport copies
        // the shown text into candidateBasis, so after a save in this screen, later count changes
        // no longer rewrite it.
        if (TextUtils.isEmpty(methodBean.candidateBasis)) {
            Flow.create(new RequestTask<Void, RSMap>(this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow flow, Void requestParams) {
                    return createService(OrganInterface.class).countPartyMember(transition.getUnitId());
                }
            }).then((VoidResultTask<RSMap>) (flow, result, callback) -> {
                // Counts come from the injected transition's unit; formal and probationary are
                // added for the total argument, e.g. 30 + 5 = 35.
                int twoParty = result.with().getInt("formal");
                int inactiveParty = result.with().getInt("probationary");
                // The argument order must match the format specifiers in the two string resources.
                // Without a committee, the slate size is secretary plus deputy, e.g. 1 + 2 = 3,
                // passed twice. "####" is replaced with four &nbsp; entities.
                String content = applicationBean.setCommittee == 156931 ?
                        String.format(getString(R.string.production_method_has_committee),
                                applicationBean.unitName,
                                twoParty + inactiveParty,
                                twoParty,
                                inactiveParty,
                                applicationBean.committeeCount,
                                applicationBean.secretaryCount,
                                applicationBean.deputyCount,
                                methodBean.candidateNum,
                                applicationBean.committeeCount,
                                methodBean.secretaryMarginNum).replaceAll("####", "&nbsp;&nbsp;&nbsp;&nbsp;")
                        :
                        String.format(getString(R.string.production_method_no_committee),
                                applicationBean.unitName,
                                twoParty + inactiveParty,
                                twoParty,
                                inactiveParty,
                                applicationBean.secretaryCount + applicationBean.deputyCount,
                                applicationBean.secretaryCount,
                                applicationBean.deputyCount,
                                applicationBean.secretaryCount + applicationBean.deputyCount
                        ).replaceAll("####", "&nbsp;&nbsp;&nbsp;&nbsp;");
                rsProductionMethod.setContent(content);
            }).retry();

        } else {
            // Saved text is shown as it is.
            rsProductionMethod.setContent(methodBean.candidateBasis);
        }

    }

    /**
     * Keeps the term end date and the term in years in step; both listeners write
     * applicationBean.term in months.
     */
    private void calculationTermPeriod() {
        rfTermEnd.setOnTextChangeListener(content -> {
            // Needs both the transition date and the new end date; otherwise the edit leaves
            // termEndTime and term unchanged.
            if (TextUtils.isEmpty(applicationBean.transTime) || TextUtils.isEmpty(content))
                return;

            applicationBean.termEndTime = content;


            Calendar oldCal = Calendar.getInstance();
            oldCal.setTime(DateUtils2.parseDateOrNow(applicationBean.transTime, "yyyy-MM-dd"));
            Calendar newCal = Calendar.getInstance();
            newCal.setTime(DateUtils2.parseDateOrNow(content, "yyyy-MM-dd"));

            int olderYear = oldCal.get(Calendar.YEAR);
            int newYear = newCal.get(Calendar.YEAR);

            int olderMonth = oldCal.get(Calendar.MONTH);
            int newMonth = newCal.get(Calendar.MONTH);

            // Only year and month count and days are ignored. Starting in month 5 of year Y and
            // ending in month 2 of Y+5 gives 5 * 12 + (2 - 5) = 57 months, shown as 57 / 12 = 4
            // years.
            applicationBean.term = (newYear - olderYear) * 12 + (newMonth - olderMonth);
            fnbTermOffice.setValue(applicationBean.term / 12);

        });
        fnbTermOffice.setListener((view1, value) -> {
            // Whole years become months, e.g. 5 gives 60. The end date is then the transition date
            // plus that many months, formatted yyyy-MM-dd, and it is left as it is when no
            // transition date is set.
            applicationBean.term = value * 12;

            if (!TextUtils.isEmpty(applicationBean.transTime)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(DateUtils2.parseDateOrNow(applicationBean.transTime, "yyyy-MM-dd"));
                cal.add(Calendar.MONTH, applicationBean.term);
                rfTermEnd.setContent(DateUtils2.formatDate(cal.getTime(), "yyyy-MM-dd"));
            }
        });
    }


    /**
     * 请求审批意见
     */
    protected void requestWorkComments() {
        // Comments replace the adapter data only when the list is non-empty, so an empty reply
        // keeps whatever is already shown.
        mWorkflowHelper.loadCommentsView(businessId, (WorkflowContact.WorkflowCommentView) comments -> {
            if (!ContextUtils.isEmpty(comments)) {
                mAdapter.setNewData(comments);
            }
        });
    }

    @OnClick({R.id.tv_change_name, R.id.tv_form_name,
            R.id.tv_secretaryCount_name, R.id.tv_deputyCount_name,
            R.id.tv_committeeCount_name, R.id.tv_election_way_name,
            R.id.tv_election_name, R.id.ll_activity, R.id.tv_method_name,
            R.id.tv_accordance_name, R.id.tv_list_name, R.id.tv_quota_name})
    public void onViewClicked(View view) {
        // Fields that edit applicationBean respond only once the detail has loaded; method name,
        // basis and candidate list are handled below even before that.
        int i = view.getId();
        if (applicationBean != null) {
            if (i == R.id.tv_establish_time_name) {
                TimePickerDialog.show(this, 2, (Date date, View v) -> {
                    String time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvEstablishTimeName.setText(time);
                    applicationBean.firstTransTime = time;
                });
            } else if (i == R.id.tv_change_name) {
                // Writes transTime, which both term listeners use as the start date.
                TimePickerDialog.show(this, 2, (Date date, View v) -> {
                    String time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvChangeName.setText(time);
                    applicationBean.transTime = time;
                });
                //换届形式
            } else if (i == R.id.tv_form_name) {
                // Uses request code 3, which is handled as ACTIVITY_CODE; the current id travels
                // in the view's tag.
                ARouter.getInstance().build("/party/SelectEnum")
                        .withString("parentId", "151920")
                        .withString("title", "选择换届选举形式")
                        .withString("selectId", ((String) tvFormName.getTag()))
                        .navigation(this, 3);
                //书记名额
            } else if (i == R.id.tv_secretaryCount_name) {
                // The count pickers start at the current value with a minimum of 1; the margin
                // picker below allows 0.
                ARouter.getInstance().build("/party/FillNum")
                        .withString("title", "书记名额")
                        .withInt("num", applicationBean != null ? applicationBean.secretaryCount : 1)
                        .withInt("minimum", 1)
                        .withInt("maxNum", 10000)
                        .withString("unit", "人")
                        .navigation(this, SECRETARY_CODE);
                //副书记名额
            } else if (i == R.id.tv_deputyCount_name) {
                ARouter.getInstance().build("/party/FillNum")
                        .withString("title", "副书记名额")
                        .withInt("num", applicationBean != null ? applicationBean.deputyCount : 1)
                        .withInt("minimum", 1)
                        .withInt("maxNum", 10000)
                        .withString("unit", "人")
                        .navigation(this, DEPUTY_CODE);
                //委员名额
            } else if (i == R.id.tv_committeeCount_name) {
                ARouter.getInstance().build("/party/FillNum")
                        .withString("title", "委员名额")
                        .withInt("num", applicationBean != null ? applicationBean.committeeCount : 1)
                        .withInt("minimum", 1)
                        .withInt("maxNum", 10000)
                        .withString("unit", "人")
                        .navigation(this, COMMITTEE_CODE);

                //差额
            } else if (i == R.id.tv_quota_name) {
                ARouter.getInstance().build("/party/FillNum")
                        .withString("title", "差额")
                        .withInt("num", applicationBean != null ? applicationBean.margin : 0)
                        .withInt("minimum", 0)
                        .withInt("maxNum", 10000)
                        .withString("unit", "人")
                        .navigation(this, MARGIN_CODE);
                //选举办法
            } else if (i == R.id.tv_election_way_name) {
                ARouter.getInstance().build("/party/FillString")
                        .withString("title", "选举办法")
                        .withString("confirm", "保存")
                        .withString("hint", "请输入选举办法")
                        .withString("content", tvElectionWayName.getText().toString())
                        .navigation(this, ELECTION_CODE);
                //选举方法
            } else if (i == R.id.tv_election_name) {
                // Index 0 stores SINGLE_CANDIDATE_ELECTION and index 1 stores BALANCED_ELECTIONS;
                // a later change of the committee radio resets this through
                // setCommitteeState(true).
                new BPBottomDialog.Builder(this, new ArrayList<>(Arrays.asList("差额选举", "等额选举")))
                        .setOnItemClickListener((adapter, view1, position) -> {
                            applicationBean.electionType = position == 0 ? SINGLE_CANDIDATE_ELECTION : BALANCED_ELECTIONS;
                            tvElectionName.setText(position == 0 ? "差额选举" : "等额选举");
                        })
                        .build().show();
                //跳转选举相关活动
            } else if (i == R.id.ll_activity) {
                // Handled by the helper built in setData; its results come back through
                // onActivityResult.
                relatedActivityHelper.openRelateActivity();
            }
        }
        //选举办法名称
        if (i == R.id.tv_method_name) {
            ARouter.getInstance().build("/party/FillString")
                    .withString("title", "选举办法名称")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举办法名称")
                    .withString("content", tvMethodName.getText().toString())
                    .navigation(this, TITLE_CODE);
            //选举依据
        } else if (i == R.id.tv_accordance_name) {
            ARouter.getInstance().build("/party/FillString")
                    .withString("title", "选举办法依据")
                    .withString("confirm", "保存")
                    .withString("hint", "请输入选举办法依据")
                    .withString("content", tvAccordanceName.getText().toString())
                    .navigation(this, BASIS_CODE);
            //跳转拟任命人选列表
        } else if (i == R.id.tv_list_name) {
            // The candidates screen gets both the candidates business id and this application's
            // id; its result lands in CANDIDATES_CODE.
            ARouter.getInstance().build("/party/CandidatesList")
                    .withString("transitionId", transition.getTransId())
                    .withString("unitId", transition.getUnitId())
                    .withParcelable("transition", transition)
                    .withString("businessId", candidatesBuId)
                    .withInt("businessState", businessState)
                    .withString("applicationBuId", businessId)
                    .withString("type", "GD")
                    .navigation(this, CANDIDATES_CODE);
        }
    }


    /**
     * Both helpers see every result once they exist, whatever the request code. relatedActivityHelper is null
     * until setData has run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (relatedActivityHelper != null)
            relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //获取拟任命人选列表数据
            case CANDIDATES_CODE:
                // Returned text, when present, replaces the production method text. The detail is
                // then fetched again whatever the result code.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        if (content != null) {
                            rsProductionMethod.setContent(content);
                        }
                    }
                }
                Flow.create("获取请示报告详情", new RequestTask<Void, TwoStepApplication>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void requestParams) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class).twoStepApplicationDetail(businessId);
                    }
                }).thenNamed("设置详情数据", (VoidResultTask<TwoStepApplication>) (flow, twoStepApplication, result) -> {
                    // Only the count view is refreshed; methodBean keeps its old candidateNum.
                    tvListName.setText(String.format(Locale.getDefault(), "%d人", twoStepApplication.electionMethod.candidateNum));
                }).retry();
                break;
            //标题
            case TITLE_CODE:
                // Only the view changes; modifyReport reads electionName from tvMethodName when
                // saving.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvMethodName.setText(content);
                        if (methodBean != null)
                            setTemplate();
                    }
                }
                break;
            //换届选举形式
            case ACTIVITY_CODE:
                // Stores the id and name in the bean and the id in the tag, so the picker reopens
                // with the same selection.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String id = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                        tvFormName.setText(name);
                        tvFormName.setTag(id);
                        applicationBean.transForm = id;
                        applicationBean.transFormName = name;
                    }
                }
                break;
            //选举办法
            case ELECTION_CODE:
                // The bean's electionMethod is taken from this view at save time.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvElectionWayName.setText(content);
                        setTemplate();
                    }
                }

                break;
            //书记名额
            case SECRETARY_CODE:
                // Counts go straight into applicationBean and setTemplate then regenerates the
                // texts that use them; a missing extra gives 0.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int id = data.getIntExtra("num", 0);
                        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", id));
                        tvSecretaryCountName.setTag(id);
                        applicationBean.secretaryCount = id;
                        setTemplate();
                    }
                }

                break;
            //副书记名额
            case DEPUTY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int id = data.getIntExtra("num", 0);
                        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", id));
                        tvDeputyCountName.setTag(id);
                        applicationBean.deputyCount = id;
                        setTemplate();
                    }
                }
                break;
            //委员名额
            case COMMITTEE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int id = data.getIntExtra("num", 0);
                        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", id));
                        tvCommitteeCountName.setTag(id);
                        applicationBean.committeeCount = id;
                        setTemplate();
                    }
                }
                break;
            //差额
            case MARGIN_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int id = data.getIntExtra("num", 0);
                        applicationBean.margin = id;
                        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.margin));
                        setTemplate();
                    }
                }
                break;
            //选举依据
            case BASIS_CODE:
                // The normal color replaces the grey used for the default basis text.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvAccordanceName.setText(content);
                        tvAccordanceName.setTextColor(ContextCompat.getColor(this, R.color.bp_color_333333));
                        if (methodBean != null)
                            setTemplate();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the preview with the current businessState and applyStatus in a new task. On arrival
     * this screen closes unless applyStatus is 2, so a preview leaves the editor open.
     */
    private void goPreview() {
        //预览请示报告
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("businessType", 150003)
                .withInt("applyStatus", applyStatus)
                .withInt("flowType", 156942)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (applyStatus != 2)
                            getActivity().finish();
                    }
                });
    }

    /**
     * Saves or submits both records as one chain: check and copy fields, upload application files,
     * upload method files, build params, then either start the workflow or only update.
     */
    public void modifyReport() {

        // When rfSession's tip validation fails, nothing runs, not even the loading dialog.
        if (!rfSession.validateTip(true))
            return;

        //是否启动工作流
        final boolean isStartFlow = applyStatus == 1 && !ChangeTermTaskListActivity.isPrevious;
        // A commit splits on the static ChangeTermTaskListActivity.isPrevious: false starts a new
        // workflow with chosen approvers, and true only updates with state 151003. Save and
        // preview take the update branch without that state change.
        final boolean isCommitFlow = applyStatus == 1 && ChangeTermTaskListActivity.isPrevious;

        Flow.create("检查数据是否正常", (CallbackActionTask) (flow1, callback) -> {
            if (applicationBean != null) {
                // A missing or "0" form stops here with a toast. The callback is never completed,
                // so the later steps do not run.
                if (TextUtils.isEmpty(applicationBean.transForm) || "0".equals(applicationBean.transForm)) {
                    ToastUtils.showCenteredToast(this, "请选择换届选举形式");
                } else {
                    loading.show();
                    applicationBean.electionMethod = tvElectionWayName.getText().toString();
                    applicationBean.termNum = rfSession.getFillNumberBar().getValue();
                    applicationBean.term = fnbTermOffice.getValue() * 12;
                    // quota sums all three counts, e.g. 1 + 2 + 5 = 8.
                    applicationBean.quota = applicationBean.secretaryCount + applicationBean.deputyCount
                            + applicationBean.committeeCount;
                    methodBean.voteRule = rfVote.getContent();
                    methodBean.electionName = tvMethodName.getText().toString();
                    applicationBean.termEndTime = rfTermEnd.getContent();
                    methodBean.electionBasis = tvAccordanceName.getText().toString();
                    methodBean.candidateBasis = rsProductionMethod.getContent();
                    // The state from resolveResultCode is set again on both beans after the method
                    // files upload.
                    methodBean.businessState = WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
                    callback.onComplete();
                }
            } else {
                flow1.failWith("数据为空");
            }

        }).thenNamed("上传请示报告文件", (CallbackActionTask) (flow12, callback) ->
                rsFromApplication.getFileDelegate()
                        .submitUpload(new FileTransferHelper.UploadResultCallback() {

                            @Override
                            public void onUploadSucceeded(List<FileBean> fileIds) {
                                callback.onSuccess(null);
                            }

                            @Override
                            public void onUploadFailed() {
                                flow12.failWith("上传请示报告文件失败");
                            }
                        })).thenNamed("上传选举办法文件", (CallbackActionTask) (flow13, callback) ->
                rsFromMethod.getFileDelegate()
                        .submitUpload(new FileTransferHelper.UploadResultCallback() {

                            @Override
                            public void onUploadSucceeded(List<FileBean> fileIds) {
                                // Both beans carry the same resolved state into the request body.
                                int state = WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
                                applicationBean.businessState = state;
                                methodBean.businessState = state;
                                callback.onComplete();
                            }

                            @Override
                            public void onUploadFailed() {
                                flow13.failWith("上传选举办法文件失败");
                            }
                        }))
                .then((SupplierTask<RequestParams>) (flow, result) -> {
                    // Both beans go into the body under transitionApplication and electionMethod.
                    RequestParams params = RequestParams.create().put("transitionApplication", applicationBean).put("electionMethod", methodBean);
                    result.onSuccess(params);
                }).ifElse(params -> isStartFlow, (flow, params, result) -> {
            // The helper lets the user pick the next approvers. With none, the flow fails and
            // onFail shows the message. Otherwise their user ids are added as approveUsers with
            // flow key hjqsbg, and the update-and-start request runs inside this flow.
            mWorkflowHelper.startWorkflowWithCallback("hjqsbg", 150003, businessId,
                    (isNext, nextUsers) -> {
                        if (ContextUtils.isEmpty(nextUsers))
                            flow.failWith("请选择审批人员");
                        else {
                            new RequestTask<RequestParams, Boolean>(GDTwoStepRequestReportActivity.this) {
                                @Override
                                public Observable<ResponseBody> buildRequest(Flow flow, RequestParams params) {
                                    List<String> list = new ArrayList<String>(nextUsers.size());
                                    for (NextUsersBean bean : nextUsers) {
                                        list.add(bean.getUserId());
                                    }
                                    params.put("flowKey", "hjqsbg").put("approveUsers", list);
                                    return HttpRetrofit.getService(GDCommitteeInterface.class).updateAndStartTwoStepApplication(params.toRequestBody());
                                }
                            }.run(flow, params, result);
                        }
                    });
        }, new RequestTask<RequestParams, Boolean>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, RequestParams params) {
                // businessState takes the state resolved during upload, so goPreview sends it. A
                // commit on the previous path forces 151003 onto both beans before the body is
                // serialized.
                businessState = applicationBean.businessState;
                if (isCommitFlow) {
                    businessState = 151003;
                    applicationBean.businessState = businessState;
                    methodBean.businessState = businessState;

                }
                return HttpRetrofit.getService(GDCommitteeInterface.class).updateTwoStepApplication(params.toRequestBody());
            }
        }).onResult((flow2, result1) -> {
            // On success the dialog closes and save or commit shows a toast. A started workflow
            // moves businessState to 151002 before the preview opens.
            loading.dismissDelayed();
            if (applyStatus != 2) {
                ToastUtils.showCenteredToast(getContext(), (applyStatus == 1) ? "提交成功" : "保存成功");
            }
            if (isStartFlow)
                businessState = 151002;
            goPreview();

        }).onFail((flow22, e) -> {
            // A failed step ends here with its message, including a failed upload or no approver
            // chosen.
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(this, e.getMessage());
        })
                .bindLifecycle(GDTwoStepRequestReportActivity.this).retry();
    }

}
