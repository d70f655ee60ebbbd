/*
 * Shows one activity's detail screen: the header info, attachments, participants grouped by unit,
 * activity records, and a feed with comment and photo tabs. It also handles liking, collecting,
 * signing in, voting, material reports, group chat and file download. initView injects activityId,
 * builds the shared multi-type adapter, then fires four presenter requests whose *Suc callbacks
 * fill the UI as each result arrives. Record rows are inserted at the front of that adapter, so
 * their positions match the horizontal tag strip. Result screens report back through
 * onActivityResult, which mostly updates local vote, sign-in and report state; only the record
 * editor triggers a reload.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityMemberBean;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentHeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.ChatUnReadCountContact;
import com.app.jianguyu.jiangxidangjian.ui.chat.presenter.ChatUnReadCountPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.PhotoGridAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.NewReleaseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ParticipantDetailsActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ActivityDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.NewActivityDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.SatelliteMenu;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SignInActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 活动详情
 */
@Route(path = "/old/activityDetail")
public class NewActivityDetailActivity extends BaseActivity<NewActivityDetailPresenter>
        implements ChatUnReadCountContact.ChatUnReadCountView, ActivityDetailContract.ActivityDetailView {

    private String TAG = "ActivityDetail";

    /**
     * Item view types for RecordAdapter. The header, comment, empty and gallery types form the
     * lower feed. RECORD and RECORD_EDIT rows are removed and replaced together whenever the
     * records reload.
     */
    public static final int COMMENT_HEADER = 0;
    public static final int COMMENT = 1;
    public static final int RECORD = 2;
    public static final int COMMENT_EMPTY = 3;
    public static final int COMMENT_IMG = 4;
    public static final int RECORD_EDIT = 5;
    /**
     * Request codes for screens started for a result. They differ from each other and from the
     * sign-in code 1, so onActivityResult can tell the replies apart.
     */
    private final int toMzVote = 2;
    private final int toPtVote = 3;
    private final int toMaterialReport = 4;
    private final int toRecordActivity = 5;

    /**
     * Filled from the "activityId" int extra by ARouter.inject in initView, and stays 0 when no
     * extra is given. Every presenter request, route and vote or meeting URL uses it.
     */
    @Autowired
    int activityId;

    @Presenter
    ChatUnReadCountPresenter readCountPresenter;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_vote_notice)
    TextView tv_vote_notice;
    @BindView(R.id.rv_activity_record)
    RecyclerView rvActivityRecord;
    @BindView(R.id.rv_activity_record_tags)
    RecyclerView rv_activity_record_tags;
    @BindView(R.id.rv_activity_members)
    RecyclerView rv_activity_members;

    @BindView(R.id.icon_thumb_up)
    ImageView iconThumbUp;

    @BindView(R.id.icon_collect)
    ImageView iconCollect;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_report)
    RelativeLayout rlReport;

    @BindView(R.id.rl_imgs)
    RelativeLayout rl_imgs;

    @BindView(R.id.rl_files)
    RelativeLayout rlFiles;

    @BindView(R.id.rl_chat)
    View chatView;

    @BindView(R.id.rl_vote)
    RelativeLayout rl_vote;

    @BindView(R.id.photo_contents)
    PhotoContents pcContainer;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_tags)
    TextView tvTags;

    @BindView(R.id.tv_site)
    TextView tvSite;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;

    @BindView(R.id.tv_meeting_room)
    TextView tv_meeting_room;

    @BindView(R.id.tv_file_name)
    TextView tvFileName;

    @BindView(R.id.tv_file_size)
    TextView tvFileSize;

    @BindView(R.id.tv_chat_num)
    TextView tvChatNum;

    @BindView(R.id.iv_file)
    ImageView ivFile;

    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;

    @BindView(R.id.tv_all_file)
    TextView tv_all_file;

    @BindView(R.id.tv_all_file1)
    TextView tv_all_file1;

    @BindView(R.id.tv_users)
    TextView tv_users;

    @BindView(R.id.tv_compile)
    TextView tv_compile;

    @BindView(R.id.tv_record_edit0)
    TextView tv_record_edit0;

    @BindView(R.id.satelliteMenu)
    SatelliteMenu satelliteMenu;

    @BindView(R.id.rcl_users)
    RoundConstraintLayout rcl_users;

    @BindView(R.id.rl_activity_detail)
    RelativeLayout rl_activity_detail;

    @BindView(R.id.ll_activity_record)
    LinearLayout llActivityRecord;

    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;

    /**
     * Local download directory, set in initView to the external storage root plus the "deskName"
     * preference (or the app name) and a trailing slash. Attachments are opened or saved under it
     * by file name.
     */
    private String filePath;
    private OssTransferService ossService;
    private boolean isDownloading;  //防止连续点击下载

    /**
     * Equals 1 for a participant. It gates the sign-in button, the material report and, for users
     * with post type 0, voting.
     */
    private int isJoin; //是否为参与者
    private RecordAdapter recordAdapter;
    /**
     * activityDetail keeps the whole response for the attachment list and the editor;
     * currentActivityDetail keeps its activity part. The latter stays null when the response had
     * no activity, so click paths that read it expect a loaded detail.
     */
    private NewActivityDetailBean activityDetail;
    private NewActivityDetailBean.ActivityBean currentActivityDetail;
    /**
     * Both start as the server's supporter and collect counts, and are later set to 1 or 0
     * locally. Only "greater than zero" is tested, so any positive count means already liked or
     * collected.
     */
    private int supportFlag; // 活动点赞
    private int collectFlag; // 活动收藏
    private int commentSupportFlag;  //活动评论点赞
    private PopupWindow reportPopupWindow;
    /**
     * True while the feed shows the gallery tab instead of comments. It decides which page
     * load-more fetches and how the header tabs are styled.
     */
    private boolean isShowCommentImg;

    /**
     * The pending-vote notice appears when a kind can be voted (above 0) and is not yet voted
     * (above 0). onActivityResult zeroes the "voted" flags as votes come back.
     */
    private int canPutongVote; //普通投票 是否可投票  大于0可投票
    private int putongVote;    // 普通投票  是否投票  0已投票
    private int canMzpyVote;   //民主评议 是否可投票  大于0可投票
    private int mzpyVote;      // 民主评议  是否投票  0已投票
    private int mzpyVoteZp;    // 民主评议  正票  是否投票  0已投票
    private int mzpyVoteHp;    // 民主评议  差票  是否投票  0已投票

    private String address;     //活动地点
    private String activityContent; //活动内容

    /**
     * commentNum starts from the detail's comment count and grows by one per comment posted via
     * onNewIntent. commentImgNum is replaced by each refreshed image page's total and otherwise
     * increased by the posted image count.
     */
    private int commentNum;     //评论数量
    private int commentImgNum;  //图集数量

    private Handler handler;

    /**
     * The single header entity of the feed. The notify methods swap its data and locate it again
     * by indexOf, so this same object must be the one added to the adapter.
     */
    private MultiItemResult<CommentHeaderBean> commentCountResult;

    /**
     * imgUrlList holds at most the first three image URLs for the preview grid. allImgUrlList
     * holds every image URL so the browser can page through all of them, and imgUrlSize counts the
     * image attachments.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private List<String> allImgUrlList = new ArrayList<>();
    private int imgUrlSize;
    /**
     * Loaded comments, kept apart from the adapter so switching back from the gallery tab can
     * re-add them. A refresh replaces it with the response list and load-more appends to it.
     */
    private List<NewActivityCommentBean.PeopleListBean> commentList = new ArrayList<>();
    /**
     * One feed entity that carries every loaded gallery image. It is added or removed as a whole
     * when the tabs switch.
     */
    private CommentImageBean commentImage = new CommentImageBean();
    /**
     * Shared buffer the gallery item is bound from. It is cleared and refilled on every bind, and
     * the browse click reads the same list.
     */
    private List<String> urls1 = new ArrayList<>();

    /**
     * Holds the distinct user_id of each participant, filled by initMembers. When non-empty, its
     * size replaces each record's due count as the expected attendance.
     */
    private Set<String> allUnitIdSet = new HashSet<>();

    public NewActivityDetailActivity() {
        // Built with the no-argument Handler, so it runs on the thread that constructs the
        // activity. It is handed to OssTransferService in initOssService and reacts to download
        // messages.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 reports success and what 3 reports failure. Both clear isDownloading so
                // the file can be opened or fetched again; any other what value is ignored.
                switch (msg.what) {
                    case 0:
                        ToastUtils.showShort(NewActivityDetailActivity.this, "下载成功");
                        isDownloading = false;
                        break;
                    case 3:
                        ToastUtils.showShort(NewActivityDetailActivity.this, "下载失败");
                        isDownloading = false;
                        break;
                }
            }
        };
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_new_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first because the requests below read activityId.
        ARouter.getInstance().inject(NewActivityDetailActivity.this);
        filePath = Environment.getExternalStorageDirectory() + "/" + SpUtils.getStringOrDefault(this, "deskName", getString(R.string.appName)) + "/";

        // Gives the gallery entity an empty list, so binding it before any image page arrives
        // iterates nothing.
        List<CommentImageBean.ListBean> list = new ArrayList<>();
        commentImage.setList(list);

        // Builds recordAdapter and commentCountResult before the requests go out, since every *Suc
        // callback and initMembers use them.
        initRvComment();

        // Four separate loads: the detail, the first comment page, the records and the first image
        // page. Each result is handled in its own callback.
        mPresenter.getActivityDetailedByActivityId(activityId);
        mPresenter.getActivityComments(activityId, true);
        mPresenter.getActivityRecordListByActivityId(activityId);
        mPresenter.getCommentImage(activityId, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying fromType "releaseResult" is handled. It refreshes both tabs from
        // page one; any other new intent changes nothing here.
        if ("releaseResult".equals(intent.getStringExtra("fromType"))) {
            //评论成功后刷新评论
            mPresenter.getActivityComments(activityId, true);
            mPresenter.getCommentImage(activityId, true);
            //更新UI
            commentNum += 1;
            commentImgNum += intent.getIntExtra("commentImgNum", 0);
            notifyCommentCountChanged(commentNum, commentImgNum);
        }
    }

    /**
     * 活动详情返回
     *
     * @param result
     */
    @Override
    public void getActivityDetailSuc(final NewActivityDetailBean result) {
        // Stored before the null check, so activityDetail may hold a response without an activity.
        activityDetail = result;
        if (result == null || result.getActivity() == null) {
            ToastUtils.showShort(this, "活动已被删除");
            return;
        }
        currentActivityDetail = result.getActivity();
        //本人的岗位类型
        if (UserSessionManager.getInstance().getPostType() != 0) {
            satelliteMenu.setVisibility(View.VISIBLE);
            initSatelliteMenu();
        }

        // Digits and @ signs are stripped from the title; for example, "Study12@Day" becomes
        // "StudyDay".
        tvTags.setText(currentActivityDetail.getTitle_name().replaceAll("\\d+", "").replaceAll("@",""));
        Glide.with(this)
                .load(currentActivityDetail.getLogo())
                .apply(new RequestOptions().error(R.drawable.oldic_unit_default))
                .into(ivHead);
        tvUnitName.setText(currentActivityDetail.getUnit_name());

        String startTime = currentActivityDetail.getStart_time();
        String endTime = currentActivityDetail.getEnd_time();
        // Times in the 19-character "yyyy-MM-dd HH:mm:ss" form keep 16 characters, dropping the
        // seconds. Any other length is shown unchanged, and a null shows as the text "null".
        if (startTime != null && endTime != null && startTime.length() == 19 && endTime.length() == 19) {
            startTime = startTime.substring(0, 16);
            endTime = endTime.substring(0, 16);
        }
        tvTime.setText("时间：" + startTime + "至" + endTime);

        tvSite.setText("地点：" + currentActivityDetail.getActivity_address());
        address = currentActivityDetail.getActivity_address();
        activityContent = currentActivityDetail.getActivity_intr();
        tvActivityContent.setText(currentActivityDetail.getActivity_intr());

        if (currentActivityDetail.isCanUpdate()) {
            tv_compile.setVisibility(View.VISIBLE);
            tv_record_edit0.setVisibility(View.VISIBLE);
        }
        if (currentActivityDetail.isShowVrMeeting()) {
            tv_meeting_room.setVisibility(View.VISIBLE);
        }

        // The server counts act as flags. A count above zero selects the icon and makes the click
        // handlers treat the activity as already liked or collected.
        supportFlag = currentActivityDetail.getSupporterNum();
        collectFlag = currentActivityDetail.getCollectNum();
        if (supportFlag > 0) {
            iconThumbUp.setSelected(true);
        }
        if (collectFlag > 0) {
            iconCollect.setSelected(true);
        }

        isJoin = currentActivityDetail.getIsJoin();

        // The sign-in button appears only for participants of an activity with a sign-in position.
        // A sign-in value of 0 means already signed, which is the value onActivityResult sets
        // after a successful sign-in.
        if (StringUtils2.isNotEmpty(currentActivityDetail.getActivity_addX()) && isJoin == 1) {
            if (currentActivityDetail.getSignIn() == 0) {
                tv_sign.setText("已签到");
            }
            tv_sign.setVisibility(View.VISIBLE);
        }

        if (currentActivityDetail.getCanVote() == 1) {
            rl_vote.setVisibility(View.VISIBLE);
        }

        canPutongVote = currentActivityDetail.getCanPutongVote();
        putongVote = currentActivityDetail.getPutongVote();
        canMzpyVote = currentActivityDetail.getCanMzpyVote();
        mzpyVote = currentActivityDetail.getMzpyVote();
        mzpyVoteZp = currentActivityDetail.getMzpyVoteZp();
        mzpyVoteHp = currentActivityDetail.getMzpyVoteHp();
        // For example, canMzpyVote 1 with mzpyVote 1 (not yet voted) shows the notice. Once
        // mzpyVote is 0 or canMzpyVote is 0, that half no longer counts.
        if ((canMzpyVote > 0 && mzpyVote > 0) || (canPutongVote > 0 && putongVote > 0)) {
            tv_vote_notice.setVisibility(View.VISIBLE);
        }

        // Needs recordAdapter to exist, because initMembers rebinds the record rows to show the
        // new expected attendance.
        initMembers(result.getParticipants().getUserList());

        // The reminder popup appears only when reporting is required, nothing has been reported
        // yet, and the user is a participant.
        if (currentActivityDetail.getIs_report() == 1) {
            rlReport.setVisibility(View.VISIBLE);
            if (currentActivityDetail.getMaterialReport() == null && isJoin == 1) {
                showReportPop(true);
            }
        }

        // Attachments with a URL are treated as images: up to three go to the preview grid and all
        // of them go to the browser list. For example, five files with four URLs give a
        // three-image preview and the label "查看所有附件（5）". If no file has a URL, the first file is
        // shown as a single file row instead.
        if (result.getFiles() != null && result.getFiles().size() > 0) {
            for (NewActivityDetailBean.FilesBean filesBean : result.getFiles()) {
                if (StringUtils2.isNotEmpty(filesBean.getUrl())) {
                    if (imgUrlSize < 3) {
                        imgUrlList.add(filesBean.getUrl());
                    }
                    allImgUrlList.add(filesBean.getUrl());
                    imgUrlSize++;
                }
            }
            if (imgUrlSize > 0) {
                rl_imgs.setVisibility(View.VISIBLE);
                if (imgUrlSize > 3 || result.getFiles().size() - imgUrlSize > 0) {
                    tv_all_file1.setText("查看所有附件（" + result.getFiles().size() + "）");
                    tv_all_file1.setVisibility(View.VISIBLE);
                }
                // The grid adapter is created once and afterwards only given new data.
                if (pcContainer.getAdapter() == null) {
                    pcContainer.setElementType(9);
                    pcContainer.setShowFourFold(false);
                    PhotoGridAdapter photoGridAdapter =
                            new PhotoGridAdapter(NewActivityDetailActivity.this, imgUrlList);
                    pcContainer.setAdapter(photoGridAdapter);
                } else {
                    ((PhotoGridAdapter) pcContainer.getAdapter()).setData(imgUrlList);
                }
                pcContainer.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView imageView, int position) {
                        // The browser gets every image URL, not just the three previews, starting
                        // at the tapped preview's index.
                        PhotoBrowseInfo browseInfo =
                                PhotoBrowseInfo.create(allImgUrlList,
                                        pcContainer.getContentViewsDrawableRects(),
                                        position);
                        PhotoBrowseActivity.startWithInfo(NewActivityDetailActivity.this, browseInfo);
                    }
                });
            } else {
                rlFiles.setVisibility(View.VISIBLE);
                // Only the first attachment is shown here. The link to the full list appears when
                // there is more than one attachment.
                ivFile.setImageResource(FileUtils.getFileIconRes(result.getFiles().get(0).getName()));
                tvFileName.setText(result.getFiles().get(0).getName());

                if (result.getFiles().size() != 1) {
                    tv_all_file.setText("查看所有附件（" + result.getFiles().size() + "）");
                    tv_all_file.setVisibility(View.VISIBLE);
                }
                // The size text is parsed as a double before formatting, so it is set only when
                // present.
                if (StringUtils2.isNotEmpty(result.getFiles().get(0).getFileSize())){
                    tvFileSize.setText(FileUtils.formatFileSize(Double.parseDouble(result.getFiles().get(0).getFileSize())));
                }

            }

        }

        // The comment total comes from the detail. The image total keeps whatever the image
        // callback has already stored.
        commentNum = currentActivityDetail.getCommentBackNum();
        //更新UI
        notifyCommentCountChanged(commentNum, commentImgNum);
        //活动群聊
        if (currentActivityDetail.getIsCreateGroup() == 0 && !TextUtils.isEmpty(currentActivityDetail.getTeamId())) {
            chatView.setVisibility(View.VISIBLE);
            readCountPresenter.queryUnReadCount(currentActivityDetail.getTeamId());
        }
    }

    /**
     * Groups participants by unit name into one row per unit, with names joined by ";" and a
     * count, and collects their user ids. For example, A and B in unit X plus C in unit Y give X
     * "A;B;" (2) and Y "C;" (1). Row order follows the HashMap, not the input order.
     */
    private void initMembers(List<NewActivityDetailBean.ParticipantsBean.UserListBean> userList) {
        MemberAdapter memberAdapter = new MemberAdapter();
        Map<String, ActivityMemberBean> map = new HashMap<>();

        for (NewActivityDetailBean.ParticipantsBean.UserListBean user : userList) {
            if (map.containsKey(user.getUnit_name())) {
                ActivityMemberBean bean = map.get(user.getUnit_name());
                bean.setUsersName(bean.getUsersName() + user.getUser_name() + ";");
                bean.setUserCount(bean.getUserCount() + 1);
            } else {
                map.put(user.getUnit_name(), new ActivityMemberBean(user.getUnit_name(), user.getUser_name() + ";", 1));
            }
            allUnitIdSet.add(user.getUser_id());
        }

        //刷新活动记录中的应到人数
        for (int i = 0; i < recordAdapter.getData().size(); i++) {
            if (recordAdapter.getData().get(i).getItemType() == 2) {
                recordAdapter.notifyItemChanged(i);
            }
        }

        List<ActivityMemberBean> list = new ArrayList<>(map.values());
        memberAdapter.setNewData(list);
        rv_activity_members.setLayoutManager(new LinearLayoutManager(this));
        rv_activity_members.setAdapter(memberAdapter);

    }

    /**
     * Rebinds the header with explicit counts without storing them in commentNum or commentImgNum.
     * If the header is not in the adapter (indexOf is -1), only its data changes, and it shows
     * once the header is re-added.
     */
    private void notifyCommentCountChanged(int commentNum, int commentImgNum) {
        commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));
        int indexOf = recordAdapter.getData().indexOf(commentCountResult);
        if (indexOf >= 0) {
            recordAdapter.notifyItemChanged(indexOf);
        }
    }

    /**
     * Same as the two-argument form, but reads the current commentNum and commentImgNum fields.
     */
    private void notifyCommentCountChanged() {
        commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));
        int indexOf = recordAdapter.getData().indexOf(commentCountResult);
        if (indexOf >= 0) {
            recordAdapter.notifyItemChanged(indexOf);
        }
    }

    /**
     * Shows the report reminder when show is true and hides it when false. The window is built
     * once and reused; it is non-focusable and ignores outside touches.
     */
    private void showReportPop(boolean show) {

        int popWidth = (int) DensityUtil2.dp2px(this, 261);
        int popHeight = (int) DensityUtil2.dp2px(this, 47);

        if (reportPopupWindow == null) {
            View popView = View.inflate(this, R.layout.oldpop_circle_report, null);
            reportPopupWindow = new PopupWindow(popView, popWidth, popHeight, true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            reportPopupWindow.setBackgroundDrawable(dw);
            reportPopupWindow.setAnimationStyle(R.style.bottom_dialog_animation);
            reportPopupWindow.setOutsideTouchable(false);
            reportPopupWindow.setFocusable(false);

        }
        // The popup is placed in absolute screen coordinates, 39dp above the report row, and
        // shifted left by 163dp plus three or four 45dp slots. For example, at 3 px per dp on a
        // 1080 px screen: with the chat entry, 1080 - 540 - 489 = 51 px; without it, 1080 - 405 -
        // 489 = 186 px.
        if (!reportPopupWindow.isShowing() && show) {
            int pos[] = new int[2];
            rlReport.getLocationOnScreen(pos);
            int itemY = pos[1];
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if (currentActivityDetail.getIsCreateGroup() == 0 && !TextUtils.isEmpty(currentActivityDetail.getTeamId())) {
                reportPopupWindow.showAtLocation(rlReport, Gravity.NO_GRAVITY,
                        screenWidth - (int) DensityUtil2.dp2px(this, 45) * 4 - (int) DensityUtil2.dp2px(this, 163),
                        itemY - (int) DensityUtil2.dp2px(this, 39));

            } else {
                reportPopupWindow.showAtLocation(rlReport, Gravity.NO_GRAVITY,
                        screenWidth - (int) DensityUtil2.dp2px(this, 45) * 3 - (int) DensityUtil2.dp2px(this, 163),
                        itemY - (int) DensityUtil2.dp2px(this, 39));
            }

        } else if (reportPopupWindow.isShowing() && !show) {
            reportPopupWindow.dismiss();
        }
    }

    @Override
    public void insertActivityCommentSupporterNewSuc(int position) {
        //活动评论点赞
        NewActivityCommentBean.PeopleListBean item = (NewActivityCommentBean.PeopleListBean) recordAdapter.getItem(position);
        item.setSupportFlag(1);
        item.setComment_supportNum(item.getComment_supportNum() + 1);
        recordAdapter.notifyItemChanged(position);
        ToastUtils.showShort(this, "点赞成功");
    }

    @Override
    public void insertActivitySupporterSuc() {
        //活动点赞
        supportFlag = 1;
        ToastUtils.showShort(this, "点赞成功");
        iconThumbUp.setSelected(true);
    }

    @Override
    public void insertActivityCollectionSuc() {
        //收藏
        collectFlag = 1;
        ToastUtils.showShort(this, "收藏成功");
        iconCollect.setSelected(true);
    }

    @Override
    public void delActivityCollectionSuc() {
        //取消收藏
        collectFlag = 0;
        ToastUtils.showShort(this, "取消成功");
        iconCollect.setSelected(false);
    }

    @Override
    public void unReadCountChanged(String tid, int unread) {
        // After the activity's end time, parsed as "yyyy-MM-dd HH:mm:ss", the badge is hidden
        // whatever the unread count.
        if (StringUtils2.stringToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
            tvChatNum.setVisibility(View.INVISIBLE);
            return;
        }

        // For example, 0 hides the badge, 5 shows "5" and 150 shows "99+".
        tvChatNum.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        tvChatNum.setText(unread > 99 ? "99+" : "" + unread);
    }

    @Override
    public void inTeam(final String teamId, boolean team) {
        if (team) {
            SessionHelper.startTeamSession(this, teamId);
        } else {
            new BaseDialog.Builder(this)
                    .setContentView(R.layout.olddialog_base_confirm_tip)
                    .setCancelable(true)
                    .setClickIds(new int[]{R.id.tv_dialog_enter})
                    .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            if (view.getId() == R.id.tv_dialog_enter) {
                                dialog.dismiss();
                            }
                        }
                    }).build().setText(R.id.tv_dialog_tip, getString(R.string.activity_no_inner_team)).show();
        }
    }

    @Override
    public void teamDissolution(String tid) {
        // Tip dialog shown when the team has been dissolved; its confirm button closes it.
        new BaseDialog.Builder(this)
                .setContentView(R.layout.olddialog_base_confirm_tip)
                .setCancelable(true)
                .setClickIds(new int[]{R.id.tv_dialog_enter})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        if (view.getId() == R.id.tv_dialog_enter) {
                            dialog.dismiss();
                        }
                    }
                })
                .build()
                .setText(R.id.tv_dialog_tip, getString(R.string.team_dissolution))
                .show();
    }

    /**
     * Tip dialog shown when the chat entry is tapped after the activity's end time.
     */
    private void activityEnd() {
        new BaseDialog.Builder(this)
                .setContentView(R.layout.olddialog_base_confirm_tip)
                .setCancelable(true)
                .setClickIds(new int[]{R.id.tv_dialog_enter})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        if (view.getId() == R.id.tv_dialog_enter) {
                            dialog.dismiss();
                        }
                    }
                })
                .build()
                .setText(R.id.tv_dialog_tip, getString(R.string.activity_end))
                .show();
    }

    @OnClick({R.id.et_comment, R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.iv_file, R.id.iv_file_in, R.id.rcl_users,
            R.id.rl_chat, R.id.rl_icon_collect, R.id.rl_icon_support, R.id.rl_report, R.id.rl_vote, R.id.tv_all_file,
            R.id.tv_all_file1, R.id.tv_compile, R.id.tv_file_name, R.id.tv_meeting_room, R.id.tv_record_edit0, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.et_comment:  //评论
                Intent intent = new Intent(NewActivityDetailActivity.this, NewReleaseActivity.class);
                // The activity details are added only once the detail has loaded; before that, the
                // composer starts with no extras.
                if (currentActivityDetail != null) {
                    intent.putExtra("activityID", activityId);
                    intent.putExtra("starttime", currentActivityDetail.getStart_time());
                    intent.putExtra("endtime", currentActivityDetail.getEnd_time());
                    intent.putExtra("site", currentActivityDetail.getActivity_address());
                    intent.putExtra("create", currentActivityDetail.getUnit_name());
                    intent.putExtra("activityname", currentActivityDetail.getActivity_intr());
                }
                startActivity(intent);
                break;
            case R.id.rl_icon_collect:     //收藏
                // Toggles collection based on collectFlag. The flag changes only in the success
                // callbacks, so a failed request leaves it as it was.
                if (collectFlag > 0) {
                    mPresenter.delActivityCollection(activityId);
                } else {
                    mPresenter.insertActivityCollection(activityId);
                }
                break;
            case R.id.rl_icon_support:    //点赞
                if (supportFlag > 0) {
                    ToastUtils.showShort(this, "已赞过该活动");
                } else {
                    mPresenter.insertActivitySupporter(activityId);
                }
                break;
            // All three views open the first attachment. The local file is named after it under
            // filePath, and its key is what gets downloaded.
            case R.id.tv_file_name:
            case R.id.iv_file:
            case R.id.iv_file_in:
                initFile(new File(filePath, activityDetail.getFiles().get(0).getName()),
                        activityDetail.getFiles().get(0).getKey());
                break;
            case R.id.rl_chat:
                // After the end time only a tip is shown. Before it, queryInTeam decides through
                // inTeam whether the chat opens.
                if (StringUtils2.stringToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
                    activityEnd();
                } else {
                    readCountPresenter.queryInTeam(currentActivityDetail.getTeamId());
                }
                break;
            case R.id.rcl_users:
                // tv_users' selected state doubles as the expanded flag for the member list.
                if (!tv_users.isSelected()) {
                    rv_activity_members.setVisibility(View.VISIBLE);
                } else {
                    rv_activity_members.setVisibility(View.GONE);
                }
                tv_users.setSelected(!tv_users.isSelected());
                break;
            case R.id.rl_vote:
                // Non-participants with post type 0 are refused. Otherwise, a special user with
                // both kinds open gets a chooser, and an open ordinary vote goes straight through.
                // Democratic appraisal is only for special users. A non-special user with neither
                // kind open gets a toast, while a special user with neither gets no feedback.
                if (isJoin == 0 && UserSessionManager.getInstance().getPostType() == 0) {
                    ToastUtils.showShort(this, "不是参与者，无法投票");
                } else {
                    if (canPutongVote > 0 && canMzpyVote > 0 && UserSessionManager.getInstance().isSpecialUser()) {
                        showVoteTypeDialog();
                    } else if (canPutongVote > 0) {
                        toSimpleVote();
                    } else if (canMzpyVote > 0 && UserSessionManager.getInstance().isSpecialUser()) {
                        toDemocraticVote();
                    } else if (!UserSessionManager.getInstance().isSpecialUser()) {
                        ToastUtils.showShort(this, "不是正式党员，无法投票");
                    }
                }
                break;
            case R.id.tv_sign:
                // Sign-in opens only before the end time and for sign-in states 1 or 2, since
                // state 0 means already signed. It also needs both coordinates, and it returns
                // under request code 1.
                if (StringUtils2.stringToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
                    ToastUtils.showShort(this, "活动已结束!");
                } else {
                    if (currentActivityDetail.getSignIn() == 1 || currentActivityDetail.getSignIn() == 2) {
                        if (currentActivityDetail.getActivity_addX() == null || currentActivityDetail.getActivity_addY() == null) {
                            ToastUtils.showShort(getApplicationContext(), "活动未创建有效的签到位置");
                        } else {
                            Intent intentToMaps = new Intent(this, SignInActivity.class);
                            intentToMaps.putExtra("activityId", activityId);
                            intentToMaps.putExtra("addX", currentActivityDetail.getActivity_addX());
                            intentToMaps.putExtra("addY", currentActivityDetail.getActivity_addY());
                            intentToMaps.putExtra("start_time", currentActivityDetail.getStart_time());
                            intentToMaps.putExtra("end_time", currentActivityDetail.getEnd_time());
                            intentToMaps.putExtra("address", currentActivityDetail.getActivity_address());
                            intentToMaps.putExtra("activity_name", currentActivityDetail.getActivity_intr());
                            startActivityForResult(intentToMaps, 1);
                        }
                    }
                }
                break;
            case R.id.rl_report:
                // Participants open the report form with the current report, which is null if none
                // exists; the result returns under toMaterialReport.
                if (isJoin == 1) {
                    ARouter.getInstance().build("/old/reportInformation")
                            .withInt("activityId", activityId)
                            .withParcelable("materialReportBean", currentActivityDetail.getMaterialReport())
                            .navigation(this, toMaterialReport);
                } else {
                    ToastUtils.showShort(this, "您不是本次活动参与人，不需要上报材料");
                }
                break;
            case R.id.tv_all_file:   //查看附件列表
            case R.id.tv_all_file1:
                Intent intent0 = new Intent(this, AttachmentListActivity.class);
                intent0.putExtra("taskID", activityId);
                intent0.putExtra("tag", 3);
                // The list screen gets the full attachment list, which must be an ArrayList of
                // Parcelable items for this cast to hold.
                intent0.putParcelableArrayListExtra("fileList", (ArrayList<? extends Parcelable>) activityDetail.getFiles());
                startActivity(intent0);
                break;
            case R.id.tv_record_edit0:
                toRecordActivity();
                break;
            case R.id.tv_compile:   //编辑活动
                ARouter.getInstance().build("/old/createHuodong").withParcelable("activityDetail", activityDetail).navigation();
                break;
            case R.id.tv_meeting_room:   //进入会议室
                // The meeting page URL puts the activity id, user id and encoded passport as query
                // parameters on the API base URL.
                ARouter.getInstance().build("/old/meetingRoom").withString("url",
                        RetrofitClient.baseUrl + "act/meeting?id=" + activityId + "&userId=" +
                                UserSessionManager.getInstance().getUserId() + "&passport=" + UserSessionManager.getInstance().getEncodedPassport())
                        .navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup before destruction keeps its window from outliving the activity.
        if (reportPopupWindow != null && reportPopupWindow.isShowing()) {
            reportPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sign-in screen. On success the local sign-in state becomes 0
        // (signed) to match the new label.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    currentActivityDetail.setSignIn(0);
                    tv_sign.setText("已签到");
                }
                break;
            case toMzVote:
                if (resultCode == RESULT_OK) {
                    // Each half is marked voted (0) when reported back. The overall flag becomes 0
                    // only when both halves come back true in the same result; for example, isZpOk
                    // true with isHpOk false sets only mzpyVoteZp to 0.
                    boolean isZpOk = data.getBooleanExtra("isZpOk", false);
                    boolean isHpOk = data.getBooleanExtra("isHpOk", false);
                    if (isZpOk) {
                        mzpyVoteZp = 0;
                    }
                    if (isHpOk) {
                        mzpyVoteHp = 0;
                    }
                    if (isZpOk && isHpOk) {
                        mzpyVote = 0;
                    }
                }
                break;
            case toPtVote:
                if (resultCode == RESULT_OK) {
                    putongVote = 0;
                }
                break;
            case toMaterialReport:
                // A returned report is stored and the reminder popup is hidden. Without a bean,
                // nothing changes.
                if (resultCode == RESULT_OK) {
                    NewActivityDetailBean.ActivityBean.MaterialReportBean bean = data.getParcelableExtra("materialReportBean");
                    if (currentActivityDetail != null && bean != null) {
                        currentActivityDetail.setMaterialReport(bean);
                        showReportPop(false);
                    }
                }
                break;
            case toRecordActivity:
                if (resultCode == RESULT_OK) {
                    // Only the records are reloaded, and getActivityRecordListByActivityIdSuc
                    // replaces the old record rows.
                    mPresenter.getActivityRecordListByActivityId(activityId);
                }
                break;
        }
    }

    /**
     * 打开或下载选择的文件
     */
    private void initFile(File file, String fileName) {
        // A path whose canonical form falls outside filePath is refused with the failure toast
        // before any file access.
        if (!isInFileDir(file)) {
            ToastUtils.showShort(this, "下载失败");
            return;
        }
        // An existing file opens unless a download is running. A missing file is downloaded and is
        // not opened automatically afterwards.
        if (file.exists()) {
            if (isDownloading) {
                ToastUtils.showShort(this, "下载中...");
            } else {
                //打开文件
                FileUtils.openFile(file, this);
            }
        } else {
            //下载文件
            downloadFile(file, fileName);
        }
    }

    /**
     * Compares canonical paths, so ".." parts or links that resolve elsewhere fail. For example,
     * "../x" under filePath resolves to filePath's parent and returns false. The added separator
     * also rejects a sibling folder whose name merely starts with the same text, and any
     * IOException counts as outside.
     */
    private boolean isInFileDir(File file) {
        try {
            String base = new File(filePath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(File file, String fileName) {
        // isDownloading stays true until the handler gets a result message. The local file name
        // and the object key are passed to the transfer service.
        ToastUtils.showShort(this, "开始下载");
        isDownloading = true;
        initOssService();
        ossService.downloadObject(file.getName(), fileName, 0, 0);
    }

    /**
     * 初始化ossService
     */
    private void initOssService() {
        // The transfer service is created lazily once and reused for later downloads.
        if (ossService == null) {
            ossService = new OssTransferService(this, handler);
        }
    }

    /**
     * 初始化评论图集类别的列表（合并的头部的UI）
     */
    private void initRvComment() {
        // Pull-to-refresh is off. Only load-more is used, and it fetches the next page of
        // whichever tab is showing.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isShowCommentImg) {
                    mPresenter.getActivityComments(activityId, false);
                } else {
                    mPresenter.getCommentImage(activityId, false);
                }
            }
        });
        // The header entity is created once and added below as the first feed item; later code
        // finds it by identity.
        commentCountResult = new MultiItemResult<>(
                COMMENT_HEADER,
                new CommentHeaderBean());
        recordAdapter = new RecordAdapter();

        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the other tab removes the comment and gallery items, flips the flag and
                // restyles the header. It then appends either the kept comments or the single
                // gallery entity. Tapping the current tab does nothing.
                switch (view.getId()) {
                    case R.id.tv_comment_num:
                        if (isShowCommentImg) {
                            removeComment();
                            isShowCommentImg = false;
                            notifyCommentCountChanged();
                            recordAdapter.addData(commentList);
                        }
                        break;
                    case R.id.tv_img_num:
                        if (!isShowCommentImg) {
                            removeComment();
                            isShowCommentImg = true;
                            notifyCommentCountChanged();
                            recordAdapter.addData(commentImage);
                        }
                        break;
                    case R.id.icon_thumb_up:    //评论点赞
                        // A comment already liked (flag 1 or more) is refused locally. Otherwise
                        // the like request carries the comment id and this position for the
                        // success callback.
                        NewActivityCommentBean.PeopleListBean item = (NewActivityCommentBean.PeopleListBean) recordAdapter.getItem(position);
                        commentSupportFlag = item.getSupportFlag();
                        if (commentSupportFlag >= 1) {
                            ToastUtils.showShort(NewActivityDetailActivity.this, "只能点赞一次哦");
                        } else if (commentSupportFlag < 1) {
                            mPresenter.insertActivityCommentSupporterNew(item.getComment_id(), position);
                        }
                        break;
                    case R.id.tv_record_edit:
                        toRecordActivity();
                        break;
                }
            }
        });
        // The header goes in first; records are later inserted at index 0, so they end up above
        // it.
        recordAdapter.addData(commentCountResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvActivityRecord.setLayoutManager(linearLayoutManager);
        rvActivityRecord.setAdapter(recordAdapter);
    }

    /**
     * Opens the record editor with the activity id, address and content. A RESULT_OK reply under
     * toRecordActivity reloads the records.
     */
    private void toRecordActivity() {
        ARouter.getInstance().build("/old/activityRecord")
                .withInt("activityId", activityId)
                .withString("address", address)
                .withString("activityContent", activityContent)
                .navigation(this, toRecordActivity);
    }

    /**
     * 移除评论条目或图集条目
     */
    private void removeComment() {
        // Collects the comment and gallery items and removes them in one call, leaving the header,
        // records and empty placeholder in place. The whole list is then redrawn.
        if (recordAdapter != null && recordAdapter.getData().size() > 0) {
            List<MultiItemEntity> list = new ArrayList<>();
            for (int i = recordAdapter.getData().size() - 1; i >= 0; i--) {
                MultiItemEntity item = (MultiItemEntity) recordAdapter.getItem(i);
                if (item != null) {
                    if (COMMENT == item.getItemType() || COMMENT_IMG == item.getItemType()) {
                        list.add(item);
                    }
                }
            }
            recordAdapter.getData().removeAll(list);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 活动评论
     */
    @Override
    public void getActivityCommentsSuc(boolean isRefresh, final NewActivityCommentBean result) {
        // Load-more is finished first, so the footer stops even on an empty page.
        refreshLayout.finishLoadMore();
        // An empty page ends paging, and on a refresh it also adds the empty placeholder. On
        // load-more, the comments already shown stay as they are.
        if (result.getPeopleList() == null || result.getPeopleList().size() == 0) {
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                recordAdapter.addData(new MultiItemResult<>(COMMENT_EMPTY, 0));
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        // A refresh resets to the comments tab and rebuilds the feed tail. The header and every
        // comment, empty and gallery item are removed, the header is re-added with the current
        // counts, and the new comments follow. Record rows stay.
        if (isRefresh) {
            //刷新时移除评论头部、评论、空视图和图集条目后重新添加
            isShowCommentImg = false;
            List<MultiItemEntity> list = new ArrayList<>();
            for (MultiItemEntity multiItemEntity : recordAdapter.getData()) {
                if (COMMENT_HEADER == multiItemEntity.getItemType()
                        || COMMENT == multiItemEntity.getItemType()
                        || COMMENT_EMPTY == multiItemEntity.getItemType()
                        || COMMENT_IMG == multiItemEntity.getItemType()) {
                    list.add(multiItemEntity);
                }
            }
            recordAdapter.getData().removeAll(list);
            recordAdapter.notifyDataSetChanged();

            if (currentActivityDetail != null) {
                commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));
            }
            recordAdapter.addData(commentCountResult);
            // commentList now refers to the response's own list, and later load-more pages are
            // appended to it.
            commentList = result.getPeopleList();

        } else {
            commentList.addAll(result.getPeopleList());
        }
        recordAdapter.addData(result.getPeopleList());

    }

    @Override
    public void getCommentImageSuc(boolean isRefresh, CommentImageBean result) {
        refreshLayout.finishLoadMore();
        // An empty or missing image page changes nothing, so the previous total and images remain.
        if (result == null || result.getList() == null
                || result.getList().size() == 0) {
            return;
        }
        if (isRefresh) {
            // Only a refresh sets the gallery total; later pages only append images.
            commentImgNum = result.getTotal();
            notifyCommentCountChanged();
            commentImage.setList(result.getList());
        } else {
            commentImage.addList(result.getList());
        }

        // The gallery item is rebound only while its tab is shown. Otherwise it is bound from the
        // updated list when the tab is opened.
        if (isShowCommentImg) {
            int indexOf = recordAdapter.getData().indexOf(commentImage);
            if (indexOf >= 0) {
                recordAdapter.notifyItemChanged(indexOf);
            }
        }
    }

    @Override
    public void getActivityRecordListByActivityIdSuc(final ActivityRecordBean result) {
        // With no records, the record section stays hidden and any old record rows are kept.
        List<ActivityRecordBean.InfoActivityRecordsBean> infoActivityRecords = result.getInfoActivityRecords();
        if (infoActivityRecords == null || infoActivityRecords.size() == 0) {
            return;
        }
        llActivityRecord.setVisibility(View.VISIBLE);
        // Tag names follow record order, matching the record rows inserted below.
        final List<String> tagList = new ArrayList<>();
        for (ActivityRecordBean.InfoActivityRecordsBean info : infoActivityRecords) {
            tagList.add(info.getActivity_tag_name());
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_activity_record_tags.setLayoutManager(linearLayoutManager);
        final RecordTagAdapter tagAdapter = new RecordTagAdapter();
        tagAdapter.setNewData(tagList);
        rv_activity_record_tags.setAdapter(tagAdapter);

        // Old record rows are removed, then the new ones are inserted at index 0, so record i sits
        // at adapter position i. This lets a tag index double as a scroll position and the other
        // way round.
        List<MultiItemEntity> list = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : recordAdapter.getData()) {
            if ((RECORD == multiItemEntity.getItemType()) || (RECORD_EDIT == multiItemEntity.getItemType())) {
                list.add(multiItemEntity);
            }
        }
        recordAdapter.getData().removeAll(list);
        recordAdapter.notifyDataSetChanged();

        recordAdapter.addData(0, infoActivityRecords);

        // Tapping a tag selects it and scrolls both lists to the same index.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tagAdapter.setSelectedPosition(position);
                tagAdapter.notifyDataSetChanged();
                rv_activity_record_tags.smoothScrollToPosition(position);
                rvActivityRecord.smoothScrollToPosition(position);
            }
        });

        // The previous listener is removed so reloading the records does not stack listeners bound
        // to an old tag adapter.
        if (recordScrollListener != null) {
            rvActivityRecord.removeOnScrollListener(recordScrollListener);
        }
        recordScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // On each scroll state change, the first visible position selects the tag with
                    // that index, and oldRecordPosition skips repeats. Positions past the last
                    // record highlight no tag, since no tag has that index.
                    final int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstVisiblePosition != oldRecordPosition && rv_activity_record_tags != null) {
                        tagAdapter.setSelectedPosition(firstVisiblePosition);
                        tagAdapter.notifyDataSetChanged();
                        rv_activity_record_tags.smoothScrollToPosition(firstVisiblePosition);
                        oldRecordPosition = firstVisiblePosition;
                    }
                }
            }
        };
        rvActivityRecord.addOnScrollListener(recordScrollListener);
    }

    /**
     * Last feed position mirrored to the tag strip. It starts at 0, matching the first tag that
     * RecordTagAdapter selects by default.
     */
    private int oldRecordPosition;
    private RecyclerView.OnScrollListener recordScrollListener;

    /**
     * One adapter for the whole lower list; each item's type picks its layout and its branch in
     * bindItem.
     */
    private class RecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public RecordAdapter() {
            // Starts empty; every row is added later by initRvComment and the callbacks.
            super(new ArrayList<MultiItemEntity>(1));
            addItemType(COMMENT_HEADER, R.layout.olditem_activity_comment_header);
            addItemType(COMMENT, R.layout.olditem_activity_detail_comment);
            addItemType(RECORD, R.layout.olditem_activity_record);
            addItemType(RECORD_EDIT, R.layout.olditem_activity_record_edit);
            addItemType(COMMENT_EMPTY, R.layout.olditem_heart_to_heart_empty);
            addItemType(COMMENT_IMG, R.layout.olditem_activity_comment_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemEntity data) {
            switch (data.getItemType()) {
                case COMMENT_HEADER:
                    // The active tab keeps its underline view and the #666666 text, while the
                    // other tab gets #999999.
                    MultiItemResult<CommentHeaderBean> header = (MultiItemResult<CommentHeaderBean>) data;
                    helper.setText(R.id.tv_comment_num, "全部评论（" + header.getData().getCommentNum() + "）")
                            .setText(R.id.tv_img_num, "活动图片(" + header.getData().getCommentImgNum() + ")")
                            .addOnClickListener(R.id.tv_comment_num)
                            .addOnClickListener(R.id.tv_img_num)
                            .setGone(R.id.v_comment_num, !isShowCommentImg)
                            .setGone(R.id.v_img_num, isShowCommentImg)
                            .setTextColor(R.id.tv_comment_num, Color.parseColor(isShowCommentImg ? "#999999" : "#666666"))
                            .setTextColor(R.id.tv_img_num, Color.parseColor(isShowCommentImg ? "#666666" : "#999999"));
                    break;
                case COMMENT_IMG:
                    final CommentImageBean commentImageBean = (CommentImageBean) data;
                    final PhotoContents photoGrid = helper.getView(R.id.icon_gridView);
                    // urls1 is a shared field, so each bind refills it from the gallery entity
                    // before the grid and the browser read it.
                    urls1.clear();
                    for (CommentImageBean.ListBean bean : commentImageBean.getList()) {
                        urls1.add(bean.getPath());
                    }
                    // The gallery grid is hidden until at least one image is loaded.
                    photoGrid.setVisibility(urls1.size() > 0 ? View.VISIBLE : View.GONE);
                    if (photoGrid.getAdapter() == null) {
                        photoGrid.setElementType(10);
                        photoGrid.setShowFourFold(false);
                        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(mContext, urls1);
                        photoGrid.setAdapter(photoGridAdapter);
                    } else {
                        ((PhotoGridAdapter) photoGrid.getAdapter()).setData(urls1);
                    }

                    photoGrid.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {

                        @Override
                        public void onItemClick(ImageView imageView, int position) {
                            PhotoBrowseInfo browseInfo =
                                    PhotoBrowseInfo.create(urls1,
                                            photoGrid.getContentViewsDrawableRects(),
                                            position);
                            PhotoBrowseActivity.startWithInfo(NewActivityDetailActivity.this, browseInfo);
                        }
                    });
                    break;
                case COMMENT:
                    NewActivityCommentBean.PeopleListBean act = (NewActivityCommentBean.PeopleListBean) data;
                    // The creation time is reparsed and shown without seconds, from "yyyy-MM-dd
                    // HH:mm:ss" to "yyyy-MM-dd HH:mm". Passing true to setGone keeps both like
                    // views visible.
                    helper.setText(R.id.tv_item_comment_time, StringUtils2.millisToString(StringUtils2.stringToMillis(act.getGmt_create(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"))
                            .setText(R.id.tv_item_comment_user_name, act.getUser_name())
                            .setGone(R.id.tv_num_thumb_up,true)
                            .setGone(R.id.icon_thumb_up,true);
                    // An empty message hides the content view, so image-only comments leave no
                    // gap.
                    if (!TextUtils.isEmpty(act.getComment_mes())) {
                        helper.setText(R.id.tv_item_comment_content, act.getComment_mes())
                                .setVisible(R.id.tv_item_comment_content, true);
                    } else {
                        helper.setGone(R.id.tv_item_comment_content,false);
                    }

                    helper.setText(R.id.tv_activity_detail_comment_party, act.getUnitName());
                    // The count view and the icon are both selected when the comment is liked.
                    helper.setText(R.id.tv_num_thumb_up, String.valueOf(act.getComment_supportNum()))
                            .getView(R.id.icon_thumb_up).setSelected(act.getSupportFlag() > 0);
                    helper.getView(R.id.tv_num_thumb_up).setSelected(act.getSupportFlag() > 0);

                    ((CircleImageView) helper.getView(R.id.iv_comment_header)).setUserInfo(
                            act.getUserImgPath(),
                            act.getUser_name(),
                            act.getUserSex() == 0);

                    // Comment images arrive as one comma-separated string. Each bind builds a new
                    // list, so the click handler keeps this row's own paths.
                    final List<String> imgPaths = new ArrayList<>();
                    if (!TextUtils.isEmpty(act.getImgPath())) {
                        Collections.addAll(imgPaths, act.getImgPath().split(","));
                    }

                    final PhotoContents photoGrid1 = helper.getView(R.id.icon_gridView);
                    photoGrid1.setVisibility(imgPaths.size() > 0 ? View.VISIBLE : View.GONE);
                    if (photoGrid1.getAdapter() == null) {
                        photoGrid1.setElementType(9);
                        photoGrid1.setShowFourFold(false);
                        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(mContext, imgPaths);
                        photoGrid1.setAdapter(photoGridAdapter);
                    } else {
                        ((PhotoGridAdapter) photoGrid1.getAdapter()).setData(imgPaths);
                    }

                    photoGrid1.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {

                        @Override
                        public void onItemClick(ImageView imageView, int position) {
                            PhotoBrowseInfo browseInfo =
                                    PhotoBrowseInfo.create(imgPaths,
                                            photoGrid1.getContentViewsDrawableRects(),
                                            position);
                            PhotoBrowseActivity.startWithInfo(NewActivityDetailActivity.this, browseInfo);
                        }
                    });
                    // Registers the like icon so its clicks reach the child-click listener set in
                    // initRvComment.
                    helper.addOnClickListener(R.id.icon_thumb_up);
                    break;
                case RECORD_EDIT:
                    // The edit button's click goes to the same child-click listener, which opens
                    // the record editor.
                    helper.addOnClickListener(R.id.tv_record_edit);
                    break;
                case RECORD:
                    final ActivityRecordBean.InfoActivityRecordsBean record = (ActivityRecordBean.InfoActivityRecordsBean) data;

                    // The record time is cut to its first 10 characters when longer, e.g.
                    // "yyyy-MM-dd HH:mm:ss" becomes the date alone. Expected attendance uses the
                    // participant set when it is filled, and the record's own due count otherwise.
                    helper.setText(R.id.tv_title, record.getActivity_title())
                            .setText(R.id.tv_time, record.getRecord_time() == null || record.getRecord_time().length() <= 10 ?
                                    record.getRecord_time() : record.getRecord_time().substring(0, 10))
                            .setText(R.id.tv_site, record.getRecord_addr())
                            .setText(R.id.tv_host, record.getHoster())
                            .setText(R.id.tv_speaker, record.getSpeaker())
                            .setText(R.id.tv_recorder, record.getNoter())
                            .setText(R.id.tv_leader, record.getLeader())
                            .setText(R.id.tv_should_be_num, (allUnitIdSet.size() > 0 ? allUnitIdSet.size() : record.getDue_count()) + "人")
                            .setText(R.id.tv_absent_num, record.getAbsenteeCount() + "人");

                    WebView webView = helper.getView(R.id.web_content);
                    if (TextUtils.isEmpty(record.getActivity_mes())) {
                        webView.setVisibility(View.GONE);
                    } else {
                        // The record message is HTML rendered in a WebView; an empty message hides
                        // it.
                        webView.loadData(record.getActivity_mes(), "text/html; charset=UTF-8", null);
                        webView.setVisibility(View.VISIBLE);
                    }

                    final List<String> activityImgPaths = record.getActivityImgPaths();
                    final PhotoContents photoGrid2 = helper.getView(R.id.icon_gridView);
                    // The grid shows only when the record has images, and a tap opens the browser
                    // on this record's list.
                    photoGrid2.setVisibility(activityImgPaths.size() > 0 ? View.VISIBLE : View.GONE);
                    if (photoGrid2.getAdapter() == null) {
                        photoGrid2.setElementType(9);
                        photoGrid2.setShowFourFold(false);
                        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(mContext, activityImgPaths);
                        photoGrid2.setAdapter(photoGridAdapter);
                    } else {
                        ((PhotoGridAdapter) photoGrid2.getAdapter()).setData(activityImgPaths);
                    }

                    photoGrid2.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {

                        @Override
                        public void onItemClick(ImageView imageView, int position) {
                            PhotoBrowseInfo browseInfo =
                                    PhotoBrowseInfo.create(activityImgPaths,
                                            photoGrid2.getContentViewsDrawableRects(),
                                            position);
                            PhotoBrowseActivity.startWithInfo(NewActivityDetailActivity.this, browseInfo);
                        }
                    });

                    // A new file adapter is built on each bind. Tapping a file opens or downloads
                    // it through initFile using its key.
                    final RecyclerView recyclerView = helper.getView(R.id.rv_file);
                    final List<ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean> recordFiles = record.getRecordFiles();
                    if (recordFiles != null && recordFiles.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        final RecordFileAdapter fileAdapter = new RecordFileAdapter();
                        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                File file = new File(filePath, fileAdapter.getItem(position).getName());
                                initFile(file, fileAdapter.getItem(position).getKey());
                            }
                        });
                        fileAdapter.setNewData(recordFiles);
                        recyclerView.setAdapter(fileAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Lists one record's files with name, formatted size and an icon chosen from the file name.
     */
    private static class RecordFileAdapter extends BaseQuickAdapter<ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean, BaseViewHolder> {
        public RecordFileAdapter() {
            super(R.layout.olditem_activity_record_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean item) {
            bindFile(helper, item);
        }

        protected void bindFile(BaseViewHolder helper, ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean data) {

            helper.setText(R.id.tv_file_name, data.getName())
                    .setText(R.id.tv_file_size, FileUtils.formatFileSize(data.getFile_size()))
                    .setImageResource(R.id.iv_file, FileUtils.getFileIconRes(data.getName()));
        }
    }

    /**
     * Horizontal record tag strip with one highlighted tag at tagIndex, which starts at 0. Callers
     * set it and then notify to redraw.
     */
    private static class RecordTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        int tagIndex;

        public RecordTagAdapter() {
            super(R.layout.olditem_activity_record_tag);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindTag(helper, item);
        }

        protected void bindTag(BaseViewHolder helper, String data) {
            // The highlight is decided by adapter position, so an index that matches no position
            // highlights nothing.
            boolean selected = tagIndex == helper.getAdapterPosition();
            helper.setText(R.id.tv_tag, data)
                    .setTextColor(R.id.tv_tag, selected ? Color.parseColor("#666666") : Color.parseColor("#999999"))
                    .setVisible(R.id.iv_tag, selected);
        }

        public void setSelectedPosition(int position) {
            tagIndex = position;
        }
    }

    /**
     * One row per unit: the name with its member count in parentheses, followed by the joined
     * member names.
     */
    private static class MemberAdapter extends BaseQuickAdapter<ActivityMemberBean, BaseViewHolder> {
        public MemberAdapter() {
            super(R.layout.olditem_activity_member);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityMemberBean item) {
            bindMember(helper, item);
        }

        protected void bindMember(BaseViewHolder helper, ActivityMemberBean data) {

            helper.setText(R.id.tv_unit_name, data.getUnitName() + "(" + data.getUserCount() + ")")
                    .setText(R.id.tv_users_name, data.getUsersName());
        }
    }

    /**
     * 活动内菜单
     */
    private void initSatelliteMenu() {
        // The participant and attachment items are always present. Sign-in statistics need a
        // sign-in position, and the vote item needs canVote 1.
        List<Integer> imgList = new ArrayList<>();

        imgList.add(R.drawable.old_task_detail_check);
        if (StringUtils2.isNotEmpty(currentActivityDetail.getActivity_addX())) {
            imgList.add(R.drawable.old_sign_circle);
        }
        imgList.add(R.drawable.old_task_detail_appendice);
        if (currentActivityDetail.getCanVote() == 1) { //判断是否有投票
            imgList.add(R.drawable.old_vote_circle);
        }
        satelliteMenu.getmBuilder()
                .setMainIcon(R.drawable.old_activity_detail_menu)
                .setItemIcons(imgList)
                .setOnMenuItemClickListener(new SatelliteMenu.MenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(View view, int position) {
                        // Items are told apart by matching the clicked view's id against the
                        // drawable ids put into imgList.
                        switch (view.getId()) {
                            case R.drawable.old_task_detail_check:
                                Intent intent = new Intent(NewActivityDetailActivity.this, ParticipantDetailsActivity.class);
                                intent.putExtra("taskID", activityId + "");
                                intent.putExtra("tag", 2);
                                startActivity(intent);
                                break;
                            case R.drawable.old_task_detail_appendice:
                                Intent intent0 = new Intent(NewActivityDetailActivity.this, AttachmentListActivity.class);
                                intent0.putExtra("taskID", activityId + "");
                                intent0.putExtra("tag", 4);
                                // needPaper tells the attachment screen whether material reporting
                                // is required.
                                intent0.putExtra("needPaper", 1 == currentActivityDetail.getIs_report());
                                startActivity(intent0);

                                break;
                            case R.drawable.old_vote_circle:
                                ARouter.getInstance().build("/old/jiangTouVoteState")
                                        .withInt("activityId", activityId)
                                        .withInt("canPutongVote", canPutongVote)
                                        .withInt("canMzpyVote", canMzpyVote)
                                        .navigation();
                                break;
                            case R.drawable.old_sign_circle:
                                //签到统计
                                Intent intent1 = new Intent(NewActivityDetailActivity.this, ParticipantDetailsActivity.class);
                                intent1.putExtra("taskID", activityId + "");
                                intent1.putExtra("tag", 3);
                                startActivity(intent1);
                                break;

                        }
                    }
                })
                .build();
    }

    /**
     * 底部投票 展示的对话框
     */
    private void showVoteTypeDialog() {

        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.olddialog_vote_type)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setClickIds(R.id.iv_normal_vote, R.id.iv_democratic_appraisement)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_normal_vote:
                                //普通投票
                                toSimpleVote();
                                dialog.cancel();
                                break;
                            case R.id.iv_democratic_appraisement:
                                //民主评议
                                toDemocraticVote();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();

        ImageView iv_simple_vote_state = dialog.findViewById(R.id.iv_simple_vote_state);
        ImageView iv_democratic_vote_state = dialog.findViewById(R.id.iv_democratic_vote_state);
        // Each chooser entry gets a tick when its vote has already been cast (0).
        if (putongVote == 0) {
            iv_simple_vote_state.setImageResource(R.drawable.oldred_tick);
        }
        if (mzpyVote == 0) {
            iv_democratic_vote_state.setImageResource(R.drawable.oldred_tick);
        }

        dialog.show();
    }

    private void toSimpleVote() {
        // Opening a vote hides the pending notice. The H5 vote page gets role 1 for post type 0
        // and 2 otherwise, and it returns under toPtVote, where putongVote becomes 0.
        tv_vote_notice.setVisibility(View.GONE);
        ARouter.getInstance().build("/old/simpleVote")
                .withString("url", RetrofitClient.baseUrl + "h5/vote?" +
                        "activityId=" + activityId +
                        "&requestUserId=" + UserSessionManager.getInstance().getUserId() +
                        "&userid=" + UserSessionManager.getInstance().getUserId() +
                        "&unitid=" + UserSessionManager.getInstance().getUnitId() +
                        "&role=" + (UserSessionManager.getInstance().getPostType() == 0 ? 1 : 2) +
                        "&isjoin=" + isJoin +
                        "&passport=" + UserSessionManager.getInstance().getEncodedPassport()
                )
                .withString("title", "投票")
                .navigation(this, toPtVote);
    }

    private void toDemocraticVote() {
        tv_vote_notice.setVisibility(View.GONE);
        // Democratic appraisal uses the same page with mzpy=1 and also passes the current
        // half-vote flags. Its result comes back under toMzVote.
        ARouter.getInstance().build("/old/activityAppraisement")
                .withString("url", RetrofitClient.baseUrl + "h5/vote?" +
                        "mzpy=1" +
                        "&activityId=" + activityId +
                        "&unitid=" + UserSessionManager.getInstance().getUnitId() +
                        "&userid=" + UserSessionManager.getInstance().getUserId() +
                        "&role=" + (UserSessionManager.getInstance().getPostType() == 0 ? 1 : 2) +
                        "&isjoin=" + isJoin +
                        "&passport=" + UserSessionManager.getInstance().getEncodedPassport()
                )
                .withInt("activityId", activityId)
                .withInt("mzpyVoteZp", mzpyVoteZp)
                .withInt("mzpyVoteHp", mzpyVoteHp)
                .navigation(this, toMzVote);
    }

}
