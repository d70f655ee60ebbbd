/*
 * Shows one party unit's committee term-change record and lets the user edit and save it. initView
 * injects routed extras, builds the popup menu and loading dialog, and asks the presenter for the
 * record. getTransitionInfoSuc fills the views and then requests postpone details; their callback
 * refreshes the postpone label and the reminder. Editing is gated by isCompile: the popup's edit
 * entry sets it, onViewClicked ignores edit targets until it is true, and the title-bar action
 * then submits transitionInfo. Picker screens report back through onActivityResult, keyed by
 * request code, and write into transitionInfo, the state that every handler reads and mutates.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.PostponeDetailsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event.ApplyStateEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@Route(path = "/party/CommitteeManage")
public class CommitteeManageActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.TransitionView {
    /**
     * Request code for the committee member screen; its result carries "leaderCount", which
     * onActivityResult shows in tv_member_num.
     */
    public static final int LEADER_CODE = 8;
    /**
     * Request codes for startActivityForResult. They share one switch in onActivityResult with
     * LEADER_CODE and SELCET_UNIT_CODE, so every value must stay distinct.
     */
    private final int toFillTermNum = 1, toFillTerm = 2, toSelectTransActivity = 5, toSelectElectionType = 6,
            toApplyFinish = 7, toApplyDetail = 9;
    /**
     * Request code for the organization picker opened from the popup's more-unit entry.
     */
    private final int SELCET_UNIT_CODE = 0x0101;
    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;

    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.rcl_termNum)
    RoundConstraintLayout rcl_termNum;
    @BindView(R2.id.tv_remind)
    TextView tv_remind;
    @BindView(R2.id.tv_term)
    TextView tv_term;
    @BindView(R2.id.tv_termEndTime)
    TextView tv_termEndTime;
    @BindView(R2.id.tv_transTime)
    TextView tv_transTime;
    @BindView(R2.id.tv_trans)
    TextView tv_trans;
    @BindView(R2.id.tv_postpone)
    TextView tv_postpone;
    @BindView(R2.id.tv_member_num)
    TextView tv_member_num;
    @BindView(R2.id.tv_member_title)
    TextView tv_member_title;
    @BindView(R2.id.tv_termNum)
    TextView tv_termNum;
    @BindView(R2.id.tv_electionType)
    TextView tv_electionType;
    @BindView(R2.id.tv_transActivity)
    TextView tv_transActivity;
    @BindView(R2.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R2.id.bottomView)
    View bottomView;
    @BindView(R2.id.tv_first_trans_time)
    TextView tv_first_trans_time;
    @BindView(R2.id.tv9)
    TextView tv9;
    @BindView(R2.id.tv8)
    TextView tv8;
    @BindView(R2.id.v9)
    View v9;
    @BindView(R2.id.v8)
    View v8;
    @BindView(R2.id.tv_is_set)
    TextView tv_is_set;
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R2.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R2.id.rb_no)
    RadioButton rb_no;
    @BindView(R2.id.tv_termNum1)
    TextView tv_termNum1;

    /**
     * Wraps scrollView. It shows the no-data state when a load returns no record, and its text
     * changes after another unit is picked.
     */
    private EmptyView emptyView;

    /**
     * Filled by ARouter from the "type" extra during inject. It chooses between the two term-list
     * routes, is passed on to the next screens, and enables the extra first-term and committee
     * fields.
     */
    @Autowired
    String type;
    @Presenter
    UnitTreePresenter unitTreePresenter;

    /**
     * Popup anchored to the title bar's right text. It holds the edit entry and, for leaf units,
     * the more-unit entry.
     */
    private BasePopWindow pop;

    /**
     * The record being shown and edited. It is null until the first load answers; after that it is
     * either the loaded bean or a blank bean.
     */
    private TransitionInfoBean transitionInfo;
    /**
     * Null until getPostponeDetailsSuc returns a bean or an ApplyStateEvent arrives. When it is
     * non-null, tapping tv_postpone opens the application detail instead of a new application.
     */
    private PostponeDetailsBean postponeDetails;

    /**
     * True when the last load returned no record. It stops the save action in edit mode.
     */
    private boolean isEmpty;
    /**
     * Edit mode flag. It decides which widgets are interactive and what the title-bar action does.
     */
    private boolean isCompile;

    /**
     * Five choices handed to SelectStringActivity as "names"; the chosen name is mapped to an id
     * by getElectionTypeIdFronName.
     */
    private String[] electionTypeNames = new String[]{"", "", "", "", ""};
    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_committee_manage;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before type is read further down, or the type-specific layout would never show.
        ARouter.getInstance().inject(this);
        titleBar.setTitle("");
        emptyView = new EmptyView.Builder(scrollView).setNoDataText("暂无委员会信息").build();
        // The popup's entries are wired below through its view holder, so the popup must exist
        // before those lookups.
        pop = new BasePopWindow(this, R.layout.pop_committee_manage_more);
        TextView tv_compile = pop.getViewHolder().getView(R.id.tv_compile);
        // Only leaf units, as reported by UserSession, get the entry for switching units. The
        // picked unit comes back under SELCET_UNIT_CODE.
        if(UserSession.getInstance().isLeafUnit()){
            TextView view = pop.getViewHolder().getView(R.id.tv_more_unit);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                ARouter.getInstance().build("/party/OrganizationSelection").withBoolean("isShowReplace",true).navigation(CommitteeManageActivity.this, SELCET_UNIT_CODE);
                pop.dismiss();
            });
        }
        tv_compile.setOnClickListener(v -> {
            // Sets the flag before changeCompile so that the widgets switch into their editable
            // look.
            isCompile = true;
            changeCompile();
            titleBar.setRightText("");
            pop.dismiss();
        });
        // In edit mode this saves the record, unless it is empty, and the loading dialog closes in
        // updateTransitionSuc or updateTransitionFail. Outside edit mode it opens the popup,
        // shifted 35dp to the left of the right text.
        titleBar.setTitleBarRightListener(v -> {
            if (isCompile) {
                if (isEmpty) return;
                mPresenter.updateTransition(transitionInfo);
                loading.show();
            } else {
                if (!pop.isShowing()) {
                    pop.toggle(titleBar.getRightTextView(), -DensityUtils.dp2px(getActivity(), 35.0F), 0);
                }
            }
        });
        loading = new TextDialogLoading(this);
        loading.show();
        // First load for the session's unit. The answer arrives in getTransitionInfoSuc, which
        // closes the loading dialog shown just above.
        mPresenter.getTransitionInfo(UserSession.getInstance().getUnitId(), null);
        // Writes the committee code picked by the radio button into the record and then recolors
        // both buttons. The check call inside setCommittee targets the already checked button, and
        // RadioGroup does not fire again for that, so this does not loop.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //rb_yes 对应 156931，rb_no 对应 156932
            if(checkedId == R.id.rb_yes){
                transitionInfo.setSetCommittee(156931);
            }else{
                transitionInfo.setSetCommittee(156932);
            }
            setCommittee();
        });
        // The type-specific fields are shown and a unit info request decides whether the committee
        // choice is editable. This runs after inject has set type.
        if("".equals(type)){
            tv9.setVisibility(View.VISIBLE);
            tv_first_trans_time.setVisibility(View.VISIBLE);
            v9.setVisibility(View.VISIBLE);
            tv8.setVisibility(View.VISIBLE);
            v8.setVisibility(View.VISIBLE);
            tv_member_title.setText("领导班子成员");
            Flow.create("", new RequestTask<Void, UnitDetailBean>(this) {
                @Override
                public Observable<ResponseBody> buildRequest(Flow currentFlow, Void param) {
                    return createService(STSInterface.class).getUnitInfo(UserSession.getInstance().getUnitId());
                }
            })
                    .onResult((currentFlow, response) -> {
                        // A unit whose category matches this constant gets the radio group; every
                        // other unit gets the read-only text.
                        if(response.category == 10000143){
                            radioGroup.setVisibility(View.VISIBLE);
                        }else{
                            tv_is_set.setVisibility(View.VISIBLE);
                        }
                    }).retry();
        }
    }

    @OnClick({R2.id.tv_decrease_termNum, R2.id.tv_termNum, R2.id.tv_add_termNum, R2.id.tv_transTime, R2.id.tv_term, R2.id.tv_termEndTime
            , R2.id.tv_transActivity, R2.id.tv_electionType, R2.id.tv_member_num, R2.id.tv_see_details
            , R2.id.tv_postpone, R2.id.tv_trans, R2.id.tv_first_trans_time
    })
    public void onViewClicked(View view) {
        // The navigation targets (members, details, postpone, trans) work in any mode. Only
        // tv_postpone returns early; the others fall through to the edit gate, where no edit
        // branch matches their ids.
        int id = view.getId();
        if (id == R.id.tv_member_num) {
            //至领导班子成员
            if(transitionInfo != null){
                // Passes the whole record as a Parcelable along with its ids; the member count
                // returns under LEADER_CODE.
                ARouter.getInstance().build("/party/CommitteeMember").withString("transitionId",transitionInfo.getTransId()).withString("unitName", transitionInfo.getUnitName())
                        .withParcelable("transition", transitionInfo).withString("type",type).withString("unitId",transitionInfo.getUnitId()).navigation(this, LEADER_CODE);
            }
        } else if (id == R.id.tv_see_details) {
            //查看详情
            ARouter.getInstance().build("".equals(type) ? "/party/GDChangeTermList" : "/party/ChangeTermTaskList")
                    .withParcelable("transition",transitionInfo).withString("type",type).withBoolean("isShowCurrent",true)
                    .navigation();

        } else if (id == R.id.tv_postpone) {
            // A non-null postponeDetails means an application is known, so its detail screen
            // opens. Otherwise a new application opens, returning under toApplyFinish.
            if (postponeDetails != null) {
                //换届申请详情
                toTransDetails();
            } else {
                //申请延期换届
                ARouter.getInstance().build("/party/ElectionDelayedApply")
                        .withString("transId", transitionInfo.getTransId())
                        .withString("unitId", transitionInfo.getUnitId())
                        .withString("unitName",transitionInfo.getUnitName())
                        .navigation(this, toApplyFinish);
            }
            return;
        } else if (id == R.id.tv_trans) {
            //跳转到换届任务
            if(transitionInfo != null){
                // With no next term recorded, one is created on the server with termNum plus one
                // (for example 3 gives 4). addTransitionSuc stores the new id and opens the task
                // list; if a next term exists, the list opens at once.
                if(TextUtils.isEmpty(transitionInfo.getNextTransId())){
                    loading.show();
                    mPresenter.addTransition(transitionInfo.getUnitId(), transitionInfo.getTermNum() + 1);
                }else{
                    toChangeTermTaskList();
                }

            }
        }

        // Every target below edits the record and is ignored outside edit mode.
        if (!isCompile) return;
        if (id == R.id.tv_decrease_termNum) {
            // Keeps termNum from dropping below zero.
            if (transitionInfo.getTermNum() == 0) return;
            transitionInfo.setTermNum(transitionInfo.getTermNum() - 1);
            // tv_termNum1 mirrors the stepper's value because it is the read-mode view that
            // setVisibe shows when editing ends.
            tv_termNum.setText(String.format(Locale.getDefault(), "", transitionInfo.getTermNum()));
            tv_termNum1.setText(tv_termNum.getText());
        } else if (id == R.id.tv_termNum) {
            // The number screen returns "num" under toFillTermNum, capped at 100.
            ARouter.getInstance().build("/party/FillNum")
                    .withString("title", "")
                    .withInt("num", transitionInfo.getTermNum())
                    .withInt("maxNum", 100)
                    .withString("unit", "")
                    .navigation(this, toFillTermNum);
            return;
        } else if (id == R.id.tv_add_termNum) {
            transitionInfo.setTermNum(transitionInfo.getTermNum() + 1);
            tv_termNum.setText(String.format(Locale.getDefault(), "", transitionInfo.getTermNum()));
            tv_termNum1.setText(tv_termNum.getText());
        } else if (id == R.id.tv_transTime) {
            //选择换届时间
            long millis = 0;
            // The picker gets 0 when no transTime is stored yet.
            if (!TextUtils.isEmpty(transitionInfo.getTransTime())) {
                millis = DateUtils2.parseToMillis(transitionInfo.getTransTime(), "yyyy-MM-dd");
            }
            TimePickerDialog.show(this, millis, 2, (date, view1) -> {

                // A transTime later than the stored termEndTime is rejected, while an equal date
                // is accepted. The term is recomputed only when both dates are present.
                if (!TextUtils.isEmpty(transitionInfo.getTermEndTime()) && date.getTime() > DateUtils2.parseToMillis(transitionInfo.getTermEndTime(), "yyyy-MM-dd")) {
                    ToastUtils.showLongToastDefault(this, "换届时间需早于届满时间");
                    return;
                }

                String formatDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
                tv_transTime.setText(formatDate);
                transitionInfo.setTransTime(formatDate);
                if (!TextUtils.isEmpty(transitionInfo.getTermEndTime())) {
                    setTerm(formatDate, transitionInfo.getTermEndTime());
                }
            });
            return;
        } else if (id == R.id.tv_term) {
            //选择届期
            ARouter.getInstance().build("/party/FillNum")
                    .withString("title", "")
                    .withString("", "注：该数值会根据届满时间自动更新")
                    .withInt("num", transitionInfo.getTerm() / 12)
                    .withInt("maxNum", 100)
                    .withString("unit", "")
                    .navigation(this, toFillTerm);
            return;
        } else if (id == R.id.tv_termEndTime) {
            //选择届满时间
            long millis = 0;
            if (!TextUtils.isEmpty(transitionInfo.getTermEndTime())) {
                millis = DateUtils2.parseToMillis(transitionInfo.getTermEndTime(), "yyyy-MM-dd");
            }
            TimePickerDialog.show(this, millis, 2, (date, view1) -> {
                // A termEndTime earlier than transTime is rejected, while the same day is
                // accepted.
                if (date.getTime() < DateUtils2.parseToMillis(transitionInfo.getTransTime(), "yyyy-MM-dd")) {
                    ToastUtils.showLongToastDefault(this, "届满时间需晚于换届时间");
                    return;
                }
                String formatDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
                tv_termEndTime.setText(formatDate);
                transitionInfo.setTermEndTime(formatDate);
                if (!TextUtils.isEmpty(transitionInfo.getTransTime())) {
                    setTerm(transitionInfo.getTransTime(), formatDate);
                }
            });
            return;
        } else if (id == R.id.tv_transActivity) {
            ARouter.getInstance().build("/party/SelectEnum")
                    .withString("parentId", "")
                    .withString("title", "")
                    .withString("selectId", (String) tv_transActivity.getTag())
                    .withString("selectName", tv_transActivity.getText().toString())
                    .navigation(this, toSelectTransActivity);
            return;
        } else if (id == R.id.tv_electionType) {
            //选择选举类型
            Intent intent = new Intent(this, SelectStringActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("names", electionTypeNames);
            intent.putExtra("selectedName", transitionInfo.getElectionTypeName());
            startActivityForResult(intent, toSelectElectionType);
            return;
        }else if (id == R.id.tv_first_trans_time) {
            //第一次换届时间
            long millis = 0;
            if (!TextUtils.isEmpty(transitionInfo.getFirstTransTime())) {
                millis = DateUtils2.parseToMillis(transitionInfo.getFirstTransTime(), "yyyy-MM-dd");
            }
            // The first term-change date is not checked against the other dates.
            TimePickerDialog.show(this, millis, 2, (date, view1) -> {
                String formatDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
                tv_first_trans_time.setText(formatDate);
                transitionInfo.setFirstTransTime(formatDate);
            });
            return;
        }
    }

    /**
     * Brings every editable widget in line with isCompile. It is called when edit mode starts and
     * again after a save ends it.
     */
    private void changeCompile() {
        setVisibe(rcl_termNum, tv_termNum1);
        showDrawableRight(tv_transTime);
        showDrawableRight(tv_term);
        showDrawableRight(tv_termEndTime);
        showDrawableRight(tv_transActivity);
        showDrawableRight(tv_electionType);
        if(isCompile){
            rb_yes.setClickable(true);
            rb_no.setClickable(true);
        }else{
            rb_yes.setClickable(false);
            rb_no.setClickable(false);
        }
    }

    /**
     * In edit mode the stepper layout replaces the plain number text, and the reverse when editing
     * ends.
     */
    private void setVisibe(RoundConstraintLayout layout, TextView textView) {
        if (isCompile) {
            layout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The right arrow marks the fields that can be tapped in edit mode; clearing all four
     * drawables removes it.
     */
    private void showDrawableRight(TextView textView) {
        Drawable drawable_arrow_right = getResources().getDrawable(R.drawable.ic_arrow_right);
        if (isCompile) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_right, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitEvent(ApplyStateEvent stateEvent) {
        // Creates a blank details bean when none exists, so that later taps on tv_postpone open
        // the detail screen instead of a new application.
        if (postponeDetails == null) {
            postponeDetails = new PostponeDetailsBean();
        }
        postponeDetails.setState("");
        if (stateEvent.submitted) {
            tv_postpone.setText("");
        } else {
            tv_postpone.setText("提前换届详情");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void toTransDetails() {
        // Returns under toApplyDetail, and onActivityResult then reloads the record whatever the
        // result code is.
        ARouter.getInstance().build("/party/ElectionDelayedApplyDetail")
                .withString("transId", transitionInfo.getTransId())
                .withString("unitId", transitionInfo.getUnitId())
                .navigation(this, toApplyDetail);
    }

    private void toChangeTermTaskList() {
        // Uses the same route choice as the details link, but without the isShowCurrent flag.
        ARouter.getInstance().build("".equals(type) ? "/party/GDChangeTermList" : "/party/ChangeTermTaskList")
                .withParcelable("transition", transitionInfo).withString("type",type).navigation();
    }

    @Override
    public void getTransitionInfoSuc(TransitionInfoBean bean) {
        loading.dismissDelayed();
        transitionInfo = bean;
        // A null answer puts up the empty state. A blank bean replaces it so that later handlers
        // still have an object, and isEmpty blocks saving.
        if (transitionInfo == null) {
            isEmpty = true;
            transitionInfo = new TransitionInfoBean();
            emptyView.showNoData();
            bottomView.setVisibility(View.GONE);
            if(UserSession.getInstance().isLeafUnit()){
                titleBar.setRightText("");
            }
            return;
        }
        isEmpty = false;

        titleBar.setRightText("");
        if (UserSession.getInstance().isLeafUnit()) {
            pop.getViewHolder().getView(R.id.v_more_unit).setVisibility(View.VISIBLE);
        }
        pop.getViewHolder().getView(R.id.tv_compile).setVisibility(View.VISIBLE);
        emptyView.hideEmptyView();
        bottomView.setVisibility(View.VISIBLE);
        tv_unit_name.setText(transitionInfo.getUnitName());
        setRemind();
        tv_termNum.setText(String.format(Locale.getDefault(), "", transitionInfo.getTermNum()));
        tv_termNum1.setText(tv_termNum.getText());
        if (!TextUtils.isEmpty(transitionInfo.getTransTime())) {
            tv_transTime.setText(transitionInfo.getTransTime());
        }
        if(!TextUtils.isEmpty(transitionInfo.getTermEndTime())){
            tv_termEndTime.setText(transitionInfo.getTermEndTime());
        }
        // Splits the stored months into years and remainder, so 30 months gives setTermView(6, 2).
        setTermView(transitionInfo.getTerm() % 12, transitionInfo.getTerm() / 12);
        // The sign of monthPeriod picks one of two formats, and only its absolute value is shown,
        // so -3 and 3 both show 3.
        if (transitionInfo.getMonthPeriod() != 0) {
            tv_term.setText(String.format(Locale.getDefault(),
                    transitionInfo.getMonthPeriod() < 0 ? "" : "",
                    tv_term.getText().toString(),
                    transitionInfo.getMonthPeriod() < 0 ? -transitionInfo.getMonthPeriod() : transitionInfo.getMonthPeriod()));
        }
        // Requested only after transitionInfo is set, because getPostponeDetailsSuc calls
        // setRemind, which reads it.
        mPresenter.getPostponeDetails(transitionInfo.getUnitId(), transitionInfo.getTransId());
        tv_transActivity.setText(transitionInfo.getTransActivityName());
        tv_electionType.setText(transitionInfo.getElectionTypeName());
        if(!TextUtils.isEmpty(transitionInfo.getNextTransId())){
            tv_trans.setText("");
        }
        // Replaces the name from the record with the unit tree's name. On failure the record's
        // name stays.
        unitTreePresenter.view(() -> unitTreePresenter.getUnitInfo(transitionInfo.getUnitId()), new UnitTreeContact.UnitDetailView() {
            @Override
            public void showUnitDetail(UnitDetailBean bean) {
                tv_unit_name.setText(bean.name);
            }

            @Override
            public void onUnitDetailFail(String msg) {

            }
        });
        // The member count is the sum of committee, deputy and secretary counts, so 5, 2 and 1
        // show 8.
        tv_member_num.setText("" + (transitionInfo.getCommitteeCount() + transitionInfo.getDeputyCount() + transitionInfo.getSecretaryCount()));
        if("".equals(type)){
           // Syncs the radio buttons with the loaded code. If this changes the checked button, the
           // listener writes the same code back into the record.
           setCommittee();
            if(transitionInfo.getSetCommittee() == 156931){
                tv_is_set.setText("");
            }else{
                tv_is_set.setText("");
            }
            if(!TextUtils.isEmpty(transitionInfo.getFirstTransTime())){
                tv_first_trans_time.setText(transitionInfo.getFirstTransTime());
            }
        }
    }

    /**
     * Code 156931 checks yes; every other code, including an unset one, checks no.
     */
    private void setCommittee() {
        if(transitionInfo.getSetCommittee() == 156931){
            radioGroup.check(R.id.rb_yes);
            rb_yes.setTextColor(Color.parseColor(""));
            rb_no.setTextColor(Color.parseColor(""));
        }else{
            radioGroup.check(R.id.rb_no);
            rb_no.setTextColor(Color.parseColor(""));
            rb_yes.setTextColor(Color.parseColor(""));
        }
    }

    @Override
    public void getPostponeDetailsSuc(PostponeDetailsBean bean) {
        postponeDetails = bean;
        // A null answer leaves the label as it was, and a later tap on tv_postpone opens a new
        // application.
        if (postponeDetails == null) return;
        // A positive monthPeriod and a zero or negative one get different labels.
        if (postponeDetails.getMonthPeriod() > 0) {
            tv_postpone.setText("");
        } else {
            tv_postpone.setText("提前换届详情");
        }
        setRemind();
    }

    /**
     * Called after the record loads and again after the postpone details load, so the second call
     * can add the application state. Within the first remind type checked, the order of choice is:
     * a matching application with a nonzero remindPeriod, then a nonzero remindPeriod alone, then
     * a matching application with no period, which shows its completion date. This method only
     * ever shows tv_remind and never hides it.
     */
    private void setRemind() {
        if(transitionInfo != null && !TextUtils.isEmpty(transitionInfo.getRemindType())){
            if(transitionInfo.getRemindType().equals("")){
                if(postponeDetails != null && "".equals(postponeDetails.getState()) && transitionInfo.getRemindPeriod() != 0){
                    // A positive monthPeriod gives the postponement wording, and anything else
                    // gives the early-change wording.
                    if(postponeDetails.getMonthPeriod() > 0){
                        tv_remind.setText(String.format(Locale.getDefault(),"提醒：该组织已申请延期换届，离换届时间不足%d个月，请及时换届",transitionInfo.getRemindPeriod()));
                    }else{
                        tv_remind.setText(String.format(Locale.getDefault(),"提醒：该组织已申请提前换届，离换届时间不足%d个月，请及时换届",transitionInfo.getRemindPeriod()));
                    }
                    tv_remind.setVisibility(View.VISIBLE);
                }else if(transitionInfo.getRemindPeriod() != 0){
                    tv_remind.setText(String.format(Locale.getDefault(),"提醒：当前组织离换届时间不足%d个月，请及时换届",transitionInfo.getRemindPeriod()));
                    tv_remind.setVisibility(View.VISIBLE);
                }else if(postponeDetails != null && "".equals(postponeDetails.getState())){
                    if(postponeDetails.getMonthPeriod() > 0){
                        // completeTime is read as yyyy-MM-dd and reformatted for the message.
                        tv_remind.setText(String.format("提醒：当前组织于%s通过延期换届申请",DateUtils2.convertDateFormat(postponeDetails.getCompleteTime(),"yyyy-MM-dd","")));
                    }else{
                        tv_remind.setText(String.format("提醒：当前组织于%s通过提前换届申请",DateUtils2.convertDateFormat(postponeDetails.getCompleteTime(),"yyyy-MM-dd","")));
                    }
                    tv_remind.setVisibility(View.VISIBLE);
                }
            }else if(transitionInfo.getRemindType().equals("")){
                // The second remind type shows one format filled with remindPeriod, whatever the
                // application state.
                tv_remind.setText(String.format(Locale.getDefault(),"",transitionInfo.getRemindPeriod()));
                tv_remind.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateTransitionSuc() {
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(CommitteeManageActivity.this, "");
        // Leaves edit mode after a successful save and restores the read-only widgets.
        isCompile = false;
        changeCompile();
        titleBar.setRightText("");
    }

    @Override
    public void updateTransitionFail() {
        // Only the dialog closes, so edit mode and the unsaved values stay for another try.
        loading.dismissDelayed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case is keyed by the request code used when its screen was started.
        switch (requestCode) {
            case toFillTerm:
                if (resultCode == RESULT_OK && data != null) {
                    // The whole years returned become months, so 3 stores 36.
                    transitionInfo.setTerm(data.getIntExtra("num", 0) * 12);
                    tv_term.setText(String.format(Locale.getDefault(), "", data.getIntExtra("num", 0)));
                    //自动填充日期
                    if(!TextUtils.isEmpty(transitionInfo.getTransTime())){
                        // The end date is filled in automatically from transTime. endYear is the
                        // start year plus the years entered, so 2020 with 5 gives 2025. When
                        // monthAndDay equals "02-29", the end date becomes endYear-03-01; any
                        // other month-day is kept as it is.
                        int year = Integer.parseInt(DateUtils2.convertDateFormat(transitionInfo.getTransTime(), "yyyy-MM-dd", "yyyy"));
                        String monthAndDay = DateUtils2.convertDateFormat(transitionInfo.getTransTime(), "yyyy-MM-dd", "");
                        int endYear = data.getIntExtra("num", 0) + year;
                        //2月29日顺延为3月1日
                        if ((year % 4 != 0 && year % 100 == 0 && year % 400 != 0) || !"02-29".equals(monthAndDay)) {
                            transitionInfo.setTermEndTime(endYear + "-" + monthAndDay);
                        } else {
                            transitionInfo.setTermEndTime(endYear + "-03-01");
                        }
                        tv_termEndTime.setText(transitionInfo.getTermEndTime());
                    }
                }
                break;
            case toFillTermNum:
                if (resultCode == RESULT_OK && data != null) {
                    transitionInfo.setTermNum(data.getIntExtra("num", 0));
                    tv_termNum.setText(String.format(Locale.getDefault(), "", transitionInfo.getTermNum()));
                    tv_termNum1.setText(tv_termNum.getText());
                }
                break;
            case toApplyDetail:
                // Reloads after the application detail screen closes, without checking the result.
                mPresenter.getTransitionInfo(transitionInfo.getUnitId(), null);
                break;
            case toSelectTransActivity:
                // Cancelled or empty results leave the record untouched.
                if (resultCode != RESULT_OK || data == null) return;
                String id = data.getStringExtra("");
                String name = data.getStringExtra("name");
                tv_transActivity.setText(name);
                // Keeps the id on the view so that reopening the list preselects it.
                tv_transActivity.setTag(id);
                transitionInfo.setTransActivityName(name);
                transitionInfo.setTransActivity(id);
                break;
            case toSelectElectionType:
                if (resultCode != RESULT_OK || data == null) return;
                tv_electionType.setText(data.getStringExtra("name"));
                transitionInfo.setElectionTypeName(data.getStringExtra("name"));
                // The stored id comes from the returned name through the fixed name-to-id mapping.
                transitionInfo.setElectionType(getElectionTypeIdFronName(data.getStringExtra("name")));
                break;
            case LEADER_CODE:
                if(resultCode == RESULT_OK && data != null){
                    int leaderCount = data.getIntExtra("leaderCount",0);
                    // Only the text changes; the three counts in transitionInfo keep their loaded
                    // values.
                    tv_member_num.setText(String.format(Locale.getDefault(),"",leaderCount));
                }
                break;
            case SELCET_UNIT_CODE:
                if(resultCode == RESULT_OK && data != null){
                    String unitId = data.getStringExtra("unitId");
                    String unitName = data.getStringExtra("unitName");
                    // The empty-state text names the picked unit, and its record is loaded. The
                    // session's unit id is not changed.
                    emptyView.getBuilder().setNoDataText(String.format("%s暂无委员会信息",unitName));
                    mPresenter.getTransitionInfo(unitId,null);
                }
                break;
        }
    }

    @Override
    public void addTransitionSuc(String transId) {
        loading.dismissDelayed();
        // Stores the new id before navigating, so the next tap on tv_trans opens the list instead
        // of creating another term.
        transitionInfo.setNextTransId(transId);
        toChangeTermTaskList();
    }

    @Override
    public void addTransitionFail() {
        loading.dismissDelayed();
    }

    /**
     * Computes whole months from transTime to termEndTime, dropping a partial month. For
     * 2020-03-15 to 2023-03-10 the raw differences are year 3, month 0 and day -5. The negative
     * day makes month -1, which wraps to 11 with year 2, so 35 months are stored and shown as 2
     * years 11 months. An end date before the start changes nothing, and a parse failure is
     * printed and leaves the term as it was.
     */
    private void setTerm(String transTime, String termEndTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date startDate = format.parse(transTime);
            Date endDate = format.parse(termEndTime);
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            endCalendar.setTime(endDate);
            if (endCalendar.compareTo(startCalendar) < 0) return;
            int year = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            int month = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            int day = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
            if (day < 0) {
                month--;
            }
            if (month < 0) {
                month += 12;
                year--;
            }
            transitionInfo.setTerm(year * 12 + month);
            setTermView(month, year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three formats by which part is zero. When both parts are zero, the month-zero
     * branch wins.
     */
    private void setTermView(int month, int year) {
        if (month == 0) {
            tv_term.setText(String.format(Locale.getDefault(), "", year));
        } else if (year == 0) {
            tv_term.setText(String.format(Locale.getDefault(), "", month));
        } else {
            tv_term.setText(String.format(Locale.getDefault(), "", year, month));
        }
    }

    /**
     * Maps the chosen election type name to its id; any name not listed falls to the default.
     */
    private String getElectionTypeIdFronName(String name) {
        switch (name) {
            case "差额选举":
                return "";
            case "等额选举":
                return "";
            case "直接选举":
                return "";
            case "任命":
                return "";
            case "其它":
                return "";
            default:
                return "";
        }
    }
}
