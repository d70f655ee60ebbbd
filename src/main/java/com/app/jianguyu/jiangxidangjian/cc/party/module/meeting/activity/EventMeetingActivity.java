/*
 * Shows one organisation-life meeting: a collapsing header with type, title, time, place, branch
 * and status seal, a check-in or leave button, and a tab pager of meeting fragments. Loading is a
 * chain of presenter callbacks: initView asks for workflow info or the flow list, getFlowListSuc
 * asks for a type configuration, getTypeSuc loads the meeting, getEventMeetingInfoSuc looks up its
 * group code, and getGroupCodeSuc builds the pager. The group code, the configuration text and the
 * procedure code's position in PROCEDURE_CODES decide which tabs appear. Fragments call the public
 * workflow methods, which keep action, comment, skip and startWorkflow in fields across the
 * handler-selection screen or the next-node lookup.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ConfigurationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.GroupCodeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LeaveContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.ActivityInformationFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.ActivityRecordFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.ActivityResponsibilityFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.HeartToHeartTalkFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.HeartToHeartTalkListFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.MeetingInstructionsFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OpinionCollectionFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OpinionCollectionGDFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.SyllabusFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.text.RichTextHelper;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.billy.cc.core.component.CC;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/OrganizeLifeDetail")
public class EventMeetingActivity extends BaseActivity<PartyPresenter> implements
        LeaveContact.LeaveListView, PartyContact.MeetingInfoView, PartyContact.GroupCodeView,
        PartyContact.ConfigurationTypeView, PartyContact.OrganizeLifeSaveView,
        WorkflowContact.CancelWorkflowView, WorkflowContact.StartWorkflowView, WorkflowContact.CompleteWorkflowView,
        WorkflowContact.FlowInfoView, WorkflowContact.FlowListView, WorkflowContact.WorkflowActionView, WorkflowContact.RecallView {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_status)
    ImageView ivStatus;
    @BindView(R2.id.tab_strip)
    DachshundTabLayout tabStrip;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_branch)
    TextView tvBranch;
    /**
     * Used as the business id for getFlowList, getFlowInfo and getEventMeetingInfo, and passed as
     * the sign-in parameter.
     */
    @Autowired
    String meetingId;
    /**
     * When non-null the screen acts on an existing workflow record. completeWorkflow sends nothing
     * while it is null, and getFlowInfoSuc can fill it after launch.
     */
    @Autowired
    WorkFlowBean records;
    /**
     * When true, updateDisplayInfo hides the check-in button whatever the user's attendance or the
     * meeting stage.
     */
    @Autowired
    boolean noCheckButton;
    @BindView(R2.id.tv_check_in)
    RoundTextView tvCheckIn;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.cl_parent_content)
    CoordinatorLayout clParentContent;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by getEventMeetingInfoSuc and replaced by updateDisplayInfo. Most workflow, leave and
     * check-in methods read it without a null check, so they assume the meeting has loaded.
     */
    private EventMeetingInfoBean eventMeetingInfoBean;

    private TextDialogLoading mLoading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_event_meeting;
    }

    /**
     * Set only by startWorkflow(). It picks the start branch in onActivityResult(1000) and in
     * handleWorkflow, and each of those resets it to false when it uses it.
     */
    private boolean startWorkflow = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any return from the leave screens, whatever the result code, disables the button and
        // reloads page 1 of up to 1000 leave records. getActivityLeaveUserSuc enables the button
        // again.
        if (requestCode == LEAVE_REQUEST) {
            tvCheckIn.setEnabled(false);
            leaveBusinessState = 0;
            leavePresenter.getActivityLeaveUser(1, 1000, eventMeetingInfoBean.getId());
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            mLoading.setMessage("正在处理...");
            mLoading.show();
            List<SelectUserBean> showList = null;
            if (data != null) {
                showList = data.getParcelableArrayListExtra("selectUserList");
            }
            List<NextUsersBean> list = new ArrayList<>();
            if (showList != null && showList.size() > 0) {
                for (SelectUserBean user : showList) {
                    NextUsersBean result = new NextUsersBean();
                    result.setUserId(user.getUserId());
                    result.setUnitId(user.getUnitId());
                    list.add(result);
                }
            }
            // If no handler was picked, the dialog closes with a prompt and no request goes out.
            // The pending action and startWorkflow flag are kept, so picking again retries.
            if (ContextUtils.isEmpty(list)) {
                mLoading.dismissDelayed();
                ToastUtils.showLongToastDefault(this, "请选择审批人员");
            } else if (!startWorkflow) {
                workflowPresenter.completeWorkflow(records.getId(), action, comment, null, list, eventMeetingInfoBean.getPc(), skip, null);
            } else {
                // In the start path the whole meeting is saved again through updateOrganizeLife
                // with procedure code "151010" and the picked users, instead of calling
                // startWorkflow. The study and document ids are gathered first because the update
                // takes ids, not beans.
                startWorkflow = false;
                List<String> studyInfoIds = new ArrayList<>();
                if (!ContextUtils.isEmpty(eventMeetingInfoBean.getStudyInfos())) {
                    for (EventMeetingInfoBean.StudyInfoBean studyInfo : eventMeetingInfoBean.getStudyInfos()) {
                        studyInfoIds.add(studyInfo.getId());
                    }
                }
                List<String> documentInfoIds = new ArrayList<>();
                if (!ContextUtils.isEmpty(eventMeetingInfoBean.getDocumentInfos())) {
                    for (EventMeetingInfoBean.StudyInfoBean documentInfo : eventMeetingInfoBean.getDocumentInfos()) {
                        documentInfoIds.add(documentInfo.getId());
                    }
                }
                mPresenter.updateOrganizeLife(eventMeetingInfoBean.getId(),
                        eventMeetingInfoBean.getTitle(),
                        eventMeetingInfoBean.getUnitId(),
                        eventMeetingInfoBean.getTypeCode(),
                        DateUtils2.parseDefaultMillis(eventMeetingInfoBean.getStartTime()),
                        DateUtils2.parseDefaultMillis(eventMeetingInfoBean.getEndTime()),
                        eventMeetingInfoBean.getIsSign(),
                        eventMeetingInfoBean.getAddress(),
                        eventMeetingInfoBean.getLatitude(),
                        eventMeetingInfoBean.getLongitude(),
                        eventMeetingInfoBean.getUaMeetingTopicVoList(),
                        eventMeetingInfoBean.getAttendeesList(),
                        eventMeetingInfoBean.getContent(),
                        eventMeetingInfoBean.getSendType(),
                        eventMeetingInfoBean.getIsCreateChatGroup(),
                        eventMeetingInfoBean.getIsReport(),
                        eventMeetingInfoBean.getIsVote(),
                        eventMeetingInfoBean.getBackgroundKey(),
                        eventMeetingInfoBean.getCreateBy(), "", 0,
                        eventMeetingInfoBean.getComprehensiveOpinion(),
                        null, eventMeetingInfoBean.getSecretaryOpinion(),
                        "151010", studyInfoIds, documentInfoIds,
                        eventMeetingInfoBean.getIsLearningDuration(), list,
                        null);
            }
        } else if (baseFragments != null && baseFragments.size() > 0) {
            // Other request codes go only to the fragment on the current page. If no fragments
            // have been built, they reach only the super call.
            baseFragments.get(viewpager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This must run first, because meetingId and records are read at the end of this method.
        ARouter.getInstance().inject(this);
        RichTextHelper.init(this);
        // On every scroll of the collapsing header, this sizes the pager once, moves each
        // fragment's bottom views to match the offset, and switches the toolbar between its light
        // and dark styles.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The pager height is worked out once, on the first callback where it can be measured.
            // Example: parent height 1800 with toolbar top 0 gives 1800, and the pager gets 1800
            // minus 50dp (150px at density 3), so 1650. Once appHeight is non-zero it is never
            // measured again.
            if (appHeight == 0) {
                appHeight = clParentContent.getHeight() - toolbar.getTop();
                if (appHeight > 0) {
                    CoordinatorLayout.LayoutParams layoutParams
                            = (CoordinatorLayout.LayoutParams) viewpager.getLayoutParams();
                    layoutParams.height = appHeight - DensityUtils.dp2px(this, 50.0F);
                    viewpager.setLayoutParams(layoutParams);
                }
            }

            // When the toolbar content height changes while the header is only partly scrolled,
            // the header is snapped to collapsed without animation.
            if (clToolbar != null && toolbarContentHeight != clToolbar.getHeight()) {
                toolbarContentHeight = clToolbar.getHeight();
                if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    appBarLayout.setExpanded(false, false);
                }
            }
            // verticalOffset is 0 when expanded and negative when scrolled. For example,
            // verticalOffset = -200 with toolbarContentHeight 120 gives top = 80, which is the
            // offset applied to the bottom views.
            int top = -verticalOffset - toolbarContentHeight;

            // While the header is partly scrolled, only the current page's views move. When it is
            // fully expanded or collapsed, every fragment's views are moved, so pages not on
            // screen end up in the same place.
            if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                // The size check guards against a current item beyond the list, for example before
                // updateFragments has filled it.
                if (baseFragments.size() > viewpager.getCurrentItem() && baseFragments.get(viewpager.getCurrentItem()) instanceof ViewProvider) {
                    updateBottomButtonDisplay(top, ((ViewProvider) baseFragments.get(viewpager.getCurrentItem())).getBottomView());
                }
                if (baseFragments.size() > viewpager.getCurrentItem() && baseFragments.get(viewpager.getCurrentItem()) instanceof ActivityInformationFragment) {
                    updateBottomButtonDisplay(top, ((ActivityInformationFragment) baseFragments.get(viewpager.getCurrentItem())).getTipView());
                }
            } else {
                for (BaseFragment fragment : baseFragments) {
                    if (fragment instanceof ViewProvider) {
                        updateBottomButtonDisplay(top, ((ViewProvider) fragment).getBottomView());
                    }
                    if (fragment instanceof ActivityInformationFragment) {
                        updateBottomButtonDisplay(top, ((ActivityInformationFragment) fragment).getTipView());
                    }
                }
            }

            // Past 30% of the scroll range, the toolbar turns white and the title shows. Example:
            // a range of 600 switches at an offset magnitude of 180 or more.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.3) {
                StatusBarUtils.setStatusBarDarkMode(this);
                tvTitle.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.WHITE);
                ivBack.setColorFilter(getResources().getColor(R.color.bp_color_5b8ef2));
                tvEdit.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            } else {
                StatusBarUtils.setStatusBarLightMode(this);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setVisibility(View.GONE);
                ivBack.setColorFilter(Color.WHITE);
                tvEdit.setTextColor(Color.WHITE);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each newly selected page updates the toolbar title and the edit button.
                updatePageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabStrip.setupWithViewPager(viewpager, 20);
        mLoading = new TextDialogLoading(this);

        // This also gates the meeting-instructions, opinion and responsibility tabs in
        // updateFragments.
        urlAccessible = UserSession.getInstance().isPartyWork();
        // With a record from the intent, the flow list is loaded directly. Otherwise the flow info
        // for business type 10150011 and the current unit and user is fetched first, and
        // getFlowInfoSuc then loads the same flow list.
        if (records != null) {
            workflowPresenter.getFlowList(meetingId, 100381, 100361);
        } else {
            workflowPresenter.getFlowInfo(meetingId, 10150011, UserSession.getInstance().getUnitId(), UserSession.getInstance().getUserId());
        }
    }

    /**
     * A code's index in this list stands for its stage, and the tab, check-in and start-page rules
     * compare indexes. Example: "151605" is index 11 and "151608" is index 14. indexOf gives -1
     * for an unlisted code, which is below every threshold.
     */
    public static final List<String> PROCEDURE_CODES = Arrays.asList("151011", "151004", "151601", "151602",
            "151603", "151615", "151612", "151604", "151616", "151617", "151618", "151605", "151606",
            "151607", "151608", "151613", "151003", "151610");

    /**
     * appHeight caches the pager sizing basis; toolbarContentHeight caches the last seen toolbar
     * content height, which is also used in the offset arithmetic.
     */
    private int appHeight = 0;
    private int toolbarContentHeight = 0;

    /**
     * Cleared and refilled by updateFragments. The pager adapter and the scroll listener read it
     * by position, so its order must match the titles array.
     */
    private List<BaseFragment> baseFragments = Collections.synchronizedList(new ArrayList<>());

    /**
     * The defaults used by completeWorkflow. They are overwritten on each call and read again when
     * the handler-selection result or the next-node result comes back.
     */
    private String comment = "";
    /**
     * Action "100382" is the only action that goes through handler selection or the next-node
     * lookup; any other action completes at once.
     */
    private String action = "100382";
    private int skip = 0;

    /**
     * Copied from the session's isPartyWork flag in initView.
     */
    private boolean urlAccessible = false;

    /**
     * Each checkRecall call adds a listener, and every listener added so far receives each result.
     */
    private List<RecallCheckListener> recallCancelCheckInterfaces = new ArrayList<>();
    /**
     * Set in getFlowListSuc from the first flow record and exposed through the getters near the
     * end of the class.
     */
    private boolean isStartUnit = false;
    private boolean isStartAssignee = false;

    /**
     * The first tab is always the activity information tab. The others depend on groupCode,
     * typeValue, isFullWorkflow and the stage index. Titles are added in the same order as the
     * fragments, so adapter titles and pages line up.
     */
    private String[] updateFragments(int procedureCodeIndex) {
        List<String> mData = new ArrayList<>();
        baseFragments.clear();
        mData.add("活动信息");
        ActivityInformationFragment activityInformationFragment = ActivityInformationFragment.newInstance(eventMeetingInfoBean, records, urlAccessible);
        baseFragments.add(activityInformationFragment);
        // The TXTH and OTHER groups get exactly one extra tab, whatever the stage.
        if ("TXTH".equals(groupCode)) {
            mData.add("谈话记录");
            baseFragments.add(HeartToHeartTalkFragment.newInstance(eventMeetingInfoBean, records));
        } else if ("OTHER".equals(groupCode)) {
            mData.add("活动记录");
            baseFragments.add(ActivityRecordFragment.newInstance(eventMeetingInfoBean, records));
        } else if ("SHH".equals(groupCode)) {
            // SHH adds its opinion, talk and outline tabs from index 4 ("151603") onward, and only
            // when gatherOpinions is 1.
            if (procedureCodeIndex > 3 && eventMeetingInfoBean.getGatherOpinions() == 1) {
                mData.add("意见收集");
                baseFragments.add(OpinionCollectionGDFragment.newInstance(eventMeetingInfoBean, records));

                mData.add("谈心谈话");

                baseFragments.add(HeartToHeartTalkListFragment.newInstance(eventMeetingInfoBean, records));
                mData.add("发言提纲");

                baseFragments.add(SyllabusFragment.newInstance(eventMeetingInfoBean, records));
            }

            // From index 9 ("151617") onward, when askSuperior is 1 and the user passed the
            // isPartyWork check.
            if (procedureCodeIndex > 8 && eventMeetingInfoBean.getAskSuperior() == 1 && urlAccessible) {
                mData.add("会议请示");
                baseFragments.add(MeetingInstructionsFragment.newInstance(eventMeetingInfoBean, records));
            }

            // From index 12 ("151606") onward.
            if (procedureCodeIndex > 11) {
                mData.add("会议记录");
                baseFragments.add(ActivityRecordFragment.newInstance(eventMeetingInfoBean, records));
            }
        } else {
            // The other groups, including a null groupCode, pick tabs by the words in the
            // configuration value from getTypeSuc. An empty or missing value leaves only the
            // information tab.
            if (!TextUtils.isEmpty(typeValue)) {
                // The opinion tab needs a stage index above 3 and pc equal to 1. It also needs one
                // of: a record with index below 11, urlAccessible, or isOpinions equal to 1. For
                // SHYK, gatherOpinions must also be 1.
                if (typeValue.contains("意见收集") && procedureCodeIndex > 3 && eventMeetingInfoBean.getPc() == 1 &&
                        ((records != null && procedureCodeIndex < 11) || urlAccessible || eventMeetingInfoBean.getIsOpinions() == 1) &&
                        ("SHYK".equals(groupCode) ? eventMeetingInfoBean.getGatherOpinions() == 1 : true)) {
                    mData.add("意见收集");
                    baseFragments.add(OpinionCollectionFragment.newInstance(eventMeetingInfoBean, records));
                }

                // The meeting record tab appears from index 12 onward.
                if (typeValue.contains("会议记录") && procedureCodeIndex > 11) {
                    mData.add("会议记录");
                    baseFragments.add(ActivityRecordFragment.newInstance(eventMeetingInfoBean, records));
                }

                // The responsibility tab needs isFullWorkflow, a stage index above 13, and a group
                // other than SHYK. It also needs either a record with index below 16, or
                // urlAccessible.
                if (isFullWorkflow) {
                    if (typeValue.contains("责任落实") && procedureCodeIndex > 13 && !"SHYK".equals(groupCode) &&
                            ((records != null && procedureCodeIndex < 16) || urlAccessible)) {
                        mData.add("责任落实");
                        baseFragments.add(ActivityResponsibilityFragment.newInstance(eventMeetingInfoBean, records));
                    }
                }
            }
        }

        String[] titles = mData.toArray(new String[0]);
        return titles;
    }

    /**
     * Shows the page's title in the toolbar, then lets a fragment that implements TextViewCallback
     * configure the edit button; other fragments get a placeholder toast click.
     */
    private void updatePageSelected(int position) {
        if (viewpager.getAdapter() != null && tvTitle != null) {
            tvTitle.setText(viewpager.getAdapter().getPageTitle(position));
        }

        // These four groups return early, so their fragments never set up the edit button.
        if ("TXTH".equals(groupCode) || "OTHER".equals(groupCode) || "SHH".equals(groupCode) || "SHYK".equals(groupCode)) {
            tvEdit.setVisibility(View.GONE);
            return;
        }

        if (baseFragments.size() > position && baseFragments.get(position) instanceof TextViewCallback) {
            ((TextViewCallback) baseFragments.get(position)).accept(tvEdit);
        } else {
            tvEdit.setOnClickListener(v -> ToastUtils.showLongToastDefault(EventMeetingActivity.this, "默认点击事件"));
        }
    }

    /**
     * Fills the header from the meeting, sets the status seal, finds whether the current user is
     * an attendee, and decides whether the check-in button shows. Empty fields leave the text
     * already in the view.
     */
    @SuppressLint("SetTextI18n")
    public void updateDisplayInfo(EventMeetingInfoBean eventMeetingInfoBean) {
        this.eventMeetingInfoBean = eventMeetingInfoBean;

        if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCodeName())) {
            tvType.setText(eventMeetingInfoBean.getTypeCodeName());
        }
        if (!TextUtils.isEmpty(eventMeetingInfoBean.getTitle())) {
            tvContent.setText(eventMeetingInfoBean.getTitle());
        }

        if (!TextUtils.isEmpty(eventMeetingInfoBean.getStartTime()) &&
                !TextUtils.isEmpty(eventMeetingInfoBean.getEndTime())) {
            // Only the first 16 characters of each time are kept. A non-empty time shorter than 16
            // characters makes substring throw.
            tvTime.setText(eventMeetingInfoBean.getStartTime().substring(0, 16) + " 至 "
                    + eventMeetingInfoBean.getEndTime().substring(0, 16));
        }

        if (!TextUtils.isEmpty(eventMeetingInfoBean.getAddress())) {
            tvAddress.setText(eventMeetingInfoBean.getAddress());
        }

        if (!TextUtils.isEmpty(eventMeetingInfoBean.getUnitName())) {
            tvBranch.setText(eventMeetingInfoBean.getUnitName());
        }

        // For these four codes the seal shows with the image it already has. For 151004 and 151601
        // it shows the rejected seal, for 151011 the cancel seal, and for any other code it is
        // hidden.
        ivStatus.setVisibility(("151602".equals(eventMeetingInfoBean.getProcedureCode()) ||
                "151604".equals(eventMeetingInfoBean.getProcedureCode()) ||
                "151607".equals(eventMeetingInfoBean.getProcedureCode()) ||
                "151613".equals(eventMeetingInfoBean.getProcedureCode())) ? View.VISIBLE : View.GONE);
        if ("151004".equals(eventMeetingInfoBean.getProcedureCode()) || "151601".equals(eventMeetingInfoBean.getProcedureCode())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.ic_seal_rejected);
        } else if ("151011".equals(eventMeetingInfoBean.getProcedureCode())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.ic_seal_cancel);
        }

        // The first attendee whose user id matches the current user supplies attendeesId, and the
        // button stays disabled until their state is known. An attendee of user type "151301" who
        // has signed shows as signed; anyone else triggers a leave lookup.
        boolean isContainsUser = false;
        if (eventMeetingInfoBean.getAttendeesList() != null) {
            for (EventMeetingInfoBean.AttendeesListBean attendeesListBean : eventMeetingInfoBean.getAttendeesList()) {
                if (UserSession.getInstance().getUserId().equals(attendeesListBean.getUserId())) {
                    isContainsUser = true;
                    attendeesId = attendeesListBean.getId();
                    tvCheckIn.setEnabled(false);
                    if (attendeesListBean.getUserType().equals("151301") && attendeesListBean.getIsSign() == 1) {
                        //已确认
                        tvCheckIn.setText("已签到");
                    } else {
                        leaveBusinessState = 0;
                        leavePresenter.getActivityLeaveUser(1, 1000, eventMeetingInfoBean.getId());
                    }
                    break;
                }
            }
        }
        // Example: "151605" gives index 11, which passes the check-in stage test below. "151618"
        // gives 10 and hides the button.
        int procedureCodeIndex = PROCEDURE_CODES.indexOf(eventMeetingInfoBean.getProcedureCode());
        //只能请假
        if (TextUtils.isEmpty(eventMeetingInfoBean.getLatitude()) ||
                TextUtils.isEmpty(eventMeetingInfoBean.getLongitude()) ||
                eventMeetingInfoBean.getIsSign() == 0) {
            // Missing coordinates, or signing turned off, limit the button to leave actions. No
            // line in this class sets the flag back to false.
            onlyCanleave = true;
        }
        if (noCheckButton || !isContainsUser || procedureCodeIndex <= 10) {
            tvCheckIn.setVisibility(View.GONE);
        } else {
            tvCheckIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A zero-duration animator sets translationY to top at once, so the view moves with the
     * header. A null view is ignored.
     */
    public void updateBottomButtonDisplay(int top, View view) {
        if (view != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", top);

            animatorSet.playTogether(translationY);
            animatorSet.setDuration(0);
            animatorSet.setStartDelay(0);
            animatorSet.start();
        }
    }

    /**
     * The check-in button's action depends on onlyCanleave and leaveBusinessState; the back icon
     * closes the screen.
     */
    @OnClick({R2.id.tv_check_in, R2.id.iv_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_check_in) {
            // In leave-only mode, an approved (151003) or rejected (151004) leave opens the state
            // screen. A pending one (151002) does nothing, and any other state opens a new leave
            // request.
            if (onlyCanleave) {
                if (leaveBusinessState == 151003 || leaveBusinessState == 151004) {
                    toLeaveStateActivity();
                } else if (leaveBusinessState != 151002) {
                    toLeaveActivity();
                }
            } else {
                // The confirm dialog appears only with no leave record (0) or a rejected one.
                // Clicks during a pending or approved leave do nothing.
                if (leaveBusinessState == 0 || leaveBusinessState == 151004) {
                    EventMeetingActivity mActivity = EventMeetingActivity.this;
                    new BPCenterDialog.Builder(this, 0, "我已知晓会议信息")
                            .setTitle("参会确认")
                            .setLeftText("请假")
                            .setRightText("签到")
                            .setLeftListener((dialog, v) -> {
                                dialog.dismiss();
                                if (leaveBusinessState == 151004) {
                                    toLeaveStateActivity();
                                } else {
                                    toLeaveActivity();
                                }
                            })
                            .setRightListener((dialog, v) -> {
                                // Sign-in runs in the CC component "ComponentAddress" with the
                                // meeting coordinates; an empty coordinate is sent as 0. A
                                // non-numeric coordinate makes parseDouble throw. On success the
                                // button text changes, and the result callback runs on the main
                                // thread.
                                CC.obtainBuilder("ComponentAddress")
                                        .setActionName("showActivitySignIn")
                                        .addParam("meetingId", meetingId)
                                        .addParam("latitude", Double.parseDouble(TextUtils.isEmpty(eventMeetingInfoBean.getLatitude())
                                                ? "0" : eventMeetingInfoBean.getLatitude()))
                                        .addParam("longitude", Double.parseDouble(TextUtils.isEmpty(eventMeetingInfoBean.getLongitude())
                                                ? "0" : eventMeetingInfoBean.getLongitude()))
                                        .setContext(mActivity)
                                        .build()
                                        .callAsyncCallbackOnMainThread((cc, result) -> {
                                            if (result.isSuccess()) {
                                                tvCheckIn.setText("已签到");
                                            }
                                        });
                                dialog.dismiss();
                            })
                            .build()
                            .show();
                }
            }
        } else if (i == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Passes the cached leave details from getActivityLeaveUserSuc. Returning uses LEAVE_REQUEST,
     * so the state is reloaded afterwards.
     */
    private void toLeaveStateActivity() {
        ARouter.getInstance().build("/party/LeaveState")
                .withInt("leaveBusinessState", leaveBusinessState)
                .withString("leaveUnitName", leaveUnitName)
                .withString("meetingId", eventMeetingInfoBean.getId())
                .withString("attendeesId", attendeesId)
                .withString("approvalContent", approvalContent)
                .withString("approvalName", approvalName)
                .navigation(this, LEAVE_REQUEST);
    }

    /**
     * Opens a new leave request for this attendee. An empty id is sent if the user was not found
     * among the attendees.
     */
    private void toLeaveActivity() {
        ARouter.getInstance().build("/party/LeaveRequest")
                .withString("meetingId", eventMeetingInfoBean.getId())
                .withString("id", attendeesId)
                .navigation(this, LEAVE_REQUEST);
    }

    /**
     * Null until getGroupCodeSuc finds a non-empty code. Several branches compare it against TXTH,
     * OTHER, SHH and SHYK.
     */
    private String groupCode;
    @Presenter
    WorkflowPresenter workflowPresenter;
    @Override
    protected void onDestroy() {
        // Releases what RichTextHelper.init registered in initView.
        RichTextHelper.clear(this);
        super.onDestroy();
    }

    @Override
    public void getEventMeetingInfoSuc(EventMeetingInfoBean eventMeetingInfoBean) {
        this.eventMeetingInfoBean = eventMeetingInfoBean;
        if (eventMeetingInfoBean != null)
            mPresenter.getGroupCodeByTypeCode(unitid, eventMeetingInfoBean.getTypeCode());
    }

    /**
     * Sets pc on the meeting bean from its type name or code and groupCode, builds the tabs, and
     * picks the start page. It returns early when the meeting or its id is null.
     */
    private void initViewPager(EventMeetingInfoBean eventMeetingInfoBean) {
        if (eventMeetingInfoBean == null || eventMeetingInfoBean.getId() == null) {
            return;
        }
        // In the four special groups a name containing "党员大会" or a type code containing "151101"
        // gives pc 1. Otherwise SHH gives 2 when gatherOpinions is 1, or 3, and the rest give 0.
        if ("TXTH".equals(groupCode) || "OTHER".equals(groupCode) || "SHH".equals(groupCode)
                || "SHYK".equals(groupCode)) {
            if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCodeName()) &&
                    eventMeetingInfoBean.getTypeCodeName().contains("党员大会")) {
                eventMeetingInfoBean.setPc(1);
            } else if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCode())
                    && eventMeetingInfoBean.getTypeCode().contains("151101")) {
                eventMeetingInfoBean.setPc(1);
            } else {
                if ("SHH".equals(groupCode)) {
                    if (eventMeetingInfoBean.getGatherOpinions() == 1) {
                        eventMeetingInfoBean.setPc(2);
                    } else {
                        eventMeetingInfoBean.setPc(3);
                    }
                } else {
                    eventMeetingInfoBean.setPc(0);
                }
            }
        } else {
            // In other groups, any of the three names or three type codes gives pc 1, and
            // everything else gives 0. pc is later sent with every workflow call.
            if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCodeName()) &&
                    (eventMeetingInfoBean.getTypeCodeName().contains("党员大会") ||
                            eventMeetingInfoBean.getTypeCodeName().contains("民主生活会") ||
                            eventMeetingInfoBean.getTypeCodeName().contains("谈心谈话"))) {
                eventMeetingInfoBean.setPc(1);
            } else if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCode())
                    && (eventMeetingInfoBean.getTypeCode().contains("151101") ||
                    eventMeetingInfoBean.getTypeCode().contains("151111") ||
                    eventMeetingInfoBean.getTypeCode().contains("151114"))) {
                eventMeetingInfoBean.setPc(1);
            } else {
                eventMeetingInfoBean.setPc(0);
            }
        }

        int procedureCodeIndex = PROCEDURE_CODES.indexOf(eventMeetingInfoBean.getProcedureCode());
        String[] mTitles = updateFragments(procedureCodeIndex);
        // Keeping every page loaded lets the scroll listener move views in pages that are not on
        // screen.
        viewpager.setOffscreenPageLimit(baseFragments.size());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }
        };
        viewpager.setAdapter(adapter);
        // Applies the title and edit-button state for the page shown first.
        updatePageSelected(viewpager.getCurrentItem());
        int position;
        // With a record: index 11 opens the first tab, indexes 4 to 8 open the second, and any
        // other stage opens the last. Example: index 14 with three tabs gives 2. Without a record,
        // the second tab opens only for indexes 4 to 8 with isOpinions equal to 1.
        if (records != null) {
            if (procedureCodeIndex == 11) {
                position = 0;
            } else {
                position = baseFragments.size() - 1;
            }
            if (procedureCodeIndex > 3 && procedureCodeIndex < 9) {
                position = 1;
            }
        } else {
            position = 0;
            if (procedureCodeIndex > 3 && procedureCodeIndex < 9 && eventMeetingInfoBean.getIsOpinions() == 1) {
                position = 1;
            }
        }

        viewpager.setCurrentItem(position);
    }

    /**
     * Lets fragments switch tabs; it is ignored before the views are bound.
     */
    public void setCurrentItem(int index) {
        if (viewpager != null) {
            viewpager.setCurrentItem(index);
        }
    }

    /**
     * Uses the default action with skip 0.
     */
    public void completeWorkflow(String comment) {
        completeWorkflow(comment, 0);
    }

    /**
     * A null action falls back to "100382" below.
     */
    public void completeWorkflow(String comment, int skip) {
        completeWorkflow(comment, null, skip);
    }

    /**
     * Stores action, comment and skip for the later callbacks. A null or empty action becomes
     * "100382" and a null comment becomes "". Nothing is sent when records is null, though the
     * fields are still updated.
     */
    public void completeWorkflow(String comment, String action, int skip) {
        if (!TextUtils.isEmpty(action)) {
            this.action = action;
        } else {
            this.action = "100382";
        }
        this.comment = comment == null ? "" : comment;
        this.skip = skip;
        if (records != null) {
            if ("100382".equals(this.action)) {
                // These groups choose handlers by hand through OfficerSelection (result 1000).
                // Other groups ask the server for the next node's handlers, which arrive in
                // getNextWorkflowSuc.
                if ("TXTH".equals(groupCode) || "OTHER".equals(groupCode) || "SHH".equals(groupCode)
                        || "SHYK".equals(groupCode)) {
                    ARouter.getInstance().build("/party/OfficerSelection")
                            .withBoolean("isSelectSub", true)
                            .withString("unitId", UserSession.getInstance().getUnitId())
                            .navigation(this, 1000);
                } else {
                    mLoading.setMessage("正在获取下节点处理人信息");
                    mLoading.show();
                    workflowPresenter.getNextWorkflow(records.getTenantId(), null,
                            records.getId(), eventMeetingInfoBean.getPc(),
                            this.skip, eventMeetingInfoBean.getAskSuperior());
                }
            } else {
                // Actions other than "100382" complete at once with no next handlers.
                workflowPresenter.completeWorkflow(records.getId(), this.action, this.comment,
                        null, null, eventMeetingInfoBean.getPc(),
                        this.skip, null);
            }
        }
    }

    /**
     * Marks the next handler result as a start. The four special groups pick handlers on
     * OfficerSelection, which leads to updateOrganizeLife. Other groups look up the next node
     * under the current unit and "shyk", which leads to startWorkflow in handleWorkflow.
     */
    public void startWorkflow() {
        startWorkflow = true;
        if ("TXTH".equals(groupCode) || "OTHER".equals(groupCode) || "SHH".equals(groupCode) || "SHYK".equals(groupCode)) {
            ARouter.getInstance().build("/party/OfficerSelection")
                    .withBoolean("isSelectSub", true)
                    .withString("unitId", UserSession.getInstance().getUnitId())
                    .navigation(this, 1000);
        } else {
            mLoading.setMessage("正在获取下节点处理人信息");
            mLoading.show();
            workflowPresenter.getNextWorkflow(UserSession.getInstance().getUnitId(), "shyk",
                    null, eventMeetingInfoBean.getPc(), 0, eventMeetingInfoBean.getAskSuperior());
        }
    }

    /**
     * The loading dialog closes whether or not the start succeeded; only success leaves the
     * screen.
     */
    @Override
    public void startWorkflowSuc(boolean result) {
        mLoading.dismissDelayed();
        if (result) {
            onBackPressedSupport();
        }
    }

    /**
     * Same as startWorkflowSuc, for a completed step.
     */
    @Override
    public void completeWorkflowSuc(boolean result) {
        mLoading.dismissDelayed();
        if (result) {
            onBackPressedSupport();
        }
    }

    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> list) {
        mLoading.setMessage("正在处理...");
        handleWorkflow(list);
    }

    /**
     * Only the first node's users are used; a null or empty list sends null users. In the start
     * branch the meeting id must be numeric, or parseLong throws.
     */
    private void handleWorkflow(List<NextWorkflowBean> list) {
        if (list != null && list.size() > 0) {
            List<NextUsersBean> usersBeans = new ArrayList<>();
            if (list.get(0) != null && list.get(0).getNodeUsers() != null) {
                for (NextWorkflowBean.NodeUsersBean nodeUsers : list.get(0).getNodeUsers()) {
                    NextUsersBean result = new NextUsersBean();
                    result.setUserId(nodeUsers.getUserId());
                    result.setUnitId(nodeUsers.getUnitId());
                    usersBeans.add(result);
                }
            }
            if (!startWorkflow) {
                workflowPresenter.completeWorkflow(records.getId(), action, comment, null, usersBeans, eventMeetingInfoBean.getPc(), skip, null);
            } else {
                startWorkflow = false;
                workflowPresenter.startWorkflow(Long.parseLong(eventMeetingInfoBean.getId()), 10150011, "shyk",
                        usersBeans, eventMeetingInfoBean.getPc(), 0);
            }
        } else {
            if (!startWorkflow) {
                workflowPresenter.completeWorkflow(records.getId(), action, comment, null, null, eventMeetingInfoBean.getPc(), skip, null);
            } else {
                startWorkflow = false;
                workflowPresenter.startWorkflow(Long.parseLong(eventMeetingInfoBean.getId()), 10150011, "shyk",
                        null, eventMeetingInfoBean.getPc(), 0);
            }
        }
    }

    /**
     * The record found for the current user replaces records, and the flow list for the same
     * meeting is loaded next.
     */
    @Override
    public void getFlowInfoSuc(WorkFlowBean record) {
        this.records = record;
        workflowPresenter.getFlowList(meetingId, 100381, 100361);
    }

    public void recallWorkflow() {
        workflowPresenter.recall(eventMeetingInfoBean.getId());
    }

    public void cancelWorkflow() {
        workflowPresenter.cancelWorkflow(eventMeetingInfoBean.getId());
    }

    /**
     * The listener is kept before the request, so checkRecallSuc can reach it.
     */
    public void checkRecall(RecallCheckListener listener) {
        recallCancelCheckInterfaces.add(listener);
        workflowPresenter.checkRecall(eventMeetingInfoBean.getId());
    }

    @Override
    public void checkRecallSuc(boolean result) {
        for (RecallCheckListener recallCheckInterface : recallCancelCheckInterfaces) {
            if (recallCheckInterface != null) {
                recallCheckInterface.checkRecallSuc(result);
            }
        }
    }

    @Override
    public void getFlowListSuc(List<WorkFlowBean> list) {
        unitid = UserSession.getInstance().getUnitId();
        if (!ContextUtils.isEmpty(list)) {
            WorkFlowBean workFlowBean = list.get(0);
            if (workFlowBean != null) {
                // Compares the first record's tenant with the current unit and its assignee with
                // the current user.
                if (UserSession.getInstance().getUnitId().equals(workFlowBean.getTenantId())) {
                    isStartUnit = true;
                }
                if (workFlowBean.getAssignee().equals(UserSession.getInstance().getUserId())) {
                    isStartAssignee = true;
                }
                unitid = workFlowBean.getTenantId();
            }
        }
        mPresenter.getType(unitid, 120010);
    }

    @Override
    public void recallSuc(boolean result) {
        if (result) {
            onBackPressedSupport();
        }
    }

    @Override
    public void cancelWorkflowSuc(boolean result) {
        if (result) {
            onBackPressedSupport();
        }
    }

    public boolean isStartUnit() {
        return isStartUnit;
    }

    public boolean isStartAssignee() {
        return isStartAssignee;
    }

    /**
     * The request code for both leave screens; onActivityResult reloads the leave state on any
     * return.
     */
    private static final int LEAVE_REQUEST = 1009;
    @Presenter
    LeavePresenter leavePresenter;

    /**
     * These four are filled from the current user's leave record and passed to the leave state
     * screen.
     */
    private String leaveUnitName;
    private String approvalContent;
    private String attendeesId = "";
    private String approvalName;
    /**
     * 0 means no leave found yet. The button labels show 151002 as pending, 151003 as approved and
     * 151004 as rejected.
     */
    private int leaveBusinessState = 0;
    /**
     * Set in updateDisplayInfo when the meeting has no coordinates or signing is off.
     */
    private boolean onlyCanleave;

    /**
     * Enables the button again, then takes the state, unit, comment and approver from the current
     * user's first matching record. With no records, leave-only mode shows the plain leave label.
     */
    @Override
    public void getActivityLeaveUserSuc(BPPageResult<LeaveBean> leave) {
        if (tvCheckIn != null) {
            tvCheckIn.setEnabled(true);
        }
        if (leave == null || ContextUtils.isEmpty(leave.getRecords())) {
            if (onlyCanleave && tvCheckIn != null) {
                tvCheckIn.setText("请假");
            }
            return;
        }
        // With no matching record, leaveBusinessState keeps the 0 set before the request.
        for (LeaveBean leaveBean : leave.getRecords()) {
            if (!TextUtils.isEmpty(leaveBean.getUserId()) &&
                    UserSession.getInstance().getUserId().equals(leaveBean.getUserId())) {
                leaveBusinessState = leaveBean.getBusinessState();
                leaveUnitName = leaveBean.getUnitName();
                approvalContent = leaveBean.comment;
                approvalName = leaveBean.assigneeUserName;
                if (leaveBusinessState == 151002) {
                    tvCheckIn.setText("请假-待审批");
                } else if (leaveBusinessState == 151003) {
                    tvCheckIn.setText("请假-已通过");
                } else if (leaveBusinessState == 151004) {
                    tvCheckIn.setText("请假-驳回");
                } else {
                    if (onlyCanleave) {
                        tvCheckIn.setText("请假");
                    }
                }
                break;
            }
        }
    }

    /**
     * Set when the first configuration value contains "151608" or "责任落实". It gates the
     * responsibility tab and is exposed to fragments.
     */
    private boolean isFullWorkflow = false;
    private String typeValue;

    /**
     * Only the first entry's value is read. The meeting is loaded next even when the configuration
     * is empty.
     */
    @Override
    public void getTypeSuc(List<ConfigurationBean> list) {
        if (!ContextUtils.isEmpty(list) && !TextUtils.isEmpty(list.get(0).getValue())) {
            typeValue = list.get(0).getValue();
            if (typeValue.contains("151608") || typeValue.contains("责任落实")) {
                isFullWorkflow = true;
            }
        }
        mPresenter.getEventMeetingInfo(meetingId);
    }

    public boolean isFullWorkflow() {
        return isFullWorkflow;
    }

    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Set in getFlowListSuc and used as the unit for the group-code lookup.
     */
    private String unitid;
    /**
     * Takes the first non-empty group code. Both branches build the pager, so an empty result
     * leaves groupCode null and uses the fallback tab rules.
     */
    @Override
    public void getGroupCodeSuc(List<GroupCodeBean> list) {
        if (!ContextUtils.isEmpty(list)) {
            for (GroupCodeBean groupCodeBean : list) {
                if (!TextUtils.isEmpty(groupCodeBean.getGroupCode())) {
                    groupCode = groupCodeBean.getGroupCode();
                    break;
                }
            }
            initViewPager(eventMeetingInfoBean);
        } else {
            initViewPager(eventMeetingInfoBean);
        }
    }

    /**
     * Leaves the screen unless the result is the update-failed message.
     */
    @Override
    public void updateOrganizeLifeSuc(String result) {
        mLoading.dismissDelayed();
        if (!"更新组织生活失败".equals(result)) {
            onBackPressedSupport();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * These three OrganizeLifeSaveView callbacks take no action here.
     */
    @Override
    public void saveOrganizeLifeDataSuc(String result) {

    }

    @Override
    public void saveOrganizeLifeDataFail(String errorStr) {

    }

    @Override
    public void createOrganizeLifeSuc(String result) {

    }
}
