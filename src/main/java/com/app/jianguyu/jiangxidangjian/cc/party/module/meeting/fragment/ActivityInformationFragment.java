/*
 * Shows one meeting's details as a list of typed items, with a bottom bar of action tabs and a
 * comment/photo section below. Taps open other screens, and their results come back through
 * onActivityResult by request code. The meeting info and the file list are each turned into items
 * on an IO thread. Each result bumps loadCount, and once both have arrived the shared entities
 * vector (meeting items first, file items after) is inserted at the top of the adapter. Comments
 * and photos page in below. Vote detail and voted status arrive separately and set the flags
 * behind the red dot.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.ActivityInfoBottomBarAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.ActivityInformationAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityInformationItemBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.CollectedAndLikedBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.VoteDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.VotedStatusBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.editor.EditorPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 活动内容
 */
public class ActivityInformationFragment extends BaseFragment<PartyPresenter> implements PartyContact.ActivityInfoView,
        PartyContact.MeetingInfoView,
        PartyContact.FileListView,
        PartyContact.OpinionView,
        PartyContact.SpeakMaterialListView,
        ViewProvider,
        TextViewCallback,
        FileContact.DownloadCallback,
        LikeCollectionContact.LikeCollectionView {


    /**
     * 可以普通投票
     */
    private int canNormalVote;

    /**
     * 可以民主测评
     */
    private int canDemocraticAppraisal;

    /**
     * 当前用户已经普通投票
     */
    private boolean normalVoted;

    /**
     * Set from the voted-status response and from the isHpOk extra returned by the appraisal
     * screen. Democratic appraisal counts as done only when this and zpOk are both true.
     */
    private boolean hpOk;

    /**
     * Set true once the per-user file list fetched in getVotedStatusSuc comes back non-empty, or
     * set from the isZpOk extra. Only the appraisal screen's result can set it back to false.
     */
    private boolean zpOk;

    /**
     * Starts as the argument from newInstance and is replaced by every non-null
     * getEventMeetingInfoSuc response. This fragment overwrites its pc and isReport values
     * locally.
     */
    private EventMeetingInfoBean eventMeetingInfo;
    /**
     * Record that each vote response has arrived. The vote callbacks recompute the red dot only
     * once both are true, because the dot needs canNormalVote from one response and the voted
     * flags from the other.
     */
    private boolean voteListReady;
    private boolean votedStatusReady;

    /**
     * Workflow record from the arguments. When present, updateBottomButtons takes the approval
     * branch and the approval button passes it on to the approval screen.
     */
    private WorkFlowBean mWorkFlow;

    /**
     * Collects items from both load pipelines. Meeting items are inserted at the front and file
     * items appended, so the final order does not depend on which pipeline finishes first. Cleared
     * on refresh; its size also bounds the adapter scan in the speak-material and opinion
     * callbacks.
     */
    private Vector<MultiItemEntity> entities = new Vector<>();

    /**
     * Counts finished load pipelines; at 2 the entities are shown. refreshAll swaps in a new
     * instance rather than resetting this one.
     */
    private AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * From the arguments. It gates the 查看, 附件, 签到 and 投票情况 tabs and, together with isStartUnit,
     * the edit button set up in accept.
     */
    private boolean urlAccessible;
    /**
     * True when the current user's id matches any attendee. Computed once in initView and used
     * only there to decide whether to query vote data.
     */
    private boolean isAttendee;
    /**
     * Set by the first getVoteDetailSuc so its two tabs are added once. getEventMeetingInfoSuc
     * rebuilds tabs from scratch and uses this flag to add them back.
     */
    private boolean voteDetailLoaded;

    /**
     * Cache of every comment page loaded so far, re-added to the adapter when the user switches
     * back from the photo tab.
     */
    private List<ActivityInformationItemBean.CommentContent> commentContents = new ArrayList<>();
    /**
     * A single list item of type 7 that holds all loaded photo records. Later pages are appended
     * into it instead of adding new items.
     */
    private BPPageResult<ActivityInformationItemBean.Photo> photos = new BPPageResult<>();
    /**
     * True while the photo tab is selected. It decides which list onLoadMore pages and which tab
     * tap is a no-op.
     */
    private boolean imageMode = false;
    /**
     * Totals taken from the first page of comments and of photos, shown in commentImageTab.
     */
    private int commentNum;
    private int imageNum;
    /**
     * One shared tab item created in initView. It is located in the adapter by indexOf and mutated
     * in place rather than replaced.
     */
    private ActivityInformationItemBean.CommentImageTab commentImageTab;

    private ActivityInfoBottomBarAdapter bottomBarAdapter;

    /**
     * Position of the meeting's procedure code in EventMeetingActivity.PROCEDURE_CODES, or -1 if
     * absent. A value above 10 turns on comments, tabs and vote queries.
     */
    private int procedureIndex;

    /**
     * Views bound by ButterKnife from the fragment layout. onItemsLoaded and onFilesLoaded skip
     * showing items when refreshLayout is null.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rcl_comment)
    RoundConstraintLayout rclComment;
    @BindView(R.id.recycle_view)
    RecyclerView bottomRecycleView;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.tv_red_point)
    TextView tv_red_point;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;
    @BindView(R.id.tv_issue_approval)
    TextView tvIssueApproval;
    @BindView(R.id.tv_issue_submit)
    TextView tvIssueSubmit;
    @BindView(R.id.tv_shh_tip)
    TextView tvShhTip;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.cl_more)
    ConstraintLayout cl_more;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.iv_fav)
    ImageView ivFav;

    /**
     * One dialog shared by page loading, the star and collect toggles and file downloads. Each use
     * replaces its message first.
     */
    private TextDialogLoading loadingDialog;

    /**
     * Bottom-bar tabs. Each item type is a fixed action in onBottomItemClick and the list is kept
     * sorted by type. The chat tab's text may be rewritten as "会议群聊室;N" with an unread count.
     */
    private ArrayList<MultiItemResult<String>> tabs = new ArrayList<>();
    private ActivityInformationAdapter informationAdapter;
    /**
     * True between starting a download and its success or failure. One flag covers all files.
     */
    private boolean downloading;
    /**
     * Used by buildItems to parse the meeting content into the Content item.
     */
    @Presenter
    EditorPresenter editorPresenter;
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;
    @Presenter
    FileUploadPresenter fileUploadPresenter;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;
    @Presenter
    OSSPresenter ossPresenter;

    /**
     * The argument keys here must match those read in onCreate.
     */
    public static ActivityInformationFragment newInstance(EventMeetingInfoBean eventMeetingInfo, WorkFlowBean records, boolean urlAccessible) {
        ActivityInformationFragment fragment = new ActivityInformationFragment();
        Bundle args = new Bundle();
        args.putParcelable("records", records);
        args.putParcelable("eventMeetingInfo", eventMeetingInfo);
        args.putBoolean("urlAccessible", urlAccessible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the three arguments; initView then works from the eventMeetingInfo and
        // urlAccessible set here.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWorkFlow = getArguments().getParcelable("records");
            eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            urlAccessible = getArguments().getBoolean("urlAccessible");
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_activity_information;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A single loading dialog is created here. It stays up until the second load pipeline
        // finishes and onItemsLoaded or onFilesLoaded dismisses it.
        loadingDialog = new TextDialogLoading(getContext());
        bottomBarAdapter = new ActivityInfoBottomBarAdapter();
        bottomBarAdapter.setOnItemClickListener((adapter, view, position) -> onBottomItemClick(adapter, view, position));
        if (getActivity() != null) {
            DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.bottom_more_button_divider));
            bottomRecycleView.addItemDecoration(divider);
        }
        bottomRecycleView.setAdapter(bottomBarAdapter);
        // Four-column grid whose layout manager reports no vertical scrolling, so the tab grid
        // itself never scrolls.
        bottomRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        informationAdapter = new ActivityInformationAdapter(getActivity(), fileUploadPresenter);
        informationAdapter.setLikePresenter(likeCollectionPresenter);
        informationAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        informationAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        recyclerView.setAdapter(informationAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(refreshLayout1 -> onRefresh(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMore(refreshLayout1));
        // Starts the entities collection empty before the two pipelines run.
        entities.clear();

        loadingDialog.setMessage("正在加载...");
        loadingDialog.showLoading();
        // The photo holder gets item type 7, which removeCommentAndImageItems and getCommentsSuc
        // look for when clearing the comment section.
        photos.setRecords(new ArrayList<>());
        photos.setItemType(7);
        // Runs the passed-in info through the same handler a refreshed response uses. This sets
        // procedureIndex, the vote flags and the tabs before the attendee and vote checks below,
        // and starts the meeting-item pipeline.
        getEventMeetingInfoSuc(eventMeetingInfo);
        // Created after getEventMeetingInfoSuc with counts that are still 0. getCommentsSuc and
        // getCommentImageSuc fill them in later.
        commentImageTab = new ActivityInformationItemBean.CommentImageTab(commentNum, imageNum);
        // Second load pipeline; its result arrives through getFileListSuc.
        mPresenter.getFileList(eventMeetingInfo.getId(), "files");
        mPresenter.getCollectedAndLiked(eventMeetingInfo.getId());
        loadComments();
        // Stops at the first match. A null attendee list leaves isAttendee false.
        if (eventMeetingInfo.getAttendeesList() != null) {
            for (EventMeetingInfoBean.AttendeesListBean bean : eventMeetingInfo.getAttendeesList()) {
                if (UserSession.getInstance().getUserId().equals(bean.getUserId())) {
                    isAttendee = true;
                    break;
                }
            }
        }
        // Vote data is queried only for attendees, only once the procedure is past index 10, and
        // only when the meeting has topics. Every topic id is sent in one request to each
        // endpoint.
        if (isAttendee && procedureIndex > 10) {
            if (!ContextUtils.isEmpty(eventMeetingInfo.getUaMeetingTopicVoList())) {
                List<String> voteTopicIds = new ArrayList<>();
                for (EventMeetingInfoBean.UaMeetingTopicVoListBean bean : eventMeetingInfo.getUaMeetingTopicVoList()) {
                    voteTopicIds.add(bean.getTopicId());
                }
                mPresenter.getVoteDetail(voteTopicIds);
                mPresenter.getVotedStatus(eventMeetingInfo.getId(), voteTopicIds);
            }
        }


    }

    /**
     * Dispatches on the tab's item type, which getEventMeetingInfoSuc and getVoteDetailSuc assign,
     * not on its position or label. Sorted or relabelled tabs therefore still map to the right
     * action.
     */
    private void onBottomItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult data = (MultiItemResult) adapter.getData().get(position);
        switch (data.getItemType()) {
            case 0:
                ARouter.getInstance().build("/base/ParticipantDetail2")
                        .withString("taskID", eventMeetingInfo.getId())
                        .withInt("tag", 2)
                        .navigation(getContext());
                break;
            case 1:
                ARouter.getInstance().build("/base/AttachmentList")
                        .withString("taskID", eventMeetingInfo.getId())
                        .withInt("tag", 4)
                        .withBoolean("needPaper", eventMeetingInfo.getIsReport() > 0)
                        .navigation(getActivity());
                break;
            case 2:
                ARouter.getInstance().build("/base/ParticipantDetail2")
                        .withString("taskID", eventMeetingInfo.getId())
                        .withInt("tag", 3)
                        .navigation(getContext());
                break;
            case 3:
                //投票情况
                ARouter.getInstance().build("/base/jiangTouVoteState")
                        .withString("activityId", eventMeetingInfo.getId())
                        .withInt("canPutongVote", canNormalVote)
                        .withInt("canMzpyVote", canDemocraticAppraisal)
                        .navigation();
                break;
            // With both vote kinds open the user picks one in a dialog; with only one open it
            // opens directly; with neither open the tap does nothing.
            case 4:
                //投票
                if (canNormalVote == 1 && canDemocraticAppraisal == 1) {
                    showVoteTypeDialog();
                } else if (canNormalVote == 1) {
                    openSimpleVote();
                } else if (canDemocraticAppraisal == 1) {
                    openDemocraticAppraisal();
                }
                break;
            // An isReport of 3 blocks reporting with a toast. Other values open the report screen,
            // whose OK result under request 1004 marks the report as filed.
            case 5:
                //上报材料
                if (eventMeetingInfo.getIsReport() == 3) {
                    ToastUtils.showCenteredToast(getContext(), "您不是本次活动参与人，不需要上报材料");
                } else {
                    ARouter.getInstance().build("/base/reportInformation")
                            .withString("activityId", eventMeetingInfo.getId())
                            .withInt("isReport", eventMeetingInfo.getIsReport())
                            .navigation(getActivity(), 1004);
                }
                break;
            case 6:
                // When the status equals "151003" only a notice dialog is shown. Otherwise the
                // chat group is checked first, and a session opens only if the check succeeds and
                // reports the group as active. An empty group id makes the tap do nothing.
                if (eventMeetingInfo.getStatus().equals(151003 + "")) {
                    new BPCenterDialog.Builder(getActivity(), 0, "会议已结束")
                            .setTitle("提示")
                            .setRightText("确认")
                            .setRightListener((dialog, view1) -> dialog.dismiss())
                            .build().show();
                } else {
                    String groupID = eventMeetingInfo.getGroupId();
                    if (!TextUtils.isEmpty(groupID)) {
                        CC.obtainBuilder("ComponentChat")
                                .setActionName("checkTeamStatus")
                                .addParam("tid", groupID)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result) -> {
                                    if (result.isSuccess()) {
                                        boolean teamStatus = result.getDataItem("teamStatus", false);
                                        if (teamStatus) {
                                            CC.obtainBuilder("ComponentChat")
                                                    .setActionName("startTeamSession")
                                                    .addParam("tid", groupID)
                                                    .build()
                                                    .call();
                                        } else {
                                            ToastUtils.showToast(getContext(), "此聊天室已被解散");
                                        }
                                    }
                                });
                    }
                }
                break;
            case 7:
                //发言内容
                ARouter.getInstance().build("/party/SpeakContent")
                        .withString("meetingId", eventMeetingInfo.getId())
                        .navigation(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 and type 11 are tested independently. Types 4 and 10 are handled only when the item
     * is not type 11.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (informationAdapter.getData().get(position).getItemType() == 1) {
            ARouter.getInstance().build("/party/AttendanceAndParticipants")
                    .withString("meetingId", eventMeetingInfo.getId())
                    .navigation(getContext());
        }
        if (informationAdapter.getData().get(position).getItemType() == 11) {
            ActivityInformationItemBean.Attendees attendees = (ActivityInformationItemBean.Attendees) informationAdapter.getData().get(position);
            ARouter.getInstance().build("/party/OfficerSelection")
                    .withParcelableArrayList("selectUserList", attendees.getSelectUserBeans())
                    .withBoolean("isHideSelect", true)
                    .withBoolean("isReturnAllUser", true)
                    .navigation();
        } else if (informationAdapter.getData().get(position).getItemType() == 4) {
            ActivityInformationItemBean.File file = (ActivityInformationItemBean.File) informationAdapter.getData().get(position);
            // Records an operation with code 10150039 for the file before opening it.
            // addOperationSuc ignores the reply for this code, since no loading dialog was shown
            // for it.
            likeCollectionPresenter.addOperation(file.getFileBean().getId(), UserSession.getInstance().getUserId(),
                    10150039, DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
            downloadOrOpenFile(file.getFileBean().getName(), file.getFileBean().getAlikey());
        } else if (informationAdapter.getData().get(position).getItemType() == 10) {
            ActivityInformationItemBean.Study study = (ActivityInformationItemBean.Study) informationAdapter.getData().get(position);
            // Passes the study item's status on as the list position: 0 for the study entry and 1
            // for the document entry, as set in buildItems.
            ARouter.getInstance().build("/base/AssociatedLearningList").withString("meetingId", eventMeetingInfo.getId()).withInt("position", study.getStatus()).navigation();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Switching tabs removes the current comment or photo items, flips imageMode, refreshes
        // the tab counts and re-adds the cached items of the new tab. Tapping the tab already
        // selected does nothing.
        if (view.getId() == R.id.tv_comment_num) {
            if (imageMode) {
                removeCommentAndImageItems();
                imageMode = false;
                informationAdapter.setImageTabSelected(imageMode);
                updateCommentNum();
                informationAdapter.addData(commentContents);
            }
        } else if (view.getId() == R.id.tv_img_num) {
            if (!imageMode) {
                removeCommentAndImageItems();
                imageMode = true;
                informationAdapter.setImageTabSelected(imageMode);
                updateCommentNum();
                informationAdapter.addData(photos);
            }
        } else if (view.getId() == R.id.tv_content) {
            // The summary item's text opens the attachment list with the full file list, not just
            // the two file rows shown.
            ActivityInformationItemBean.FileNumAndPhoto file = (ActivityInformationItemBean.FileNumAndPhoto) informationAdapter.getData().get(position);
            ARouter.getInstance().build("/base/AttachmentList")
                    .withString("taskID", eventMeetingInfo.getId())
                    .withInt("tag", 3)
                    .withParcelableArrayList("fileList", new ArrayList(file.getFileBeans()))
                    .navigation();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads everything through refreshAll. finishRefresh is called once both
        // pipelines have finished again.
        refreshAll();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page for whichever tab is showing. false marks it as a following page
        // rather than a new search, and the success callbacks append it.
        if (imageMode) {
            mPresenter.getCommentImage(eventMeetingInfo.getId(), false);
        } else {
            mPresenter.getComments(eventMeetingInfo.getId(), false);
        }
    }

    private void loadComments() {
        // Comments and photos exist only past procedure index 10. Both first pages are requested
        // so both tab counts get filled.
        if (EventMeetingActivity.PROCEDURE_CODES.indexOf(eventMeetingInfo.getProcedureCode()) > 10) {
            mPresenter.getComments(eventMeetingInfo.getId(), true);
            mPresenter.getCommentImage(eventMeetingInfo.getId(), true);
        }
    }

    /**
     * Exposes the tip view whose text getEventMeetingInfoSuc sets and onActivityResult hides.
     */
    public View getTipView() {
        return tvTip;
    }

    /**
     * With a workflow, only the approval button can appear, and only at procedure code "151602".
     * Without one, a procedure index below 3 shows either the SHH tip or the submit button; this
     * includes -1 for a code missing from the list. The inner buttons are only ever made visible
     * here, so the container's visibility decides what shows.
     */
    private void updateBottomButtons(WorkFlowBean mWorkFlow) {
        if (mWorkFlow != null) {
            if ("151602".equals(eventMeetingInfo.getProcedureCode())) {
                rllBottomButton.setVisibility(View.VISIBLE);
                tvIssueApproval.setVisibility(View.VISIBLE);
            } else {
                rllBottomButton.setVisibility(View.GONE);
            }
        } else {
            if (EventMeetingActivity.PROCEDURE_CODES.indexOf(eventMeetingInfo.getProcedureCode()) < 3) {
                rllBottomButton.setVisibility(View.VISIBLE);
                if (getActivity() != null && "SHH".equals(((EventMeetingActivity)getActivity()).getGroupCode())) {
                    tvShhTip.setVisibility(View.VISIBLE);
                } else {
                    tvIssueSubmit.setVisibility(View.VISIBLE);
                }
            } else {
                rllBottomButton.setVisibility(View.GONE);
            }
        }

        // Checked after both branches, so the withdraw button can re-show the container even when
        // the first part hid it.
        if ("151602".equals(eventMeetingInfo.getProcedureCode()) &&
                getActivity() != null &&
                ((EventMeetingActivity) getActivity()).isStartAssignee()) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the host the bottom bar through ViewProvider.
     */
    @Override
    public View getBottomView() {
        return llBottomBar;
    }

    /**
     * Star and collect each toggle according to their current selected state. That state changes
     * only in getCollectedAndLikedSuc, after the server reply that deleteOperationSuc and
     * addOperationSuc request.
     */
    @OnClick({R.id.tv_withdraw, R.id.rtv_add_comment, R.id.iv_star, R.id.iv_fav, R.id.cl_more,
            R.id.tv_issue_approval, R.id.tv_issue_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_add_comment) {
            ARouter.getInstance().build("/party/AddActivityComment")
                    .withString("activityId", eventMeetingInfo.getId())
                    .navigation(getActivity(), 1003);
        } else if (view.getId() == R.id.iv_star) {
            if (!ivStar.isSelected()) {
                loadingDialog.setMessage("正在点赞...");
                loadingDialog.showLoading();
                likeCollectionPresenter.addOperation(eventMeetingInfo.getId(),
                        UserSession.getInstance().getUserId(),
                        10150014,
                        DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
            } else {
                loadingDialog.setMessage("正在取消点赞...");
                loadingDialog.showLoading();
                likeCollectionPresenter.deleteOperation(eventMeetingInfo.getId(), UserSession.getInstance().getUserId(), 10150014);
            }

        } else if (view.getId() == R.id.iv_fav) {
            if (!ivFav.isSelected()) {
                loadingDialog.setMessage("正在收藏...");
                loadingDialog.showLoading();
                likeCollectionPresenter.addOperation(eventMeetingInfo.getId(),
                        UserSession.getInstance().getUserId(),
                        10150017,
                        DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
            } else {
                loadingDialog.setMessage("正在取消收藏...");
                loadingDialog.showLoading();
                likeCollectionPresenter.deleteOperation(eventMeetingInfo.getId(), UserSession.getInstance().getUserId(), 10150017);
            }

        } else if (view.getId() == R.id.cl_more) {
            // Toggles the tab grid and hides the red dot until updateRedPoint shows it again.
            cl_more.setSelected(!cl_more.isSelected());
            tv_red_point.setVisibility(View.GONE);
            bottomRecycleView.setVisibility(bottomRecycleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.tv_withdraw) {
            //撤回
            if (getActivity() != null) {
                // SHH meetings ask for confirmation before withdrawing; other groups withdraw
                // immediately.
                if ("SHH".equals(((EventMeetingActivity)getActivity()).getGroupCode())) {
                    new BPCenterDialog.Builder(getActivity(), 0, "撤回后，您可在党建后台系统重新修改内容再次提交，确认撤回？")
                            .setTitle("撤回确认")
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setLeftListener((dialog, view1) -> {
                                dialog.dismiss();
                            })
                            .setRightListener((dialog, view1) -> {
                                dialog.dismiss();
                                ((EventMeetingActivity) getActivity()).cancelWorkflow();
                            })
                            .build().show();
                } else {
                    ((EventMeetingActivity) getActivity()).cancelWorkflow();
                }
            }
        } else if (view.getId() == R.id.tv_issue_submit) {
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).startWorkflow();
            }
        } else if (view.getId() == R.id.tv_issue_approval) {
            // Works only when a workflow was passed; an OK result under request 1001 closes the
            // meeting screen. The meeting's pc and askSuperior are passed as pc and mq.
            if (mWorkFlow != null) {
                EventMeetingActivity activity = (EventMeetingActivity) getActivity();
                ARouter.getInstance().build("/party/CommonApproval")
                        .withParcelable("records", mWorkFlow)
                        .withString("title", "议题审批意见")
                        .withBoolean("skipSelection", true)
                        .withInt("pc", eventMeetingInfo.getPc())
                        .withInt("mq", eventMeetingInfo.getAskSuperior())
                        .withBoolean("showCommonOpinion", activity != null && ("SHYK".equals(activity.getGroupCode()) || "SHH".equals(activity.getGroupCode())))
                        .navigation(getActivity(), 1001);
            }
        }
    }

    /**
     * Sets up the edit button supplied through TextViewCallback, visible only when the activity
     * reports a start unit and urlAccessible is true. When the fragment is detached, the
     * visibility is left as it was, but the text and click handler are still set.
     */
    @Override
    public void accept(TextView view) {
        if (getActivity() != null) {
            if (((EventMeetingActivity) getActivity()).isStartUnit() && urlAccessible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        view.setText("编辑");
        view.setOnClickListener(v -> openCreateLife(v));
    }

    /**
     * Uses the same above-10 procedure test as loadComments to tell the editor whether the meeting
     * is published. An OK result under request 1002 triggers refreshAll.
     */
    private void openCreateLife(View v) {
        boolean isPublished = EventMeetingActivity.PROCEDURE_CODES.indexOf(
                eventMeetingInfo.getProcedureCode()) > 10;
        ARouter.getInstance().build("/party/CreateOrganizeLife")
                .withString("meetingId", eventMeetingInfo.getId())
                .withBoolean("isPublished", isPublished)
                .navigation(getActivity(), 1002);
    }

    /**
     * Copies name, id, unit name and unit id into a new SelectUserBean; its other fields keep
     * their defaults.
     */
    private SelectUserBean toSelectUser(final EventMeetingInfoBean.AttendeesListBean bean) {
        final SelectUserBean selectUserBean = new SelectUserBean();
        selectUserBean.setUserName(bean.getUserName());
        selectUserBean.setUserId(bean.getUserId());
        selectUserBean.setUnitName(bean.getUnitName());
        selectUserBean.setUnitId(bean.getUnitId());
        return selectUserBean;
    }


    @Override
    public void getEventMeetingInfoSuc(EventMeetingInfoBean data) {
        // A null response is ignored, so the current info, flags and tabs stay as they are.
        if (data == null) {
            return;
        }
        eventMeetingInfo = data;

        //设置民主测评状态
        if (!TextUtils.isEmpty(data.getTypeCode()) && data.getTypeCode().contains("151112")
                && data.isUnitPartyMember) {
            // Democratic appraisal is open when the type code contains "151112" and the user is a
            // unit party member. This is re-evaluated on every response.
            canDemocraticAppraisal = 1;
        } else {
            canDemocraticAppraisal = 0;
        }

        // pc depends on the activity's group code. Outside TXTH, OTHER, SHH and SHYK, pc is 1 when
        // the type name contains one of the three names or the type code contains 151101, 151111
        // or 151114, else 0. In those four groups, only 党员大会 or 151101 gives 1. Otherwise SHH gets
        // 2 when gatherOpinions is 1 and 3 when not, and the rest get 0. Example: an SHH meeting
        // matching neither test, with gatherOpinions 0, gets pc 3.
        if (getActivity() != null && !"TXTH".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                && !"OTHER".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                && !"SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                && !"SHYK".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
            if (!TextUtils.isEmpty(data.getTypeCodeName()) && (data.getTypeCodeName().contains("党员大会") || data.getTypeCodeName().contains("民主生活会") || data.getTypeCodeName().contains("谈心谈话"))) {
                eventMeetingInfo.setPc(1);
            } else if (!TextUtils.isEmpty(data.getTypeCode()) && (data.getTypeCode().contains("151101") || data.getTypeCode().contains("151111") || data.getTypeCode().contains("151114"))) {
                eventMeetingInfo.setPc(1);
            } else {
                eventMeetingInfo.setPc(0);
            }
        } else {
            if (!TextUtils.isEmpty(data.getTypeCodeName()) && data.getTypeCodeName().contains("党员大会")) {
                eventMeetingInfo.setPc(1);
            } else if (!TextUtils.isEmpty(data.getTypeCode()) && data.getTypeCode().contains("151101")) {
                eventMeetingInfo.setPc(1);
            } else if (getActivity() != null && "SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
                if (data.getGatherOpinions() == 1) {
                    eventMeetingInfo.setPc(2);
                } else {
                    eventMeetingInfo.setPc(3);
                }
            } else {
                eventMeetingInfo.setPc(0);
            }
        }

        //活动状态处理
        procedureIndex = EventMeetingActivity.PROCEDURE_CODES.indexOf(data.getProcedureCode());

        // procedureIndex has just been set from indexOf, which gives -1 for an unknown code, and
        // that value falls into the below-3 case of updateBottomButtons. updateBottomButtons reads
        // the procedure code itself.
        updateBottomButtons(mWorkFlow);

        // Tabs are rebuilt from scratch on every response. The vote tabs come back only if vote
        // detail has already loaded, because getVoteDetailSuc adds them only once.
        if (procedureIndex > 10) {
            tabs.clear();
            rclComment.setVisibility(View.VISIBLE);
            if (urlAccessible) {
                tabs.add(new MultiItemResult(0, "查看"));
                tabs.add(new MultiItemResult(1, "附件"));
                if (data.getIsSign() > 0) {
                    tabs.add(new MultiItemResult(2, "签到"));
                }
                if (voteDetailLoaded) {
                    tabs.add(new MultiItemResult(3, "投票情况"));
                }
            }
            if (voteDetailLoaded) {
                tabs.add(new MultiItemResult(4, "投票"));
            }

            if (data.getIsReport() > 0) {
                tabs.add(new MultiItemResult(5, "上报材料"));
            }

            if (data.getIsSpeak() > 0) {
                tabs.add(new MultiItemResult(7, "发言内容"));
            }

            // The unread query is fired before the chat tab is added, but its callback scans tabs
            // when it returns. The label is rewritten only for a positive count.
            if (data.getIsCreateChatGroup() > 0 && !TextUtils.isEmpty(data.getGroupId())) {
                CC.obtainBuilder("ComponentChat")
                        .setActionName("getUnReadByTid")
                        .addParam("tid", data.getGroupId())
                        .build()
                        .callAsyncCallbackOnMainThread(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, com.billy.cc.core.component.CCResult result) {
                                if (result.isSuccess()) {
                                    for (MultiItemResult tab : tabs) {
                                        if (((String) tab.getData()).contains("会议群聊室")) {
                                            int unReadNum = (Integer) result.getDataItem("unReadNum");
                                            if (unReadNum > 0) {
                                                tab.setData("会议群聊室;" + unReadNum);
                                                bottomBarAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                tabs.add(new MultiItemResult(6, "会议群聊室"));
            }

            // Sorting by item type fixes the order whatever the add order; for example, tabs added
            // as 0, 1, 5, 7, 6 end up as 0, 1, 5, 6, 7.
            Collections.sort(tabs, (o1, o2) -> {
                return o1.getItemType() - o2.getItemType();
            });

            bottomBarAdapter.setNewData(tabs);
            if (tabs.size() > 0) {
                // When both apply, the report tip (isReport 1) takes precedence over the speech
                // tip (isSpeak 1).
                if (data.getIsReport() == 1) {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("本次活动要求材料上报，点击上报");
                } else if (data.getIsSpeak() == 1) {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("该会议需要您填写发言内容哦");
                }
                cl_more.setVisibility(View.VISIBLE);
                updateRedPoint();
            } else {
                cl_more.setVisibility(View.GONE);
            }
        } else {
            rclComment.setVisibility(View.GONE);
            bottomRecycleView.setVisibility(View.GONE);
        }


        //填充数据
        addSubscription(Observable.<List>create(subscriber -> buildItems(data, subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onItemsLoaded(data, list)));

    }

    /**
     * Called on an IO thread; its list is delivered to onItemsLoaded on the main thread. Items are
     * added in display order: topics, attendees, labels, content, associated header, study and
     * document entries, then the SHH opinion section. It emits one list with onNext and does not
     * call onCompleted.
     */
    private void buildItems(EventMeetingInfoBean data, Subscriber subscriber) {
        List list = new ArrayList();
        //填充议题
        if (data.getUaMeetingTopicVoList() != null) {
            for (EventMeetingInfoBean.UaMeetingTopicVoListBean bean : data.getUaMeetingTopicVoList()) {
                ActivityInformationItemBean.Topic topic = new ActivityInformationItemBean.Topic();
                if (!TextUtils.isEmpty(bean.getTopicContent())) {
                    topic.setContent(bean.getTopicContent());
                } else {
                    // A topic with empty content still gets an item, with empty text.
                    topic.setContent("");
                }
                list.add(topic);
            }
        }
        //填充参与人员
        if (data.getAttendeesList() != null) {
            // TXTH splits attendees by user type into 谈话人 (151305) and 被谈话人 (151306) and drops
            // other types. OTHER lists everyone in one group, and all other groups only count
            // attendees.
            if (getActivity() != null && "TXTH".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
                //谈心谈话
                ActivityInformationItemBean.Attendees speak = new ActivityInformationItemBean.Attendees();
                speak.setSelectUserBeans(new ArrayList<>());
                speak.setTitle("谈话人");

                ActivityInformationItemBean.Attendees sSpeak = new ActivityInformationItemBean.Attendees();
                sSpeak.setSelectUserBeans(new ArrayList<>());
                sSpeak.setTitle("被谈话人");

                for (EventMeetingInfoBean.AttendeesListBean attendee : data.getAttendeesList()) {
                    if ("151305".equals(attendee.getUserType())) {
                        speak.getSelectUserBeans().add(toSelectUser(attendee));
                    } else if ("151306".equals(attendee.getUserType())) {
                        sSpeak.getSelectUserBeans().add(toSelectUser(attendee));
                    }
                }

                list.add(speak);
                list.add(sSpeak);


            } else if (getActivity() != null && "OTHER".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
                //其他
                ActivityInformationItemBean.Attendees attendees = new ActivityInformationItemBean.Attendees();
                attendees.setSelectUserBeans(new ArrayList<>());
                attendees.setTitle("参加人员");
                for (EventMeetingInfoBean.AttendeesListBean attendee : data.getAttendeesList()) {
                    attendees.getSelectUserBeans().add(toSelectUser(attendee));
                }
                list.add(attendees);

            } else {
                //活动参与人
                ActivityInformationItemBean.Participant participant = new ActivityInformationItemBean.Participant();
                // Attendees with user type "151302" count toward attendance and all others toward
                // participants; three of that type and two others give 3 and 2.
                for (EventMeetingInfoBean.AttendeesListBean attendee : data.getAttendeesList()) {
                    if ("151302".equals(attendee.getUserType())) {
                        participant.setAttendance(participant.getAttendance() + 1);
                    } else {
                        participant.setParticipant(participant.getParticipant() + 1);
                    }
                }
                list.add(participant);
            }
        }

        //填充标签
        if (!ContextUtils.isEmpty(data.getMeetingLabelVoList())) {
            ActivityInformationItemBean.ActivityInfoTag tag = new ActivityInformationItemBean.ActivityInfoTag();
            List<EventMeetingInfoBean.MeetingLabelVoListBean> meetingLabelVoList = data.getMeetingLabelVoList();
            ArrayList<String> tagNames = new ArrayList<>();
            for (EventMeetingInfoBean.MeetingLabelVoListBean labelVoListBean : meetingLabelVoList) {
                tagNames.add(labelVoListBean.getLabelName());
            }
            tag.setTagNames(tagNames);
            list.add(tag);
        }

        //填充内容
        if (!TextUtils.isEmpty(data.getContent())) {
            ActivityInformationItemBean.Content content = new ActivityInformationItemBean.Content();
            // The content is parsed by editorPresenter.parse while still on the IO thread.
            content.setContent(editorPresenter.parse(data.getContent()));
            list.add(content);
        }

        // The associated header appears when either count is positive, even if the matching info
        // list is empty.
        if (data.getStudyCount() > 0 || data.getDocumentCount() > 0) {
            ActivityInformationItemBean.Associated associated = new ActivityInformationItemBean.Associated();
            list.add(associated);
        }

        if (!ContextUtils.isEmpty(data.getStudyInfos())) {
            ActivityInformationItemBean.Study study = new ActivityInformationItemBean.Study();
            study.setStatus(0);
            // Shows only the first entry's name plus the total count, so five entries whose first
            // is named A read "A等5篇内容".
            study.setContent(data.getStudyInfos().get(0).getName() + "等" + data.getStudyCount() + "篇内容");
            list.add(study);
        }

        if (!ContextUtils.isEmpty(data.getDocumentInfos())) {
            ActivityInformationItemBean.Study study = new ActivityInformationItemBean.Study();
            study.setStatus(1);
            study.setContent(data.getDocumentInfos().get(0).getName() + "等" + data.getDocumentCount() + "篇内容");
            list.add(study);
        }

        // For SHH meetings that gather opinions, two titled user lists are added empty.
        // getOpinionListSuc and getSpeakMaterialListSuc find them by title and fill them once
        // loading completes.
        if (getActivity() != null && "SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                && data.getGatherOpinions() == 1) {
            //会前准备
            ActivityInformationItemBean.Tag tag = new ActivityInformationItemBean.Tag();
            tag.setTag("会前准备");
            list.add(tag);

            //意见征集人员
            ActivityInformationItemBean.Attendees opinionCollectors = new ActivityInformationItemBean.Attendees();
            opinionCollectors.setSelectUserBeans(new ArrayList<>());
            opinionCollectors.setTitle("意见征集人员");
            list.add(opinionCollectors);

            //发言提纲及对照材料
            ActivityInformationItemBean.Attendees speechOutline = new ActivityInformationItemBean.Attendees();
            speechOutline.setSelectUserBeans(new ArrayList<>());
            speechOutline.setTitle("发言提纲及对照材料");
            list.add(speechOutline);
        }

        subscriber.onNext(list);
    }

    /**
     * Meeting items go to the front of entities. When this is the second finished pipeline, a copy
     * of all entities goes to adapter position 0, above any comment items already added. Then the
     * dialog closes and the speak-material and opinion lists are requested. If refreshLayout is
     * null, the count still rises but nothing is shown.
     */
    private void onItemsLoaded(EventMeetingInfoBean data, List list) {
        if (list != null) {
            loadCount.addAndGet(1);
            entities.addAll(0, list);
            if (loadCount.get() >= 2) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    informationAdapter.addData(0, new ArrayList(entities));
                    loadingDialog.dismissDelayed();
                    //获取发言相关数据
                    mPresenter.getSpeakMaterialList(data.getId());
                    mPresenter.getOpinionList(data.getId());
                }
            }
            // The hosting activity's display info is updated on every delivery, even before the
            // other pipeline finishes.
            if (getActivity() instanceof EventMeetingActivity) {
                ((EventMeetingActivity) getActivity()).updateDisplayInfo(data);
            }
        }
    }

    /**
     * The dot starts on when any tab text contains 会议群聊室, 投票 or 上报材料; 投票情况 also matches 投票. It is
     * turned off once every open vote kind is done, or once a report was filed. Example: with both
     * kinds open, normalVoted and hpOk true but zpOk false, it stays on.
     */
    private void updateRedPoint() {
        boolean showMorePoint = false;

        Iterator<MultiItemResult<String>> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            MultiItemResult<String> next = iterator.next();
            if (next.getData().contains("会议群聊室")
                    || next.getData().contains("投票")
                    || next.getData().contains("上报材料")) {
                showMorePoint = true;
                break;
            }
        }

        if (canNormalVote == 1 && canDemocraticAppraisal == 1) {
            if (hpOk && normalVoted && zpOk) {
                showMorePoint = false;
            }
        } else if (canNormalVote == 1) {
            if (normalVoted) {
                showMorePoint = false;
            }
        } else if (canDemocraticAppraisal == 1) {
            if (zpOk && hpOk) {
                showMorePoint = false;
            }
        }

        // isReport is set to 2 by onActivityResult after the report screen returns OK.
        if (eventMeetingInfo.getIsReport() == 2) {
            showMorePoint = false;
        }

        if (showMorePoint) {
            tv_red_point.setVisibility(View.VISIBLE);
        } else {
            tv_red_point.setVisibility(View.GONE);
        }
    }


    /**
     * Request codes pair with the screens launched here: 1001 approval, 1002 edit, 1003 add
     * comment, 1004 report, 1005 democratic appraisal, 1006 simple vote. Missing vote extras keep
     * the current value, and the red dot is not recomputed here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // An OK approval closes the meeting screen through the activity's back handling.
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).onBackPressedSupport();
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            refreshAll();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            loadComments();
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            eventMeetingInfo.setIsReport(2);
            tvTip.setVisibility(View.GONE);
        } else if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            //普通投票
            normalVoted = data.getBooleanExtra("normalVoted", normalVoted);
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            //民主测评
            hpOk = data.getBooleanExtra("isHpOk", hpOk);
            zpOk = data.getBooleanExtra("isZpOk", zpOk);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new counter instance restarts the two-pipeline gate. The adapter and entities are emptied
     * first so the merged items are not shown twice. Vote data and the star and collect states are
     * not reloaded.
     */
    private void refreshAll() {
        loadCount = new AtomicInteger(0);
        informationAdapter.setNewData(new ArrayList<>());
        entities.clear();
        loadingDialog.setMessage("正在加载...");
        loadingDialog.showLoading();
        // The response returns through getEventMeetingInfoSuc, which starts the meeting-item
        // pipeline again.
        mPresenter.getEventMeetingInfo(eventMeetingInfo.getId());
        mPresenter.getFileList(eventMeetingInfo.getId(), "files");
        loadComments();

    }

    @Override
    public void getFileListSuc(List<FileBean> files) {
        // Follows the same IO-then-main pattern as the meeting items; the result goes to
        // onFilesLoaded.
        addSubscription(Observable.<List>create(subscriber -> buildFileItems(files, subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileList -> onFilesLoaded(fileList)));
    }

    /**
     * Photos (type 151401) contribute up to three URLs and their ids, and other files become up to
     * two File rows; the rest appear only in the summary's full list. Example: five photos and
     * four documents give 3 URLs, 2 rows and a summary holding all 9. A null or empty list emits
     * an empty list, which still counts as a finished pipeline.
     */
    private void buildFileItems(List<FileBean> files, Subscriber subscriber) {
        List list = new ArrayList();
        if (files != null) {
            //填充文件和相册
            List<ActivityInformationItemBean.File> fileList = new ArrayList<>();
            List<String> photoUrlList = new ArrayList<>();
            List<String> fileIdList = new ArrayList<>();
            for (FileBean file : files) {
                if (Integer.parseInt(file.getType()) == 151401 && photoUrlList.size() < 3) {
                    photoUrlList.add(fileDownloadPresenter.getUrl(file.getAlikey()));
                    fileIdList.add(file.getId());
                } else if (Integer.parseInt(file.getType()) != 151401 && fileList.size() < 2) {
                    ActivityInformationItemBean.File f = new ActivityInformationItemBean.File();
                    f.setFileBean(file);
                    fileList.add(f);
                }
            }
            if (files.size() > 0) {
                ActivityInformationItemBean.FileNumAndPhoto fileNumAndPhoto = new ActivityInformationItemBean.FileNumAndPhoto();
                fileNumAndPhoto.setFileBeans(files);
                fileNumAndPhoto.setPhotos(photoUrlList);
                fileNumAndPhoto.setBuId(fileIdList);
                list.add(fileNumAndPhoto);
                list.addAll(fileList);
            }

        }
        subscriber.onNext(list);
    }

    /**
     * Appends file items after the meeting items in entities, then runs the same second-pipeline
     * step as onItemsLoaded.
     */
    private void onFilesLoaded(List fileList) {
        if (fileList != null) {
            loadCount.addAndGet(1);
            entities.addAll(fileList);
            if (loadCount.get() >= 2) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    informationAdapter.addData(0, new ArrayList(entities));
                    loadingDialog.dismissDelayed();
                    mPresenter.getSpeakMaterialList(eventMeetingInfo.getId());
                    mPresenter.getOpinionList(eventMeetingInfo.getId());
                }
            }
        }
    }


    /**
     * An existing file opens from the download folder, unless a download is in progress, in which
     * case only the progress dialog is shown again. A missing file starts a download, whose result
     * comes back through onDownloadSuc or onDownloadFail.
     */
    private void downloadOrOpenFile(String name, String alikey) {
        boolean exists = fileDownloadPresenter.checkFileExists(name, null);
        if (exists) {
            if (downloading) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.showLoading();
            } else {
                File file = new File(fileDownloadPresenter.getDownloadPath(), name);
                FileUtils.openFile(file, getActivity());
            }
        } else {
            loadingDialog.setMessage("下载中...");
            loadingDialog.showLoading();
            downloading = true;
            fileDownloadPresenter.download(name, alikey);
        }
    }

    /**
     * Clears the downloading flag and offers to open the saved file. The dialog names the folder
     * reported by fileDownloadPresenter.
     */
    @Override
    public void onDownloadSuc(String fileName, File file) {
        loadingDialog.dismissDelayed();
        downloading = false;
        if (getActivity() != null) {
            new BPCenterDialog.Builder(getActivity(), 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, view) -> {
                        dialog.dismiss();
                        FileUtils.openFile(file, getActivity());
                    })
                    .build().show();
        }
    }


    /**
     * Shows progress as a percentage in the shared dialog.
     */
    @Override
    public void onDownloadProgress(String fileName, int progress) {
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    /**
     * Clears the flag so the next tap tries the download again.
     */
    @Override
    public void onDownloadFail(String fileName, String error) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        loadingDialog.dismissDelayed();
        downloading = false;
    }

    /**
     * These selected states decide whether the next tap on star or collect adds or deletes.
     */
    @Override
    public void getCollectedAndLikedSuc(CollectedAndLikedBean collectedAndLikedBean) {
        ivStar.setSelected(collectedAndLikedBean.isLiked());
        ivFav.setSelected(collectedAndLikedBean.isCollected());
    }

    /**
     * Refreshes the chat unread count each time the fragment becomes visible, but only once tabs
     * exist. A label already holding a count still contains 会议群聊室, so it is found and rewritten; a
     * zero count leaves the old label in place.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (tabs.size() > 0 && eventMeetingInfo.getIsCreateChatGroup() > 0 && !TextUtils.isEmpty(eventMeetingInfo.getGroupId())) {
            CC.obtainBuilder("ComponentChat")
                    .setActionName("getUnReadByTid")
                    .addParam("tid", eventMeetingInfo.getGroupId())
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        if (result.isSuccess()) {
                            for (MultiItemResult<String> tab : tabs) {
                                if (tab.getData().contains("会议群聊室")) {
                                    int unReadNum = (Integer) result.getDataItem("unReadNum");
                                    if (unReadNum > 0) {
                                        tab.setData("会议群聊室;" + unReadNum);
                                        bottomBarAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Writes the current totals into the shared tab item and redraws it only if it is in the
     * adapter.
     */
    private void updateCommentNum() {
        commentImageTab.setCommentNum(commentNum);
        commentImageTab.setImageNum(imageNum);
        int index = informationAdapter.getData().indexOf(commentImageTab);
        if (index >= 0) {
            informationAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Removes every item of type 6 or 7, which the tab switch then replaces; type 7 is the photo
     * holder. Matches are collected first so the list is not changed while it is scanned.
     */
    private void removeCommentAndImageItems() {
        if (null != informationAdapter && informationAdapter.getData().size() > 0) {
            List<MultiItemEntity> removeList = new ArrayList<>();
            for (int i = informationAdapter.getData().size() - 1; i >= 0; i--) {
                MultiItemEntity entity = informationAdapter.getItem(i);
                if (null != entity && (6 == entity.getItemType()
                        || 7 == entity.getItemType())) {
                    removeList.add(entity);
                }
            }
            informationAdapter.getData().removeAll(removeList);
            informationAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A first page replaces the whole comment section. Items of type 5, 6, 7 and 8 are removed,
     * the tab is re-added with the new total, and the cache becomes this page's list, which later
     * pages are appended to. An empty first page disables load-more and adds a type 8 placeholder;
     * an empty later page only ends the load.
     */
    @Override
    public void getCommentsSuc(BPPageResult<ActivityInformationItemBean.CommentContent> data, boolean newSearch) {
        refreshLayout.finishLoadMore();
        if (data.getRecords() != null && data.getRecords().size() != 0) {
            refreshLayout.setEnableLoadMore(true);
            if (newSearch) {
                imageMode = false;
                informationAdapter.setImageTabSelected(imageMode);
                List<MultiItemEntity> removeList = new ArrayList<>();
                for (MultiItemEntity item : informationAdapter.getData()) {
                    if (item.getItemType() == 5
                            || item.getItemType() == 6
                            || item.getItemType() == 8
                            || item.getItemType() == 7) {
                        removeList.add(item);
                    }
                }
                informationAdapter.getData().removeAll(removeList);
                informationAdapter.notifyDataSetChanged();
                commentNum = data.getTotal();
                updateCommentNum();
                informationAdapter.addData(commentImageTab);
                commentContents = data.getRecords();
            } else {
                commentContents.addAll(data.getRecords());
            }
            if (data.getRecords() != null && data.getRecords().size() > 0) {
                informationAdapter.addData(data.getRecords());
            }
        } else {
            if (newSearch) {
                refreshLayout.setEnableLoadMore(false);
                informationAdapter.addData(new MultiItemResult(8, 0));
            }
        }
    }

    /**
     * The photo total is updated only from a non-empty first page. Records are replaced or
     * appended in the single photos item, which is redrawn only while the photo tab is showing.
     */
    @Override
    public void getCommentImageSuc(BPPageResult<ActivityInformationItemBean.Photo> data, boolean newSearch) {
        refreshLayout.finishLoadMore();
        if (data != null && data.getRecords() != null && data.getRecords().size() != 0) {
            if (newSearch) {
                imageNum = data.getTotal();
                updateCommentNum();
            }
            if (newSearch) {
                photos.setRecords(data.getRecords());
            } else {
                photos.addRecords(data.getRecords());
            }
            if (imageMode) {
                int index = informationAdapter.getData().indexOf(photos);
                if (index >= 0) {
                    informationAdapter.notifyItemChanged(index);
                }
            }

        }
    }

    /**
     * The two vote tabs are added only the first time. canNormalVote becomes 1 when any entry's
     * ruleType differs from 130001: rule types 130001 and 130002 give 1, while all 130001 leave it
     * at 0. Readiness is recorded on every call.
     */
    @Override
    public void getVoteDetailSuc(List<VoteDetailBean> list) {
        if (!voteDetailLoaded) {
            if (urlAccessible) {
                tabs.add(new MultiItemResult(3, "投票情况"));
            }
            tabs.add(new MultiItemResult(4, "投票"));
            voteDetailLoaded = true;

            Collections.sort(tabs, (o1, o2) -> {
                return o1.getItemType() - o2.getItemType();
            });

            bottomBarAdapter.notifyDataSetChanged();
            cl_more.setVisibility(View.VISIBLE);

            for (VoteDetailBean voteDetailBean : list) {
                if (voteDetailBean.ruleType != 130001) {
                    canNormalVote = 1;
                    break;
                }
            }
        }
        voteListReady = true;
        if (votedStatusReady) {
            updateRedPoint();
        }
    }

    /**
     * normalVoted is always taken from the response. With democratic appraisal open, hpOk comes
     * from the response, and zpOk from the user's file list keyed "<meetingId>_151112", handled in
     * onDemocraticVoteList. Otherwise the vote tab is marked unless the user has already voted.
     */
    @Override
    public void getVotedStatusSuc(VotedStatusBean bean) {
        normalVoted = bean.normalVoted;
        if (canDemocraticAppraisal == 1) {
            hpOk = bean.democraticVoted;
            ossPresenter.getFileList(UserSession.getInstance().getUserId(),
                    eventMeetingInfo.getId() + "_" + "151112", list -> onDemocraticVoteList(list));
        } else {
            if (!normalVoted) {
                bottomBarAdapter.addRedPoint("投票");
            }
        }
        votedStatusReady = true;
        if (voteListReady) {
            updateRedPoint();
        }
    }

    private void onDemocraticVoteList(List list) {
        // zpOk is set when the OSS list is non-empty. The "投票" tab is marked unless every
        // available vote kind is done.
        if (!ContextUtils.isEmpty(list)) {
            zpOk = true;
        }
        if (!zpOk || !hpOk || (canNormalVote == 1 && !normalVoted)) {
            bottomBarAdapter.addRedPoint("投票");
        }
        // Both readiness flags are checked here because this list reply is handled separately from
        // the two vote callbacks.
        if (voteListReady && votedStatusReady) {
            updateRedPoint();
        }
    }

    /**
     * Check icons mark the kinds already done: normal voting by normalVoted, and appraisal only
     * when both hpOk and zpOk are true.
     */
    private void showVoteTypeDialog() {
        BaseDialog dialog = new BaseDialog.Builder(getContext())
                .setLayoutId(R.layout.dialog_vote_type1)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .addClickIds(R.id.iv_normal_vote, R.id.iv_democratic_appraisement)
                .setOnViewClickListener((dialog1, view) -> {
                    onVoteTypeClick(dialog1, view);
                })
                .build();
        ImageView iv_simple_vote = (ImageView) dialog.findViewById(R.id.iv_simple_vote_state);
        ImageView iv_democratic_vote = (ImageView) dialog.findViewById(R.id.iv_democratic_vote_state);
        if (normalVoted) {
            iv_simple_vote.setVisibility(View.VISIBLE);
        }
        if (hpOk && zpOk) {
            iv_democratic_vote.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    /**
     * Each choice opens its screen and cancels the dialog; taps on other views are ignored.
     */
    private void onVoteTypeClick(BaseDialog dialog, View view) {
        if (view.getId() == R.id.iv_normal_vote) {
            openSimpleVote();
            dialog.cancel();
        } else if (view.getId() == R.id.iv_democratic_appraisement) {
            openDemocraticAppraisal();
            dialog.cancel();
        }
    }

    /**
     * Clears the vote tab mark before leaving. The vote page gets token, meeting, user, unit and
     * role (2 when isPartyWork is true, else 1) as query parameters, and request 1006 returns
     * normalVoted.
     */
    private void openSimpleVote() {
        bottomBarAdapter.removeRedPoint("投票");
        ARouter.getInstance().build("/base/simpleVote")
                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/vote/?token="
                        + UserSession.getInstance().getAccessToken()
                        + "&meetingid="
                        + eventMeetingInfo.getId()
                        + "&userid="
                        + UserSession.getInstance().getUserId()
                        + "&unitid="
                        + UserSession.getInstance().getUnitId()
                        + "&role="
                        + (UserSession.getInstance().isPartyWork() ? 2 : 1))
                .withString("title", "投票")
                .navigation(getActivity(), 1006);
    }

    /**
     * Uses the same URL as the simple vote plus isdemocratic=1. The current zpOk and hpOk are
     * passed along, and request 1005 returns the updated values.
     */
    private void openDemocraticAppraisal() {
        bottomBarAdapter.removeRedPoint("投票");
        ARouter.getInstance().build("/base/activityAppraisement")
                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/vote/?token="
                        + UserSession.getInstance().getAccessToken()
                        + "&meetingid="
                        + eventMeetingInfo.getId()
                        + "&userid="
                        + UserSession.getInstance().getUserId()
                        + "&unitid="
                        + UserSession.getInstance().getUnitId()
                        + "&role="
                        + (UserSession.getInstance().isPartyWork() ? 2 : 1)
                        + "&isdemocratic="
                        + 1)
                .withString("activityId", eventMeetingInfo.getId())
                .withBoolean("isZpOk", zpOk)
                .withBoolean("isHpOk", hpOk)
                .navigation(getActivity(), 1005);
    }

    /**
     * Reloads the star and collect states whatever the outcome.
     */
    @Override
    public void deleteOperationSuc(int collectionOperator, boolean success) {
        loadingDialog.dismissDelayed();
        mPresenter.getCollectedAndLiked(eventMeetingInfo.getId());
    }

    @Override
    public void addOperationSuc(int collectionOperator, boolean success) {
        // Code 10150039 is the file-open record from onItemClick, which shows no dialog, so its
        // reply is ignored.
        if (collectionOperator != 10150039) {
            loadingDialog.dismissDelayed();
            mPresenter.getCollectedAndLiked(eventMeetingInfo.getId());
        }
    }

    /**
     * Nothing on this screen uses the query result.
     */
    @Override
    public void queryOperationSuc(LikeCollectionBean likeCollectionBean) {

    }

    /**
     * Turns each speak-material record into a SelectUserBean and puts the list into the first
     * 发言提纲及对照材料 item, scanning adapter positions below entities.size(). An empty response sets
     * that item's list to empty.
     */
    @Override
    public void getSpeakMaterialListSuc(BPPageResult<SpeakMaterialBean> data) {
        ArrayList<SelectUserBean> selectUserBeans = new ArrayList<>();
        if (data != null && !ContextUtils.isEmpty(data.getRecords())) {
            for (SpeakMaterialBean speakMaterialBean : data.getRecords()) {
                SelectUserBean selectUserBean = new SelectUserBean();
                selectUserBean.setUserName(speakMaterialBean.getUserName());
                selectUserBean.setUserId(speakMaterialBean.getUserId());
                selectUserBean.setUnitName(speakMaterialBean.getUnitName());
                selectUserBean.setUnitId(speakMaterialBean.getUnitId());
                selectUserBeans.add(selectUserBean);
            }
        }

        for (int i = 0; i < entities.size(); i++) {
            MultiItemEntity item = informationAdapter.getData().get(i);
            if (item.getItemType() == 11) {
                ActivityInformationItemBean.Attendees attendees = (ActivityInformationItemBean.Attendees) item;
                if ("发言提纲及对照材料".equals(attendees.getTitle())) {
                    attendees.setSelectUserBeans(selectUserBeans);
                    informationAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Works like getSpeakMaterialListSuc, but fills the 意见征集人员 item from opinion records.
     */
    @Override
    public void getOpinionListSuc(BPPageResult<OpinionCollectBean> data) {
        ArrayList<SelectUserBean> selectUserBeans = new ArrayList<>();
        if (data != null && !ContextUtils.isEmpty(data.getRecords())) {
            for (OpinionCollectBean opinionCollectBean : data.getRecords()) {
                SelectUserBean selectUserBean = new SelectUserBean();
                selectUserBean.setUserName(opinionCollectBean.getUserName());
                selectUserBean.setUserId(opinionCollectBean.getUserId());
                selectUserBean.setUnitName(opinionCollectBean.getUnitName());
                selectUserBean.setUnitId(opinionCollectBean.getUnitId());
                selectUserBeans.add(selectUserBean);
            }
        }

        for (int i = 0; i < entities.size(); i++) {
            MultiItemEntity item = informationAdapter.getData().get(i);
            if (item.getItemType() == 11) {
                ActivityInformationItemBean.Attendees attendees = (ActivityInformationItemBean.Attendees) item;
                if ("意见征集人员".equals(attendees.getTitle())) {
                    attendees.setSelectUserBeans(selectUserBeans);
                    informationAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Nothing on this screen depends on these two results.
     */
    @Override
    public void addOpinionPersonListSuc(boolean success) {

    }

    @Override
    public void updateOpinionSuc(boolean success) {

    }
}
