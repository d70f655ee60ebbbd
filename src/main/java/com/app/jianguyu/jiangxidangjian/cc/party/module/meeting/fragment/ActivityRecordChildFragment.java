/*
 * Shows one finished meeting record, passed in as a parcelable argument, as a read-only detail
 * page. initView fills the header fields and then sorts the record's attendees into leaders,
 * members, app sign-ins, offline sign-ins, absentees and leave-takers, showing a count for each
 * group. It splits the attachments into images and other files, and lists the topics. Tapping a
 * count opens that group's user list. Tapping a topic opens it in show mode, and tapping an image
 * opens it. Tapping a file opens it from disk or starts a download, and the download callbacks
 * then drive the shared loading dialog and the isDownloading flag.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.RecordTopicAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityRecordTopicActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.FileSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoAdapter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.PhotoContents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives download results through FileContact.DownloadCallback, and its views are bound by the
 * matching _ViewBinding class.
 */
public class ActivityRecordChildFragment extends BaseFragment implements FileContact.DownloadCallback {

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_type)
    TextView tv_type;
    @BindView(R2.id.tv_host)
    TextView tv_host;
    @BindView(R2.id.tv_noter)
    TextView tv_noter;
    @BindView(R2.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R2.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R2.id.tv_site)
    TextView tv_site;
    @BindView(R2.id.tv_member_num)
    TextView tv_member_num;
    @BindView(R2.id.tv_leader_num)
    TextView tv_leader_num;
    @BindView(R2.id.tv_app_sign_num)
    TextView tv_app_sign_num;
    @BindView(R2.id.tv_offline_sign_num)
    TextView tv_offline_sign_num;
    @BindView(R2.id.tv_absent_num)
    TextView tv_absent_num;
    @BindView(R2.id.tv_app_leave_num)
    TextView tv_app_leave_num;

    @BindView(R2.id.rv_topic)
    RecyclerView rv_topic;

    @BindView(R2.id.iv_activity)
    ImageView iv_activity;
    @BindView(R2.id.photo_activity)
    PhotoContents postContents;
    @BindView(R2.id.rv_file)
    RecyclerView rv_file;
    @BindView(R2.id.tv_approval_opinion)
    TextView tv_approval_opinion;
    @BindView(R2.id.tv12)
    TextView tv12;
    @BindView(R2.id.tv13)
    TextView tv13;

    @BindView(R2.id.iv_state)
    ImageView iv_state;
    @BindView(R2.id.tv11)
    TextView tv11;
    @BindView(R2.id.tv_shh_tip)
    TextView tvShhTip;
    @BindView(R2.id.v_divider)
    View vDivider;

    /**
     * Record read from the arguments in initView; most other state is derived from it once, there.
     */
    private ActivityRecordBean activityRecord;
    private RecordTopicAdapter topicAdapter;

    /**
     * Attendee groups filled in initView; each is handed as-is to the user-list screen when its
     * count is tapped.
     */
    private ArrayList<SelectUserBean> memberList = new ArrayList<>();
    private ArrayList<SelectUserBean> leaderList = new ArrayList<>();
    private ArrayList<SelectUserBean> appSignedList = new ArrayList<>();
    private ArrayList<SelectUserBean> offlineSignedList = new ArrayList<>();
    private ArrayList<SelectUserBean> absentList = new ArrayList<>();
    private ArrayList<SelectUserBean> leaveList = new ArrayList<>();
    /**
     * Maps the user id of each approved leave to its description; it must be filled before the
     * attendee loop, because convertMeetingUser and the sign-in sorting both read it.
     */
    private LeavePresenter.SerializableMap leaveMap = new LeavePresenter.SerializableMap();

    /**
     * Path of the first image collected, used for the single-image view and its click.
     */
    private String imageUrl;
    private int imageCount;
    private List<String> imagePaths = new ArrayList<>();

    private FileSelectionActivity.Adapter fileAdapter;
    private List<FileBean> fileList = new ArrayList<>();

    /**
     * True from the start of a download until its success or failure callback; only one download
     * is tracked at a time.
     */
    private boolean isDownloading;
    private TextDialogLoading loadingDialog;

    @Presenter
    FileDownloadPresenter downloadPresenter;

    /**
     * The record travels as a Parcelable; procedureCod only decides whether iv_state is shown.
     */
    public static ActivityRecordChildFragment newInstance(ActivityRecordBean activityRecord, int procedureCod) {
        Bundle args = new Bundle();
        args.putParcelable("activityRecord", activityRecord);
        args.putInt("procedureCod", procedureCod);
        ActivityRecordChildFragment fragment = new ActivityRecordChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_activity_record_child;
    }

    /**
     * Builds the whole page in one pass; the views and lists are filled here only, so nothing
     * refreshes later except topic removal and download state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            activityRecord = getArguments().getParcelable("activityRecord");
        }

        // Without a record the method returns early, before loadingDialog is created and before
        // any list or view is filled.
        if (activityRecord == null) {
            return;
        }

        if (getArguments() != null) {
            int procedureCod = getArguments().getInt("procedureCod", 0);
            if (procedureCod > 0) {
                iv_state.setVisibility(View.VISIBLE);
            }
        }

        // Only leave entries whose business state equals 151003 are kept, both in the map and in
        // leaveList.
        leaveMap.setMap(new HashMap<>());
        for (LeaveBean bean : activityRecord.getUaUserLeaveVoList()) {
            if (bean.getBusinessState() == 151003) {
                leaveMap.getMap().put(bean.getUserId(), bean.getBusinessDesc());
                leaveList.add(convertLeave(bean));
            }
        }
        tv_title.setText(activityRecord.getMeetingTitle());
        tv_type.setText(activityRecord.getMeetingTypeName());
        tv_site.setText(activityRecord.getMeetingAddress());

        // Leaders (user type 151302) are not split by sign-in. Every other user counts as a
        // member, and those found in leaveMap are skipped from the sign-in groups but still
        // counted as members.
        for (ActivityRecordBean.MeetingRecordUserVoListBean bean : activityRecord.getMeetingRecordUserVoList()) {
            SelectUserBean user = convertMeetingUser(bean);
            if (bean.getUserType() == 151302) //领导列表
                leaderList.add(user);
            else {
                memberList.add(user);

                if ((leaveMap.getMap() != null && leaveMap.getMap().containsKey(bean.getMeetingUserId()))) {//请假
                    continue;
                }

                // Checks run in order, so a member with signType 1 and isAttend 1 counts only as
                // an app sign-in; one with neither is absent.
                if (bean.getSignType() == 1) { //APP签到
                    appSignedList.add(user);
                } else if (bean.getIsAttend() == 1) {  //线下签到
                    offlineSignedList.add(user);
                } else {
                    absentList.add(user);
                }
            }
        }
        // Each count is the list size with a "人" suffix, e.g. three absentees show as "3人".
        tv_member_num.setText(memberList.size() + "人");
        tv_leader_num.setText(leaderList.size() + "人");
        tv_app_sign_num.setText(appSignedList.size() + "人");
        tv_offline_sign_num.setText(offlineSignedList.size() + "人");
        tv_absent_num.setText(absentList.size() + "人");
        tv_app_leave_num.setText(leaveList.size() + "人");

        tv_host.setText(activityRecord.getMainName());
        tv_noter.setText(activityRecord.getRecordName());

        // Keeps only the first 16 characters of the time, so the value is assumed to be at least
        // that long.
        if (!TextUtils.isEmpty(activityRecord.getStartTime()))
            tv_start_time.setText(activityRecord.getStartTime().substring(0, 16));
        if (!TextUtils.isEmpty(activityRecord.getEndTime()))
            tv_stop_time.setText(activityRecord.getEndTime().substring(0, 16));

        // Nested scrolling is off so the list scrolls with the outer page.
        rv_topic.setNestedScrollingEnabled(false);
        rv_topic.setLayoutManager(new LinearLayoutManager(getContext()));
        topicAdapter = new RecordTopicAdapter();
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicItemClick(adapter, view, position));
        topicAdapter.setOnItemChildClickListener((adapter, view, position) -> onTopicChildClick(adapter, view, position));
        // Topic removal in onTopicChildClick edits this same list from the record.
        topicAdapter.setNewData(activityRecord.getMeetingRecordTopicVoList());
        rv_topic.setAdapter(topicAdapter);

        if (activityRecord.getSysFileVoList() != null && activityRecord.getSysFileVoList().size() > 0) { //附件
            // The loop walks the attachments backwards, so imagePaths and fileList end up in
            // reverse of the record's order, and imageUrl is the record's last image.
            for (int i = activityRecord.getSysFileVoList().size() - 1; i >= 0; i--) {
                ActivityRecordBean.SysFileVoListBean file = activityRecord.getSysFileVoList().get(i);
                // An attachment counts as an image only if its type is "151401" and its tag is
                // "imgs"; everything else becomes a file row.
                if ("151401".equals(file.getType()) && "imgs".equals(file.getTag())) {
                    imageCount++;
                    imagePaths.add(file.getPath());
                    if (imageCount == 1) imageUrl = imagePaths.get(0);
                } else {
                    FileBean fb = new FileBean();
                    fb.setName(file.getName());
                    fb.setAlikey(file.getAlikey());
                    // The size string must parse as a number, or Double.parseDouble throws
                    // NumberFormatException.
                    fb.setSize(Double.parseDouble(file.getSize()));
                    fileList.add(fb);
                }
            }
            if (imageCount > 0) {
                tv12.setVisibility(View.VISIBLE);
                // Exactly one image goes into the plain ImageView through Glide. Two or more go
                // into the PhotoContents grid with a 15dp item margin.
                if (imageCount == 1) {
                    iv_activity.setVisibility(View.VISIBLE);

                    if (getContext() != null)
                        Glide.with(getContext()).load(imageUrl).into(iv_activity);
                } else {
                    postContents.setVisibility(View.VISIBLE);

                    if (getContext() != null) {
                        int itemSize = DensityUtils.dpToPx(getContext(), 15.0F);
                        postContents.setItemMargin(itemSize);
                    }

                    // The element type and the adapter's second argument are both 9. An existing
                    // PhotoAdapter is updated rather than replaced.
                    if (!ContextUtils.isEmpty(imagePaths)) {
                        postContents.setVisibility(View.VISIBLE);
                        postContents.setElementType(9);
                        if (postContents.getAdapter() == null) {
                            PhotoAdapter mPostAdapter = new PhotoAdapter(getContext(), imagePaths, 9);
                            postContents.setAdapter(mPostAdapter);
                        } else {
                            ((PhotoAdapter) postContents.getAdapter()).updateData(imagePaths, 9);
                        }

                        //设置Item点击事件
                        postContents.setmOnItemClickListener((view, position) -> openPhotoBrowser(view, position));
                    } else {
                        postContents.setVisibility(View.GONE);
                    }
                }
            }

            if (fileList.size() > 0) {
                tv13.setVisibility(View.VISIBLE);
                rv_file.setVisibility(View.VISIBLE);
                fileAdapter = new FileSelectionActivity.Adapter();
                // The file rows are read-only; a tap goes to onFileItemClick, which downloads or
                // opens the file.
                fileAdapter.setReadOnly(true);
                fileAdapter.setOnItemClickListener((adapter, view, position) -> onFileItemClick(adapter, view, position));
                rv_file.setNestedScrollingEnabled(false);
                rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_file.setAdapter(fileAdapter);
                fileAdapter.setNewData(fileList);
                // Called only after the data is set, so the height is fitted to the rows actually
                // present.
                AppUtils.fitRecyclerHeight(rv_file, 50);
            }
        }

        AppUtils.fitRecyclerHeight(rv_topic, 150);

        // Created late, after the early return, and shared by openFile and every download
        // callback.
        loadingDialog = new TextDialogLoading(getContext());

        // Casts the host to EventMeetingActivity, so this fragment must be hosted there. For group
        // code "SHH" the topic heading is renamed, and a meeting type code containing "151112"
        // shows the tip and hides the divider.
        if ((getActivity() != null && "SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode()))) {
            tv11.setText("会议决议");
            if (activityRecord.getMeetingTypeCode().contains("151112")) {
                tvShhTip.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Passes the tapped topic's title, abstract and result, with type "show" so the screen opens
     * for viewing.
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), AddActivityRecordTopicActivity.class);
        intent.putExtra("topicTile", topicAdapter.getItem(position).getTopicContent());
        intent.putExtra("contentAbstract", topicAdapter.getItem(position).getContentAbstract());
        intent.putExtra("topicContent", topicAdapter.getItem(position).getTopicResult());
        intent.putExtra("type", "show");
        startActivity(intent);
    }

    /**
     * Removes the topic from the record's list and animates only that row, so the list and the
     * adapter must stay the same data for the positions to match.
     */
    private void onTopicChildClick(BaseQuickAdapter adapter, View view, int position) {
        activityRecord.getMeetingRecordTopicVoList().remove(position);
        topicAdapter.notifyItemRemoved(position);
    }

    /**
     * Passes the drawable rectangles of the grid cells so the browser can start from the tapped
     * image at the given position.
     */
    private void openPhotoBrowser(ImageView imageView, int position) {
        final PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(
                imagePaths,
                postContents.getContentViewsDrawableRects(),
                position);
        PhotoBrowseActivity.start(getContext(), photoBrowseInfo);
    }

    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        openFile(fileAdapter.getItem(position).getName(), fileAdapter.getItem(position).getAlikey());

    }

    /**
     * Copies name, id and unit; a user found in leaveMap also gets the leave description.
     */
    private SelectUserBean convertMeetingUser(ActivityRecordBean.MeetingRecordUserVoListBean bean) {
        SelectUserBean user = new SelectUserBean();
        user.setUserName(bean.getMeetingUserName());
        user.setUserId(bean.getMeetingUserId());
        user.setUnitName(bean.getUnitName());
        user.setUnitId(bean.getUnitId());

        if ((leaveMap.getMap() != null && leaveMap.getMap().containsKey(bean.getMeetingUserId()))) {//请假
            user.setBusinessDesc(leaveMap.getMap().get(bean.getMeetingUserId()));
        }

        return user;
    }

    /**
     * Builds a leave-taker row straight from the leave entry, including its description.
     */
    private SelectUserBean convertLeave(LeaveBean bean) {
        SelectUserBean user = new SelectUserBean();
        user.setUserName(bean.getUserName());
        user.setUserId(bean.getUserId());
        user.setUnitName(bean.getUnitName());
        user.setUnitId(bean.getUnitId());
        user.setBusinessDesc(bean.getBusinessDesc());
        return user;
    }

    /**
     * Each count opens its own list. Leave additionally passes isLeave, and the single image opens
     * through its URL.
     */
    @OnClick({R2.id.tv_member_num, R2.id.tv_leader_num, R2.id.tv_app_sign_num, R2.id.tv_offline_sign_num, R2.id.tv_absent_num, R2.id.iv_activity, R2.id.tv_app_leave_num})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_member_num) {
            openUserList(memberList);
        } else if (i == R.id.tv_leader_num) {
            openUserList(leaderList);
        } else if (i == R.id.tv_app_sign_num) {
            openUserList(appSignedList);
        } else if (i == R.id.tv_app_leave_num) {
            ARouter.getInstance().build("/party/OfficerSelection")
                    .withParcelableArrayList("selectUserList", leaveList)
                    .withBoolean("isHideSelect", true)
                    .withBoolean("isLeave", true)
                    .withBoolean("isReturnAllUser", true)
                    .navigation();
        } else if (i == R.id.tv_offline_sign_num) {
            openUserList(offlineSignedList);
        } else if (i == R.id.tv_absent_num) {
            openUserList(absentList);
        } else if (i == R.id.iv_activity) {
            FileUtils.openFileByPath(imageUrl, getActivity());

        }
    }

    /**
     * Opens the shared user-selection screen with selection hidden, so the list is shown only for
     * viewing.
     */
    private void openUserList(ArrayList<SelectUserBean> list) {
        ARouter.getInstance().build("/party/OfficerSelection")
                .withParcelableArrayList("selectUserList", list)
                .withBoolean("isHideSelect", true)
                .withBoolean("isReturnAllUser", true)
                .navigation();
    }

    /**
     * Checks the download folder by file name only, so two attachments with the same name resolve
     * to one local file.
     */
    private void openFile(String fileName, String fileUrl) {
        if (downloadPresenter.checkFileExists(fileName, null)) {
            // The file exists but a download is still marked as running, so the dialog is shown
            // again instead of opening what is there.
            if (isDownloading) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.show();
            } else {
                File file = new File(downloadPresenter.getDownloadPath(), fileName);
                FileUtils.openFile(file, getActivity());
            }
        } else {
            // Shows the dialog and sets the flag before starting the download, so a second tap
            // during the download takes the branch above.
            loadingDialog.setMessage("下载中...");
            loadingDialog.show();
            isDownloading = true;
            downloadPresenter.download(fileName, fileUrl);
        }
    }

    /**
     * Clears the busy state first. The result dialog is shown only while the fragment is attached,
     * and its right button opens the saved file.
     */
    @Override
    public void onDownloadSuc(String url, File file) {
        loadingDialog.dismissDelayed();
        isDownloading = false;

        if (getActivity() != null) {
            new BPCenterDialog
                    .Builder(getActivity(), 0, file.getName() + "已存入" + downloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, view) -> openDownloadedFile(file, dialog, view))
                    .build()
                    .show();
        }
    }

    private void openDownloadedFile(File file, BaseDialog dialog, View view) {
        dialog.dismiss();
        FileUtils.openFile(file, getActivity());
    }

    /**
     * Progress arrives as a percentage and only rewrites the dialog text, e.g. "下载中42%".
     */
    @Override
    public void onDownloadProgress(String url, int progress) {
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    /**
     * The toast needs an attached activity, but the dialog and the flag are reset either way, so a
     * new tap can start another download.
     */
    @Override
    public void onDownloadFail(String url, String failMsg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        loadingDialog.dismissDelayed();
        isDownloading = false;
    }
}
