/*
 * Shows one activity's detail screen. initView asks the presenter for the activity, its comments,
 * its records and its comment images, and each answer arrives in a matching *Suc callback that
 * fills the views. One RecordAdapter list holds record rows at the top, an optional record-edit
 * row, and then a comment header whose two tabs swap the rows below it between the cached comment
 * list and one shared comment-image item. Click handlers lead to voting, sign-in, material
 * reports, attachments and chat, and onActivityResult writes their results back into the vote,
 * sign-in and report fields. Attachments are saved under filePath and fetched through ossService,
 * whose handler reports the result.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityMemberBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentHeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.ui.chat.constact.ChatUnReadCountContact;
import com.app.jianguyu.jiangxidangjian.ui.chat.presenter.ChatUnReadCountPresenter;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter.PhotoListAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.NewReleaseActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.ParticipantDetailsActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.NewActivityDetailPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.view.SatelliteMenu;
import com.app.jianguyu.jiangxidangjian.cc.address.SignInActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registered under this ARouter path, so other screens open it by path. The activityId extra is
 * injected by the ARouter inject call at the start of initView.
 */
@Route(path = "/base/activityDetail")
public class NewActivityDetailActivity extends BaseActivity<NewActivityDetailPresenter>
		implements ChatUnReadCountContact.ChatUnReadCountView, ActivityDetailContact.ActivityDetailView {

	/**
	 * Item-type codes for RecordAdapter rows. The RecordAdapter constructor maps each code to one
	 * layout, and removeComment, the callbacks and bindEntity select rows by these codes, so the
	 * values must stay distinct.
	 */
	public static final int COMMENT_HEADER = 0;
	public static final int COMMENT = 1;
	public static final int RECORD = 2;
	public static final int COMMENT_EMPTY = 3;
	public static final int COMMENT_IMG = 4;
	public static final int RECORD_EDIT = 5;

	@BindView(R.id.img_bar_right) ImageView imgBarRight;
	@BindView(R.id.iv_head) CircleImageView ivHead;
	@BindView(R.id.tv_tags) TextView tvTags;
	@BindView(R.id.tv_unit_name) TextView tvUnitName;
	@BindView(R.id.tv_time) TextView tvTime;
	@BindView(R.id.tv_site) TextView tvSite;
	@BindView(R.id.tv_activity_content) TextView tvActivityContent;
	@BindView(R.id.icon_collect) ImageView iconCollect;
	@BindView(R.id.icon_thumb_up) ImageView iconThumbUp;
	@BindView(R.id.rv_activity_members) RecyclerView rv_activity_members;
	@BindView(R.id.tv_users) TextView tv_users;
	@BindView(R.id.rcl_users) RoundConstraintLayout rcl_users;
	@BindView(R.id.rl_activity_detail) RelativeLayout rl_activity_detail;
	@BindView(R.id.tv_vote_notice) TextView tv_vote_notice;
	@BindView(R.id.photo_contents) PhotoContents pcContainer;
	@BindView(R.id.rl_imgs) RelativeLayout rl_imgs;
	@BindView(R.id.iv_file) ImageView ivFile;
	@BindView(R.id.tv_file_name) TextView tvFileName;
	@BindView(R.id.tv_file_size) TextView tvFileSize;
	@BindView(R.id.rl_files) RelativeLayout rlFiles;
	@BindView(R.id.rv_activity_record) RecyclerView rvActivityRecord;
	@BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
	@BindView(R.id.rv_activity_record_tags) RecyclerView rv_activity_record_tags;
	@BindView(R.id.tv_compile) TextView tv_compile;
	@BindView(R.id.satelliteMenu) SatelliteMenu satelliteMenu;
	@BindView(R.id.tv_meeting_room) TextView tv_meeting_room;
	@BindView(R.id.rl_vote) RelativeLayout rl_vote;
	@BindView(R.id.tv_all_file) TextView tv_all_file;
	@BindView(R.id.rl_chat) View chatView;
	@BindView(R.id.rl_report) RelativeLayout rlReport;
	@BindView(R.id.tv_chat_num) TextView tvChatNum;
	@BindView(R.id.ll_activity_record) LinearLayout llActivityRecord;
	@BindView(R.id.tv_sign) TextView tv_sign;
	@BindView(R.id.tv_all_file1) TextView tv_all_file1;
	@BindView(R.id.tv_record_edit0) TextView tv_record_edit0;
	private String TAG = "ActivityDetail";
	/**
	 * Request codes passed to navigation for a result. onActivityResult switches on these and on
	 * the literal 1 used for sign-in, so all five values must stay distinct.
	 */
	private final int toMzVote = 2;
	private final int toPtVote = 3;
	private final int toMaterialReport = 4;
	private final int toRecordActivity = 5;
	/**
	 * Set from the route extras by ARouter's inject in initView. Every presenter request and
	 * outgoing intent uses it, so inject has to run before any of them.
	 */
	@Autowired
	int activityId;

	private PopupWindow reportPopupWindow;

	/**
	 * Seeded from the detail's supporter and collection counts, where any value above zero counts
	 * as set. The success callbacks later overwrite them with 1 or 0, and onViewClicked reads them
	 * to choose between adding and removing.
	 */
	private int collectFlag;
	private int supportFlag;
	private NewActivityDetailBean.ActivityBean currentActivityDetail;
	private NewActivityDetailBean activityDetail;
	private RecordAdapter recordAdapter;
	private int commentSupportFlag;
	/**
	 * Pending-vote markers. Values above zero show the vote notice, onActivityResult sets them to
	 * 0 after a vote comes back done, and showVoteTypeDialog puts a tick on a type whose marker is
	 * 0.
	 */
	private int mzpyVote;// 1为可用 0为不可用
	private int putongVote;
	private int mzpyVoteZp;// 1为可用 0为不可用
	private int mzpyVoteHp;
	/**
	 * Whether each vote type is open to this user. rl_vote shows the choice dialog when both are
	 * above zero, and otherwise goes straight to the single open type.
	 */
	private int canPutongVote;
	private int canMzpyVote;
	private int isJoin;

	/**
	 * imgUrlSize counts attachments with a non-blank url. Only the first three of those go into
	 * imgUrlList for the preview grid, while allImgUrlList keeps every one of them for the
	 * full-screen browser.
	 */
	private int imgUrlSize;
	private List<String> imgUrlList = new ArrayList<>();
	private List<String> allImgUrlList = new ArrayList<>();
	private String filePath;
	/**
	 * First visible record position last pushed to the tag strip. The scroll listener skips work
	 * while this is unchanged.
	 */
	private int oldRecordPosition;
	private RecyclerView.OnScrollListener recordScrollListener;
	/**
	 * Comments shown when the comment tab is active. A first page replaces it and later pages
	 * extend it, and it is added back to the adapter when the user switches back from the image
	 * tab.
	 */
	private List<NewActivityCommentBean.PeopleListBean> commentList = new ArrayList<>();
	/**
	 * The single image-tab row. getCommentImageSuc swaps or extends its list in place, so indexOf
	 * in the adapter still finds this same object.
	 */
	private CommentImageBean commentImage = new CommentImageBean();
	/**
	 * True while the image tab is active. It decides which request load-more sends and which tab
	 * the header highlights.
	 */
	private boolean isShowCommentImg;
	private int commentNum;
	private int commentImgNum;
	/**
	 * Header row, created once in initRvComment. Count updates replace its data and then look this
	 * same object up in the adapter, so it must not be recreated.
	 */
	private MultiItemResult<CommentHeaderBean> commentCountResult;
	private OssTransferService ossService;
	/**
	 * Shared by the COMMENT_IMG binding. It is cleared and refilled on every bind, and that row's
	 * click listener reads it when the click happens.
	 */
	private List<String> urls1 = new ArrayList<>();
	@Presenter
	ChatUnReadCountPresenter readCountPresenter;

	@Override
	public int setLayoutID() {
		return R.layout.activity_new_detail;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		// Must run first, because activityId stays at its default until inject fills it.
		ARouter.getInstance().inject(this);
		// Download folder: the external storage root, then the stored "deskName" preference (the
		// app name if none is stored), then a slash. resolveDownloadFile keeps every attachment
		// path inside it.
		filePath =
				Environment.getExternalStorageDirectory() + "/" + SpUtils.getString(this, "deskName", getString(R.string.appName)) + "/";
		// Starts with an empty list so the image row has something to iterate before the first
		// image page arrives.
		commentImage.setList(new ArrayList<>());
		// Has to come before the requests, because the callbacks use recordAdapter and
		// commentCountResult, which are created here.
		initRvComment();
		// The record callback inserts at index 0 and the comment callbacks append after the
		// header. The list therefore keeps records above comments whichever answer is handled
		// first.
		mPresenter.getActivityDetailedByActivityId(activityId);
		mPresenter.getActivityComments(activityId, true);
		mPresenter.getActivityRecordListByActivityId(activityId);
		mPresenter.getCommentImage(activityId, true);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a return from posting a comment is handled. Both comment lists reload from their
		// first page, and the local counts rise before the header is redrawn. Example: counts 7
		// and 12 with a commentImgNum extra of 3 become 8 and 15, until getCommentImageSuc
		// replaces the image count with the server total.
		String fromType = intent.getStringExtra("fromType");
		if ("releaseResult".equals(fromType)) {
			//添加活动评论成功
			mPresenter.getActivityComments(activityId, true);
			mPresenter.getCommentImage(activityId, true);
			commentNum++;
			commentImgNum += intent.getIntExtra("commentImgNum", 0);
			notifyCommentCountChanged(commentNum, commentImgNum);
		}
	}

	@Override
	public void getActivityDetailSuc(NewActivityDetailBean t) {
		// Stored before the null check, so activityDetail may hold a null bean or one with no
		// activity.
		this.activityDetail = t;
		if (t == null || t.getActivity() == null) {
			ToastUtils.showToast(this, "活动已被删除");
			return;
		}
		currentActivityDetail = t.getActivity();
		// Any non-zero post type shows the satellite menu and the record-edit entry. A zero post
		// type leaves both in their layout state.
		if (UserSession.getInstance().getPostType() != 0) {
			satelliteMenu.setVisibility(View.VISIBLE);
			initSatelliteMenu();
			tv_record_edit0.setVisibility(View.VISIBLE);
		}

		// Removes every run of digits and every '@' from the title. For example "ab12@c3" becomes
		// "abc".
		tvTags.setText(currentActivityDetail.getTitle_name().replaceAll("\\d+", "").replaceAll("@", ""));
		Glide.with(this)
				.load(currentActivityDetail.getLogo())
				.apply(new RequestOptions().error(R.drawable.ic_unit_default))
				.into(ivHead);
		tvUnitName.setText(currentActivityDetail.getUnit_name());
		String start_time = currentActivityDetail.getStart_time();
		String end_time = currentActivityDetail.getEnd_time();
		// A 19-character value in yyyy-MM-dd HH:mm:ss form is cut to its first 16 characters,
		// which drops the seconds. Any other length, or a null on either side, is shown unchanged.
		if (start_time != null && end_time != null) {
			if (start_time.length() == 19 && end_time.length() == 19) {
				start_time = start_time.substring(0, 16);
				end_time = end_time.substring(0, 16);
			}
		}
		tvTime.setText("时间：" + start_time + "至" + end_time);
		tvSite.setText("地点：" + currentActivityDetail.getActivity_address());
		tvActivityContent.setText(currentActivityDetail.getActivity_intr());
		if (currentActivityDetail.isCanUpdate()) {
			tv_compile.setVisibility(View.VISIBLE);
		}
		if (currentActivityDetail.isShowVrMeeting()) {
			tv_meeting_room.setVisibility(View.VISIBLE);
		}
		supportFlag = currentActivityDetail.getSupporterNum();
		collectFlag = currentActivityDetail.getCollectNum();
		// The detail counts stand in for this user's own state: any count above zero lights the
		// icon.
		if (supportFlag > 0) {
			iconThumbUp.setSelected(true);
		}
		if (collectFlag > 0) {
			iconCollect.setSelected(true);
		}
		//检查是否签到
		if (AppUtils.isNotBlank(currentActivityDetail.getActivity_addX()) && currentActivityDetail.getSignIn() != 2) {
			// The sign-in entry appears only when the activity has a non-blank X coordinate and
			// signIn is not 2. A signIn of 0 switches the label to the signed-in text, the same
			// value onActivityResult writes after a successful sign-in.
			if (currentActivityDetail.getSignIn() == 0) {
				tv_sign.setText("已签到");
			}
			tv_sign.setVisibility(View.VISIBLE);
		}

		if (currentActivityDetail.getCanVote() == 1) {
			//需要投票
			rl_vote.setVisibility(View.VISIBLE);
		}

		canPutongVote = currentActivityDetail.getCanPutongVote();
		putongVote = currentActivityDetail.getPutongVote();
		canMzpyVote = currentActivityDetail.getCanMzpyVote();
		mzpyVote = currentActivityDetail.getMzpyVote();
		mzpyVoteZp = currentActivityDetail.getMzpyVoteZp();
		mzpyVoteHp = currentActivityDetail.getMzpyVoteHp();
		isJoin = currentActivityDetail.getIsJoin();

		// The notice shows when some vote type is both open to the user and still pending.
		if ((canMzpyVote > 0 && mzpyVote > 0) || (canPutongVote > 0 && putongVote > 0)) {
			tv_vote_notice.setVisibility(View.VISIBLE);
		}

		// The participant list is grouped by unit before it is shown.
		initMembers(t.getParticipants().getUserList());

		if (1 == currentActivityDetail.getIs_report()) {
			rlReport.setVisibility(View.VISIBLE);
			// A participant with no material report yet gets the report pop-up right away.
			// onActivityResult hides it again once a report comes back.
			if (currentActivityDetail.getMaterialReport() == null && isJoin == 1) {
				showReportPop(true);
			}
		}

		// Splits attachments into image urls and plain files. Example: 5 files, 4 with a url,
		// gives imgUrlList of 3, allImgUrlList of 4 and imgUrlSize of 4. Since 4 is above 3, the
		// "view all" link shows a count of 5.
		if (t.getFiles() != null && t.getFiles().size() > 0) {
			for (int i = 0; i < t.getFiles().size(); i++) {
				NewActivityDetailBean.FilesBean activityBean = t.getFiles().get(i);
				if (AppUtils.isNotBlank(activityBean.getUrl())) {
					if (imgUrlSize < 3) {
						imgUrlList.add(activityBean.getUrl());
					}
					allImgUrlList.add(activityBean.getUrl());
					imgUrlSize++;
				}
			}
			if (imgUrlSize > 0) {
				//显示图片
				rl_imgs.setVisibility(View.VISIBLE);
				// The "view all" link appears when there are more than three images or when some
				// attachments have no url.
				if (imgUrlSize > 3 || t.getFiles().size() - imgUrlSize > 0) {
					//显示查看所有
					tv_all_file1.setText("查看所有附件（" + t.getFiles().size() + "）");
					tv_all_file1.setVisibility(View.VISIBLE);
				}
				// Reuses an existing grid adapter by replacing its urls, so repeated detail loads
				// do not stack adapters.
				if (pcContainer.getAdapter() == null) {
					pcContainer.setElementType(9);
					pcContainer.setShowFourFold(false);
					PhotoListAdapter albumAdapter = new PhotoListAdapter(this, imgUrlList);
					pcContainer.setAdapter(albumAdapter);
				} else {
					((PhotoListAdapter) pcContainer.getAdapter()).replaceUrls(imgUrlList);
				}
				// The grid shows at most three images, but the browser opens on the full list at
				// the tapped position.
				pcContainer.setmOnItemClickListener((view, position) -> {
					PhotoBrowseInfo browseInfo =
							PhotoBrowseInfo.create(allImgUrlList, pcContainer.getContentViewsDrawableRects(), position);
					PhotoBrowseActivity.start(this, browseInfo);
				});
			} else {

				// With no image urls, only the first attachment is shown as a file row. The link
				// lists the rest whenever there is more than one.
				rlFiles.setVisibility(View.VISIBLE);
				ivFile.setImageResource(FileUtils.getFileIcon(t.getFiles().get(0).getName()));
				tvFileName.setText(t.getFiles().get(0).getName());
				if (t.getFiles().size() != 1) {
					tv_all_file.setText("查看所有附件（" + t.getFiles().size() + "）");
					tv_all_file.setVisibility(View.VISIBLE);
				}

				if (AppUtils.isNotBlank(t.getFiles().get(0).getFileSize())) {
					// The stored size string is parsed as a double and multiplied by 1024 before
					// formatting. For example "2.5" is passed on as 2560.
					tvFileSize.setText(FileUtils.formatFileSize(Double.parseDouble(t.getFiles().get(0).getFileSize()) * 1024));
				}
			}
		}
		// Replaces any earlier local count with the server's comment count and redraws the header.
		// The image count is left as it is.
		commentNum = currentActivityDetail.getCommentBackNum();
		notifyCommentCountChanged(commentNum, commentImgNum);
		//聊天判断
		if (currentActivityDetail.getIsCreateGroup() == 0 && !TextUtils.isEmpty(currentActivityDetail.getTeamId())) {
			//显示聊天组
			chatView.setVisibility(View.VISIBLE);
			//查询未读消息
			readCountPresenter.queryUnReadCount(currentActivityDetail.getTeamId());
		}
	}

	/**
	 * Groups participants by unit name, so each unit holds a ';'-terminated name string and a head
	 * count. Example: u1 and u2 in unit A and u3 in unit B give A "u1;u2;" with 2 and B "u3;" with
	 * 1.
	 */
	private void initMembers(List<NewActivityDetailBean.ParticipantsBean.UserListBean> userList) {
		MemberAdapter adapter = new MemberAdapter();

		Map<String, ActivityMemberBean> memberMap = new HashMap<>();
		for (NewActivityDetailBean.ParticipantsBean.UserListBean userListBean : userList) {
			if (memberMap.containsKey(userListBean.getUnit_name())) {
				ActivityMemberBean member = memberMap.get(userListBean.getUnit_name());
				member.usersName = member.usersName + userListBean.getUser_name() + ";";
				member.userCount++;
			} else {
				memberMap.put(userListBean.getUnit_name(), new ActivityMemberBean(userListBean.getUnit_name(),
						userListBean.getUser_name() + ";", 1));
			}
		}
		// Rows follow HashMap value order, which need not match the order of the incoming list.
		adapter.setNewData(new ArrayList<>(memberMap.values()));
		rv_activity_members.setLayoutManager(new LinearLayoutManager(this));
		rv_activity_members.setAdapter(adapter);
	}

	/**
	 * The parameters shadow the fields of the same name, so the header shows exactly the values
	 * passed. The row is refreshed only when the header is currently in the adapter.
	 */
	private void notifyCommentCountChanged(int commentNum, int commentImgNum) {
		commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));

		int position = recordAdapter.getData().indexOf(commentCountResult);
		if (position >= 0) {
			recordAdapter.notifyItemChanged(position);
		}
	}

	/**
	 * Same as the overload above, but it reads the current field values. Tab switches call it so
	 * the header rebinds with the new tab highlight.
	 */
	private void notifyCommentCountChanged() {
		commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));

		int position = recordAdapter.getData().indexOf(commentCountResult);
		if (position >= 0) {
			recordAdapter.notifyItemChanged(position);
		}
	}

	/**
	 * Builds the 261 by 47 dp pop-up once and reuses it, then places it above the report entry. At
	 * density 3 on a 1080 px screen with chat visible, x = 1080 − 135·4 − 489 = 51. Without chat
	 * there is one fewer 45 dp slot, so x = 186. y is the entry's top minus 39 dp.
	 */
	private void showReportPop(boolean isShow) {
		int reportPopWidth = DensityUtil2.dp2px(this, 261);
		int reportPopHeight = DensityUtil2.dp2px(this, 47);
		if (reportPopupWindow == null) {
			View contentView = View.inflate(this, R.layout.pop_circle_report, null);
			reportPopupWindow =
					new PopupWindow(contentView, reportPopWidth, reportPopHeight, true);
			reportPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			reportPopupWindow.setAnimationStyle(R.style.bottom_dialog_animation);
			reportPopupWindow.setOutsideTouchable(false);
			reportPopupWindow.setFocusable(false);
		}
		// Shows only when not already showing and isShow is true, and dismisses only when showing
		// and isShow is false. Any other combination does nothing.
		if (reportPopupWindow.isShowing() || !isShow) {
			if (reportPopupWindow.isShowing() && !isShow) {
				reportPopupWindow.dismiss();
			}
		} else {
			int[] location = new int[2];
			rlReport.getLocationOnScreen(location);
			int y = location[1];
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			if (currentActivityDetail.getIsCreateGroup() == 0 && !TextUtils.isEmpty(currentActivityDetail.getTeamId())) {
				//显示聊天组
				reportPopupWindow.showAtLocation(rlReport, Gravity.NO_GRAVITY,
						screenWidth - DensityUtil2.dp2px(this, 45) * 4 - DensityUtil2.dp2px(this, 163),
						y - DensityUtil2.dp2px(this, 39));
			} else {
				//隐藏
				reportPopupWindow.showAtLocation(rlReport, Gravity.NO_GRAVITY,
						screenWidth - DensityUtil2.dp2px(this, 45) * 3 - DensityUtil2.dp2px(this, 163),
						y - DensityUtil2.dp2px(this, 39));
			}

		}
	}

	@OnClick({ R.id.img_back, R.id.et_comment, R.id.rl_icon_collect, R.id.icon_thumb_up,
			R.id.rl_icon_support, R.id.tv_all_file, R.id.tv_compile, R.id.tv_meeting_room, R.id.rl_vote, R.id.tv_all_file1,
			R.id.rcl_users, R.id.rl_chat, R.id.rl_report, R.id.tv_sign, R.id.iv_file, R.id.tv_file_name, R.id.iv_file_in,
			R.id.tv_record_edit0 })
	public void onViewClicked(View view) {
		// Every case except comment, vote-gating and record edit reads currentActivityDetail or
		// activityDetail. Those need the detail callback to have filled them first.
		switch (view.getId()) {
			case R.id.img_back:
				this.finish();
				break;
			case R.id.rl_icon_collect:
				// Collection toggles. The presenter removes an existing collection or adds a new
				// one, and the success callbacks flip collectFlag.
				if (collectFlag > 0) {
					mPresenter.delActivityCollection(activityId);
				} else {
					mPresenter.insertActivityCollection(activityId);
				}
				break;
			case R.id.rl_icon_support:
				// A thumb-up can only be added. Once supportFlag is above zero, the tap only shows
				// a toast.
				if (supportFlag > 0) {
					ToastUtils.showToast(this, "已赞过该活动");
				} else {
					mPresenter.insertActivitySupporter(activityId);
				}
				break;
			case R.id.rl_chat:
				//活动结束聊天不可用
				if (AppUtils.parseToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
					activityEnd();
					return;
				}
				//检测自己是否在群里
				readCountPresenter.queryInTeam(currentActivityDetail.getTeamId());
				break;
			case R.id.rcl_users:
				//切换
				if (!tv_users.isSelected()) {
					rv_activity_members.setVisibility(View.VISIBLE);
				} else {
					rv_activity_members.setVisibility(View.GONE);
				}
				tv_users.setSelected(!tv_users.isSelected());
				break;
			case R.id.et_comment:
				//跳转评论
				Intent intent = new Intent(this, NewReleaseActivity.class);
				// Without a loaded detail, the comment screen still opens but gets no activity
				// extras.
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
			case R.id.tv_all_file:
			case R.id.tv_all_file1:
				Intent fileListIntent = new Intent(this, AttachmentListActivity.class);
				fileListIntent.putExtra("taskID", activityId);
				fileListIntent.putExtra("tag", 3);
				// The cast needs the files list to be an ArrayList of Parcelable items at runtime.
				fileListIntent.putParcelableArrayListExtra("fileList", (ArrayList<? extends Parcelable>) activityDetail.getFiles());
				startActivity(fileListIntent);
				break;
			case R.id.tv_compile:
				ARouter.getInstance().build("/base/createHuodong").withParcelable("activityDetail", activityDetail).navigation();
				break;
			case R.id.tv_meeting_room:
				// The meeting-room url carries the activity id, the user id and the session's
				// encoded passport as query parameters.
				ARouter.getInstance()
						.build("/base/meetingRoom")
						.withString("url", HttpRetrofit.getInstance().getBaseUrl() + "act/meeting?id=" + activityId +
								"&userId=" + UserSession.getInstance().getUserId() + "&passport=" + UserSession.getInstance()
								.getEncodedPassport())
						.navigation();
				break;
			case R.id.rl_vote:
				// Only a non-participant whose post type is 0 is turned away. Any other post type
				// may vote without having joined.
				if (isJoin == 0 && UserSession.getInstance().getPostType() == 0) {
					ToastUtils.showToast(this, "不是参与者，无法投票");
					return;
				}
				//可以投票
				if (canPutongVote > 0 && canMzpyVote > 0) {
					showVoteTypeDialog();
				} else if (canPutongVote > 0) {
					toSimpleVote();
				} else {
					if (canMzpyVote > 0) {
						toDemocraticVote();
					}
				}
				break;
			case R.id.rl_report:
				//跳转上报材料
				if (isJoin == 1) {
					ARouter.getInstance()
							.build("/base/reportInformation")
							.withString("activityId", activityId + "")
							.withParcelable("materialReportBean", currentActivityDetail.getMaterialReport())
							.navigation(this, toMaterialReport);
				} else {
					ToastUtils.showToast(this, "您不是本次活动参与人，不需要上报材料");
				}
				break;
			case R.id.tv_sign:
				//活动结束提示
				if (AppUtils.parseToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
					ToastUtils.showToast(this, "活动已结束!");
					return;
				}
				if (currentActivityDetail.getSignIn() == 1) {
					if (currentActivityDetail.getActivity_addX() != null && currentActivityDetail.getActivity_addY() != null) {
						intent = new Intent(this, SignInActivity.class);
						intent.putExtra("activityId", activityId);
						intent.putExtra("addX", currentActivityDetail.getActivity_addX());
						intent.putExtra("addY", currentActivityDetail.getActivity_addY());
						intent.putExtra("start_time", currentActivityDetail.getStart_time());
						intent.putExtra("end_time", currentActivityDetail.getEnd_time());
						intent.putExtra("address", currentActivityDetail.getActivity_address());
						intent.putExtra("activity_name", currentActivityDetail.getActivity_intr());
						startActivityForResult(intent, 1);
					} else {
						ToastUtils.showToast(getApplicationContext(), "活动未创建有效的签到位置");
					}
				}
				break;
			case R.id.tv_record_edit0:
				toRecordActivity();
				break;
			case R.id.iv_file_in:
			case R.id.tv_file_name:
			case R.id.iv_file:
				// The bare file name is resolved inside filePath. The attachment is then opened if
				// already on disk, or downloaded with its key otherwise.
				File attachment = resolveDownloadFile(activityDetail.getFiles().get(0).getName());
				if (attachment != null) {
					initFile(attachment, activityDetail.getFiles().get(0).getKey());
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a pop-up that is still showing so it does not outlive the window it is
		// anchored to.
		if (reportPopupWindow != null && reportPopupWindow.isShowing()) {
			reportPopupWindow.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case toMzVote:
				// Every case here acts only on a successful return.
				if (resultCode == RESULT_OK) {
					// Each extra clears its own sub-vote, and the whole democratic vote is cleared
					// only when both come back true. Example: isZpOk true with isHpOk false zeroes
					// only mzpyVoteZp.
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
				if (resultCode == RESULT_OK) {
					// The returned report replaces the stored one, so reopening the report screen
					// starts from it and the pop-up is dismissed.
					NewActivityDetailBean.ActivityBean.MaterialReportBean materialReport =
							data.getParcelableExtra("materialReportBean");
					if (currentActivityDetail != null && materialReport != null) {
						currentActivityDetail.setMaterialReport(materialReport);
						showReportPop(false);
					}
				}
				break;
			case toRecordActivity:
				if (resultCode == RESULT_OK) {
					// Records are reloaded rather than patched, and the record callback swaps out
					// every record row.
					mPresenter.getActivityRecordListByActivityId(this.activityId);
				}
				break;
			// Sign-in result. Setting signIn to 0 matches what the detail callback treats as
			// signed in, and it also stops tv_sign from opening the sign-in screen again.
			case 1:
				if (resultCode == RESULT_OK) {
					currentActivityDetail.setSignIn(0);
					tv_sign.setText("已签到");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps only the last path segment of the name, then checks that its canonical path starts
	 * with the canonical download folder plus a separator. A failed check or an IOException shows
	 * the failure toast and returns null, which callers treat as "do nothing".
	 */
	private File resolveDownloadFile(String name) {
		File file = new File(filePath, new File(name).getName());
		try {
			String base = new File(filePath).getCanonicalPath() + File.separator;
			if (file.getCanonicalPath().startsWith(base)) {
				return file;
			}
		} catch (IOException ignored) {
		}
		ToastUtils.showToast(this, "下载失败");
		return null;
	}

	private void initFile(File file, String key) {
		// A file already on disk is not opened while isDownloading is set. The toast repeats until
		// the handler clears the flag.
		if (file.exists()) {
			if (isDownloading) {
				ToastUtils.showToast(this, "下载中...");
			} else {
				FileUtils.openFile(file, this);
			}
		} else {
			downloadFile(file, key);
		}
	}

	private boolean isDownloading;

	/**
	 * Sets the flag before starting the transfer so initFile can tell the transfer is under way.
	 * Only the handler's messages 0 and 3 clear it again.
	 */
	private void downloadFile(File file, String key) {
		ToastUtils.showToast(this, "开始下载");
		isDownloading = true;
		initOssService();
		ossService.saveObjectToFile(file.getName(), key, 0, 0);
	}

	private void initOssService() {
		// Created lazily and kept for later downloads, bound to the handler below.
		if (ossService == null) {
			ossService = new OssTransferService(this, handler);
		}
	}

	/**
	 * Receives the transfer service's messages. What 0 leads to is the success toast and what 3
	 * leads to is the failure toast; both clear isDownloading, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					ToastUtils.showToast(NewActivityDetailActivity.this, "下载成功");
					isDownloading = false;
					break;
				case 3:
					ToastUtils.showToast(NewActivityDetailActivity.this, "下载失败");
					isDownloading = false;
					break;
			}
		}
	};

	private void initRvComment() {
		// Pull-to-refresh is off, and load-more fetches the next page for whichever tab is active.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			if (!isShowCommentImg) {
				//查询评论
				mPresenter.getActivityComments(activityId, false);
			} else {
				//查询评论图片
				mPresenter.getCommentImage(activityId, false);
			}
		});
		// The header is created here and added before any comment rows, so it leads the comment
		// section.
		commentCountResult = new MultiItemResult<>(COMMENT_HEADER, new CommentHeaderBean());
		recordAdapter = new RecordAdapter();
		recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			switch (view.getId()) {
				case R.id.icon_thumb_up:
					NewActivityCommentBean.PeopleListBean item = (NewActivityCommentBean.PeopleListBean) recordAdapter.getItem(position);
					// Taken from the tapped comment row. A flag of 1 or more means this user
					// already liked it, and otherwise the position goes to the presenter and comes
					// back in insertActivityCommentSupporterNewSuc.
					commentSupportFlag = item.getSupportFlag();
					if (commentSupportFlag >= 1) {
						//已点过赞
						ToastUtils.showToast(this, "只能点赞一次哦");
					} else if (commentSupportFlag < 1) {
						//返回成功之后刷新
						mPresenter.insertActivityCommentSupporterNew(item.getComment_id(), position);
					}
					break;
				case R.id.tv_record_edit:toRecordActivity();
					break;
				case R.id.tv_comment_num:
					// Switches to comments. Old comment and image rows are removed, the flag is
					// set before the header refresh so it binds the new highlight, and then the
					// cached comments are appended.
					if (isShowCommentImg) {
						removeComment();
						isShowCommentImg = false;
						notifyCommentCountChanged();
						recordAdapter.addData(commentList);
					}
					break;
				case R.id.tv_img_num:
					// Switches to images, in the same order, and appends the single shared image
					// row.
					if (!isShowCommentImg) {
						removeComment();
						isShowCommentImg = true;
						notifyCommentCountChanged();
						recordAdapter.addData(commentImage);
					}
					break;
			}
		});
		recordAdapter.addData(commentCountResult);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewActivityDetailActivity.this);
		rvActivityRecord.setLayoutManager(linearLayoutManager);
		rvActivityRecord.setAdapter(recordAdapter);
	}

	private void toRecordActivity() {
		ARouter.getInstance()
				.build("/base/activityRecord")
				.withInt("activityId", activityId)
				.navigation(this, toRecordActivity);
	}

	/**
	 * Walks from the end and collects every COMMENT and COMMENT_IMG row, then removes them in one
	 * step. Header, record, edit and empty rows stay.
	 */
	private void removeComment() {
		if (recordAdapter != null && recordAdapter.getData().size() > 0) {
			List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
			for (int i = recordAdapter.getData().size() - 1; i >= 0; i--) {
				MultiItemEntity multiItemEntity = recordAdapter.getItem(i);
				if (multiItemEntity != null && (COMMENT == multiItemEntity.getItemType() || COMMENT_IMG ==
						multiItemEntity.getItemType())) {
					multiItemEntityList.add(multiItemEntity);
				}
			}

			recordAdapter.getData().removeAll(multiItemEntityList);
			recordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getActivityCommentsSuc(boolean isShuaxin, NewActivityCommentBean page) {
		refreshLayout.finishLoadMore();
		if (page.getPeopleList() == null || page.getPeopleList().size() == 0) {
			// An empty first page turns load-more off and appends an empty-state row. An empty
			// later page only returns, leaving load-more as it was.
			if (isShuaxin) {
				refreshLayout.setEnableLoadMore(false);
				recordAdapter.addData(new MultiItemResult(COMMENT_EMPTY, 0));
			}
			return;
		}
		refreshLayout.setEnableLoadMore(true);
		if (isShuaxin) {
			//刷新的 把评论去掉重新搞
			isShowCommentImg = false;
			List<MultiItemEntity> commentList = new ArrayList<>();
			for (MultiItemEntity entity : recordAdapter.getData()) {
				if (entity.getItemType() == COMMENT_HEADER || entity.getItemType() == COMMENT || entity.getItemType() ==
						COMMENT_EMPTY || entity.getItemType() == COMMENT_IMG) {
					commentList.add(entity);
				}
			}
			recordAdapter.getData().removeAll(commentList);
			recordAdapter.notifyDataSetChanged();
			if (currentActivityDetail != null) {
				commentCountResult.setData(new CommentHeaderBean(commentNum, commentImgNum));
			}
			recordAdapter.addData(commentCountResult);
			this.commentList = page.getPeopleList();
		} else {
			this.commentList.addAll(page.getPeopleList());
		}
		// New rows go to the adapter even when the image tab is active. The first-page path has
		// already set the comment tab, and later pages only arrive through the comment load-more.
		recordAdapter.addData(page.getPeopleList());
	}

	@Override
	public void insertActivitySupporterSuc() {
		supportFlag = 1;
		ToastUtils.showToast(this, "点赞成功");
		iconThumbUp.setSelected(true);
	}

	@Override
	public void insertActivityCollectionSuc() {
		collectFlag = 1;
		ToastUtils.showToast(this, "收藏成功");
		iconCollect.setSelected(true);
	}

	@Override
	public void delActivityCollectionSuc() {
		collectFlag = 0;
		ToastUtils.showToast(this, "取消成功");
		iconCollect.setSelected(false);
	}

	@Override
	public void getCommentImageSuc(boolean isShuaxin, CommentImageBean result) {
		// An empty or null result changes nothing, not even the count.
		refreshLayout.finishLoadMore();
		if (result == null || result.getList() == null || result.getList().size() == 0) {
			return;
		}
		if (isShuaxin) {
			// A first page takes the server total as the image count and redraws the header.
			this.commentImgNum = result.getTotal();
			notifyCommentCountChanged();
		}
		if (isShuaxin) {
			commentImage.setList(result.getList());
		} else {
			commentImage.addList(result.getList());
		}
		// The image row is a single item whose list changed in place, so only that one row needs
		// rebinding, and only while it is in the adapter.
		if (isShowCommentImg) {
			int position = recordAdapter.getData().indexOf(commentImage);
			if (position >= 0) {
				recordAdapter.notifyItemChanged(position);
			}
		}
	}

	@Override
	public void insertActivityCommentSupporterNewSuc(int position) {
		// position is the one captured at tap time. The row's flag and count are updated locally
		// instead of reloading the page.
		NewActivityCommentBean.PeopleListBean bean = (NewActivityCommentBean.PeopleListBean) recordAdapter.getItem(position);
		bean.setSupportFlag(1);
		bean.setComment_supportNum(bean.getComment_supportNum() + 1);
		recordAdapter.notifyItemChanged(position);
		ToastUtils.showToast(this, "点赞成功");
	}

	@Override
	public void getActivityRecordListByActivityIdSuc(ActivityRecordBean data) {
		// A null or empty record list returns early and leaves any earlier record rows in place.
		List<ActivityRecordBean.InfoActivityRecordsBean> infoActivityRecords = data.getInfoActivityRecords();
		if (infoActivityRecords == null || infoActivityRecords.size() == 0) {
			return;
		}
		llActivityRecord.setVisibility(View.VISIBLE);
		List<String> tags = new ArrayList<>();
		for (ActivityRecordBean.InfoActivityRecordsBean recordBean : infoActivityRecords) {
			tags.add(recordBean.getActivity_tag_name());
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_activity_record_tags.setLayoutManager(linearLayoutManager);
		TagAdapter tagAdapter = new TagAdapter();
		tagAdapter.setNewData(tags);
		rv_activity_record_tags.setAdapter(tagAdapter);

		List<MultiItemEntity> recordList = new ArrayList<>();
		for (MultiItemEntity entity : recordAdapter.getData()) {

			if (entity.getItemType() == RECORD || entity.getItemType() == RECORD_EDIT) {
				recordList.add(entity);
			}
		}
		// Old record and edit rows are removed first, so a reload after editing does not duplicate
		// them.
		recordAdapter.getData().removeAll(recordList);
		recordAdapter.notifyDataSetChanged();
		// Records go in at index 0, ahead of the comment section. The edit row follows them only
		// when the session has a post type.
		recordAdapter.addData(0, infoActivityRecords);
		if (UserSession.getInstance().hasPostType()) {
			recordAdapter.addData(infoActivityRecords.size(), new MultiItemResult(RECORD_EDIT, 0));
		}

		// Tag i and record row i share a position because records start at index 0, so one
		// position scrolls both lists.
		tagAdapter.setOnItemClickListener((adapter, view, position) -> {
			tagAdapter.setSelectedPosition(position);
			tagAdapter.notifyDataSetChanged();
			rv_activity_record_tags.smoothScrollToPosition(position);
			rvActivityRecord.smoothScrollToPosition(position);
		});

		// The old listener is removed before a new one is added, so repeated record loads leave a
		// single listener on the list.
		if (recordScrollListener != null) {
			rvActivityRecord.removeOnScrollListener(recordScrollListener);
		}
		recordScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					//获取第一个可见的itemPosition
					int lastItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
					if (lastItemPosition != oldRecordPosition && rv_activity_record_tags != null) {
						tagAdapter.setSelectedPosition(lastItemPosition);
						tagAdapter.notifyDataSetChanged();
						rv_activity_record_tags.smoothScrollToPosition(lastItemPosition);
						oldRecordPosition = lastItemPosition;
					}
				}
			}
		};
		rvActivityRecord.addOnScrollListener(recordScrollListener);
	}

	@Override
	public void unReadCountChanged(String teamId, int unreadCount) {
		//活动结束了隐藏未读数量
		if (AppUtils.parseToMillis(currentActivityDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
			tvChatNum.setVisibility(View.INVISIBLE);
		} else {
			tvChatNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
			tvChatNum.setText(unreadCount > 99 ? "99+" : unreadCount + "");
		}
	}

	/**
	 * Callback from queryInTeam. Only a user outside the team gets the tip dialog, and a member
	 * gets no further action here.
	 */
	public void inTeam(String team, boolean inTeam) {
		if (!inTeam) {
			new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_base_confirm_tip).setCancelable(true).setClickViewIds(new int[]{R.id.tv_dialog_enter}).setOnClickListener((dialog, v) -> {
				if (v.getId() == R.id.tv_dialog_enter) {
					dialog.dismiss();
				}
			}).build().setText(R.id.tv_dialog_tip, getString(R.string.activity_no_inner_team)).show();
		}
	}

	public void teamDissolution(String teamId) {
		new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_base_confirm_tip).setCancelable(true).setClickViewIds(new int[]{R.id.tv_dialog_enter}).setOnClickListener((dialog, v) -> {
			if (v.getId() == R.id.tv_dialog_enter) {
				dialog.dismiss();
			}
		}).build().setText(R.id.tv_dialog_tip, getString(R.string.team_dissolution)).show();
	}

	private void activityEnd() {
		new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_base_confirm_tip).setCancelable(true).setClickViewIds(new int[]{R.id.tv_dialog_enter}).setOnClickListener((dialog, v) -> {
			if (v.getId() == R.id.tv_dialog_enter) {
				dialog.dismiss();
			}
		}).build().setText(R.id.tv_dialog_tip, getString(R.string.activity_end)).show();
	}

	/**
	 * Horizontal strip of record titles. selectedPosition starts at 0, so the first tag is
	 * highlighted until a tap or scroll changes it.
	 */
	private static class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
		public TagAdapter() {
			super(R.layout.item_activity_record_tag);
		}

		int selectedPosition;

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			bindTag(helper, item);
		}

		protected void bindTag(BaseViewHolder baseViewHolder, String item) {
			// The tag is highlighted when its current adapter position equals selectedPosition.
			// Callers follow each change with notifyDataSetChanged so every tag rebinds.
			boolean selected = selectedPosition == baseViewHolder.getAdapterPosition();
			baseViewHolder.setText(R.id.tv_tag, item)
					.setTextColor(R.id.tv_tag, selected ? Color.parseColor("#666666") : Color.parseColor("#999999"))
					.setVisible(R.id.iv_tag, selected);
		}

		public void setSelectedPosition(int postion) {
			this.selectedPosition = postion;
		}
	}

	/**
	 * One row per unit, labelled "unit(count)", with the ';'-joined member names below.
	 */
	private static class MemberAdapter extends BaseQuickAdapter<ActivityMemberBean, BaseViewHolder> {
		public MemberAdapter() {
			super(R.layout.item_activity_member);
		}

		@Override
		protected void convert(BaseViewHolder helper, ActivityMemberBean item) {
			bindMember(helper, item);
		}

		protected void bindMember(BaseViewHolder baseViewHolder, ActivityMemberBean item) {
			baseViewHolder.setText(R.id.tv_unit_name, item.unitName + "(" + item.userCount + ")")
					.setText(R.id.tv_users_name, item.usersName);
		}
	}

	/**
	 * Inner class, so bindEntity can read isShowCommentImg and urls1 and start the photo browser
	 * from this activity.
	 */
	private class RecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

		public RecordAdapter() {
			// Each item type registered below maps to one row layout. Rows whose type was not
			// registered have no layout.
			super(new ArrayList<>(1));
			addItemType(COMMENT_HEADER, R.layout.item_activity_comment_header);
			addItemType(COMMENT, R.layout.item_activity_detail_comment);
			addItemType(RECORD, R.layout.item_activity_record);
			addItemType(RECORD_EDIT, R.layout.item_activity_record_edit);
			addItemType(COMMENT_EMPTY, R.layout.item_heart_to_heart_empty);
			addItemType(COMMENT_IMG, R.layout.item_activity_comment_img);
		}

		@Override
		protected void convert(BaseViewHolder helper, MultiItemEntity item) {
			bindEntity(helper, item);
		}

		protected void bindEntity(BaseViewHolder helper, MultiItemEntity entity) {

			switch (entity.getItemType()) {
				case RECORD:
					ActivityRecordBean.InfoActivityRecordsBean bean = (ActivityRecordBean.InfoActivityRecordsBean) entity;
					// Record time is cut to its first 10 characters when longer, which keeps the
					// date part of a date-time. Content is rendered as HTML, and an empty message
					// gives an empty text.
					helper.setText(R.id.tv_title, bean.getActivity_title())
							.setText(R.id.tv_time,
									bean.getRecord_time() != null && bean.getRecord_time().length() > 10 ? bean.getRecord_time()
											.substring(0, 10) : bean.getRecord_time())
							.setText(R.id.tv_site, bean.getRecord_addr())
							.setText(R.id.tv_host, bean.getHoster())
							.setText(R.id.tv_speaker, bean.getSpeaker())
							.setText(R.id.tv_recorder, bean.getNoter())
							.setText(R.id.tv_leader, bean.getLeader())
							.setText(R.id.tv_should_be_num, bean.getAllCount() + "人")
							.setText(R.id.tv_absent_num, bean.getAbsenteeCount() + "人")
							.setText(R.id.tv_content,
									TextUtils.isEmpty(bean.getActivity_mes()) ? "" : Html.fromHtml(bean.getActivity_mes()));
					List<String> activityImgPaths = bean.getActivityImgPaths();
					//加载图片
					PhotoContents gridView = helper.getView(R.id.icon_gridView);
					gridView.setVisibility(activityImgPaths.size() > 0 ? View.VISIBLE : View.GONE);
					// Recycled views keep their grid adapter, so its urls are replaced instead of
					// building a new adapter each bind.
					if (gridView.getAdapter() == null) {
						gridView.setElementType(9);
						gridView.setShowFourFold(false);
						PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, activityImgPaths);
						gridView.setAdapter(photoListAdapter);
					} else {
						((PhotoListAdapter) gridView.getAdapter()).replaceUrls(activityImgPaths);
					}

					gridView.setmOnItemClickListener((view, position) -> browseRecordImages(activityImgPaths, gridView, view,
							position));

					RecyclerView file_list = helper.getView(R.id.rv_file);

					List<ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean> recordFiles = bean.getRecordFiles();
					if (recordFiles != null && recordFiles.size() > 0) {
						file_list.setVisibility(View.VISIBLE);
						file_list.setLayoutManager(new LinearLayoutManager(mContext));

						// The file list gets a fresh adapter on every bind. A tap goes through
						// openRecordFile to the same download path as the main attachment.
						FileAdapter2 fileAdapter2 = new FileAdapter2();
						fileAdapter2.setOnItemClickListener((adapter, view, position) -> openRecordFile(fileAdapter2,
								adapter, view, position));
						fileAdapter2.setNewData(recordFiles);
						file_list.setAdapter(fileAdapter2);
					} else {
						file_list.setVisibility(View.GONE);
					}
					break;
				case COMMENT:
					NewActivityCommentBean.PeopleListBean peopleListBean = (NewActivityCommentBean.PeopleListBean) entity;
					// The create time is parsed as yyyy-MM-dd HH:mm:ss and re-formatted to
					// minutes. The setGone calls with true keep both thumb-up views visible.
					helper.setText(R.id.tv_item_comment_time,
							AppUtils.formatTime(AppUtils.parseToMillis(peopleListBean.getGmt_create(), "yyyy-MM-dd HH:mm:ss"),
									"yyyy-MM-dd HH:mm"))
							.setText(R.id.tv_item_comment_user_name, peopleListBean.getUser_name())
							.setGone(R.id.tv_num_thumb_up, true)
							.setGone(R.id.icon_thumb_up, true);
					// Empty comment text hides its view, so rows without text take no space.
					if (!TextUtils.isEmpty(peopleListBean.getComment_mes())) {
						helper.setText(R.id.tv_item_comment_content, peopleListBean.getComment_mes())
								.setVisible(R.id.tv_item_comment_content, true);
					} else {
						helper.setGone(R.id.tv_item_comment_content, false);
					}

					helper.setText(R.id.tv_activity_detail_comment_party, peopleListBean.getUnitName());
					helper.setText(R.id.tv_num_thumb_up, String.valueOf(peopleListBean.getComment_supportNum()))
							.getView(R.id.icon_thumb_up)
							.setSelected(peopleListBean.getSupportFlag() > 0);
					helper.getView(R.id.tv_num_thumb_up).setSelected(peopleListBean.getSupportFlag() > 0);
					//头像
					((CircleImageView) helper.getView(R.id.iv_comment_header)).setUserInfo(peopleListBean.getUserImgPath(),
							peopleListBean.getUser_name(), peopleListBean.getUserSex() == 0);
					List<String> mUrls = new ArrayList<>();
					// imgPath is a comma-separated list of urls. An empty value gives an empty
					// grid, which is then hidden.
					if (!TextUtils.isEmpty(peopleListBean.getImgPath())) {
						Collections.addAll(mUrls, peopleListBean.getImgPath().split(","));
					}
					PhotoContents grid_view = helper.getView(R.id.icon_gridView);
					grid_view.setVisibility(mUrls.size() > 0 ? View.VISIBLE : View.GONE);
					if (grid_view.getAdapter() == null) {
						grid_view.setElementType(9);
						grid_view.setShowFourFold(false);
						PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, mUrls);
						grid_view.setAdapter(photoListAdapter);
					} else {
						((PhotoListAdapter) grid_view.getAdapter()).replaceUrls(mUrls);
					}

					grid_view.setmOnItemClickListener((view, position) -> browseCommentImages(mUrls, grid_view, view, position));
					// Registers the thumb-up as a child click so the listener in initRvComment
					// receives it with this row's position.
					helper.addOnClickListener(R.id.icon_thumb_up);
					break;
				case COMMENT_IMG:
					CommentImageBean item = (CommentImageBean) entity;
					PhotoContents gridView1 = helper.getView(R.id.icon_gridView);
					// urls1 is refilled here and read by the listener when the tap happens, so the
					// browser gets the latest bound list.
					urls1.clear();
					for (CommentImageBean.ListBean listBean : item.getList()) {
						urls1.add(listBean.getPath());
					}
					gridView1.setVisibility(urls1.size() > 0 ? View.VISIBLE : View.GONE);
					if (gridView1.getAdapter() == null) {
						gridView1.setElementType(10);
						gridView1.setShowFourFold(false);
						PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, urls1);
						gridView1.setAdapter(photoListAdapter);
					} else {
						((PhotoListAdapter) gridView1.getAdapter()).replaceUrls(urls1);
					}

					gridView1.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
						@Override
						public void onItemClick(ImageView view, int position) {
							PhotoBrowseInfo browseInfo =
									PhotoBrowseInfo.create(urls1, gridView1.getContentViewsDrawableRects(), position);
							PhotoBrowseActivity.start(NewActivityDetailActivity.this, browseInfo);
						}
					});
					break;
				case COMMENT_HEADER:
					// The underline and darker colour go to the active tab. Both tab labels are
					// child clicks that lead into the switch logic in initRvComment.
					MultiItemResult<CommentHeaderBean> multiItemResult = (MultiItemResult<CommentHeaderBean>) entity;
					helper.setText(R.id.tv_comment_num, "全部评论（" + multiItemResult.getData().getCommentNum() + "）")
							.setText(R.id.tv_img_num, "活动图片(" + multiItemResult.getData().getCommentImgNum() + ")")
							.addOnClickListener(R.id.tv_comment_num)
							.addOnClickListener(R.id.tv_img_num)
							.setGone(R.id.v_comment_num, !isShowCommentImg)
							.setGone(R.id.v_img_num, isShowCommentImg)
							.setTextColor(R.id.tv_comment_num,
									Color.parseColor(!isShowCommentImg ? "#666666" : "#999999"))
							.setTextColor(R.id.tv_img_num,
									Color.parseColor(isShowCommentImg ? "#666666" : "#999999"));
					break;
				case RECORD_EDIT:
					// The edit label is a child click, handled by toRecordActivity in
					// initRvComment's listener.
					helper.addOnClickListener(R.id.tv_record_edit);
					break;
			}
		}

		private void browseCommentImages(List<String> mUrls, PhotoContents grid_view, View view, int position) {
			PhotoBrowseInfo browseInfo =
					PhotoBrowseInfo.create(mUrls, grid_view.getContentViewsDrawableRects(), position);
			PhotoBrowseActivity.start(NewActivityDetailActivity.this, browseInfo);
		}

		private void browseRecordImages(List<String> activityImgPaths, PhotoContents gridView, View view, int position) {
			PhotoBrowseInfo browseInfo =
					PhotoBrowseInfo.create(activityImgPaths, gridView.getContentViewsDrawableRects(), position);
			PhotoBrowseActivity.start(NewActivityDetailActivity.this, browseInfo);
		}

		private void openRecordFile(FileAdapter2 fileAdapter2, BaseQuickAdapter adapter, View view, int position) {
			// Same resolution and open-or-download path as the main attachment click, using this
			// file's name and key.
			File file = resolveDownloadFile(fileAdapter2.getItem(position).getName());
			if (file != null) {
				initFile(file, fileAdapter2.getItem(position).getKey());
			}
		}
	}

	/**
	 * Lists a record's files. The stored file_size is multiplied by 1024.0 before formatting, and
	 * the icon is chosen from the file name.
	 */
	private static class FileAdapter2 extends BaseQuickAdapter<ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean,
			BaseViewHolder> {
		public FileAdapter2() {
			super(R.layout.item_activity_record_file);
		}

		@Override
		protected void convert(BaseViewHolder helper, ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean item) {
			bindFile(helper, item);
		}

		protected void bindFile(BaseViewHolder baseViewHolder, ActivityRecordBean.InfoActivityRecordsBean.RecordFilesBean item) {
			baseViewHolder.setText(R.id.tv_file_name, item.getName())
					.setText(R.id.tv_file_size, FileUtils.formatFileSize(item.getFile_size() * 1024.0))
					.setImageResource(R.id.iv_file, FileUtils.getFileIcon(item.getName()));
		}
	}

	private void initSatelliteMenu() {
		// Check-participants and attachments icons are always present. Sign-in and vote icons are
		// added only under the same conditions that show their entries on the page.
		List<Integer> drawables = new ArrayList<>();
		drawables.add(R.drawable.task_detail_check);
		if (AppUtils.isNotBlank(currentActivityDetail.getActivity_addX())) {
			drawables.add(R.drawable.sign_circle);
		}
		drawables.add(R.drawable.task_detail_appendice);
		if (currentActivityDetail.getCanVote() == 1) {
			drawables.add(R.drawable.vote_circle);
		}
		satelliteMenu.getmBuilder().setMenuIcon(R.drawable.activity_detail_menu).setItemIcons(drawables).setOnItemClickListener((view, position) -> {
			Intent intent;
			// The clicked view's id is compared with the drawable ids added above, so each case
			// matches one icon.
			switch (view.getId()) {
				case R.drawable.task_detail_appendice:
					intent = new Intent(NewActivityDetailActivity.this, AttachmentListActivity.class);
					intent.putExtra("taskID", activityId + "");
					intent.putExtra("tag", 4);
					intent.putExtra("needPaper", 1 == currentActivityDetail.getIs_report());
					startActivity(intent);
					break;
				case R.drawable.task_detail_check:
					//查看参与者
					intent = new Intent(NewActivityDetailActivity.this, ParticipantDetailsActivity.class);
					intent.putExtra("taskID", activityId + "");
					intent.putExtra("tag", 2);
					startActivity(intent);
					break;
				case R.drawable.vote_circle:
					//投票
					ARouter.getInstance()
							.build("/base/jiangTouVoteState")
							.withInt("activityId", activityId)
							.withInt("canPutongVote", canPutongVote)
							.withInt("canMzpyVote", canMzpyVote)
							.navigation();
					break;
				case R.drawable.sign_circle:
					intent = new Intent(NewActivityDetailActivity.this, ParticipantDetailsActivity.class);
					intent.putExtra("taskID", activityId + "");
					intent.putExtra("tag", 3);
					startActivity(intent);
					break;
				default:
					break;
			}
		}).build();
	}

	private void showVoteTypeDialog() {
		BaseDialog dialog = new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_vote_type)
				.setCancelable(true)
				.setGravity(Gravity.CENTER)
				.setClickViewIds(R.id.iv_normal_vote, R.id.iv_democratic_appraisement)
				.setOnClickListener(new BaseDialog.BaseDialogClickListener() {
					@Override
					public void onClick(BaseDialog baseDialog, View clickView) {
						switch (clickView.getId()) {
							case R.id.iv_normal_vote:
								toSimpleVote();
								baseDialog.cancel();
								break;
							case R.id.iv_democratic_appraisement:
								toDemocraticVote();
								baseDialog.cancel();
								break;
						}
					}
				})
				.build();
		ImageView ivSimpleVoteState = dialog.findViewById(R.id.iv_simple_vote_state);
		ImageView ivDemocraticVoteState = dialog.findViewById(R.id.iv_democratic_vote_state);
		// A tick marks each vote type whose marker is 0, meaning it was already completed before
		// or during this visit.
		if (putongVote == 0) {
			ivSimpleVoteState.setImageResource(R.drawable.red_tick);
		}
		if (mzpyVote == 0) {
			ivDemocraticVoteState.setImageResource(R.drawable.red_tick);
		}
		dialog.show();
	}

	private void toSimpleVote() {
		// Hides the notice as the vote opens. The url's role is 1 for post type 0 and 2 otherwise,
		// and the result comes back under toPtVote, which clears putongVote.
		tv_vote_notice.setVisibility(View.GONE);
		ARouter.getInstance()
				.build("/base/simpleVote")
				.withString("url",
						HttpRetrofit.getInstance().getBaseUrl() + "h5/vote?activityId=" + activityId + "&requestUserId=" +
								UserSession.getInstance().getUserId() + "&userid=" + UserSession.getInstance()
								.getUserId() + "&unitid=" + UserSession.getInstance().getUnitId() + "&role=" +
								(UserSession.getInstance().getPostType() == 0 ? 1 : 2) + "&isjoin=" + isJoin +
								"&passport=" + UserSession.getInstance().getEncodedPassport())
				.withString("title", "投票")
				.navigation(this, toPtVote);
	}

	private void toDemocraticVote() {
		// Marks the url with mzpy=1 and passes both sub-vote states. The result comes back under
		// toMzVote, which clears the parts reported done.
		tv_vote_notice.setVisibility(View.GONE);
		ARouter.getInstance()
				.build("/base/activityAppraisement")
				.withString("url", HttpRetrofit.getInstance().getBaseUrl() + "h5/vote?mzpy=1" + "&activityId=" + activityId +
						"&unitid=" + UserSession.getInstance().getUnitId() + "&userid=" + UserSession.getInstance()
						.getUserId() + "&role=" + (UserSession.getInstance().getPostType() == 0 ? 1 : 2) + "&isjoin=" +
						isJoin + "&passport=" + UserSession.getInstance().getEncodedPassport())
				.withInt("activityId", activityId)
				.withInt("mzpyVoteZp", mzpyVoteZp)
				.withInt("mzpyVoteHp", mzpyVoteHp)
				.navigation(this, toMzVote);
	}

}
