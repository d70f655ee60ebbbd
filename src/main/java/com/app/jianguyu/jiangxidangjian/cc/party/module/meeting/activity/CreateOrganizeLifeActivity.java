/*
 * Runs a form for creating or editing an organization-life meeting record: topic, type, content,
 * issues, linked study material, files, participants, time, place, tags and notification settings.
 * A meetingId extra switches to editing: the presenter loads the record and setInfoAndView fills
 * the form. Without it, a new business id is requested. Picker screens return through
 * onActivityResult and fill shared lists, which the submit path turns into request fields.
 * Submitting validates input, runs a sensitive-content check, may fetch the next workflow node,
 * uploads any attached files, then creates or updates the record. Backing out offers a draft save,
 * which uses the same upload-then-save order.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.OfficerSelectionEvent;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.IssueListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.common.sensitiveinfo.SensitiveInfoChecker;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.avator.AvatarUser;
import com.evverio.component.view.avator.FlowLayout;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the ARouter path /party/CreateOrganizeLife. Each successful server step comes
 * back through one of the view-callback methods implemented below.
 */
@Route(path = "/party/CreateOrganizeLife")
public class CreateOrganizeLifeActivity extends BaseActivity<PartyPresenter> implements PartyContact.OrganizeLifeInfoView,
        PartyContact.MeetingAssociatedInfoView, PartyContact.OrganizeLifeSaveView, PartyContact.BusinessIdView, FileContact.FileListView,
        FileContact.UploadRecordView, WorkflowContact.WorkflowActionView {
  @BindView(R.id.rt_content) TextView rtContent;
  @BindView(2131428874) View contentDivider;
  @BindView(R.id.rcv_file_show) RecyclerView rcvFileShow;
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_confirm) TextView tvConfirm;
  @BindView(R.id.et_topic_input) EditText etTopicInput;
  @BindView(R.id.tv_type) TextView tvType;
  @BindView(R.id.ll_activity_tag) LinearLayout llActivityTag;
  @BindView(R.id.rcv_tag_show) RecyclerView rcvTagShow;
  @BindView(R.id.tv_select_tag) TextView tvSelectTag;
  @BindView(R.id.tv_from_org_tip) TextView tvFromOrgTip;
  @BindView(R.id.tv_from_org_select) TextView tvFromOrgSelect;
  @BindView(R.id.tv_issue_select) TextView tvIssueSelect;
  @BindView(R.id.rcv_issue_show) RecyclerView rcvIssueShow;
  @BindView(R.id.rcv_study_show) RecyclerView rcvStudyShow;
  @BindView(R.id.tv_content_edit) TextView tvContentEdit;
  @BindView(R.id.tv_file_select) TextView tvFileSelect;
  @BindView(R.id.tv_join_people_select) TextView tvJoinPeopleSelect;
  @BindView(R.id.tv_attendance_select) TextView tvAttendanceSelect;
  @BindView(R.id.fl_join_people) FlowLayout flJoinPeople;
  @BindView(R.id.fl_attendance_people) FlowLayout flAttendancePeople;
  @BindView(R.id.tv_start_time) TextView tvStartTime;
  @BindView(R.id.tv_end_time) TextView tvEndTime;
  @BindView(R.id.iv_sign_switch) ImageView ivSignSwitch;
  @BindView(R.id.et_place_select) EditText etPlaceSelect;
  @BindView(R.id.iv_place_select) ImageView ivPlaceSelect;
  @BindView(R.id.tv_more_setting_set) TextView tvMoreSettingSet;
  @BindView(R.id.tv_cancel) TextView tvCancel;

  /**
   * Extra key under which the rich-text editor gets the current HTML. onActivityResult reads the
   * edited HTML back under the same key.
   */
  public static String ACTIVITY_CONTENT = "ACTIVITY_CONTENT";
  /**
   * Request codes passed to startActivityForResult or to ARouter navigation, and matched against
   * requestCode in onActivityResult. SELECT_JOIN and SELECT_ATTENDANCE also tell
   * setJoinOrAttendanceInfo which attendee list to rebuild.
   */
  public static int REQUEST_ISSUE = 1;
  public static int EDIT_CONTENT = 2;
  public static int MORE_SETTING = 3;
  public static int SELECT_FILE = 4;
  public static int SELECT_JOIN = 5;
  public static int SELECT_ATTENDANCE = 6;
  public static int SELECT_ORGANIZE = 7;
  public static int SELECT_ASSOCIATED = 8;
  public static int SELECT_TAGS = 9;
  private Context mContext = this;
  @Presenter FileRecordPresenter fileRecordPresenter;
  @Presenter OSSPresenter ossPresenter;
  @Presenter WorkflowPresenter workflowPresenter;
  private BaseQuickAdapter<IssueListBean.RecordsBean, BaseViewHolder> selectedIssueAdapter;
  private BaseQuickAdapter<MultiItemResult, BaseViewHolder> selectedStudyAdapter;
  private BaseQuickAdapter<FileBean, BaseViewHolder> selectedFileAdapter;
  /**
   * Pattern for the start and end labels; it shows minutes but not seconds.
   */
  private String timeFormat = "yyyy-MM-dd HH:mm";
  /**
   * Start and end as epoch milliseconds. Submit sends these values, not the label text.
   */
  private long startTime;
  private long endTime;

  /**
   * selectedIssueLists and uaMeetingTopicVoList must stay index-aligned, because the issue delete
   * handler removes the same position from both. Any code that adds to one must add to the other
   * in the same order.
   */
  private List<IssueListBean.RecordsBean> selectedIssueLists = new ArrayList<>();
  private List<MultiItemResult> selectedStudyLists = new ArrayList<>();
  private List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList =
      new ArrayList<>();
  /**
   * attendeesList is the combined list sent to the server, rebuilt by setAttendeesList from
   * joinList followed by attendcessList. Those two hold server-side attendee beans derived by
   * setJoinOrAttendanceInfo from joinUserList and attendanceList.
   */
  private List<EventMeetingInfoBean.AttendeesListBean> attendeesList = new ArrayList<>();
  private List<EventMeetingInfoBean.AttendeesListBean> joinList = new ArrayList<>();
  private List<EventMeetingInfoBean.AttendeesListBean> attendcessList = new ArrayList<>();
  private String address;
  private String latitude;
  private String longitude;
  private String content;
  private String contentHtml;
  /**
   * Submit picks one of these four send-type constants from the isPush/isSMS pair, and
   * setInfoAndView maps a loaded send type back to that pair.
   */
  private String NO_SEND = "";
  private String ONLY_PUSH = "";
  private String ONLY_SMS = "";
  private String ALL_SEND = "";
  private int isCreateChatGroup;

  private boolean isUploadPaper;
  private boolean isLearningDuration;
  /**
   * Set only by the draft dialog. onUploadRecordSuc reads it to decide whether a finished upload
   * continues into a draft save or into create/update.
   */
  private boolean isSaveDraft;
  private String meetingSendType;
  private String backgroudKey;
  private String createBy;
  private String modifyBy;
  private String procedureCode;
  private String status;
  private int isDeleted;
  private String comprehensiveOpinion;
  private String secretaryOpinion;
  private BPCenterDialog saveDataDialog;
  private TextDialogLoading uploadLoading;
  private ArrayList<FileBean> uploadFiles = new ArrayList<>();
  /**
   * Present only when editing an existing record; initData copies it into businessId.
   */
  @Autowired String meetingId;
  private boolean isPush = true;
  private boolean isSMS;
  private boolean isQQChatGroup;
  /**
   * True only after initData found a meetingId. It selects update over create and, together with
   * isPublished, locks the organization, issue and participant pickers.
   */
  private boolean isEdit;
  @Autowired boolean isPublished;
  /**
   * Assigned only in createOrganizeLifeSuc and returned to the caller as the meetingId result
   * extra.
   */
  private String createMeetingId;

  /**
   * Picker-side user lists: joinUserList holds participants and attendanceList holds observers.
   * Each is passed to the officer picker as the other's exclusion list, which keeps a user out of
   * both.
   */
  private ArrayList<SelectUserBean> joinUserList = new ArrayList<>();
  private ArrayList<SelectUserBean> attendanceList = new ArrayList<>();
  private String typeCode;
  private String title;
  private int isVote;
  private String unitId;
  private String unitName;
  /**
   * Record id used by every server call and file upload, and stamped on each attendee, topic and
   * label bean. It comes from the meetingId extra when editing, otherwise from getBusinessIdSuc.
   */
  private String businessId;
  private String startTimeString;
  private String endTimeString;
  @Autowired boolean formDraft;
  private int isSign;
  private String JOIN_TYPE = "";
  private String ATTENDES_TYPE = "";
  @Autowired String funCodes;
  @Autowired String funNames;
  @Autowired boolean isGuangDong;
  /**
   * Ids of the chosen issues, passed to the issue picker as its preselection.
   */
  private ArrayList<String> selectIssueIds = new ArrayList<>();
  private List<NextUsersBean> nextUsersBeans = new ArrayList<>();
  /**
   * User ids whose loaded attendee record had isSign or signType above zero.
   * setJoinOrAttendanceInfo reads them so a reselected attendee keeps those flags. Only
   * setInfoAndView fills them.
   */
  private Set<String> signSet = new HashSet<>();
  private Set<String> signTypeSet = new HashSet<>();
  /**
   * Ids of the study items that were linked when the record loaded. If the user empties a
   * category, submit and draft save pass these ids to removeAssociated.
   */
  private ArrayList<String> oldCustomBeans = new ArrayList<>();
  private ArrayList<String> oldLibBeans = new ArrayList<>();
  /**
   * Current study selections. Both stay null until a load or the study picker sets them.
   */
  private ArrayList<MeetingAssociatedStudyBean> customBeans;
  private ArrayList<MeetingAssociatedStudyBean> libBeans;

  /**
   * Tag names chosen by the user. Just before each create, update or draft save, setActivityLabels
   * converts them into activityLabels.
   */
  private ArrayList<String> activityTags = new ArrayList<>();
  private ArrayList<EventMeetingInfoBean.MeetingLabelVoListBean> activityLabels = new ArrayList<>();

  @Override protected boolean useEventBus() {
    return true;
  }

  @Override public int setLayoutID() {
    return R.layout.activity_create_orginal_life;
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {
    // Binds RichText to this screen; onDestroy clears it.
    RichText.bind(this);
    // Fills the @Autowired fields from the Intent before initViews reads funCodes, funNames and
    // isGuangDong.
    ARouter.getInstance().inject(this);
    if (!UserSession.getInstance().isLoggedIn()) {
      // When logged out, the login component is shown first, and initViews runs from its callback
      // whatever the result.
      CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().callAsyncCallbackOnMainThread((cc, result) -> {
        initViews();
      });
    } else {
      initViews();
    }
  }

  protected void initViews() {
    tvTitle.setText("");
    tvConfirm.setText("");
    // Under isGuangDong the confirm button is hidden and back skips the draft prompt, so the
    // confirm path is not offered.
    if (isGuangDong) {
      tvConfirm.setVisibility(View.GONE);
    }
    if (UserSession.getInstance().isActivityTagEnabled()) {
      llActivityTag.setVisibility(View.VISIBLE);
    } else {
      llActivityTag.setVisibility(View.GONE);
    }

    // Type code and name come from the launch extras for a new record; setInfoAndView overwrites
    // them from a loaded record.
    typeCode = funCodes;
    tvType.setText(funNames);
    unitName = UserSession.getInstance().getUnitName();
    unitId = UserSession.getInstance().getUnitId();

    // Defaults to three days ahead, from 10:00 to 11:30.
    startTime = getDefaultStartTime();
    endTime = getDefaultEndTime();
    tvStartTime.setText(DateFormatter.format(startTime, timeFormat));
    tvEndTime.setText(DateFormatter.format(endTime, timeFormat));

    tvFromOrgSelect.setText(unitName);
    initIssueListsRecycler();
    initFileListRecycler();
    flJoinPeople.setFlag(true);
    flJoinPeople.setSpWidth(DensityUtils.dp2px(this, 5.0F));
    flAttendancePeople.setFlag(true);
    flAttendancePeople.setSpWidth(DensityUtils.dp2px(this, 5.0F));
    uploadLoading = new TextDialogLoading(this);
  }

  /**
   * Adds three days to now and sets the hour and minute, leaving seconds and milliseconds as they
   * were. Example: at 14:25:37.123 on the 1st this returns the 4th at 10:00:37.123.
   */
  private long getDefaultStartTime() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, 3);
    calendar.set(Calendar.HOUR_OF_DAY, 10);
    calendar.set(Calendar.MINUTE, 0);
    return calendar.getTime().getTime();
  }

  /**
   * Same day as getDefaultStartTime but at 11:30 with the current seconds and milliseconds. When
   * both are computed within the same second, end is 90 minutes after start.
   */
  private long getDefaultEndTime() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, 3);
    calendar.set(Calendar.HOUR_OF_DAY, 11);
    calendar.set(Calendar.MINUTE, 30);
    return calendar.getTime().getTime();
  }

  /**
   * The file adapter is built on uploadFiles. Tapping a row opens its local file path, and the
   * delete icon removes that row through the adapter.
   */
  private void initFileListRecycler() {
    rcvFileShow.setLayoutManager(new LinearLayoutManager(this));
    selectedFileAdapter =
        new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_common_file, uploadFiles) {
          @Override protected void convert(BaseViewHolder holder, FileBean fileBean) {
            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_file_name, fileBean.getName())
                .setImageResource(R.id.iv_file,
                    FileUtils.getFileIconRes(FileUtils.getFileType(fileBean.getName())))
                .addOnClickListener(R.id.iv_delete);
          }
        };
    rcvFileShow.setAdapter(selectedFileAdapter);
    selectedFileAdapter.setOnItemClickListener((adapter, view, position) -> {
      FileBean item = selectedFileAdapter.getItem(position);
      if (item != null) {
        FileUtils.openFile(item.getFilePath(), CreateOrganizeLifeActivity.this);
      }
    });
    selectedFileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.iv_delete) {
        selectedFileAdapter.remove(position);
      }
    });
  }

  /**
   * Issue rows show the issue content and expose a delete icon as a child click.
   */
  private void initIssueListsRecycler() {
    rcvIssueShow.setLayoutManager(new LinearLayoutManager(this));
    selectedIssueAdapter =
        new BaseQuickAdapter<IssueListBean.RecordsBean, BaseViewHolder>(R.layout.item_add_issue,
            selectedIssueLists) {
          @Override protected void convert(BaseViewHolder holder, IssueListBean.RecordsBean item) {
            holder.setText(R.id.tv_title, item.getContent()).addOnClickListener(R.id.iv_issue_delete);
          }
        };
    rcvIssueShow.setAdapter(selectedIssueAdapter);

    rcvStudyShow.setLayoutManager(new LinearLayoutManager(this));
    // Study rows show one summary line per category. getData carries the text, and getTag tells
    // the delete handler whether the row is the custom category (0) or the library one.
    selectedStudyAdapter =
        new BaseQuickAdapter<MultiItemResult, BaseViewHolder>(R.layout.item_activity_study,
            selectedStudyLists) {
          @Override protected void convert(BaseViewHolder holder, MultiItemResult item) {
            String title = (String) item.getData();
            int studyType = (int) item.getTag();
            holder.setText(R.id.tv_study_title,
                studyType == 0 ? "" : "")
                .setText(R.id.tv_study_content, title)
                .addOnClickListener(R.id.iv_right);
          }
        };
    // Deleting a study row clears the matching selection list. A later submit then sees that
    // category as empty and removes its old links.
    selectedStudyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.iv_right) {
        MultiItemResult item = selectedStudyAdapter.getItem(position);
        if (item != null) {
          if ((int) item.getTag() == 0) {
            customBeans.clear();
          } else {
            libBeans.clear();
          }
        }
        selectedStudyAdapter.remove(position);
      }
    });
    rcvStudyShow.setAdapter(selectedStudyAdapter);

    selectedIssueAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.iv_issue_delete) {
        // The id is removed from selectIssueIds by value, while the two parallel lists are trimmed
        // by position.
        IssueListBean.RecordsBean deletedData = selectedIssueAdapter.getData().get(position);
        selectIssueIds.remove(deletedData.getId());
        selectedIssueLists.remove(position);
        uaMeetingTopicVoList.remove(position);
        selectedIssueAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * A non-empty meetingId means editing: the record is requested and getInfoSuc fills the form.
   * Otherwise a new business id is requested and arrives in getBusinessIdSuc.
   */
  @Override public void initData() {
    super.initData();
    if (!TextUtils.isEmpty(meetingId)) {
      // 组织生活id
      businessId = meetingId;
      mPresenter.getOrganizeLifeInfo(businessId);
      isEdit = true;
    } else {
      mPresenter.getBusinessId();
      procedureCode = "";
      status = "";
    }
  }

  /**
   * One handler for every clickable control, dispatched by view id.
   */
  @OnClick({ R.id.iv_back, R.id.tv_confirm, R.id.tv_from_org_select, R.id.tv_issue_select,
      R.id.tv_content_edit, R.id.tv_file_select, R.id.tv_join_people_select,
      R.id.tv_attendance_select, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_place_select,
      R.id.tv_more_setting_set, R.id.iv_sign_switch, R.id.tv_study_edit, R.id.tv_select_tag })
  public void onViewClicked(View view) {
    int viewId = view.getId();
    if (R.id.iv_back == viewId) {
      onBackPressedSupport();
    } else if (R.id.tv_confirm == viewId) {
      title = etTopicInput.getText().toString();
      // More than 200 participants with a chat group enabled triggers a prompt first; 201 prompts,
      // 200 does not. The right button turns the chat group off for this submission and continues.
      // The left button only closes the dialog.
      if (isQQChatGroup && joinList.size() > 200) {
        new BPCenterDialog.Builder(mContext, 2,
            "您选择的活动人数大于200人，超过群聊人数上限，继续发布活动将关闭聊天室，是否继续发布?")
            .setTitle("")
            .setLeftText("")
            .setRightText("")
            .setLeftListener((dialog, view1) -> {
              dialog.dismiss();
            })
            .setRightListener((dialog, view12) -> {
              isQQChatGroup = false;
              createOrganizeLife();
              dialog.dismiss();
            })
            .build()
            .show();
        return;
      }
      createOrganizeLife();
    } else if (R.id.tv_from_org_select == viewId) {
      // Only the organization, issue and participant pickers are locked for a published record
      // being edited. Content, study, files, observers, time, place and settings stay available.
      if (checkCanEdit()) {
        ARouter.getInstance().build("/party/OrganizationSelection").navigation(this, SELECT_ORGANIZE);
      }
    } else if (R.id.tv_issue_select == viewId) {
      if (checkCanEdit()) {
        Intent intent = new Intent(this, IssueModelActivity.class);
        // The current issue ids preselect entries in the issue picker.
        intent.putStringArrayListExtra("selectIssueIds", selectIssueIds);
        startActivityForResult(intent, REQUEST_ISSUE);
      }
    } else if (R.id.tv_content_edit == viewId) {
      // The editor gets the current HTML, and the edited HTML comes back in onActivityResult under
      // the same key.
      ARouter.getInstance()
          .build("/party/RichTextEdit")
          .withString(ACTIVITY_CONTENT, contentHtml)
          .withString("hint", "请输入活动内容")
          .navigation(this, EDIT_CONTENT);
    } else if (R.id.tv_study_edit == viewId) {
      // Both study lists go to the picker with editing enabled; either may still be null before
      // any load or pick.
      ARouter.getInstance()
          .build("/base/AssociatedLearningList")
          .withBoolean("canEdit", true)
          .withParcelableArrayList("meetingAssociatedCustomBeans", customBeans)
          .withParcelableArrayList("meetingAssociatedLibBeans", libBeans)
          .navigation(this, SELECT_ASSOCIATED);
    } else if (R.id.tv_file_select == viewId) {
      // The file picker receives the whole uploadFiles list and returns a list that replaces it.
      Intent intent = new Intent(this, FileSelectionActivity.class);
      intent.putExtra("businessId", businessId);
      intent.putParcelableArrayListExtra("files", uploadFiles);
      startActivityForResult(intent, SELECT_FILE);
    } else if (R.id.tv_join_people_select == viewId) {
      if (checkCanEdit()) {
        // The participant picker gets the current participants as its selection and the observers
        // as ids to exclude.
        ARouter.getInstance()
            .build("/party/OfficerSelection")
            .withString("unitId", unitId)
            .withStringArrayList("selectUserIds", getUserIds(joinUserList))
            .withBoolean("isSelectSub", true)
            .withBoolean("isShowSelectAll", true)
            .withStringArrayList("deleteUserIdList", getUserIds(attendanceList))
            .navigation(this, SELECT_JOIN);
      }
    } else if (R.id.tv_attendance_select == viewId) {
      // Mirror of the participant picker with the roles swapped: observers are selected and
      // participants excluded.
      ARouter.getInstance()
          .build("/party/OfficerSelection")
          .withStringArrayList("selectUserIds", getUserIds(attendanceList))
          .withBoolean("isSelectSub", true)
          .withString("unitId", unitId)
          .withBoolean("isShowSelectAll", true)
          .withStringArrayList("deleteUserIdList", getUserIds(joinUserList))
          .navigation(this, SELECT_ATTENDANCE);
    } else if (R.id.tv_start_time == viewId) {
      // 开始时间选择
      TimePickerDialog.showPicker(this, 0L, 0, 2, startTime, endTime,
          "开始时间不能晚于结束时间", (date, v) -> {
            // The picker callback stores the chosen time in milliseconds and refreshes the label
            // using timeFormat.
            startTime = date.getTime();
            tvStartTime.setText(DateFormatter.format(startTime, timeFormat));
          });
    } else if (R.id.tv_end_time == viewId) {
      // 结束时间选择
      TimePickerDialog.showPicker(this, 0L, 0, 1, startTime, endTime,
          "结束时间不能早于开始时间", (date, v) -> {
            endTime = date.getTime();
            tvEndTime.setText(DateFormatter.format(endTime, timeFormat));
          });
    } else if (R.id.iv_place_select == viewId) {
      // The address comes from another component. On success, a non-empty address fills the place
      // field and marks the icon selected; otherwise the icon is unselected.
      CC.obtainBuilder("ComponentAddress").setActionName("showActivityAddressSelection").setContext(this).build()
          .callAsyncCallbackOnMainThread((cc, result) -> {
            if (result.isSuccess()) {
              if (!TextUtils.isEmpty(result.getDataItem("address", null))) {
                etPlaceSelect.setText((CharSequence) result.getDataItem("address"));
                ivPlaceSelect.setSelected(true);
              } else {
                ivPlaceSelect.setSelected(false);
              }
              // Coordinates fall back to fixed default numbers when the result lacks them, and are
              // stored as strings.
              longitude = "" + String.valueOf(result.getDataItem("longitude", 115.848541));
              latitude = "" + String.valueOf(result.getDataItem("latitude", 28.692136));
            }
          });
    } else if (R.id.tv_more_setting_set == viewId) {
      // The settings screen gets the current flags. Calling checkCanEdit here also shows its toast
      // when the record is locked.
      Intent intent = new Intent(this, OrganizeLifeMoreSettingActivity.class);
      intent.putExtra("IS_EDIT_SETTING", checkCanEdit());
      intent.putExtra("PUSH_NOTICE", isPush);
      intent.putExtra("SMS_NOTICE", isSMS);
      intent.putExtra("QQ_CHAT_GROUP", isQQChatGroup);
      intent.putExtra("UPLOAD_PAPER", isUploadPaper);
      intent.putExtra("LEARNING_DURATION_STATUS", isLearningDuration);
      startActivityForResult(intent, MORE_SETTING);
    } else if (R.id.iv_sign_switch == viewId) {
      // The switch image's selected state mirrors isSign: 1 when on, 0 when off.
      if (ivSignSwitch.isSelected()) {
        isSign = 0;
        ivSignSwitch.setSelected(false);
      } else {
        isSign = 1;
        ivSignSwitch.setSelected(true);
      }
    } else if (R.id.tv_select_tag == viewId) {
      // The tag picker gets the current tags and returns the full new list.
      ARouter.getInstance().build("/party/ActivityTag")
          .withStringArrayList("activityTags", activityTags)
          .navigation(this, SELECT_TAGS);
    }
  }

  /**
   * Only an edited record that is also published is blocked. A new record, or an unpublished
   * record being edited, passes.
   */
  private boolean checkCanEdit() {
    if (isEdit && isPublished) {
      ToastUtils.showCenteredToast(this, "活动已发布,无法编辑");
      return false;
    }

    return true;
  }

  /**
   * Collects user ids in list order. The parameter shadows the attendanceList field, so the method
   * works on whichever list is passed.
   */
  private ArrayList<String> getUserIds(ArrayList<SelectUserBean> attendanceList) {
    ArrayList<String> userIds = new ArrayList<>();
    for (SelectUserBean userBean : attendanceList) {
      userIds.add(userBean.getUserId());
    }
    return userIds;
  }

  /**
   * Checks topic, content, participants, then address; the first failure shows a toast and stops.
   * Observers alone do not satisfy the participant check.
   */
  private void createOrganizeLife() {
    if (TextUtils.isEmpty(title)) {
      ToastUtils.showToast(this, "活动主题不能为空");
      return;
    }
    if (TextUtils.isEmpty(contentHtml)) {
      ToastUtils.showToast(this, "会议内容不能为空");
      return;
    }
    if (joinList.size() == 0) {
      ToastUtils.showToast(this, "参会人员不能为空");
      return;
    }

    // The place field is read directly, so text typed without using the picker is accepted too.
    address = etPlaceSelect.getText().toString();
    if (TextUtils.isEmpty(address)) {
      ToastUtils.showToast(this, "活动地址不能为空");
      return;
    }
    // Everything below runs only when the sensitive-information check passes.
    SensitiveInfoChecker.checkSensitiveInfo(this, (isPass, index) -> {
      if (isPass) {
        // Attendees are rebuilt from the latest joinList and attendcessList before any request is
        // sent.
        setAttendeesList();
        // 会议或组织生活 内容
        content = contentHtml;
        // 推送类型
        meetingSendType = isPush ? (isSMS ? ALL_SEND : ONLY_PUSH) : (isSMS ? ONLY_SMS : NO_SEND);
        // 是否创建群聊
        isCreateChatGroup = isQQChatGroup ? 1 : 0;
        backgroudKey = "";
        // 创建人
        createBy = UserSession.getInstance().getUnitId();
        // 修改人
        modifyBy = "";
        // 删除标记
        isDeleted = 0;
        // 综合意见
        comprehensiveOpinion = "";
        // 书记意见
        secretaryOpinion = "";

        // The loading dialog stays up through the workflow query. It is dismissed when that result
        // or the create/update result arrives.
        uploadLoading.setMessage("正在获取下节点处理人信息");
        uploadLoading.show();
        boolean isForm = typeCode.contains("") ? true : false;
        // Old links are removed only for a category that had links at load time and is now empty.
        // Partial changes travel in the id lists built by createOrUpdateOrganizeLife.
        if (!ContextUtils.isEmpty(oldCustomBeans) && ContextUtils.isEmpty(customBeans)) {
          removeAssociated(oldCustomBeans);
        }
        if (!ContextUtils.isEmpty(oldLibBeans) && ContextUtils.isEmpty(libBeans)) {
          removeAssociated(oldLibBeans);
        }
        // An edited non-draft record skips the workflow query and updates directly. New records
        // and drafts first ask for the next workflow node, and getNextWorkflowSuc carries on from
        // there.
        if (isEdit && !formDraft) {
          createOrUpdateOrganizeLife();
        } else {
          workflowPresenter.getNextWorkflow(UserSession.getInstance().getUnitId(), "shyk",
              null, isForm ? 1 : 0, 0);
        }
      }
    });
  }

  private void removeAssociated(List<String> deleteAssociatedIds) {
    // Sends the batch removal for businessId and ignores both outcome callbacks. Submission
    // neither waits for it nor reports its result.
    subscribeOn(HttpRetrofit.getInstance()
            .getMainService(PartyInterface.class)
            .removeDownStreamBatch(businessId, deleteAssociatedIds),
        new HttpSubscriber2<Object>() {
          @Override public void onSuccess(Object o) {

          }

          @Override public void onFail(Throwable e) {

          }
        });
  }

  /**
   * Builds id lists from the current study selections, refreshes the labels, then calls create for
   * a new record or update for an existing one with identical arguments. The outcome arrives in
   * createOrganizeLifeSuc or updateOrganizeLifeSuc.
   */
  private void createOrUpdateOrganizeLife() {
    List<String> customStudyIds = new ArrayList<>();
    if (!ContextUtils.isEmpty(customBeans)) {
      for (MeetingAssociatedStudyBean bean : customBeans) {
        customStudyIds.add(bean.getId());
      }
    }

    List<String> libStudyIds = new ArrayList<>();
    if (!ContextUtils.isEmpty(libBeans)) {
      for (MeetingAssociatedStudyBean bean : libBeans) {
        libStudyIds.add(bean.getId());
      }
    }

    setActivityLabels();
    if (!isEdit) {
      // 创建党组织生活
      mPresenter.createOrganizeLife(businessId, title, unitId, typeCode, startTime, endTime,
          isSign, address, latitude, longitude, uaMeetingTopicVoList,
          attendeesList, content,
          meetingSendType, isCreateChatGroup, isUploadPaper ? 1 : 0, isVote, backgroudKey,
          createBy, modifyBy, isDeleted, comprehensiveOpinion, procedureCode, secretaryOpinion,
          status, customStudyIds, libStudyIds, isLearningDuration ? 1 : 0, activityLabels);
    } else {
      // 修改党组织生活
      mPresenter.updateOrganizeLife(businessId, title, unitId, typeCode, startTime, endTime,
          isSign, address, latitude, longitude, uaMeetingTopicVoList,
          attendeesList, content,
          meetingSendType, isCreateChatGroup, isUploadPaper ? 1 : 0, isVote, backgroudKey,
          createBy, modifyBy, isDeleted, comprehensiveOpinion, procedureCode, secretaryOpinion,
          status, customStudyIds, libStudyIds, isLearningDuration ? 1 : 0, activityLabels);
    }
    uploadLoading.setMessage("");
  }

  /**
   * Rebuilds activityLabels from activityTags, each label carrying businessId; an empty tag list
   * leaves no labels.
   */
  private void setActivityLabels() {
    activityLabels.clear();
    if (!ContextUtils.isEmpty(activityTags)) {
      for (String tag:activityTags) {
        EventMeetingInfoBean.MeetingLabelVoListBean labelBean =
            new EventMeetingInfoBean.MeetingLabelVoListBean();
        labelBean.setMeetingId(businessId);
        labelBean.setLabelName(tag);
        activityLabels.add(labelBean);
      }
    }
  }

  /**
   * Draft save fills the same fields as the submit path but skips validation and the
   * sensitive-information check. It reads the topic straight from its input, since this path does
   * not pass through the confirm button, and resets procedureCode and status before calling the
   * presenter.
   */
  private void saveOrganizeLifeData() {
    // 会议或组织生活 地址
    address = etPlaceSelect.getText().toString();
    setAttendeesList();
    // 会议或组织生活 内容
    content = contentHtml;
    // 推送类型
    meetingSendType = isPush ? (isSMS ? ALL_SEND : ONLY_PUSH) : (isSMS ? ONLY_SMS : NO_SEND);
    // 是否创建群聊
    isCreateChatGroup = isQQChatGroup ? 1 : 0;
    backgroudKey = "";
    // 创建人
    createBy = UserSession.getInstance().getUnitId();
    // 修改人
    modifyBy = "";
    // 删除标记
    isDeleted = 0;
    // 综合意见
    comprehensiveOpinion = "";
    // 流程节点编号
    procedureCode = "";
    // 书记意见
    secretaryOpinion = "";
    status = "";
    title = etTopicInput.getText().toString();

    List<String> customStudyIds = new ArrayList<>();
    if (!ContextUtils.isEmpty(customBeans)) {
      for (MeetingAssociatedStudyBean bean : customBeans) {
        customStudyIds.add(bean.getId());
      }
    }

    List<String> libStudyIds = new ArrayList<>();
    if (!ContextUtils.isEmpty(libBeans)) {
      for (MeetingAssociatedStudyBean bean : libBeans) {
        libStudyIds.add(bean.getId());
      }
    }

    if (!ContextUtils.isEmpty(oldCustomBeans) && ContextUtils.isEmpty(customBeans)) {
      removeAssociated(oldCustomBeans);
    }
    if (!ContextUtils.isEmpty(oldLibBeans) && ContextUtils.isEmpty(libBeans)) {
      removeAssociated(oldLibBeans);
    }

    setActivityLabels();
    // 保存草稿
    mPresenter.saveOrganizeLifeData(businessId, title, unitId, typeCode, startTime, endTime, isSign,
        address, latitude, longitude, uaMeetingTopicVoList,
        attendeesList, content, meetingSendType, isCreateChatGroup,
        isUploadPaper ? 1 : 0, isVote, createBy, modifyBy, isDeleted, comprehensiveOpinion,
        procedureCode,
        secretaryOpinion, status, customStudyIds, libStudyIds, isLearningDuration ? 1 : 0, activityLabels);
  }

  /**
   * Participants come first, then observers. Clearing first keeps repeated submits from
   * duplicating entries.
   */
  private void setAttendeesList() {
    attendeesList.clear();
    attendeesList.addAll(joinList);
    attendeesList.addAll(attendcessList);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each branch acts only on RESULT_OK, so a cancelled picker leaves the form unchanged.
    if (requestCode == REQUEST_ISSUE) {
      if (resultCode == Activity.RESULT_OK) {
        List<IssueListBean.RecordsBean> result = data.getParcelableArrayListExtra("SELECTED_MODELS");
        // The returned list replaces selectedIssueLists. Topic beans and ids are rebuilt from it
        // in the same order to keep positions aligned. New topic beans get an empty id and the
        // current businessId.
        selectedIssueLists = result;
        selectedIssueAdapter.setNewData(selectedIssueLists);
        uaMeetingTopicVoList.clear();
        selectIssueIds.clear();
        for (IssueListBean.RecordsBean recordsBean : selectedIssueLists) {
          EventMeetingInfoBean.UaMeetingTopicVoListBean topic =
              new EventMeetingInfoBean.UaMeetingTopicVoListBean();
          topic.setId("");
          topic.setMeetingId(businessId);
          topic.setTopicId(recordsBean.getId());
          topic.setTopicContent(recordsBean.getContent());
          selectIssueIds.add(recordsBean.getId());
          uaMeetingTopicVoList.add(topic);
        }
      }
    } else if (requestCode == EDIT_CONTENT) {
      if (resultCode == Activity.RESULT_OK) {
        // An empty result hides the content preview and divider. The empty value is still stored,
        // so submit will reject it.
        contentHtml = data.getStringExtra("ACTIVITY_CONTENT");
        if (!TextUtils.isEmpty(contentHtml)) {
          showActivityContent(contentHtml);
          rtContent.setVisibility(View.VISIBLE);
          contentDivider.setVisibility(View.VISIBLE);
        } else {
          rtContent.setVisibility(View.GONE);
          contentDivider.setVisibility(View.GONE);
        }
      }
    } else if (requestCode == MORE_SETTING) {
      if (resultCode == Activity.RESULT_OK) {
        // A missing extra reads as false, including the push flag, which otherwise starts as true.
        isPush = data.getBooleanExtra("APP_PUSH_STATUS", false);
        isSMS = data.getBooleanExtra("SMS_NOTICE_STATUS", false);
        isQQChatGroup = data.getBooleanExtra("TEAM_CHAT_STATUS", false);
        isUploadPaper = data.getBooleanExtra("UPLOAD_PAPER_STATUS", false);
        isLearningDuration = data.getBooleanExtra("LEARNING_DURATION_STATUS", false);
      }
    } else if (requestCode == SELECT_FILE) {
      if (resultCode == Activity.RESULT_OK) {
        // The returned list replaces uploadFiles, and the adapter is pointed at it.
        uploadFiles = data.getParcelableArrayListExtra("files");
        selectedFileAdapter.setNewData(uploadFiles);
      }
    } else if (requestCode == SELECT_ASSOCIATED) {
      if (resultCode == Activity.RESULT_OK) {
        // Null or empty selections become empty lists, so later isEmpty checks and the delete
        // handler's clear work on a real list. The adapter is reset and gets at most one summary
        // row per category, custom first.
        customBeans = data.getParcelableArrayListExtra("customBeans");
        libBeans = data.getParcelableArrayListExtra("libBeans");
        selectedStudyAdapter.setNewData(new ArrayList<>());
        if (!ContextUtils.isEmpty(customBeans)) {
          selectedStudyAdapter.addData(new MultiItemResult(0,
              customBeans.get(0).getTitle()
                  + ""
                  + customBeans.size()
                  + "", 0));
        } else {
          customBeans = new ArrayList<>();
        }

        if (!ContextUtils.isEmpty(libBeans)) {
          selectedStudyAdapter.addData(new MultiItemResult(0,
              libBeans.get(0).getFileName()
                  + ""
                  + libBeans.size()
                  + "", 1));
        } else {
          libBeans = new ArrayList<>();
        }
      }
    } else if (requestCode == SELECT_JOIN) {
      if (resultCode == Activity.RESULT_OK) {
        // 选择的是党员分子
        ArrayList<SelectUserBean> selectUserList =
            data.getParcelableArrayListExtra("selectUserList");

        // Participants are replaced outright, but users sent to observers are only appended. A
        // user failing the post-name test goes to observers unless an observer with the same
        // userId exists, and the toast shows at most once per result. Example: picking A, who
        // passes, and B, who fails and is already an observer, makes A the only participant and
        // shows no toast.
        joinUserList.clear();
        boolean isTip = false;
        for (SelectUserBean user : selectUserList) {
          if (!"".equals(user.getPostName())
              && !"".equals(user.getPostName())
              && !"入党积极分子".equals(user.getPostName())) {
            joinUserList.add(user);
          } else {
            boolean isContains = false;
            for (SelectUserBean bean : attendanceList) {
              if (user.getUserId().equals(bean.getUserId())) {
                isContains = true;
              }
            }

            if (!isContains) {
              attendanceList.add(user);
              // 第一次插入非党员提示用户
              if (!isTip) {
                ToastUtils.showToast(this, "选中包含非党员,已自动划入列席");
                isTip = true;
              }
            }
          }
        }
        // Both flows are refreshed because the observer list may have grown as well.
        setJoinOrAttendanceInfo(flJoinPeople, tvJoinPeopleSelect,joinUserList,SELECT_JOIN);
        setJoinOrAttendanceInfo(flAttendancePeople, tvAttendanceSelect,attendanceList,SELECT_ATTENDANCE);
      }
    } else if (requestCode == SELECT_ATTENDANCE) {
      if (resultCode == Activity.RESULT_OK) {
        // 选择的是列席人员
        ArrayList<SelectUserBean> selectUserList =
            data.getParcelableArrayListExtra("selectUserList");

        // Observer picks are merged, not replaced. Users already present by userId are skipped,
        // and nobody is removed here.
        for (SelectUserBean user : selectUserList) {
          boolean isContains = false;
          for (SelectUserBean bean : attendanceList) {
            if (user.getUserId().equals(bean.getUserId())) {
              isContains = true;
            }
          }

          if (!isContains) {
            attendanceList.add(user);
          }
        }
        setJoinOrAttendanceInfo(flAttendancePeople, tvAttendanceSelect,attendanceList,SELECT_ATTENDANCE);
      }
    } else if (requestCode == SELECT_ORGANIZE) {
      if (resultCode == Activity.RESULT_OK) {
        // 选择的是组织
        String result = data.getStringExtra("unitId");
        // Changing organization clears both people lists because they were picked under the old
        // unit. Picking the same unit keeps them. The displayed name updates either way.
        if (!result.equals(unitId)) {
          unitId = result;
          joinUserList.clear();
          attendanceList.clear();
          setJoinOrAttendanceInfo(flJoinPeople, tvJoinPeopleSelect,joinUserList,SELECT_JOIN);
          setJoinOrAttendanceInfo(flAttendancePeople, tvAttendanceSelect,attendanceList,SELECT_ATTENDANCE);
        }
        unitName = data.getStringExtra("unitName");
        tvFromOrgSelect.setText(unitName);
      }
    } else if (requestCode == SELECT_TAGS) {
      // The returned tag list replaces activityTags, and the chips are rebuilt.
      if (resultCode == Activity.RESULT_OK) {
        // 选择的是活动标签
        activityTags = data.getStringArrayListExtra("activityTags");
        showMeetingTags();
      }
    }
  }

  /**
   * Builds a fresh horizontal adapter on each call. Chips show only when tags are enabled for the
   * user and the list is non-empty; otherwise the row is hidden.
   */
  private void showMeetingTags() {
    if (UserSession.getInstance().isActivityTagEnabled() && !ContextUtils.isEmpty(activityTags)) {
      rcvTagShow.setVisibility(View.VISIBLE);
      rcvTagShow.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
      BaseQuickAdapter<String, BaseViewHolder> adapter =
          new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_activity_tag_show) {
            @Override protected void convert(BaseViewHolder holder, String item) {
              holder.setText(R.id.tv_tag_name, item).addOnClickListener(R.id.iv_delete);
            }
          };
      adapter.setOnItemChildClickListener((adapter1, view, position) -> {
        if (view.getId() == R.id.iv_delete) {
          adapter.remove(position);
        }
      });
      adapter.setNewData(activityTags);
      rcvTagShow.setAdapter(adapter);
    } else {
      rcvTagShow.setVisibility(View.GONE);
    }
  }

  /**
   * EventBus delivery of an officer selection on the main thread. It applies the same
   * participant/observer split as the SELECT_JOIN result.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOfficerSelectionEvent(OfficerSelectionEvent event) {
    if (event != null) {
      ArrayList<SelectUserBean> selectUserList = event.selectUserList;
      joinUserList.clear();
      boolean isTip = false;
      for (SelectUserBean user : selectUserList) {
        if (!"".equals(user.getPostName())
            && !"".equals(user.getPostName())
            && !"入党积极分子".equals(user.getPostName())) {
          joinUserList.add(user);
        } else {
          boolean isContains = false;
          for (SelectUserBean bean : attendanceList) {
            if (user.getUserId().equals(bean.getUserId())) {
              isContains = true;
            }
          }

          if (!isContains) {
            attendanceList.add(user);
            // 第一次插入非党员提示用户
            if (!isTip) {
              ToastUtils.showToast(this, "选中包含非党员,已自动划入列席");
              isTip = true;
            }
          }
        }
      }
      setJoinOrAttendanceInfo(flJoinPeople, tvJoinPeopleSelect,joinUserList,SELECT_JOIN);
      setJoinOrAttendanceInfo(flAttendancePeople, tvAttendanceSelect,attendanceList,SELECT_ATTENDANCE);
    }
  }

  /**
   * Rebuilds the avatars and count label for one flow. For a non-empty list it also rebuilds
   * joinList or attendcessList, chosen by selectType. Each attendee bean gets id "0", the current
   * businessId and the user's unit, plus the sign flags recorded in signSet and signTypeSet.
   */
  @SuppressLint("DefaultLocale") private void setJoinOrAttendanceInfo(FlowLayout joinOrAttendanceFlow, TextView joinOrAttendanceTextView,ArrayList<SelectUserBean> joinUserList,int selectType) {
    ArrayList<AvatarUser> list = new ArrayList<>();
    if (joinUserList != null && joinUserList.size() > 0) {
      // 保存活动参加人员
      if(selectType == SELECT_JOIN){
        joinList.clear();
      }
      if(selectType == SELECT_ATTENDANCE){
        attendcessList.clear();
      }
      for (SelectUserBean bean : joinUserList) {
        AvatarUser flowBean = new AvatarUser();
        flowBean.setHeadUrl(bean.getUserHeadUrl());
        flowBean.setName(bean.getUserName());
        flowBean.setSelected(true);
        list.add(flowBean);

        if(selectType == SELECT_JOIN){
          EventMeetingInfoBean.AttendeesListBean attendeesListBean =
              new EventMeetingInfoBean.AttendeesListBean();
          attendeesListBean.setId("0");
          attendeesListBean.setUnitId(bean.getUnitId());
          attendeesListBean.setMeetingId(businessId);
          attendeesListBean.setUserId(bean.getUserId());
          attendeesListBean.setUserName(bean.getUserName());
          attendeesListBean.setUserType(JOIN_TYPE);
          attendeesListBean.setIsSign(signSet.contains(bean.getUserId()) ? 1 : 0);
          attendeesListBean.setSignType(signTypeSet.contains(bean.getUserId()) ? 1 : 0);
          joinList.add(attendeesListBean);
        }else if(selectType == SELECT_ATTENDANCE){
          EventMeetingInfoBean.AttendeesListBean attendeesListBean =
              new EventMeetingInfoBean.AttendeesListBean();
          attendeesListBean.setId("0");
          attendeesListBean.setUnitId(bean.getUnitId());
          attendeesListBean.setMeetingId(businessId);
          attendeesListBean.setUserId(bean.getUserId());
          attendeesListBean.setUserName(bean.getUserName());
          attendeesListBean.setUserType(ATTENDES_TYPE);
          attendeesListBean.setIsSign(signSet.contains(bean.getUserId()) ? 1 : 0);
          attendeesListBean.setSignType(signTypeSet.contains(bean.getUserId()) ? 1 : 0);
          attendcessList.add(attendeesListBean);
        }
      }
      joinOrAttendanceFlow.setAllUser(list);
      joinOrAttendanceTextView.setText(String.format("", joinUserList.size()));
    } else {
      joinOrAttendanceFlow.setAllUser(list);
      joinOrAttendanceTextView.setText("");
    }
  }

  /**
   * Renders the HTML into rtContent without auto-fix. Tapping an image opens the photo browser
   * with the image url list at the tapped position.
   */
  private void showActivityContent(String content) {
    RichText.fromHtml(content).imageClick((urls, position) -> {
      PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(urls, null, position);
      PhotoBrowseActivity.start(mContext, browseInfo);
    }).autoFix(false).into(rtContent);
  }

  /**
   * Back asks about saving a draft, except under isGuangDong, which leaves directly.
   */
  @Override public void onBackPressedSupport() {
    if (!isGuangDong) {
      showSaveDataDialog();
    } else {
      super.onBackPressedSupport();
    }
  }

  /**
   * The left button discards and finishes. The right button marks a draft save and, if files are
   * attached, uploads them first, so onUploadRecordSuc continues with saveOrganizeLifeData;
   * otherwise it saves at once. The dialog stays open until the save result arrives.
   */
  private void showSaveDataDialog() {
    saveDataDialog = new BPCenterDialog.Builder(this, 2, "编辑内容是否需要存为草稿?").setTitle("")
        .setLeftText("")
        .setRightText("")
        .setLeftListener((dialog, view) -> {
          dialog.dismiss();
          finish();
        })
        .setRightListener((dialog, view) -> {
          isSaveDraft = true;
          if (uploadFiles != null && uploadFiles.size() > 0) {
            fileRecordPresenter.uploadRecords(businessId, "files", uploadFiles);
            uploadLoading.setMessage("");
          } else {
            saveOrganizeLifeData();
          }
        })
        .build();
    saveDataDialog.show();
  }

  @Override protected void onDestroy() {
    // Releases what RichText.bind registered in initView.
    RichText.clear(this);
    super.onDestroy();
  }

  /**
   * Delivers the new record id that initData requested for a new record.
   */
  @Override public void getBusinessIdSuc(String businessId) {
    this.businessId = businessId;
  }

  /**
   * The presenter signals failure by passing a fixed message instead of an id, so equality with
   * that literal picks the error toast. Otherwise the id is kept for the result Intent, and the
   * screen finishes through startWorkflowSuc.
   */
  @Override public void createOrganizeLifeSuc(String meetingId) {
    uploadLoading.dismissDelayed();
    if ("创建组织生活失败".equals(meetingId)) {
      ToastUtils.showCenteredToast(this, meetingId);
    } else {
      this.createMeetingId = meetingId;
      ToastUtils.showToast(this, "创建组织生活成功");
      startWorkflowSuc(true);
    }
  }

  /**
   * Uses the same failure convention. An edited non-draft record posts a BlankBeanX event, sets
   * RESULT_OK and finishes. Any other update finishes through startWorkflowSuc instead.
   */
  @Override public void updateOrganizeLifeSuc(String meetingId) {
    uploadLoading.dismissDelayed();
    if ("更新组织生活失败".equals(meetingId)) {
      ToastUtils.showCenteredToast(this, meetingId);
    } else {
      ToastUtils.showToast(this, "更新组织生活成功");
      if (isEdit && !formDraft) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BlankBeanX());
        setResult(Activity.RESULT_OK);
        finish();
      } else {
        startWorkflowSuc(true);
      }
    }
  }

  /**
   * A successful draft save closes the prompt and finishes with RESULT_OK. A failure shows the
   * message and keeps the screen open.
   */
  @Override public void saveOrganizeLifeDataSuc(String meetingId) {
    ToastUtils.showToast(this, "保存草稿成功");
    disMissDialog(saveDataDialog.getDialog());
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override public void saveOrganizeLifeDataFail(String message) {
    ToastUtils.showToast(this, message);
    disMissDialog(saveDataDialog.getDialog());
  }

  /**
   * Dismisses the dialog only if it exists and is showing.
   */
  private void disMissDialog(BaseDialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * On success, returns createMeetingId as the meetingId extra with RESULT_OK and finishes. On
   * failure, only a toast is shown.
   */
  @Override public void startWorkflowSuc(boolean isSuccess) {
    if (isSuccess) {
      Intent intent = new Intent();
      intent.putExtra("meetingId", createMeetingId);
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      ToastUtils.showToast(this, "工作流启动失败");
    }
  }

  /**
   * Continues submission only when at least one workflow node comes back; the first node's users
   * are copied into nextUsersBeans. With files attached, the upload runs first and
   * onUploadRecordSuc calls createOrUpdateOrganizeLife; otherwise it is called directly. A null or
   * empty result just dismisses the loading dialog.
   */
  @Override public void getNextWorkflowSuc(List<NextWorkflowBean> beans) {
    uploadLoading.dismissDelayed();
    nextUsersBeans.clear();
    if (beans != null && beans.size() > 0) {
      if (beans.get(0) != null && beans.get(0).getNodeUsers() != null) {
        for (NextWorkflowBean.NodeUsersBean usersBean : beans.get(0).getNodeUsers()) {
          NextUsersBean userBean = new NextUsersBean();
          userBean.setUserId(usersBean.getUserId());
          userBean.setUnitId(usersBean.getUnitId());
          nextUsersBeans.add(userBean);
        }
      }
      if (uploadFiles != null && uploadFiles.size() > 0) {
        fileRecordPresenter.uploadRecords(businessId, "files", uploadFiles);
        uploadLoading.setMessage("");
      } else {
        createOrUpdateOrganizeLife();
      }
      uploadLoading.show();
    }
  }

  /**
   * A null record is ignored, and the form keeps its defaults.
   */
  @Override public void getInfoSuc(EventMeetingInfoBean eventMeetingInfoBean) {
    if (eventMeetingInfoBean != null) {
      setInfoAndView(eventMeetingInfoBean);
    }
  }

  /**
   * Overwrites the form from a loaded record. Times are parsed back to milliseconds for the picker
   * bounds and for submit, while the labels show the server strings as given.
   */
  private void setInfoAndView(EventMeetingInfoBean eventMeetingInfoBean) {
    typeCode = eventMeetingInfoBean.getTypeCode();
    funNames = eventMeetingInfoBean.getTypeCodeName();
    tvType.setText(funNames);
    unitName = eventMeetingInfoBean.getUnitName();
    tvFromOrgSelect.setText(unitName);
    unitId = eventMeetingInfoBean.getUnitId();
    title = eventMeetingInfoBean.getTitle();
    procedureCode = eventMeetingInfoBean.getProcedureCode();
    status = eventMeetingInfoBean.getStatus();
    etTopicInput.setText(title);

    contentHtml = eventMeetingInfoBean.getContent();
    if (!TextUtils.isEmpty(contentHtml)) {
      showActivityContent(contentHtml);
      rtContent.setVisibility(View.VISIBLE);
      contentDivider.setVisibility(View.VISIBLE);
    } else {
      rtContent.setVisibility(View.GONE);
      contentDivider.setVisibility(View.GONE);
    }

    startTimeString = eventMeetingInfoBean.getStartTime();
    startTime = DateUtils2.parseDefaultMillis(startTimeString);
    tvStartTime.setText(startTimeString);
    endTimeString = eventMeetingInfoBean.getEndTime();
    endTime = DateUtils2.parseDefaultMillis(endTimeString);
    tvEndTime.setText(endTimeString);
    isSign = eventMeetingInfoBean.getIsSign();
    ivSignSwitch.setSelected(1 == isSign);

    address = eventMeetingInfoBean.getAddress();
    etPlaceSelect.setText(address);
    latitude = eventMeetingInfoBean.getLatitude();
    longitude = eventMeetingInfoBean.getLongitude();

    isCreateChatGroup = eventMeetingInfoBean.getIsCreateChatGroup();
    isQQChatGroup = 1 == isCreateChatGroup;
    isUploadPaper = 1 == eventMeetingInfoBean.getIsReport();
    isVote = eventMeetingInfoBean.getIsVote();

    // Maps the stored send type back to the push and SMS flags, testing ALL_SEND first. A value
    // matching none of the four constants leaves the flags as they were.
    meetingSendType = eventMeetingInfoBean.getSendType();
    if (ALL_SEND.equals(meetingSendType)) {
      isPush = true;
      isSMS = true;
    } else if (ONLY_PUSH.equals(meetingSendType)) {
      isPush = true;
      isSMS = false;
    } else if (ONLY_SMS.equals(meetingSendType)) {
      isPush = false;
      isSMS = true;
    } else if (NO_SEND.equals(meetingSendType)) {
      isPush = false;
      isSMS = false;
    }

    List<EventMeetingInfoBean.MeetingLabelVoListBean> meetingLabelVoList =
        eventMeetingInfoBean.getMeetingLabelVoList();
    // Tags are replaced only when the record has some; otherwise the current tags stay.
    if (!ContextUtils.isEmpty(meetingLabelVoList)) {
      activityTags.clear();
      for (EventMeetingInfoBean.MeetingLabelVoListBean label: meetingLabelVoList) {
        activityTags.add(label.getLabelName());
      }
      showMeetingTags();
    }

    // Topics are taken as loaded. selectedIssueLists and selectIssueIds are rebuilt from them in
    // the same order, keeping positions aligned for the delete handler.
    uaMeetingTopicVoList = eventMeetingInfoBean.getUaMeetingTopicVoList() != null
        ? eventMeetingInfoBean.getUaMeetingTopicVoList() : new ArrayList<>();
    if (uaMeetingTopicVoList != null && uaMeetingTopicVoList.size() > 0) {
      selectedIssueLists.clear();
      selectIssueIds.clear();
      for (EventMeetingInfoBean.UaMeetingTopicVoListBean bean : uaMeetingTopicVoList) {
        IssueListBean.RecordsBean recordsBean = new IssueListBean.RecordsBean();
        recordsBean.setId(bean.getTopicId());
        selectIssueIds.add(bean.getTopicId());
        recordsBean.setContent(bean.getTopicContent());
        selectedIssueLists.add(recordsBean);
      }
      selectedIssueAdapter.notifyDataSetChanged();
    }

    // 保存活动参加人员
    attendeesList = eventMeetingInfoBean.getAttendeesList() != null
        ? eventMeetingInfoBean.getAttendeesList() : new ArrayList<>();
    // Loaded attendees are split by user type into the participant and observer lists. Their sign
    // flags are recorded by user id so setJoinOrAttendanceInfo can carry them over. An attendee
    // whose type matches neither constant joins neither list.
    if (attendeesList != null && attendeesList.size() > 0) {
      joinList.clear();
      attendcessList.clear();
      joinUserList.clear();
      attendanceList.clear();
      signTypeSet.clear();
      signSet.clear();

      for (EventMeetingInfoBean.AttendeesListBean bean : attendeesList) {
        SelectUserBean userBean = new SelectUserBean();
        userBean.setUnitId(bean.getUnitId());
        userBean.setUserId(bean.getUserId());
        userBean.setUserName(bean.getUserName());
        userBean.setSelected(true);
        if (bean.getIsSign() > 0) {
          signSet.add(bean.getUserId());
        }
        if (bean.getSignType() > 0) {
          signTypeSet.add(bean.getUserId());
        }
        if(JOIN_TYPE.equals(bean.getUserType())){
          joinList.add(bean);
          joinUserList.add(userBean);
        }else if(ATTENDES_TYPE.equals(bean.getUserType())){
          attendcessList.add(bean);
          attendanceList.add(userBean);
        }
      }
      setJoinOrAttendanceInfo(flJoinPeople, tvJoinPeopleSelect,joinUserList,SELECT_JOIN);
      setJoinOrAttendanceInfo(flAttendancePeople, tvAttendanceSelect,attendanceList,SELECT_ATTENDANCE);
    }
    // uploadFiles is emptied before the file request because getFileListSuc appends to it.
    if (uploadFiles != null) {
      uploadFiles.clear();
    } else {
      uploadFiles = new ArrayList<>();
    }

    // Loads attached files and the two categories of linked study items; each category's response
    // arrives separately in getEventMeetingAssociatedInfoSuc.
    ossPresenter.getFileList(businessId, "files");
    mPresenter.getEventMeetingAssociatedInfo(businessId, 10150023);
    mPresenter.getEventMeetingAssociatedInfo(businessId, 10150028);
  }

  /**
   * An upload failure stops the flow and leaves the form as it is, so the user can submit again.
   */
  @Override public void onUploadRecordFail(String fileInfo) {
    uploadLoading.dismissDelayed();
    ToastUtils.showCenteredToast(this, "附件上传失败,请再提交一次");
  }

  /**
   * Resumes whichever flow started the upload: a draft save when the draft dialog set isSaveDraft,
   * otherwise create or update.
   */
  @Override public void onUploadRecordSuc() {
    if (isSaveDraft) {
      saveOrganizeLifeData();
    } else {
      createOrUpdateOrganizeLife();
    }
  }

  /**
   * Appends the server's files to uploadFiles, then shows the list, or hides it when empty.
   */
  @Override public void getFileListSuc(List<FileBean> fileBeans) {
    uploadFiles.addAll(fileBeans);
    setFiles();
  }

  private void setFiles() {
    if (uploadFiles != null && uploadFiles.size() > 0) {
      rcvFileShow.setVisibility(View.VISIBLE);
      selectedFileAdapter.setNewData(uploadFiles);
    } else {
      rcvFileShow.setVisibility(View.GONE);
    }
  }

  /**
   * Records old ids per category for later removal and sets the matching selection. The custom row
   * is inserted at position 0 and the library row appended, so custom stays first whichever
   * response arrives first. A null or empty page changes nothing.
   */
  @Override public void getEventMeetingAssociatedInfoSuc(int parentTag,
      BPPageResult<MeetingAssociatedStudyBean> bean) {
    if (bean != null && !ContextUtils.isEmpty(bean.getRecords())) {
      for (MeetingAssociatedStudyBean recordsBean : bean.getRecords()) {
        if (parentTag == 10150023) {
          oldCustomBeans.add(recordsBean.getId());
        } else if (parentTag == 10150028) {
          oldLibBeans.add(recordsBean.getId());
        }
      }
      if (parentTag == 10150023) {
        customBeans = new ArrayList<>(bean.getRecords());
        selectedStudyAdapter.addData(0, new MultiItemResult(0,
            customBeans.get(0).getTitle()
                + ""
                + customBeans.size()
                + "", 0));
      } else if (parentTag == 10150028) {
        libBeans = new ArrayList<>(bean.getRecords());
        selectedStudyAdapter.addData(new MultiItemResult(0, libBeans.get(0).getFileName()
            + ""
            + libBeans.size()
            + "", 1));
      }
    }
  }

  @Override public void completeWorkflowSuc(boolean isSuccess) {

  }

  @Override public void getInfoFail(String errorInfo) {

  }
}
