/*
 * Screen for editing a term-change request report: it loads the report detail and then its unit's
 * detail, fills the form, and writes user edits back into one TransitionApplicationBean. Edits
 * come from inline widgets, pickers, a bottom dialog and child screens whose results return
 * through onActivityResult. Each bottom-bar tab sets applyStatus and calls modifyReport, which
 * copies view values into the bean, uploads pending files and then asks the presenter to save. The
 * presenter's success callback either opens the preview or, for a commit, starts a workflow or
 * completes the process, with businessState tracking the state passed on to the preview.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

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
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionApplicationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ChangeTermTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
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
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

@Route(path = "/party/GDThreeStepRequestReport")
public class GDThreeStepRequestReportActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.TransitionApplicationView {
    /**
     * Route parameters injected by ARouter in initView; businessId keys every request and
     * businessState chooses the bottom-bar tabs.
     */
    @Autowired
    String businessId;
    @Autowired
    int businessState;


    /**
     * May be null; setData checks it before using its committee setting and first transition time.
     */
    @AutoInject
    TransitionInfoBean transition;

    /**
     * The two electionType codes that setCommitteeState accepts as already valid; any other stored
     * value is replaced on first display.
     */
    public static final int BALANCED_ELECTIONS = 151901;
    public static final int SINGLE_CANDIDATE_ELECTION = 151905;
    @BindView(R2.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R2.id.bottom_bar)
    BottomWorkflowBar bottomBar;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.rv_file)
    RecyclerView rvFile;
    @BindView(R2.id.tv_apply_name)
    TextView tvApplyName;

    @BindView(R2.id.tv_unit_full_name)
    TextView tvUnitFullName;
    @BindView(R2.id.rv_apply)
    RecyclerView rvApply;

    @BindView(R2.id.tv_change_name)
    TextView tvChangeName;
    @BindView(R2.id.tv_form_name)
    TextView tvFormName;

    @BindView(R2.id.tv_secretaryCount_name)
    TextView tvSecretaryCountName;
    @BindView(R2.id.tv_deputyCount_name)
    TextView tvDeputyCountName;
    @BindView(R2.id.tv_committeeCount_name)
    TextView tvCommitteeCountName;
    @BindView(R2.id.tv_committeeCount_key)
    TextView tvCommitteeCountKey;
    @BindView(R2.id.tv_quota_name)
    TextView tvQuotaName;
    @BindView(R2.id.tv_election_way_name)
    TextView tvElectionWayName;
    @BindView(R2.id.fnb_term_office)
    FillNumberBar fnbTermOffice;
    @BindView(R2.id.rf_termEnd)
    RSForm rfTermEnd;
    @BindView(R2.id.rf_establish)
    RSForm rfEstablish;
    @BindView(R2.id.rf_establish2)
    RSForm rfEstablish2;
    /**
     * Set from the unit detail before setData runs; true shows the editable yes/no radio form,
     * false shows a read-only text form.
     */
    private boolean isDZB;


    @BindView(R2.id.rf_session)
    RSForm rfSession;

    /**
     * Request codes for child screens; onActivityResult switches on them to decide which field the
     * returned extras update.
     */
    private final int SECRETARY_CODE = 5;
    private final int DEPUTY_CODE = 6;
    private final int COMMITTEE_CODE = 7;
    private final int ACTIVITY_CODE = 0x3;
    private final int ELECTION_CODE = 0x4;
    private final int MARGIN_CODE = 0x11;
    @BindView(R2.id.tv_election_name)//选举类型
            TextView tvElectionName;
    @BindView(R2.id.tv_establish_time_name)//成立时间
            TextView tvEstablishTimeName;


    @BindView(R2.id.tv_upload_key)
    TextView tvUploadKey;
    private FileListManager mFileDelegate;
    /**
     * 0 means save, 1 means commit, 2 means preview; the value set by the last tab click decides
     * what happens after a successful save.
     */
    private int applyStatus = 0;
    private WorkflowLauncher mWorkflowHelper;
    private WfTaskCommentAdapter mAdapter;

    private TextDialogLoading loading;
    /**
     * Null until the detail request returns; onViewClicked and modifyReport do nothing while it is
     * null.
     */
    TransitionApplicationBean applicationBean;//换届详情

    @Override
    public int setLayoutID() {
        return R.layout.activity_three_step_request_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first because businessId and businessState are read below.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setAdapter(mAdapter);
        // Result of the workflow started on commit; success sets businessState to 151002 before
        // opening the preview.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.EmptyApprovalCallback() {
            @Override
            public void onApprovalResult(boolean result) {
                if (result) {
                    ToastUtils.showCenteredToast(GDThreeStepRequestReportActivity.this, "提交成功");
                    businessState = 151002;
                    goPreview();
                } else {
                    ToastUtils.showCenteredToast(GDThreeStepRequestReportActivity.this, "提交失败");
                }
            }
        });
        // States 151001, 151010 and 151011 hide the applicant name and offer preview, save and
        // commit; 151004 offers the same tabs but keeps the name; any other state can only save.
        int appState = businessState;
        if (appState == 151001 || appState == 151010 || appState == 151011) {
            tvApplyName.setVisibility(View.GONE);
            bottomBar.setTabBar(
                    new BottomWorkflowBar.Tab("预览", "preview"),
                    new BottomWorkflowBar.Tab("保存", "save"),
                    new BottomWorkflowBar.Tab("提交", "commit")
            );
        } else if (appState == 151004) {
            bottomBar.setTabBar(
                    new BottomWorkflowBar.Tab("预览", "preview"),
                    new BottomWorkflowBar.Tab("保存", "save"),
                    new BottomWorkflowBar.Tab("提交", "commit")
            );
        } else {
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("保存", "save"));
        }
        titleBar.setRightShow(false);
        // Starts the attachment lists for this business id, so uploads in modifyReport go through
        // the same delegate.
        mFileDelegate.startUploadWithViews(businessId, true, rvPhoto, rvFile);
        requestWorkComments();
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.key) {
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
        // Two chained requests: the unit request reads applicationBean.unitId, so it must run
        // after the detail result is stored.
        Flow.create("获取请示报告详情", new RequestTask<Void, TransitionApplicationBean>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                return createService(PartyInterface.class).getTransitionApplicationDetail(businessId);
            }
        }).onResult((flow, detailBean) -> {
            applicationBean = detailBean;
        }).thenNamed("获取组织详情", new RequestTask<TransitionApplicationBean, UnitDetailBean>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, TransitionApplicationBean input) {
                return createService(STSInterface.class).getUnitInfo(applicationBean.unitId);
            }
        }).onResult((flow, unitDetail) -> {
            // These unit values are set first; setData then overwrites the name with the report's
            // unitName and the establish time with the transition's first transition time when
            // that is present.
            tvUnitFullName.setText(unitDetail.name);
            isDZB = unitDetail.category == 10000143;
            tvEstablishTimeName.setText(unitDetail.establishDay);
            setData();
        }).retry();
        // A second detail request through the presenter, reported through the
        // TransitionApplicationView callbacks.
        mPresenter.getTransitionApplicationDetail(businessId);

    }

    /**
     * Binds applicationBean to the form; callers must have stored the bean and set isDZB first.
     */
    public void setData() {
        // Listeners are attached before the values are written below, so setting the term and end
        // date here also runs them.
        calculationTermPeriod();
        //设有党委
        if (applicationBean.setCommittee == 0) {
            // A committee setting of 0 counts as unset and is taken from the transition, if any.
            if (transition != null) {//初始化时以机关中组织成立的配置为准
                applicationBean.setCommittee = transition.getSetCommittee();
            }
        }
        if (isDZB) {
            // Radio index 0 maps to 156931 and any other index to 156932; a change passes
            // isChanged=true so the election type follows the new setting.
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
        // false keeps a stored election type that is already one of the two valid codes.
        setCommitteeState(false);
        // Every save from this screen carries transType 156941, the same flow type the preview
        // receives.
        applicationBean.transType = 156941;
        tvUnitFullName.setText(TextUtils.isEmpty(applicationBean.unitName) ? "" : applicationBean.unitName);
        if (transition != null && !TextUtils.isEmpty(transition.getFirstTransTime())) {
            tvEstablishTimeName.setText(transition.getFirstTransTime());
        }
        rfSession.setNum(applicationBean.termNum);
        // Each change of the session number asks the server whether that number is already used
        // for this transition and unit.
        rfSession.getFillNumberBar().setListener((fillNumberBar, newNum) -> {
            Flow.create("判断换届届数是否存在", new RequestTask<Void, Boolean>(GDThreeStepRequestReportActivity.this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                    return createService(GDCommitteeInterface.class).checkTermRepeat(applicationBean.transId, applicationBean.unitId, newNum);
                }
            }).onResult((flow, isExist) -> {
                // The number loaded with the report is never flagged, so reopening a saved report
                // shows no tip for its own session number.
                if (isExist && newNum != applicationBean.termNum) {
                    rfSession.setTip("届数" + newNum + "已存在，请修改");
                } else {
                    rfSession.hideTip();
                }
            })
                    .bindLifecycle(GDThreeStepRequestReportActivity.this)
                    .retry();

        });
        // term holds months and the bar shows whole years, so 30 months displays as 2.
        fnbTermOffice.setValue(applicationBean.term / 12);
        rfTermEnd.setContent(applicationBean.termEndTime);
        tvChangeName.setText(TextUtils.isEmpty(applicationBean.transTime) ? "" : applicationBean.transTime);
        tvFormName.setText(TextUtils.isEmpty(applicationBean.transFormName) ? "" : applicationBean.transFormName);
        // The tag keeps the selected form id while the TextView shows its name; it is sent back as
        // selectId when picking again.
        tvFormName.setTag(applicationBean.transForm);//存放真实id
        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.secretaryCount));
        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.deputyCount));
        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.committeeCount));
        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", applicationBean.margin));
        tvElectionWayName.setText(TextUtils.isEmpty(applicationBean.electionMethod) ? "" : applicationBean.electionMethod);

    }

    //计算届期
    private void calculationTermPeriod() {
        // Only works once a transition date exists; an empty end date is ignored.
        rfTermEnd.setOnTextChangeListener(content -> {
            if (!TextUtils.isEmpty(applicationBean.transTime) && !TextUtils.isEmpty(content)) {
                applicationBean.termEndTime = content;
                Calendar calendarStart = Calendar.getInstance();
                // A date that fails to parse falls back to now, per the helper's name, which would
                // make the term count from today.
                calendarStart.setTime(DateUtils2.parseDateOrNow(applicationBean.transTime, "yyyy-MM-dd"));
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(DateUtils2.parseDateOrNow(content, "yyyy-MM-dd"));
                int yearStart = calendarStart.get(Calendar.YEAR);
                int yearEnd = calendarEnd.get(Calendar.YEAR);
                int monthStart = calendarStart.get(Calendar.MONTH);
                int monthEnd = calendarEnd.get(Calendar.MONTH);
                // Days are ignored; transition 2020-03-15 to end 2023-01-10 gives (2023-2020)*12 +
                // 0 - 2 = 34 months, shown as 34/12 = 2 years.
                applicationBean.term = (yearEnd - yearStart) * 12 + monthEnd - monthStart;
                fnbTermOffice.setValue(applicationBean.term / 12);
            }
        });

        // Picking a whole number of years sets term to num*12 months and moves the end date that
        // many months past the transition date, e.g. 3 years from 2020-03-15 gives 2023-03-15.
        fnbTermOffice.setListener((fillNumberBar, num) -> {
            applicationBean.term = num * 12;
            if (!TextUtils.isEmpty(applicationBean.transTime)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils2.parseDateOrNow(applicationBean.transTime, "yyyy-MM-dd"));
                calendar.add(Calendar.MONTH, applicationBean.term);
                // setContent may fire the end-date listener above, which then recomputes the same
                // whole-year term.
                rfTermEnd.setContent(DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            }
        });
    }

    /**
     * Derives the election type and the committee-count rows from setCommittee; isChanged forces
     * the type to follow the committee choice.
     */
    private void setCommitteeState(boolean isChanged) {
        boolean designateCommittee = (applicationBean.setCommittee == 156931);
        // Example: setCommittee 156931 with electionType 0 becomes SINGLE_CANDIDATE_ELECTION; with
        // a valid stored type and isChanged false the stored type is kept.
        if ((applicationBean.electionType != SINGLE_CANDIDATE_ELECTION && applicationBean.electionType != BALANCED_ELECTIONS) || isChanged) {
            applicationBean.electionType = designateCommittee ? SINGLE_CANDIDATE_ELECTION : BALANCED_ELECTIONS;
        }
        tvElectionName.setText(applicationBean.electionType == SINGLE_CANDIDATE_ELECTION ? "差额选举" : "等额选举");
        // Committee count label and value are shown only when setCommittee is 156931.
        tvCommitteeCountName.setVisibility(designateCommittee ? View.VISIBLE : View.GONE);
        tvCommitteeCountKey.setVisibility(designateCommittee ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求评论内容
     */
    protected void requestWorkComments() {
        mWorkflowHelper.loadCommentsView(businessId, (WorkflowContact.WorkflowCommentView) workflowComments -> {
            // An empty or null comment list leaves the adapter's current data in place.
            if (!ContextUtils.isEmpty(workflowComments)) {
                mAdapter.setNewData(workflowComments);
            }
        });
    }


    @OnClick({R2.id.tv_form_name, R2.id.tv_upload_key, R2.id.tv_election_name, R2.id.tv_quota_name, R2.id.tv_secretaryCount_name, R2.id.tv_deputyCount_name, R2.id.tv_committeeCount_name, R2.id.tv_election_way_name, R2.id.tv_change_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks before the detail has loaded are ignored, since each branch reads or writes the
        // bean.
        if (applicationBean != null) {
            if (id == R.id.tv_establish_time_name) {
                TimePickerDialog.show(this, 2, (date, v) -> {
                    String timeStr = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvEstablishTimeName.setText(timeStr);
                    applicationBean.firstTransTime = timeStr;
                });
            } else if (id == R.id.tv_change_name) {
                TimePickerDialog.show(this, 2, (date, v) -> {
                    String timeStr = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvChangeName.setText(timeStr);
                    applicationBean.transTime = timeStr;
                });
            } else if (id == R.id.tv_form_name) {
                // The returned selection comes back under ACTIVITY_CODE and is applied in
                // onActivityResult.
                ARouter.getInstance().build("/party/SelectEnum").withString("parentId", "151920").withString("title", "选择换届选举形式").withString("selectId", (String) tvFormName.getTag()).navigation(GDThreeStepRequestReportActivity.this, ACTIVITY_CODE);
            } else if (id == R.id.tv_quota_name) {
                // The margin may be 0, while the three officer counts below have a minimum of 1;
                // all allow up to 10000.
                ARouter.getInstance().build("/party/FillNum").withString("title", "差额").withInt("num", applicationBean != null ? applicationBean.margin : 0).withInt("minimum", 0).withInt("maxNum", 10000).withString("unit", "人").navigation(GDThreeStepRequestReportActivity.this, MARGIN_CODE);
            } else if (id == R.id.tv_secretaryCount_name) {
                ARouter.getInstance().build("/party/FillNum").withString("title", "书记名额").withInt("num", applicationBean != null ? applicationBean.secretaryCount : 1).withInt("minimum", 1).withInt("maxNum", 10000).withString("unit", "人").navigation(GDThreeStepRequestReportActivity.this, SECRETARY_CODE);
            } else if (id == R.id.tv_deputyCount_name) {
                ARouter.getInstance().build("/party/FillNum").withString("title", "副书记名额").withInt("num", applicationBean != null ? applicationBean.deputyCount : 1).withInt("minimum", 1).withInt("maxNum", 10000).withString("unit", "人").navigation(GDThreeStepRequestReportActivity.this, DEPUTY_CODE);
            } else if (id == R.id.tv_committeeCount_name) {
                ARouter.getInstance().build("/party/FillNum").withString("title", "委员名额").withInt("num", applicationBean != null ? applicationBean.committeeCount : 1).withInt("minimum", 1).withInt("maxNum", 10000).withString("unit", "人").navigation(GDThreeStepRequestReportActivity.this, COMMITTEE_CODE);
            } else if (id == R.id.tv_election_way_name) {
                // The returned text only updates the label; modifyReport copies the label into
                // electionMethod when saving.
                ARouter.getInstance().build("/party/FillString").withString("title", "选举办法").withString("confirm", "保存").withString("hint", "请输入选举办法").withString("content", tvElectionWayName.getText().toString()).navigation(GDThreeStepRequestReportActivity.this, ELECTION_CODE);
            } else if (id == R.id.tv_upload_key) {
                mFileDelegate.openFileList();
            } else if (id == R.id.tv_election_name) {
                // Position 0 maps to SINGLE_CANDIDATE_ELECTION and position 1 to
                // BALANCED_ELECTIONS, with the same labels that setCommitteeState shows.
                new BPBottomDialog.Builder(GDThreeStepRequestReportActivity.this, new ArrayList<>(Arrays.asList("差额选举", "等额选举"))).setOnItemClickListener((adapter, v, position) -> {
                    applicationBean.electionType = position == 0 ? SINGLE_CANDIDATE_ELECTION : BALANCED_ELECTIONS;
                    tvElectionName.setText(position == 0 ? "差额选举" : "等额选举");
                }).build().show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFileDelegate is created in initView, so results are only handled once the view is set
        // up; the file and workflow helpers see every result before the local request codes.
        if (mFileDelegate != null) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
            mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case ACTIVITY_CODE:
                    // Each case ignores cancelled results and results without data, leaving both
                    // the view and the bean unchanged.
                    if (RESULT_OK == resultCode && data != null) {
                        String id = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                        tvFormName.setText(name);
                        tvFormName.setTag(id);
                        applicationBean.transForm = id;
                        applicationBean.transFormName = name;
                    }
                    break;
                case ELECTION_CODE:
                    if (RESULT_OK == resultCode && data != null) {
                        String name = data.getStringExtra("content");
                        tvElectionWayName.setText(name);
                    }
                    break;
                case MARGIN_CODE:
                    if (RESULT_OK == resultCode && data != null) {
                        int num = data.getIntExtra("num", 0);
                        applicationBean.margin = num;
                        tvQuotaName.setText(String.format(Locale.getDefault(), "%d人", num));
                    }
                    break;
                case SECRETARY_CODE:
                    if (RESULT_OK == resultCode && data != null) {
                        int num = data.getIntExtra("num", 0);
                        tvSecretaryCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvSecretaryCountName.setTag(num);
                        applicationBean.secretaryCount = num;
                    }
                    break;
                case DEPUTY_CODE:
                    if (RESULT_OK == resultCode && data != null) {
                        int num = data.getIntExtra("num", 0);
                        tvDeputyCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvDeputyCountName.setTag(num);
                        applicationBean.deputyCount = num;
                    }
                    break;
                case COMMITTEE_CODE:
                    if (RESULT_OK == resultCode && data != null) {
                        int num = data.getIntExtra("num", 0);
                        tvCommitteeCountName.setText(String.format(Locale.getDefault(), "%d人", num));
                        tvCommitteeCountName.setTag(num);
                        applicationBean.committeeCount = num;
                    }
                    break;
            }
        }
    }

    @Override
    public void updateTransitionApplicationSuc() {
        loading.dismissDelayed();
        // Takes the state that modifyReport computed for this save, so the preview and later steps
        // see the updated value.
        businessState = applicationBean.businessState;
        if (applyStatus == 1) {
            // On commit, when isPrevious is false a workflow starts and its outcome arrives in the
            // approval callback from initView; otherwise the process is completed directly through
            // the presenter.
            if (!ChangeTermTaskListActivity.isPrevious) {
                mWorkflowHelper.startWorkflowFlow("hjqsbg", 150003, businessId);
            } else {
                mPresenter.view(() -> mPresenter.completeProcess(businessId), new CommitteeContact.CandidateBasisView() {
                    @Override
                    public void getCandidateBasisSuc(String businessId) {
                        ToastUtils.showCenteredToast(GDThreeStepRequestReportActivity.this, "提交成功");
                        // A direct completion sets businessState to 151003 before opening the
                        // preview.
                        businessState = 151003;
                        goPreview();
                    }

                    @Override
                    public void getCandidateBasisFail(String message) {
                        ToastUtils.showCenteredToast(GDThreeStepRequestReportActivity.this, "提交失败");
                    }
                });
            }
        } else {
            // Preview (2) skips the toast but, like save, opens the preview.
            if (applyStatus == 0) {
                ToastUtils.showCenteredToast(this, "保存成功");
            }
            goPreview();
        }
    }

    /**
     * Opens the preview with the current state and applyStatus; the screen closes afterwards
     * except for a plain preview, so the user can come back and keep editing.
     */
    private void goPreview() {
        ARouter.getInstance().build("/party/TermChangePreview").withString("businessId", businessId).withInt("businessState", businessState).withInt("businessType", 150003).withInt("flowType", 156941).withInt("applyStatus", applyStatus).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this);
        if (applyStatus != 2) {
            finish();
        }
    }

    @Override
    public void updateTransitionApplicationFail(String message) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Does nothing until the detail has loaded; otherwise it copies view values into the bean,
     * validates, uploads files and then saves.
     */
    public void modifyReport() {
        if (applicationBean != null) {
            applicationBean.electionMethod = tvElectionWayName.getText().toString();
            applicationBean.termNum = rfSession.getFillNumberBar().getValue();

            // The term is rebuilt from the year bar, so a month count from the end-date listener,
            // like 34, is saved as 24.
            applicationBean.term = fnbTermOffice.getValue() * 12;

            applicationBean.termEndTime = rfTermEnd.getContent();
            // The election form is the only required field here; an empty id or "0" stops the save
            // before the loading dialog appears.
            if (TextUtils.isEmpty(applicationBean.transForm) || "0".equals(applicationBean.transForm)) {
                ToastUtils.showCenteredToast(this, "请选择换届选举形式");
                return;
            }
            loading.show();
            // Files are uploaded first and the report is saved only after they all succeed; on
            // failure only the loading dialog is closed and the bean is left unsent.
            mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> list) {
                    // The saved state is worked out from the chosen action, whether the task list
                    // is in previous mode, and the current businessState.
                    applicationBean.businessState = WorkflowLauncher.resolveResultCode(applyStatus, ChangeTermTaskListActivity.isPrevious, businessState);
                    mPresenter.modifyTransitionApplication(businessId, applicationBean);
                }

                @Override
                public void onUploadFailed() {
                    loading.dismissDelayed();
                }
            });

        }
    }
}
