/*
 * Shows a read-only meeting record, lets the user open lists of its participants, and downloads or
 * opens its attached files. onCreate reads the workflow and meeting info from the arguments, and
 * initView sets up the file list. initData then asks the PartyPresenter for the record by meeting
 * id. getMeetingRecordSuc fills the text views, sorts participants into talker, talked, absent and
 * leave lists, and loads the file list. Tapping a count opens the /party/OfficerSelection route
 * with that list. Tapping a file either opens a local copy or starts a download through
 * downloadPresenter, whose callbacks drive the loading dialog and the downloading flag.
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
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.FileSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartToHeartTalkFragment extends BaseFragment<PartyPresenter>
    implements PartyContact.MeetingRecordView, TextViewCallback, FileContact.DownloadCallback {

  @Presenter FileDownloadPresenter downloadPresenter;

  @BindView(R.id.tv_talk_outline) TextView tvTalkOutline;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.recycler_file) RecyclerView recyclerFile;
  @BindView(R.id.tv_start_time) TextView tvStartTime;
  @BindView(R.id.tv_stop_time) TextView tvStopTime;
  @BindView(R.id.tv_talker) TextView tvTalker;
  @BindView(R.id.tv_talked_person) TextView tvTalkedPerson;
  @BindView(R.id.tv_absent) TextView tvAbsent;
  @BindView(R.id.tv_leave) TextView tvLeave;

  private TextDialogLoading loadingDialog;
  private FileSelectionActivity.Adapter fileAdapter;
  private EventMeetingInfoBean meetingInfo;
  private WorkFlowBean workFlow;
  /**
   * True from the start of a download until its success or failure callback. While it is set,
   * tapping a file that already exists locally shows the progress dialog instead of opening the
   * file.
   */
  private boolean downloading;

  /**
   * Each list is rebuilt on every getMeetingRecordSuc and passed unchanged to the selection screen
   * when its count is tapped.
   */
  private ArrayList<SelectUserBean> talkers = new ArrayList<>();
  private ArrayList<SelectUserBean> talkedPersons = new ArrayList<>();
  private ArrayList<SelectUserBean> absentUsers = new ArrayList<>();
  private ArrayList<SelectUserBean> leaveUsers = new ArrayList<>();
  /**
   * Maps user id to leave description for leave entries with business state 151003. It is used to
   * annotate members and to keep them out of the absent list.
   */
  private LeavePresenter.SerializableMap leaveMap = new LeavePresenter.SerializableMap();
  private List<FileBean> files = new ArrayList<>();

  /**
   * Both beans travel in the argument bundle so they come back with the fragment. The keys must
   * match the ones read in onCreate.
   */
  public static HeartToHeartTalkFragment newInstance(
      EventMeetingInfoBean meetingInfo, WorkFlowBean workFlowBean) {
    HeartToHeartTalkFragment fragment = new HeartToHeartTalkFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("records", workFlowBean);
    bundle.putParcelable("eventMeetingInfo", meetingInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments both fields stay null, and initData needs meetingInfo to be set.
    if (getArguments() != null) {
      workFlow = getArguments().getParcelable("records");
      meetingInfo = getArguments().getParcelable("eventMeetingInfo");
    }
  }

  @Override
  public int setLayoutID() {
    return R.layout.fragment_heart_to_heart_talk;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    loadingDialog = new TextDialogLoading(getContext());
    fileAdapter = new FileSelectionActivity.Adapter();
    fileAdapter.setReadOnly(true);
    // Item clicks go to onFileItemClick, which looks the file up by its position in the adapter's
    // current data.
    fileAdapter.setOnItemClickListener((adapter, view, i) -> onFileItemClick(adapter, view, i));
    // Nested scrolling is turned off so this list does not scroll on its own inside its parent.
    recyclerFile.setNestedScrollingEnabled(false);
    recyclerFile.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerFile.setAdapter(fileAdapter);
  }

  private void onFileItemClick(BaseQuickAdapter adapter, View view, int i) {
    downloadOrOpenFile(
        fileAdapter.getItem(i).getName(), fileAdapter.getItem(i).getAlikey());
  }

  @Override
  public void initData() {
    // The result comes back through the MeetingRecordView callback getMeetingRecordSuc.
    mPresenter.getMeetingRecord(meetingInfo.getId());
  }

  /**
   * TextViewCallback hook: any text view handed in is hidden.
   */
  @Override
  public void accept(TextView textView) {
    textView.setVisibility(View.GONE);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void getMeetingRecordSuc(ArrayList<ActivityRecordBean> records) {
    // Only the first record is shown. An empty list or a null first entry leaves every view
    // unchanged.
    if (!ContextUtils.isEmpty(records) && records.get(0) != null) {
      ActivityRecordBean record = records.get(0);
      tvTalkOutline.setText(record.getMeetingTitle());
      tvAddress.setText(record.getMeetingAddress());
      if (!TextUtils.isEmpty(record.getRecordContent())) {
        RichText.from(record.getRecordContent()).into(tvContent);
      } else {
        tvContent.setText("");
      }
      if (!TextUtils.isEmpty(record.getStartTime())) {
        // Keeps the first 16 characters. For a value in yyyy-MM-dd HH:mm:ss form, this drops the
        // seconds.
        tvStartTime.setText(record.getStartTime().substring(0, 16));
      }
      if (!TextUtils.isEmpty(record.getEndTime())) {
        tvStopTime.setText(record.getEndTime().substring(0, 16));
      }

      // The map and all lists are reset before refilling, so a repeated callback replaces the old
      // data instead of adding to it. The leave map must be filled before members are converted,
      // because toSelectUser and the absent check both read it.
      leaveMap.setMap(new HashMap<>());
      talkers.clear();
      talkedPersons.clear();
      absentUsers.clear();
      leaveUsers.clear();
      files.clear();
      for (LeaveBean leave : record.getUaUserLeaveVoList()) {
        // Only leave entries with business state 151003 are counted as leave.
        if (leave.getBusinessState() == 151003) {
          leaveMap.getMap().put(leave.getUserId(), leave.getBusinessDesc());
          leaveUsers.add(leaveToSelectUser(leave));
        }
      }
      // A member goes into talkers for user type 151305 or talked persons for 151306, never both.
      // The same member can also go into the absent list.
      for (ActivityRecordBean.MeetingRecordUserVoListBean member : record.getMeetingRecordUserVoList()) {
        SelectUserBean user = toSelectUser(member);
        if (member.getUserType() == 151305) {
          talkers.add(user);
        } else if (member.getUserType() == 151306) {
          talkedPersons.add(user);
        }
        // Absent means isAttend is 0 and the member id is not in leaveMap. A non-attending member
        // with a 151003 leave entry therefore shows under leave only.
        if (!leaveMap.getMap().containsKey(member.getMeetingUserId()) && member.getIsAttend() == 0) {
          absentUsers.add(user);
        }
      }
      // Each count label shows its list size followed by 人.
      tvTalker.setText(talkers.size() + "人");
      tvTalkedPerson.setText(talkedPersons.size() + "人");
      tvAbsent.setText(absentUsers.size() + "人");
      tvLeave.setText(leaveUsers.size() + "人");

      if (record.getSysFileVoList() != null && record.getSysFileVoList().size() > 0) {
        // Walks the file list backwards, so files appear in the reverse of the record's order.
        for (int i = record.getSysFileVoList().size() - 1; i >= 0; i--) {
          ActivityRecordBean.SysFileVoListBean bean = record.getSysFileVoList().get(i);
          FileBean fileBean = new FileBean();
          fileBean.setName(bean.getName());
          fileBean.setAlikey(bean.getAlikey());
          // The size arrives as a string and is parsed to a double.
          fileBean.setSize(Double.parseDouble(bean.getSize()));
          files.add(fileBean);
        }
      }
      // Hands over the files list itself, which the next refresh clears and refills before calling
      // this again.
      fileAdapter.setNewData(files);
      AppUtils.fitRecyclerHeight(recyclerFile, 50);
    }
  }

  /**
   * If the file already exists locally, it opens, unless a download is running, in which case the
   * progress dialog is shown again. Otherwise the dialog is shown, the flag is set, and a download
   * by alikey starts; its results arrive in the onDownload callbacks.
   */
  private void downloadOrOpenFile(String name, String alikey) {
    if (downloadPresenter.checkFileExists(name, null)) {
      if (downloading) {
        loadingDialog.setMessage("下载中...");
        loadingDialog.show();
      } else {
        FileUtils.openFile(new File(downloadPresenter.getDownloadPath(), name), getActivity());
      }
    } else {
      loadingDialog.setMessage("下载中...");
      loadingDialog.show();
      downloading = true;
      downloadPresenter.download(name, alikey);
    }
  }

  /**
   * Copies name, user id and unit from a member. A leave description is added only when that
   * member's id is in leaveMap.
   */
  private SelectUserBean toSelectUser(ActivityRecordBean.MeetingRecordUserVoListBean bean) {
    SelectUserBean user = new SelectUserBean();
    user.setUserName(bean.getMeetingUserName());
    user.setUserId(bean.getMeetingUserId());
    user.setUnitName(bean.getUnitName());
    user.setUnitId(bean.getUnitId());
    if (leaveMap.getMap() != null && leaveMap.getMap().containsKey(bean.getMeetingUserId())) {
      user.setBusinessDesc(leaveMap.getMap().get(bean.getMeetingUserId()));
    }
    return user;
  }

  private SelectUserBean leaveToSelectUser(LeaveBean leaveUser) {
    SelectUserBean user = new SelectUserBean();
    user.setUserName(leaveUser.getUserName());
    user.setUserId(leaveUser.getUserId());
    user.setUnitName(leaveUser.getUnitName());
    user.setUnitId(leaveUser.getUnitId());
    user.setBusinessDesc(leaveUser.getBusinessDesc());
    return user;
  }

  /**
   * Shared by the talker, talked and absent counts. The leave count builds the same route itself
   * so it can add isLeave.
   */
  private void openOfficerSelection(ArrayList<SelectUserBean> users) {
    ARouter.getInstance()
        .build("/party/OfficerSelection")
        .withParcelableArrayList("selectUserList", users)
        .withBoolean("isHideSelect", true)
        .withBoolean("isReturnAllUser", true)
        .navigation();
  }

  /**
   * The export callbacks required by MeetingRecordView do nothing here.
   */
  @Override
  public void exportMeetingRecordFail() {
  }

  @Override
  public void exportMeetingRecordSuc(String s, int i) {
  }

  /**
   * Each count opens its matching list as filled by the last getMeetingRecordSuc.
   */
  @OnClick({R.id.tv_talker, R.id.tv_talked_person, R.id.tv_leave, R.id.tv_absent})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_talker) {
      openOfficerSelection(talkers);
    } else if (id == R.id.tv_talked_person) {
      openOfficerSelection(talkedPersons);
    } else if (id == R.id.tv_leave) {
      ARouter.getInstance()
          .build("/party/OfficerSelection")
          .withParcelableArrayList("selectUserList", leaveUsers)
          .withBoolean("isHideSelect", true)
          .withBoolean("isLeave", true)
          .withBoolean("isReturnAllUser", true)
          .navigation();
    } else if (id == R.id.tv_absent) {
      openOfficerSelection(absentUsers);
    }
  }

  @Override
  public void onDownloadSuc(String key, File file) {
    // Clearing the flag lets later taps on the stored file open it directly.
    loadingDialog.dismissDelayed();
    downloading = false;
    // The completion dialog is skipped when the fragment has no activity.
    if (getActivity() != null) {
      new BPCenterDialog.Builder(
          getActivity(),
          0,
          file.getName() + "已存入" + downloadPresenter.getDeskName() + "文件夹下")
          .setTitle("下载完成")
          .setRightText("打开")
          .setRightListener((dialog, root) -> openDownloadedFile(file, dialog, root))
          .build()
          .show();
    }

  }

  private void openDownloadedFile(File file, BaseDialog dialog, View view) {
    dialog.dismiss();
    FileUtils.openFile(file, getActivity());
  }

  @Override
  public void onDownloadProgress(String key, int progress) {
    // Replaces the dialog text with the percentage; for example, progress 42 shows 下载中42%.
    loadingDialog.setMessage("下载中" + progress + "%");
  }

  @Override
  public void onDownloadFail(String key, String msg) {
    // Failure also clears the flag, so a later tap on a file not found locally starts a new
    // download.
    if (getActivity() != null) ToastUtils.showLongToastDefault(getActivity(), "下载失败");
    loadingDialog.dismissDelayed();
    downloading = false;
  }
}
