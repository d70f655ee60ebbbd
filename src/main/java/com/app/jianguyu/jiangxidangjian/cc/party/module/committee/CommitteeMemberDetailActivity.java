/*
 * Shows, edits and saves one committee member: with a LeaderBean from the route it edits that
 * record, and without one it adds a new member. Each field view keeps its display label as text
 * and the value to send (user id, post id, entry-type code, date, term in months) as its tag.
 * onViewClicked opens a picker for each field, onActivityResult writes the answer back under the
 * matching request code, and saveMemberInfo validates the tags and sends them. Regular records go
 * through CommitteePresenter and supplement records go straight to GDCommitteeInterface; both
 * return RESULT_OK on success.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

@Route(path = "/party/CommitteeMemberDetail")
public class CommitteeMemberDetailActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.CommitteeMemberView {
    /**
     * Request codes passed to navigation() and matched in onActivityResult. All seven values here
     * and below differ, so each picker result reaches exactly one case.
     */
    private final int OFFICER_SELECT_CODE = 1;
    private final int TERM_REQ_CODE = 2;
    private final int SORT_POST_CODE = 3;
    private final int VOTE_CODE = 7;


    @BindView(R2.id.tv_select_member)
    TextView tvSelectMember;
    @BindView(R2.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_post)
    TextView tvPost;
    @BindView(R2.id.et_cardId_name)
    EditText tvCardIdName;
    @BindView(R2.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R2.id.tv_organId_name)
    TextView tvOrganIdName;

    @BindView(R2.id.tv_post_name)
    TextView tvPostName;
    @BindView(R2.id.tv_way_name)
    TextView tvWayName;
    @BindView(R2.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R2.id.tv_year_name)
    TextView tvYearName;
    @BindView(R2.id.tv_quit_time_name)
    TextView tvQuitTimeName;
    @BindView(R2.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R2.id.tv_vote_key)
    TextView tvVoteKey;
    @BindView(R2.id.tv_vote_name)
    TextView tvVoteName;
    @BindView(R2.id.tv_duty_name)
    EditText tvDutyName;
    @BindView(R2.id.tv_remark_name)
    EditText tvRemarkName;
    @BindView(R2.id.title_bar)
    CommTitleBar titleBar;

    @BindView(R2.id.rf_ElectionResult)
    RSForm rfElectionResult;

    /**
     * Null for a new member. When set, initView fills the form from it and then loads the full
     * record, and saving updates this member's id instead of adding one.
     */
    @Autowired
    LeaderBean leader;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    String transitionId;
    /**
     * Read in initView only inside the type check, so it must be non-null whenever that check
     * passes.
     */
    @Autowired
    TransitionInfoBean transition;// 换届 信息
    @Autowired
    String type;
    @Autowired
    boolean isSupplement;
    /**
     * When true, initView fixes the entry type to code 151942, and clicking the entry-type field
     * opens no selector.
     */
    @Autowired
    boolean isAppointment;// 委任制/指定

    private final int ELECTION_CODE = 4;
    private final int PARTY_POST_CODE = 5;
    private final int UNIT_SELECT_CODE = 6;// 选择班子成员的单位

    private TextDialogLoading loading;

    /**
     * Sent as unitCode on save; it holds whatever set it last, either the leader record in
     * setMemberInfo or the unit detail fetched in initView.
     */
    private String unitCode;

    @Presenter
    UnitTreePresenter unitTreePresenter;
    /**
     * -1 means no election result has been chosen, and saveMemberInfo then leaves leaderStatus out
     * of the request. The radio listener stores 1 for the first button and 4 for any other.
     */
    int leaderStatus = -1;


    @Override
    public int setLayoutID() {
        return R.layout.activity_committee_member_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first: it fills leader, unitId, type and the other route fields that every
        // later step reads.
        ARouter.getInstance().inject(this);
        rfElectionResult.addRadioButtons(23, new String[]{"", ""});
        rfElectionResult.setVisibility(View.GONE);
        // With a leader, the form is filled at once from the passed bean and filled again when the
        // full record arrives, either through getCommiteeMemberDetailSuc or through
        // getSupplementLeaderDetail for supplement records.
        if (leader != null) {
            setMemberInfo();
            if (isSupplement) {
                getSupplementLeaderDetail();
            } else {
                mPresenter.getCommitteeMemberDetail(leader.getId());
            }
        } else {
            // A new member shows no unit label until a member is chosen; the OFFICER_SELECT_CODE
            // result makes tvPost visible again.
            tvPost.setVisibility(View.INVISIBLE);
        }
        // Falls back to the session's unit so that the unit lookup and the save request get an id
        // when none was routed.
        if (TextUtils.isEmpty(unitId)) {
            unitId = UserSession.getInstance().getUnitId();
        }
        // Fetches the unit. When it arrives, its code becomes unitCode, and its name and code
        // overwrite the unit labels, including any that were set from the leader.
        unitTreePresenter.view(() -> unitTreePresenter.getUnitInfo(unitId), new UnitTreeContact.UnitDetailView() {
            @Override
            public void showUnitDetail(UnitDetailBean bean) {
                unitCode = bean.code;
                tvOrganIdName.setText(bean.code);
                tvPost.setText(bean.name);
                tvOrganName.setText(bean.name);

            }

            @Override
            public void onUnitDetailFail(String message) {
            }
        });

        loading = new TextDialogLoading(this);
        // Runs after setMemberInfo, so the routed unitName and unitId replace the leader's unit
        // name and code in these labels until the unit detail callback writes its own.
        tvPost.setText(unitName);
        tvOrganName.setText(unitName);
        tvOrganIdName.setText(unitId);

        FileListManager.setViewsEnabled(this, true, tvPostName, tvWayName, tvTimeName, tvYearName, tvQuitTimeName, tvSortName);
        titleBar.setRightShow(true);
        // Saving starts only from the title bar's right button.
        titleBar.setTitleBarRightListener((v -> saveMemberInfo()));
        // For this type the member belongs to a transition. The election result form is shown, and
        // the entry and leave dates are taken from the transition's start and term end, overriding
        // any dates from the leader. The term is then derived from those dates, and the entry type
        // is set from isAppointment.
        if ("".equals(type)) {
            rfElectionResult.setVisibility(View.VISIBLE);
            titleBar.setTitle("领导班子成员详情");
            tvTimeName.setText(transition.getTransTime());
            tvTimeName.setTag(transition.getTransTime());
            tvQuitTimeName.setText(transition.getTermEndTime());
            tvQuitTimeName.setTag(transition.getTermEndTime());
            calculationTermPeriod();
            if (isAppointment) {
                tvWayName.setText("");
                tvWayName.setTag(151942);
                showVote(151942);
            } else {
                tvWayName.setText("");
                tvWayName.setTag(151941);
                showVote(151941);
            }
        }
        // The condition reduces to leaderStatus != 4: only status 4 checks the second button, and
        // any other value, including -1, checks the first. The listener maps the checked index
        // back, 0 to 1 and any other index to 4.
        rfElectionResult.setRadioChecked(leaderStatus == 1 || leaderStatus != 4 ? 0 : 1, (group, checkedId) -> {
            leaderStatus = checkedId == 0 ? 1 : 4;
        });
    }


    /**
     * Copies the leader's fields into the views, with the label as text and the value to save as
     * tag, then updates vote visibility, the election radio and the term. It runs again each time
     * a fetched bean replaces leader, so every field is fully rewritten.
     */
    private void setMemberInfo() {
        tvName.setText(leader.getUserName());
        tvName.setTag(leader.getUserId());
        civPhoto.setUserInfo(leader.getIcon(), leader.getUserName(), leader.getSexEnum() != 100352);
        tvPostName.setText(!TextUtils.isEmpty(leader.getPostName()) ? leader.getPostName() : "");
        tvPostName.setTag(leader.getPostId());
        tvOrganIdName.setText(!TextUtils.isEmpty(leader.getUnitCode()) ? leader.getUnitCode() : "");
        tvWayName.setText(!TextUtils.isEmpty(leader.getEntryTypeName()) ? leader.getEntryTypeName() : "");
        tvWayName.setTag(leader.getEntryType());
        tvTimeName.setText(!TextUtils.isEmpty(leader.getEntryTime()) ? leader.getEntryTime() : "");
        tvTimeName.setTag(leader.getEntryTime());
        // getTerm() is a month count. The text gets whole years (term / 12) and the leftover
        // months, with the months blank when they are zero; for example, 27 gives 2 and 3, and 24
        // gives 2 and blank.
        tvYearName.setText(String.format("", String.format(Locale.getDefault(), "", leader.getTerm() / 12), leader.getTerm() % 12 == 0 ? "" : leader.getTerm() % 12 + ""));
        tvYearName.setTag(leader.getTerm());
        tvQuitTimeName.setText(!TextUtils.isEmpty(leader.getLeaveTime()) ? leader.getLeaveTime() : "");
        tvQuitTimeName.setTag(leader.getLeaveTime());
        tvSortName.setText(String.format(Locale.getDefault(), "", leader.getPostSort()));
        tvDutyName.setText(!TextUtils.isEmpty(leader.getDuty()) ? leader.getDuty() : "");
        tvRemarkName.setText(!TextUtils.isEmpty(leader.getRemark()) ? leader.getRemark() : "");
        // An existing member cannot be swapped for another, so the member picker is hidden.
        tvSelectMember.setVisibility(View.INVISIBLE);
        tvCardIdName.setText(!TextUtils.isEmpty(leader.getIdCard()) ? leader.getIdCard() : "");
        tvPost.setText(!TextUtils.isEmpty(leader.getUnitName()) ? leader.getUnitName() : "");
        tvOrganName.setText(!TextUtils.isEmpty(leader.getUnitName()) ? leader.getUnitName() : "");
        tvVoteName.setText(String.format(Locale.getDefault(), "", leader.getVoteNum()));
        unitCode = leader.getUnitCode();
        showVote(leader.getEntryType());
        leaderStatus = leader.leaderStatus;
        rfElectionResult.setRadioChecked(leaderStatus == 1 || leaderStatus != 4 ? 0 : 1, (group, checkedId) -> {
            leaderStatus = checkedId == 0 ? 1 : 4;

        });
        // When both dates are present, this replaces the term text and tag set from getTerm()
        // above with the value computed from the dates.
        calculationTermPeriod();

    }

    /**
     * Opens the picker for the clicked field; each picker answers in onActivityResult under the
     * request code passed here.
     */
    @OnClick({R2.id.tv_select_member, R2.id.et_cardId_name, R2.id.tv_post_name, R2.id.tv_organ_name, R2.id.tv_organId_name, R2.id.tv_way_name, R2.id.tv_time_name, R2.id.tv_year_name, R2.id.tv_quit_time_name, R2.id.tv_sort_name, R2.id.tv_vote_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_member) {//选择成员
            if ("".equals(type)) {
                // For this type the officer selection also gets isSelectSub; both variants ask for
                // a single member.
                ARouter.getInstance().build("/party/OfficerSelection").withBoolean("singleSelect", true).withBoolean("isSelectSub", true).withString("title", "").navigation(this, OFFICER_SELECT_CODE);
            } else {
                ARouter.getInstance().build("/party/OfficerSelection").withBoolean("singleSelect", true).withString("title", "").navigation(this, OFFICER_SELECT_CODE);
            }
        } else if (id == R.id.tv_post_name) {//党内职务
            ARouter.getInstance().build("/party/SelectEnum").withString("parentId", "").withString("businessType", "committee")
                    .withString("type", "committee").withString("unitId", unitId).withString("title", "").withString("selectId", (String) tvPostName.getTag())
                    .navigation(this, PARTY_POST_CODE);
        } else if (id == R.id.tv_way_name) {//任职方式
            // With isAppointment the entry type is fixed, so the click does nothing.
            if (!isAppointment) {
                Integer commonSelectId = (Integer) tvWayName.getTag();
                // The current code is passed as a string so the list can mark it, or as null when
                // none has been chosen yet.
                ARouter.getInstance().build("/party/SelectEnum").withString("parentId", "")
                        .withString("title", "")
                        .withString("selectId", commonSelectId == null ? null : "" + (commonSelectId)).navigation(this, ELECTION_CODE);
            }
        } else if (id == R.id.tv_time_name) {//任职时间

            // For this type the picker receives the current entry and leave dates as its limits,
            // and these start as the transition's dates; otherwise a plain picker is used.
            // Changing the entry date does not recompute the term.
            if ("".equals(type)) {
                TimePickerDialog.showRangePicker(this, DateUtils2.parseToMillis((String) tvTimeName.getTag(), "yyyy-MM-dd"), 2, 3, DateUtils2.parseToMillis((String) tvTimeName.getTag(), "yyyy-MM-dd"), DateUtils2.parseToMillis((String) tvQuitTimeName.getTag(), "yyyy-MM-dd"), "不能超出同届时间范围", (date, v) -> {
                    String timeFormat = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvTimeName.setText(timeFormat);
                    tvTimeName.setTag(timeFormat);
                });
            } else {
                TimePickerDialog.showPicker(this, 2, (date, v) -> {
                    String timeFormat = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvTimeName.setText(timeFormat);
                    tvTimeName.setTag(timeFormat);
                });
            }

        } else if (id == R.id.tv_year_name) {//任期年限
            // The year-count picker starts at 0 with a maximum of 100; the answer is turned into
            // months in onActivityResult.
            ARouter.getInstance().build("/party/FillNum").withString("title", "").withInt("num", 0).withInt("maxNum", 100).withString("unit", "").navigation(this, TERM_REQ_CODE);
        } else if (id == R.id.tv_quit_time_name) {//离职时间
            // Unlike the entry date, a new leave date recomputes the term from both dates.
            if ("".equals(type)) {
                TimePickerDialog.showRangePicker(this, DateUtils2.parseToMillis((String) tvQuitTimeName.getTag(), "yyyy-MM-dd"), 2, 3, DateUtils2.parseToMillis((String) tvTimeName.getTag(), "yyyy-MM-dd"), DateUtils2.parseToMillis((String) tvQuitTimeName.getTag(), "yyyy-MM-dd"), "不能超出同届时间范围", (date, v) -> {
                    String timeFormat = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvQuitTimeName.setText(timeFormat);
                    tvQuitTimeName.setTag(timeFormat);
                    calculationTermPeriod();
                });
            } else {
                TimePickerDialog.showPicker(this, 2, (date, v) -> {
                    String timeFormat = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    tvQuitTimeName.setText(timeFormat);
                    tvQuitTimeName.setTag(timeFormat);
                    calculationTermPeriod();
                });
            }

        } else if (id == R.id.tv_sort_name) {//排序

            // Starts from the leader's current sort value, or 1 for a new member, and accepts 1 to
            // 10000.
            ARouter.getInstance().build("/party/FillNum").withString("title", "").withString("", "").withInt("num", leader != null ? leader.getPostSort() : 1).withInt("minimum", 1).withInt("maxNum", 10000).withString("unit", "").navigation(this, SORT_POST_CODE);

        } else if (id == R.id.tv_vote_name) {//得票数
            // Starts from the leader's vote count, or 0 for a new member, and accepts 0 to
            // 10000000.
            ARouter.getInstance().build("/party/FillNum").withString("title", "").withString("", "注：请输入得票数").withInt("num", leader != null ? leader.getVoteNum() : 0).withInt("minimum", 0).withInt("maxNum", 10000000).withString("unit", "").navigation(this, VOTE_CODE);
        }
    }

    /**
     * 计算任职年限
     */
    private void calculationTermPeriod() {
        // Reads the visible date texts, not the tags, and does nothing until both dates are
        // filled.
        String startText = tvTimeName.getText().toString();
        String endText = tvQuitTimeName.getText().toString();
        if (TextUtils.isEmpty(endText) || TextUtils.isEmpty(startText)) return;
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(DateUtils2.parseDateOrNow(startText, "yyyy-MM-dd"));
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(DateUtils2.parseDateOrNow(endText, "yyyy-MM-dd"));
        int startY = startCal.get(Calendar.YEAR);
        int endY = endCal.get(Calendar.YEAR);
        int startM = startCal.get(Calendar.MONTH);
        int endM = endCal.get(Calendar.MONTH);
        // Counts calendar months and ignores the day. For example, 2019-11-20 to 2022-02-05 gives
        // (2022-2019)*12 + (1-10) = 27, shown as 2 years and 3 months. Calendar.MONTH is
        // zero-based, which cancels out in the difference.
        int num = (endY - startY) * 12 + (endM - startM);// 任期年限/月


        // A leave date before the entry date would give a negative count, so it is clamped to 0.
        num = num >= 0 ? num : 0;
        // The tag holds months, the unit that saveMemberInfo sends as term.
        tvYearName.setTag(num);
        tvYearName.setText(String.format("", String.format(Locale.getDefault(), "", num / 12), num % 12 == 0 ? "" : num % 12 + ""));

    }


    /**
     * Validates the form in a fixed order and stops at the first failing value with a toast. Only
     * when every check passes does it show the loading dialog and send a request.
     */
    private void saveMemberInfo() {
        String userId = (String) tvName.getTag();//用户id
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        String cardId = tvCardIdName.getText().toString();//身份证号
        if (!FormValidator.checkIdCard(this, cardId, false)) {
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        String postId = (String) tvPostName.getTag();//党内职务id
        if (TextUtils.isEmpty(postId)) {
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        // unitId is the routed or session unit; a unit picked through UNIT_SELECT_CODE does not
        // change it.
        if (TextUtils.isEmpty(unitId)) {
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        Integer entryType = (Integer) tvWayName.getTag();//任职方式
        if (entryType == null) {
            ToastUtils.showCenteredToast(this, "请选择任职方式");
            return;
        }
        String entryTime = (String) tvTimeName.getTag();//任职时间
        if (TextUtils.isEmpty(entryTime)) {
            ToastUtils.showCenteredToast(this, "请选择任职时间");
            return;
        }
        // The check is on the text, but the term sent is the month count in the tag, which
        // calculationTermPeriod, setMemberInfo and the year picker set together with the text.
        if (TextUtils.isEmpty(tvYearName.getText().toString())) {
            ToastUtils.showCenteredToast(this, "请选择任职年限");
            return;
        }
        int term = (int) tvYearName.getTag();//任职年限
        String leaveTime = (String) tvQuitTimeName.getTag();//离职时间
        if (TextUtils.isEmpty(leaveTime)) {
            ToastUtils.showCenteredToast(this, "请选择离职时间");
            return;
        }
        String postSort = tvSortName.getText().toString();//排序
        // For the type handled in initView, the sort value may be empty.
        if (!"".equals(type) && TextUtils.isEmpty(postSort)) {
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        String voteNum = tvVoteName.getText().toString();//得票数
        // The vote count is required, and sent, only when the entry type is not 151942, the same
        // code for which showVote hides the vote field.
        if (entryType != 151942 && TextUtils.isEmpty(voteNum)) {
            ToastUtils.showCenteredToast(this, "请填写得票数");
            return;
        }
        String duty = tvDutyName.getText().toString();
        String remark = tvRemarkName.getText().toString();
        loading.setMessage("");
        loading.show();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("cardId", cardId);
        params.put("postId", postId);
        params.put("postName", tvPostName.getText().toString());
        params.put("leaveTime", leaveTime);
        params.put("postSort", postSort);
        if (entryType != 151942) {
            params.put("voteNum", voteNum);
        }
        params.put("unitId", unitId);
        params.put("unitCode", unitCode);
        params.put("entryType", entryType);
        params.put("transId", transitionId);
        params.put("remark", remark);
        params.put("entryTime", entryTime);
        params.put("duty", duty);
        params.put("term", term);
        // Left out while no election result has been chosen.
        if (leaderStatus != -1) {
            params.put("leaderStatus", leaderStatus);
        }
        // Only the non-supplement path reports back through updateCommitteeMemberStatus; the
        // supplement path handles its reply in the callbacks below.
        if (!isSupplement) {
            if (leader != null) {

                params.put("", leader.getId());
                mPresenter.updateCommitteeMember(leader.getId(), params);
            } else {

                mPresenter.addCommitteeMember(params);
            }
        } else {

            params.put("", transitionId);
            // An existing leader is updated with its id added to the body; otherwise a new
            // supplement leader is created from the same params.
            if (leader != null) {

                Flow.create("", new RequestTask<Void, Boolean>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                        params.put("", leader.getId());
                        return HttpRetrofit.getService(GDCommitteeInterface.class).supplementUpdateLeader(BasePresenter.createBody(params));
                    }
                }).onResult((flow, result) -> {

                    // The dialog is dismissed on both outcomes, and RESULT_OK and finish() follow
                    // only a true result.
                    loading.dismissDelayed();
                    ToastUtils.showCenteredToast(CommitteeMemberDetailActivity.this, result ? "" : "");
                    if (result) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }).onFail((flow, throwable) -> {

                    loading.dismissDelayed();
                    ToastUtils.showCenteredToast(CommitteeMemberDetailActivity.this, throwable.getMessage());
                }).retry();
            } else {

                Flow.create("", new RequestTask<Void, Boolean>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                        return HttpRetrofit.getService(GDCommitteeInterface.class).supplementNewLeader(BasePresenter.createBody(params));
                    }

                }).onResult((flow, result) -> {

                    loading.dismissDelayed();
                    ToastUtils.showCenteredToast(CommitteeMemberDetailActivity.this, result ? "" : "");
                    if (result) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }).onFail((flow, throwable) -> {

                    // A failure leaves the form open with the error message, so the user can save
                    // again.
                    loading.dismissDelayed();
                    ToastUtils.showCenteredToast(CommitteeMemberDetailActivity.this, throwable.getMessage());
                }).retry();
            }
        }
    }

    /**
     * Writes each picker's answer into its field as label text plus value tag. Results that are
     * not RESULT_OK or carry no data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OFFICER_SELECT_CODE://选择成员
                if (resultCode == RESULT_OK && data != null) {
                    String userId = data.getStringExtra("userId");
                    String userName = data.getStringExtra("userName");
                    String icon = data.getStringExtra("icon");
                    tvName.setText(userName);
                    tvName.setTag(userId);
                    tvSelectMember.setText("");
                    civPhoto.setUserInfo(icon, userName, true);
                    tvPost.setVisibility(View.VISIBLE);
                    // The member picker returns only id, name and icon, so the ID card, unit name
                    // and photo details are fetched separately and filled in when they arrive.
                    unitTreePresenter.view(() -> unitTreePresenter.getUserInfo(userId), new UnitTreeContact.UserDetailView() {
                        @Override
                        public void showUserDetail(UserDetailBean bean) {
                            civPhoto.setUserInfo(bean.icon, userName, bean.sex != 100352);
                            tvCardIdName.setText(TextUtils.isEmpty(bean.idcard) ? "" : bean.idcard);
                            tvPost.setText(bean.partyUnit != null && !TextUtils.isEmpty(bean.partyUnit.name) ? bean.partyUnit.name : "");
                        }

                        @Override
                        public void onUserDetailFail(String message) {
                        }
                    });
                }
                break;
            case UNIT_SELECT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // These locals shadow the fields, so only the labels change; the unitId and
                    // unitCode sent on save stay as they were.
                    String unitId = data.getStringExtra("unitId");
                    String unitName = data.getStringExtra("unitName");
                    tvOrganName.setVisibility(View.VISIBLE);
                    tvOrganName.setText(unitName);
                    tvOrganIdName.setText(unitId);
                }
                break;
            case TERM_REQ_CODE://任职年限
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns whole years. The tag stores months, and the leave date
                    // becomes the entry date plus that many years; for example, 2020-03-15 with 5
                    // gives tag 60 and 2025-03-15.
                    int fillNum = data.getIntExtra("num", 0);
                    tvYearName.setText(String.format(Locale.getDefault(), "", fillNum));
                    tvYearName.setTag(fillNum * 12);
                    String startTime = (String) tvTimeName.getTag();
                    // Without an entry date only the term changes; an unparsable date is logged,
                    // and the leave date is left as it was.
                    if (!TextUtils.isEmpty(startTime)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        try {
                            Date date = simpleDateFormat.parse(startTime);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.add(Calendar.YEAR, fillNum);
                            String endTime = simpleDateFormat.format(calendar.getTime());
                            tvQuitTimeName.setText(endTime);
                            tvQuitTimeName.setTag(endTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case SORT_POST_CODE://排序
                if (resultCode == RESULT_OK && data != null) {
                    int fillNum = data.getIntExtra("num", 0);
                    tvSortName.setText(String.format(Locale.getDefault(), "", fillNum));
                    tvSortName.setTag(fillNum);
                }
                break;
            case VOTE_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    int fillNum = data.getIntExtra("num", 0);
                    tvVoteName.setText(String.format(Locale.getDefault(), "", fillNum));
                    tvVoteName.setTag(fillNum);
                }
                break;
            case ELECTION_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // Integer.parseInt throws if the returned id is missing or not numeric.
                    int commonSelectId = Integer.parseInt(data.getStringExtra(""));
                    String commonSelectName = data.getStringExtra("name");
                    tvWayName.setTag(commonSelectId);
                    tvWayName.setText(commonSelectName);
                    // The new entry type decides whether the vote fields and the election result
                    // radio are shown.
                    showVote(commonSelectId);
                }
                break;
            case PARTY_POST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String polId = data.getStringExtra("");
                    String commonSelectName = data.getStringExtra("name");
                    // The post id is kept as a String tag, the type that saveMemberInfo casts it
                    // to.
                    tvPostName.setTag(polId);
                    tvPostName.setText(commonSelectName);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Hides the vote count and the election result radio when the entry type is 0 or 151942, and
     * shows them for any other code.
     */
    private void showVote(int entryType) {
        if (entryType == 0 || entryType == 151942) {
            findViewById(R.id.tv_vote_key).setVisibility(View.GONE);
            findViewById(R.id.tv_vote_name).setVisibility(View.GONE);
            rfElectionResult.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_vote_key).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_vote_name).setVisibility(View.VISIBLE);
            rfElectionResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for the presenter's add or update. The activity closes with RESULT_OK only when
     * success is true; otherwise it stays open with the form intact.
     */
    @Override
    public void updateCommitteeMemberStatus(boolean result, boolean success) {
        loading.dismissDelayed();

        ToastUtils.showCenteredToast(this, (result ? "" : "") + (success ? "" : ""));
        if (success) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Copies the routed leader's sex value onto the fetched record before it replaces leader, so
     * setMemberInfo draws the photo from the same value, then redraws the whole form.
     */
    @Override
    public void getCommiteeMemberDetailSuc(LeaderBean leaderBean) {
        leaderBean.setSexEnum(leader.getSexEnum());
        leader = leaderBean;
        setMemberInfo();
    }

    /**
     * On a result, replaces leader the same way getCommiteeMemberDetailSuc does; a failure shows
     * the error message and leaves the routed values on screen.
     */
    private void getSupplementLeaderDetail() {
        Flow.create("", new RequestTask<Void, LeaderBean>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                return null;
            }
        }).onResult((flow, leaderBean) -> {
            leaderBean.setSexEnum(leader.getSexEnum());
            leader = leaderBean;
            setMemberInfo();
        }).onFail((flow, e) -> {

            ToastUtils.showCenteredToast(CommitteeMemberDetailActivity.this, e.getMessage());
        }).retry();
    }
}
