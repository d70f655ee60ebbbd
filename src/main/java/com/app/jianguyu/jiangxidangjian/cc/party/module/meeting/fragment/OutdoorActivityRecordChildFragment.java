/*
 * Shows a read-only record of a single outdoor activity taken from the ActivityRecordBean passed
 * in through newInstance. initView wires an attachment list, and initData fills in the text
 * fields. initData also derives three people lists (all members, approved leave, absentees) whose
 * counts are shown and which open a people list when tapped. Tapping an attachment opens the local
 * copy, or else starts a download through FileDownloadPresenter. The download callbacks drive a
 * shared loading dialog and the downloading flag.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.FileSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 户外活动-纪实
 */
public class OutdoorActivityRecordChildFragment extends BaseFragment implements FileContact.DownloadView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_app_leave_num)
    TextView tvAppLeaveNum;
    @BindView(R.id.tv_absent_num)
    TextView tvAbsentNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_file)
    RecyclerView recyclerFile;
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;

    /**
     * Built once in initData and passed to the people list by the count views.
     */
    private ArrayList<SelectUserBean> memberList = new ArrayList<>();
    private ArrayList<SelectUserBean> absentList = new ArrayList<>();
    private ArrayList<SelectUserBean> leaveList = new ArrayList<>();
    /**
     * Maps a user id to the leave description of that user's counted leave record.
     * buildMeetingUser and the absentee check both read it.
     */
    private LeavePresenter.SerializableMap leaveMap = new LeavePresenter.SerializableMap();

    private ActivityRecordBean activityRecord;
    private TextDialogLoading loadingDialog;

    private FileSelectionActivity.Adapter fileAdapter;
    private List<FileBean> fileList = new ArrayList<>();
    /**
     * True from the start of a download until its success or failure callback. It stops a second
     * tap from opening a file that is still being written.
     */
    private boolean downloading;

    /**
     * The record goes into the arguments, so it survives fragment re-creation and initView reads
     * it back.
     */
    public static OutdoorActivityRecordChildFragment newInstance(ActivityRecordBean activityRecord) {
        OutdoorActivityRecordChildFragment fragment = new OutdoorActivityRecordChildFragment();
        Bundle args = new Bundle();
        args.putParcelable("activityRecord", activityRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_outdoor_activity_record_child;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            activityRecord = getArguments().getParcelable("activityRecord");
        }
        loadingDialog = new TextDialogLoading(getContext());
        //附件列表适配器
        fileAdapter = new FileSelectionActivity.Adapter();
        // Attachments can only be viewed here, not added or removed.
        fileAdapter.setReadOnly(true);
        fileAdapter.setOnItemClickListener(this::onFileItemClick);
        // Scrolling is turned off here, and initData later fits the list's height to its rows so
        // it lays out inside the page.
        recyclerFile.setNestedScrollingEnabled(false);
        recyclerFile.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerFile.setAdapter(fileAdapter);

    }

    /**
     * 附件列表点击事件
     */
    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the item up in the adapter by position, so the name and key match the row that was
        // tapped.
        openOrDownloadFile(fileAdapter.getItem(position).getName(), fileAdapter.getItem(position).getAlikey());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // With no record, every view keeps its layout default and the attachment list stays empty.
        if (activityRecord == null) {
            return;
        }
        tvTitle.setText(activityRecord.getMeetingTitle());
        tvType.setText(activityRecord.getMeetingTypeName());
        tvAddress.setText(activityRecord.getMeetingAddress());
        tvContent.setText(activityRecord.getRecordContent());
        if (!TextUtils.isEmpty(activityRecord.getStartTime()))
            tvStartTime.setText(activityRecord.getStartTime().substring(0, 16));
        if (!TextUtils.isEmpty(activityRecord.getEndTime()))
            tvStopTime.setText(activityRecord.getEndTime().substring(0, 16));

        // The map is filled before the member loop because buildMeetingUser reads it. Running the
        // member loop first would leave members without leave descriptions and would count
        // leave-takers as absent.
        leaveMap.setMap(new HashMap<>());
        for (LeaveBean businessBean : activityRecord.getUaUserLeaveVoList()) {
            // 仅统计该状态的请假记录
            if (businessBean.getBusinessState() == 151003) {
                leaveMap.getMap().put(businessBean.getUserId(), businessBean.getBusinessDesc());
                leaveList.add(buildLeaveUser(businessBean));
            }
        }
        for (ActivityRecordBean.MeetingRecordUserVoListBean voListBean : activityRecord.getMeetingRecordUserVoList()) {
            SelectUserBean userBean = buildMeetingUser(voListBean);
            memberList.add(userBean);
            // A member counts as absent only if they did not attend (isAttend == 0) and have no
            // counted leave. Example: 10 members, 3 with isAttend 0, one of whom is on leave, give
            // 10 / 2 absent / leave count.
            if (!leaveMap.getMap().containsKey(voListBean.getMeetingUserId()) && voListBean.getIsAttend() == 0)
                absentList.add(userBean);
        }
        tvMemberNum.setText(memberList.size() + "人");
        tvAbsentNum.setText(absentList.size() + "人");
        tvAppLeaveNum.setText(leaveList.size() + "人");
        if (activityRecord.getSysFileVoList() != null && activityRecord.getSysFileVoList().size() > 0) {
            // Iterating from the end puts the attachments in reverse of the record's order.
            for (int i = activityRecord.getSysFileVoList().size() - 1; i >= 0; i--) {
                ActivityRecordBean.SysFileVoListBean temp = activityRecord.getSysFileVoList().get(i);
                FileBean file = new FileBean();
                file.setName(temp.getName());
                file.setAlikey(temp.getAlikey());
                // The size arrives as text and must parse as a number, or this throws.
                file.setSize(Double.parseDouble(temp.getSize()));
                fileList.add(file);
            }
        }
        fileAdapter.setNewData(fileList);

        AppUtils.fitRecyclerHeight(recyclerFile, 50);
    }

    /**
     * 打开或下载文件
     */
    private void openOrDownloadFile(String fileName, String alikey) {
        // The existence check is by file name only, in the download folder.
        if (fileDownloadPresenter.checkFileExists(fileName, null)) {//文件已存在
            // A file that exists during a download may still be in flight, so the progress dialog
            // is shown again instead of opening it.
            if (downloading) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.show();
            } else {
                File file = new File(fileDownloadPresenter.getDownloadPath(), fileName);
                FileUtils.openFile(file, getActivity());
            }
        } else {//文件不存在，开始下载
            loadingDialog.setMessage("下载中...");
            loadingDialog.show();
            downloading = true;
            // Progress and the result arrive through the DownloadView callbacks below.
            fileDownloadPresenter.download(fileName, alikey);
        }
    }

    private SelectUserBean buildMeetingUser(ActivityRecordBean.MeetingRecordUserVoListBean voListBean) {
        SelectUserBean rsUser = new SelectUserBean();
        rsUser.setUserName(voListBean.getMeetingUserName());
        rsUser.setUserId(voListBean.getMeetingUserId());
        rsUser.setUnitName(voListBean.getUnitName());
        rsUser.setUnitId(voListBean.getUnitId());
        // A member with counted leave carries that leave's description.
        if (leaveMap.getMap() != null && leaveMap.getMap().containsKey(voListBean.getMeetingUserId())) {
            rsUser.setBusinessDesc(leaveMap.getMap().get(voListBean.getMeetingUserId()));
        }
        return rsUser;
    }

    private SelectUserBean buildLeaveUser(LeaveBean businessBean) {
        SelectUserBean rsUser = new SelectUserBean();
        rsUser.setUserName(businessBean.getUserName());
        rsUser.setUserId(businessBean.getUserId());
        rsUser.setUnitName(businessBean.getUnitName());
        rsUser.setUnitId(businessBean.getUnitId());
        rsUser.setBusinessDesc(businessBean.getBusinessDesc());
        return rsUser;
    }

    /**
     * 跳转人员选择页面
     */
    private void openOfficerSelection(ArrayList<SelectUserBean> data) {
        ARouter.getInstance()
                .build("/party/OfficerSelection")
                .withParcelableArrayList("selectUserList", data)
                .withBoolean("isHideSelect", true)
                .withBoolean("isReturnAllUser", true)
                .navigation();
    }

    @OnClick({R.id.tv_member_num, R.id.tv_app_leave_num, R.id.tv_absent_num})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_member_num) {
            openOfficerSelection(memberList);
        } else if (id == R.id.tv_app_leave_num) {
            // The leave list adds isLeave so the people page can treat these users as leave
            // entries.
            ARouter.getInstance()
                    .build("/party/OfficerSelection")
                    .withParcelableArrayList("selectUserList", leaveList)
                    .withBoolean("isHideSelect", true)
                    .withBoolean("isLeave", true)
                    .withBoolean("isReturnAllUser", true)
                    .navigation();
        } else if (id == R.id.tv_absent_num) {
            openOfficerSelection(absentList);
        }
    }

    @Override
    public void onDownloadSuc(String alikey, File file) {
        // Clears the flag so later taps open the file directly.
        loadingDialog.dismissDelayed();
        downloading = false;
        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null)
            new BPCenterDialog.Builder(getActivity(), 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, which) -> openDownloadedFile(file, dialog, which))
                    .build()
                    .show();
    }

    /**
     * Signature matches the dialog's right-button listener. The dialog is dismissed before the
     * file opens.
     */
    private void openDownloadedFile(File file, BaseDialog baseDialog, View view) {
        baseDialog.dismiss();
        FileUtils.openFile(file, getActivity());
    }

    @Override
    public void onDownloadProgress(String alikey, int progress) {
        // Each progress update replaces the message in the same dialog that openOrDownloadFile
        // showed.
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String alikey, String msg) {
        // Clears the flag so the next tap starts the download again, since no file was saved.
        if (getActivity() != null)
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        loadingDialog.dismissDelayed();
        downloading = false;
    }
}
