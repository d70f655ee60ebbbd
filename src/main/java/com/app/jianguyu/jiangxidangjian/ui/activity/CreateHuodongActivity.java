/*
 * Form screen that creates a new activity or edits an existing one, then submits it through the
 * presenter. It collects a description, a time range, a place with optional sign-in coordinates,
 * participants, attachments and notification settings. Most fields are filled by launching a child
 * screen with startActivityForResult and reading its answer in onActivityResult; attachments
 * instead arrive as a FileList event on the EventBus. If the launch intent carries an
 * activityDetail parcel, setHuodongEditInfo prefills the form and confirm takes the edit path;
 * otherwise the last submitted place is restored from preferences. On confirm, checkTeamTopLimit
 * and then checkPostHuodongCondition gate submission, a request object is built from the shared
 * fields, and the presenter answers through the success and fail callbacks, which close the
 * loading dialog.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.event.FileList;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CreateHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.EditHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.JoinMemBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitLeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityCreateContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.CreateHuodongPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.HuodongMoreSettingActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.HuodongSetPlaceAndSignActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.HuodongSetTimeActivity;

/**
 * Registered at "/base/createHuodong" for router navigation. It implements CreateCallbackView so
 * the injected presenter can report create and edit results back to this screen.
 */
@Route(path = "/base/createHuodong")
public class CreateHuodongActivity extends BaseActivity implements ActivityCreateContact.CreateCallbackView {


  /**
   * Extra keys shared with the child screens. START_TIME, END_TIME, SIGN_OR_NOT, PLACE_X, PLACE_Y
   * and HUODONG_PLACE are written when launching and read back from the result under the same key,
   * so both uses must keep the same string.
   */
  public static final String FIXED_CYCLE = "fixed_cycle";
  public static final String TIME_HOUR = "time_hour";
  public static final String START_TIME = "start_time";
  public static final String END_TIME = "end_time";
  public static final String SIGN_OR_NOT = "sign_or_not";
  public static final String PLACE_X = "place_longitude";
  public static final String PLACE_Y = "place_Latitude";
  public static final String ORIGIN_VIDEO = "origin_video";
  public static final String INNER_NOTICE = "inner_notice";
  public static final String PUSH_NOTICE = "push_notice";
  public static final String SMS_NOTICE = "sms_notice";
  public static final String UPLOAD_PAPER = "upload_paper";
  public static final String IS_EDIT_SETTING = "is_edit_setting";
  public static final String ENABLE_QQ_CHAT_GROUP = "enable_qq_chat_group";
  public static final String HUODONG_PLACE = "huodong_place";
  public static final String QQ_CHAT_GROUP = "qq_chat_group";
  public static final String JOIN_MEM = "join_mem";
  public static final String SELECT_JOIN_MEM = "select_join_mem";
  public static final String TIP_DAYS = "tip_days";
  /**
   * 接收回调的setResut标记
   */
  private static final int SET_TIME = 1;
  /**
   * Request codes for startActivityForResult. onActivityResult switches on them, so each value
   * must stay distinct.
   */
  private static final int SET_UNIT=2;
  private static final int SET_JOIN = 3;
  private static final int SET_MORE = 4;
  private static final int SET_P_AND_S = 5;
  public static final String CURRENT_UNIT_ID="current_unit_id";
  public static final String CURRENT_UNIT_NAME = "current_unit_name";
  /**
   * Keys read back from the more-settings result. They differ from PUSH_NOTICE, SMS_NOTICE,
   * QQ_CHAT_GROUP and UPLOAD_PAPER, which carry the current values out to that screen.
   */
  public static final String APP_PUSH_STATUS = "app_push_status";
  public static final String INNER_NOTICE_STATUS = "inner_notice_status";
  public static final String SMS_NOTICE_STATUS = "sms_notice_status";
  public static final String UPLOAD_PAPER_STATUS = "upload_paper_status";
  public static final String TEAM_CHAT_STATUS = "team_chat_status";
  public static final String ORIGIN_VIDEO_STATUS = "origin_video_status";

  /**
   * Preference key for the last submitted place. Both request builders write it, and initView
   * reads it to prefill a new activity.
   */
  private static String HUODONGPLACE = "huodongPlace";
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.ll_select_time)
  LinearLayout llSelectTime;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_huodong_name)
  TextView tvHuodongName;
  @BindView(R.id.tv_belong_org)
  TextView tvBelongOrg;
  @BindView(R.id.tv_selected_num)
  TextView tvSelectedNum;
  @BindView(R.id.tv_select_time)
  TextView tvSelectTime;
  @BindView(R.id.et_detail_desc)
  EditText etDetailDesc;
  @BindView(R.id.tv_select_place_and_sign)
  TextView tvSelectPlaceAndSign;
  @BindView(R.id.tv_need_sign)
  TextView tvNeedSign;
  @BindView(R.id.ll_select_join)
  LinearLayout llSelectJoin;
  @BindView(R.id.ll_select_fj)
  LinearLayout llSelectFj;
  @BindView(R.id.ll_more_setting)
  LinearLayout llMoreSetting;
  @BindView(R.id.ll_bottom_tools)
  LinearLayout llBottomTools;
  @BindView(R.id.tv_upload_file_num)
  TextView tvUploadFileNum;
  /**
   * Organization ids split on "," from the participant result. They are set to null when the
   * organization is switched in the popup.
   */
  private String[] unitIds;
  private String huodongPlace;                        //活动地点
  private double placeX;                              //X坐标
  private double placeY;                              //Y坐标
  private boolean setSignStatus;                      //是否设置签到
  private String selectedStartTime;                   //选中活动开始时间
  private String selectedEndTime;                     //选中活动结束时间
  private String selUnitIds;                           //返回组织id
  private String selUnitNames;                        //返回组织名称
  private String selFreUnitIds;                       //返回常用组织id
  private String selFreUnitNames;                     //返回常用组织名字
  /**
   * Attachments to submit. They are filled by the edit prefill or replaced wholesale by FileList
   * events. Sizes are stored multiplied by 1024 and divided by 1024.00 when sent, so a server
   * fileSize of "2.5" is stored as 2560.0 and sent back as "2.5".
   */
  private ArrayList<FileBean> uploadFileList = new ArrayList<>();
  private ArrayList<JoinMemBean> joinMemBeanList = new ArrayList<>();
  private Context mContext;
  /**
   * Required by checkPostHuodongCondition. Only the edit prefill or a SET_TIME result sets it, and
   * nothing in this class clears it.
   */
  private boolean hasSetTime;                     //已设置完毕活动时间
  private boolean hasSelectMember;                //已选择完活动成员
  /**
   * Starts as the session's organization and is replaced by a popup choice. It is sent as the unit
   * id of a new activity and also marks the highlighted popup row.
   */
  private String unitId;                          //当前用户隶属组织id
  private String unitName;
  private String userIds;
  private ArrayList<UserListBean> selMemList = new ArrayList<>();   //本活动已选择的参与人员人物集合,从选择参与人员回调得到,传递给编辑人员界面
  /**
   * appPushStatus and smsNoticeStatus are combined into a single 0–3 message flag by both request
   * builders.
   */
  private boolean appPushStatus = false;                  //App推送开关
  private boolean smsNoticeStatus;                    //短信通知
  /**
   * True means a group chat is requested; it is sent as isCreateGroup 0, and false is sent as 1.
   */
  private boolean teamChatStatus;                 //团队聊天(创建群聊)
  /**
   * -1 means the paper-upload option does not apply. The create request sends -1 as "0".
   */
  private int uploadPaperStatus;   //是否上传论文
  private PopupWindow popupWindow;

  /**
   * Stays 0 for a new activity and takes the server id when editing. The more-settings launch uses
   * activityId > 0 to lock the group chat option.
   */
  private int activityId;           //活动id,标记活动是否为编辑
  private NewActivityDetailBean.ActivityBean activityInfo;
  /**
   * Chooses the edit request on confirm. It also blocks changing participants and opening the
   * organization picker.
   */
  private boolean isEditDetial;       //编辑详情,还是发起活动
  /**
   * True only when the session pid equals one of the two codes checked in initView. Only then is
   * the paper-upload status carried; otherwise -1 is used.
   */
  private boolean isGuoZiWei;

  /**
   * Backing list for the organization popup. It is filled only when the server returns more than
   * one organization.
   */
  private List<UnitLeaderBean> unitLeaderBeans = new ArrayList<>();
  private boolean hasMultiUnits;    //判断支部是否有多个

  /**
   * One loading dialog serves both create and edit. It is shown before the presenter call and
   * dismissed in each callback or after a failed validation.
   */
  private TextDialogLoading createOrEditDialog;

  @Presenter CreateHuodongPresenter createHuodongPresenter;             //创建or编辑活动
  private CreateHuodongInfo createHuodongInfo;                    //创建活动请求参数

  /**
   * Router-injected fields. initView reads the same values again directly from the intent extras.
   * A non-null currentActivityDetail switches the screen to edit mode; huodongTags holds tag ids
   * separated by "、".
   */
  @Autowired
  NewActivityDetailBean currentActivityDetail;              //编辑活动,从上个页面传递而来
  @Autowired
  String huodongTags;                     //选中标签ids
  @Autowired
  String huodongNames;                    //选中标签中文


  /**
   * Turns on the EventBus subscription so onEventMainThread can receive attachment lists from the
   * upload screen.
   */
  @Override protected boolean useEventBus() {
    return true;
  }

  @Override public int setLayoutID() {
    return R.layout.activity_create_huodong;
  }

  /**
   * Sets up the header, the highlight listener, the session organization and tags. It then either
   * prefills from an existing activity or restores the remembered place.
   */
  @Override public void initView(@Nullable Bundle savedInstanceState) {
    mContext = this;
    tvTitle.setText(R.string.org_life);
    ivBack.setVisibility(View.GONE);
    tvCancel.setVisibility(View.VISIBLE);
    tvCancel.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
    tvConfirm.setVisibility(View.VISIBLE);
    tvConfirm.setTextColor(getResources().getColor(R.color.color_grey_999999));    //活动详情描述监听,输入字符则高亮右上角按钮

    // The listener only turns the confirm text blue once non-blank text appears. Clearing the text
    // does not turn it grey again.
    etDetailDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
          tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
        }
      }
    });

    //判断当前用户所属组织编号是否为A0082D或A0021D
    isGuoZiWei = "A0082D".equals(UserSession.getInstance().getPid())||
                 "A0021D".equals(UserSession.getInstance().getPid());
    // The session's organization is the default owner. The popup in showPopupWindow can replace
    // both values later.
    unitName = UserSession.getInstance().getUnitName();
    unitId = UserSession.getInstance().getUnitId();
    tvBelongOrg.setText(unitName);

    // Tag ids and their display names come from the launching intent. The names label is left
    // unchanged when no names are passed.
    huodongTags = getIntent().getStringExtra("huodongTags");
    huodongNames = getIntent().getStringExtra("huodongNames");
    if (!TextUtils.isEmpty(huodongNames)) {
      tvHuodongName.setText(huodongNames);
    }

    // Created once here and reused for every submission attempt on this screen.
    createOrEditDialog = new TextDialogLoading(this);
    createOrEditDialog.setMessage("努力提交中...");


    // The presence of this parcel is the only switch between edit mode and create mode.
    currentActivityDetail = getIntent().getParcelableExtra("activityDetail");
    if (currentActivityDetail != null) {
      setHuodongEditInfo();
    } else {
      // For a new activity, the place saved at the last submission is shown. The empty default
      // means nothing is prefilled.
      String curHuodongPlace = SpUtils.getStringOrDefault(this, HUODONGPLACE, "");
      if (!TextUtils.isEmpty(curHuodongPlace)) {
        huodongPlace = curHuodongPlace;
        tvSelectPlaceAndSign.setText(huodongPlace);
      }
    }
  }

  /**
   * 若是编辑活动信息,则进行资料预填充
   * 活动标题需进行字符串分割截取
   */
  private void setHuodongEditInfo() {
    isEditDetial = true;                    //编辑
    tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));

    activityInfo = currentActivityDetail.getActivity();
    String titleName = activityInfo.getTitle_name();
    tvBelongOrg.setText(activityInfo.getUnit_name());
    // The title is split on "|", and each part keeps the text after its first "@" when there is
    // one. Each result is prefixed with "、". For "12@Meeting|Study" this builds "、Meeting、Study",
    // and substring(1) drops the leading separator to give "Meeting、Study".
    String[] split = titleName.split("\\|");
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < split.length; i++) {
      String[] split1 = split[i].split("@");
      if (split1.length > 1) {
        stringBuilder.append("、" + split1[1]);
      } else {
        stringBuilder.append("、" + split[i]);
      }
    }
    huodongNames = stringBuilder.substring(1);
    tvHuodongName.setText(huodongNames);
    // A non-zero id here locks the group chat option in more settings.
    activityId = activityInfo.getActivity_id();
    String activity_intr = activityInfo.getActivity_intr();
    if (!TextUtils.isEmpty(activity_intr)) {
      etDetailDesc.setText(activity_intr);
    }

    String startTime = activityInfo.getStart_time();
    String endTime = activityInfo.getEnd_time();
    // If either time is present, both are reparsed from "yyyy-MM-dd HH:mm:ss" and kept as
    // "yyyy-MM-dd HH:mm", the form the time screen receives.
    if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
      hasSetTime = true;
      selectedStartTime =
          AppUtils.formatTime(AppUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss"),
              "yyyy-MM-dd HH:mm");
      selectedEndTime =
          AppUtils.formatTime(AppUtils.parseToMillis(endTime, "yyyy-MM-dd HH:mm:ss"),
              "yyyy-MM-dd HH:mm");

      // substring(5) strips the "yyyy-" prefix, so the label reads "MM-dd HH:mm--MM-dd HH:mm". A
      // null or too-short value shows as an empty side.
      tvSelectTime.setText((selectedStartTime != null && selectedStartTime.length() > 5
          ? selectedStartTime.substring(5, selectedStartTime.length()) : "")
          + "--"
          + (selectedEndTime != null && selectedEndTime.length() > 5 ? selectedEndTime.substring(
          5, selectedEndTime.length()) : ""));
    }

    // Sign-in counts as set only when X is non-empty and not "0.0". Y is parsed only in that case,
    // and Double.parseDouble throws NumberFormatException on non-numeric text.
    String activity_addX = activityInfo.getActivity_addX();
    String activity_addY = activityInfo.getActivity_addY();
    if (!TextUtils.isEmpty(activity_addX) && !"0.0".equals(activity_addX)) {
      setSignStatus = true;
      placeX = Double.parseDouble(activity_addX);
      placeY = Double.parseDouble(activity_addY);
      tvNeedSign.setVisibility(View.VISIBLE);
    } else {
      setSignStatus = false;
      tvNeedSign.setVisibility(View.GONE);
    }
    huodongPlace = activityInfo.getActivity_address();
    tvSelectPlaceAndSign.setText(huodongPlace);

    // Decodes messageFlag: 3 turns on both push and SMS, 1 only SMS, 2 only push, 0 neither. The
    // request builders encode it back the same way.
    NewActivityDetailBean.ActivityBean.MoreSetBean more_set = activityInfo.getMore_set();
    if (more_set != null) {
      int messageFlag = more_set.getMessageFlag();//1短信 2App推送 3两者 0不选
      appPushStatus = messageFlag == 2 || messageFlag == 3;
      smsNoticeStatus = messageFlag == 1 || messageFlag == 3;
    }
    // Activities outside the two special organizations get -1, which hides the paper option on the
    // more-settings screen.
    uploadPaperStatus = isGuoZiWei ? activityInfo.getIs_report() : -1;
    // isCreateGroup 0 maps to a requested chat, matching the teamChatStatus ? 0 : 1 encoding used
    // when sending.
    teamChatStatus = activityInfo.getIsCreateGroup() == 0;

    // Builds userIds by joining plain user ids with "##" and dropping the first two characters.
    // Ids 7 and 9 give "##7##9" and then "7##9". selMemList is not filled here, so
    // checkTeamTopLimit only ever counts members picked through SET_JOIN.
    List<NewActivityDetailBean.ParticipantsBean.UserListBean> userList =
        currentActivityDetail.getParticipants().getUserList();
    StringBuilder builder = new StringBuilder();
    if (userList.size() > 0) {
      hasSelectMember = true;                         //有预先填充的人员
      for (int i = 0; i < userList.size(); i++) {
        builder.append("##" + userList.get(i).getUser_id());
      }
      userIds = builder.toString().substring(2);

      tvSelectedNum.setVisibility(View.VISIBLE);
      // The count badge is capped at "99+" so larger counts still fit.
      if (userList.size() > 99) {
        tvSelectedNum.setText("99+");
      } else {
        tvSelectedNum.setText(userList.size() + "");
      }
    } else {
      tvSelectedNum.setVisibility(View.INVISIBLE);
    }

    // Server files become FileBean entries with the key, name and fileSize multiplied by 1024. The
    // list is cleared first, so the prefill never duplicates entries.
    List<NewActivityDetailBean.FilesBean> files = currentActivityDetail.getFiles();
    uploadFileList.clear();
    if (files.size() > 0) {
      tvUploadFileNum.setVisibility(View.VISIBLE);
      if (files.size() > 99) {
        tvUploadFileNum.setText("99+");
      } else {
        tvUploadFileNum.setText(files.size() + "");
      }

      for (int i = 0; i < files.size(); i++) {
        FileBean fileBean = new FileBean();
        fileBean.setAlikey(files.get(i).getKey());
        fileBean.setName(files.get(i).getName());
        fileBean.setSize(Double.parseDouble(files.get(i).getFileSize()) * 1024);
        uploadFileList.add(fileBean);
      }
    } else {
      tvUploadFileNum.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * After base setup, requests the organizations this user leads so the organization label can act
   * as a picker.
   */
  @Override public void initData() {
    super.initData();
    getUserUnitLeaderList();
  }

  /**
   * 获取当前账号所拥有的组织列表
   */
  private void getUserUnitLeaderList() {
    // Uses the session phone and token. On failure the error is only logged, hasMultiUnits stays
    // false and the label never opens the popup.
    subscribeOn(ApiClient.getInstance()
            .getOfficeInterface()
            .getUnitAndPostOnlyLeader(UserSession.getInstance().getUserPhone(),
                UserSession.getInstance().getToken()), new HttpSubscriber2<List<UnitLeaderBean>>("unitList") {
      @Override public void onSuccess(List<UnitLeaderBean> o) {
        List<UnitLeaderBean> unitLeaderBeanList = o;
        loadUnitLeaders(unitLeaderBeanList);
      }

      @Override public void onFail(Throwable e) {
        Log.d("TAG", String.valueOf(e.getMessage()));
      }

      public void loadUnitLeaders(List<UnitLeaderBean> unitLeaderBeans) {
        // A single organization leaves the picker disabled. Each successful call appends to
        // unitLeaderBeans rather than replacing it.
        if (unitLeaderBeans.size() > 1) {
          hasMultiUnits = true;
          tvBelongOrg.setClickable(true);
          CreateHuodongActivity.this.unitLeaderBeans.addAll(unitLeaderBeans);
        }
      }
    });
  }

  /**
   * Single click handler for the form rows. Each child screen reports back through
   * onActivityResult using its request code, except attachments, which report through a FileList
   * event.
   */
  @OnClick({ R.id.ll_select_time, R.id.tv_select_time, R.id.tv_cancel, R.id.ll_select_join,
      R.id.ll_select_fj, R.id.ll_more_setting, R.id.tv_confirm, R.id.tv_select_place_and_sign,
      R.id.tv_need_sign, R.id.tv_belong_org }) public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      // Sends the current sign-in flag and the current place. Coordinates are sent only when
      // sign-in is already set, so the place screen starts from the present state.
      case R.id.tv_select_place_and_sign://地点确定
        intent = new Intent(mContext, HuodongSetPlaceAndSignActivity.class);
        intent.putExtra(SIGN_OR_NOT, setSignStatus);
        if (setSignStatus) {
          intent.putExtra(PLACE_X, placeX);
          intent.putExtra(PLACE_Y, placeY);
        }
        intent.putExtra(HUODONG_PLACE, huodongPlace);
        startActivityForResult(intent, SET_P_AND_S);

        break;
      case R.id.ll_select_time:
      case R.id.tv_select_time:
        intent = new Intent(mContext, HuodongSetTimeActivity.class);
        // Earlier times are passed only when the label shows something; otherwise the time screen
        // opens without START_TIME and END_TIME.
        if (!TextUtils.isEmpty(tvSelectTime.getText().toString().trim())) {
          intent.putExtra(START_TIME, selectedStartTime);
          intent.putExtra(END_TIME, selectedEndTime);
        }
        startActivityForResult(intent, SET_TIME);
        break;

      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tv_belong_org:
        // The popup opens only for users with several organizations and only when creating; an
        // edited activity keeps its organization.
        if (hasMultiUnits && !isEditDetial) {
          showPopupWindow();
        }
        break;
      case R.id.tv_confirm:
        // The member-limit check runs first. If it shows its dialog, nothing else happens until
        // the user answers, and its enter button re-clicks confirm.
        if (!checkTeamTopLimit()) {
          return;
        }
        // The dialog is shown before the request is built. When validation fails, dismissDelayed
        // closes it again and the failing field has already shaken.
        if (checkPostHuodongCondition()) {
          createOrEditDialog.show();
          if (isEditDetial) {
            EditHuodongInfo info = prepareEditRequestParams();
            createHuodongPresenter.editHuodongInfo(info);
          } else {
            // The create request is kept in a field, while the edit request stays local to this
            // branch.
            createHuodongInfo = prepareNewRequestParams();
            createHuodongPresenter.createNewHudong(createHuodongInfo);
          }
        } else {
          //若没有检测到符合条件的发起活动
          createOrEditDialog.dismissDelayed();
        }
        break;

      // The upload screen receives the current list. Its changes come back through the FileList
      // event, not through a request code.
      case R.id.ll_select_fj:
        ARouter.getInstance()
            .build("/base/uploadFiles")
            .withParcelableArrayList("uploadFiles", uploadFileList)
            .navigation();

        break;
      case R.id.ll_select_join:
        // Participants are locked in edit mode because the edit request reuses the prefilled
        // userIds.
        if (isEditDetial) {
          ToastUtils.showCenteredToast(mContext, "编辑活动信息不允许改动参与人信息");
          return;
        }
        intent = new Intent(mContext, SelectExecutorActivity.class);
        /**
         * 参与人选择标记
         */
        intent.putExtra("select_member_type", 2);
        /*当前隶属组织id*/
        intent.putExtra("ori_unit_id", unitId);
        // The earlier organization and member choices are echoed back only after one selection has
        // been made, so the picker can show them again.
        intent.putExtra("ori_unit_name", unitName);
        if (hasSelectMember) {
          intent.putExtra("select_unit_ids", selUnitIds);             //已选组织ids,selUnitNames
          intent.putExtra("select_unit_names", selUnitNames);
          intent.putExtra("select_fre_unit_ids", selFreUnitIds);      //常用组织回显
          intent.putExtra("select_fre_unit_names", selFreUnitNames);
          intent.putParcelableArrayListExtra("selected_mem_list", selMemList);   //已选择参与人人物列表
        }
        startActivityForResult(intent, SET_JOIN);

        break;
      case R.id.ll_more_setting:
        intent = new Intent(mContext, HuodongMoreSettingActivity.class);
        intent.putExtra(PUSH_NOTICE, appPushStatus);
        intent.putExtra(SMS_NOTICE, smsNoticeStatus);
        intent.putExtra(QQ_CHAT_GROUP, teamChatStatus);
        intent.putExtra(UPLOAD_PAPER, isGuoZiWei ? uploadPaperStatus : -1);
        intent.putExtra(IS_EDIT_SETTING, isEditDetial);
        // activityId is above zero only after an edit prefill, so the group chat toggle is
        // disabled for edits and enabled for new activities.
        if (activityId > 0) {
          /**
           * @ExtraName: ENABLE_QQ_CHAT_GROUP
           *
           * false      编辑发起,不能修改是否设置群聊
           * true       新发起,可以选择是否设置群聊
           */
          intent.putExtra(ENABLE_QQ_CHAT_GROUP, false);
        } else {
          intent.putExtra(ENABLE_QQ_CHAT_GROUP, true);
        }

        startActivityForResult(intent, SET_MORE);
        break;
    }
  }

  /**
   * 开启团队聊天且参与人数超过500时弹框提示
   *
   * @return true可以发布
   * false 超过500限制，不能发布
   */
  private boolean checkTeamTopLimit() {
    // Blocks submission only when group chat is on and more than 500 members are chosen. With 501
    // members the dialog appears and false is returned. Choosing enter sets teamChatStatus to
    // false and calls performClick on confirm, so the second pass gets past this check. Cancel
    // leaves all state unchanged.
    if (teamChatStatus && selMemList != null && selMemList.size() > 500) {
        new BaseDialog.Builder(this)
            .setContentLayout(R.layout.dialog_base_tip)
            .setFullWidth(true)
            .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
            .setOnClickListener2(new BaseDialog.OnViewClickListener() {
              @Override
              public void onClick(BaseDialog dialog, View v) {
                switch (v.getId()) {
                  case R.id.tv_dialog_cancel:
                    dialog.dismiss();
                    break;
                  case R.id.tv_dialog_enter:
                    teamChatStatus = false;
                    dialog.dismiss();
                    tvConfirm.performClick();
                    break;
                }
              }
            })
            .build()
            .setText2(R.id.tv_dialog_tip, getString(R.string.activity_team_person_max500))
            .setText2(R.id.tv_dialog_enter, getString(R.string.activity_resume_upload))
            .show();
      return false;
    }
    return true;
  }

  /**
   * 检测发布活动条件,即时返回提示
   *
   * @return true 文本框条目都已填写
   */
  private boolean checkPostHuodongCondition() {
    // Checks run in a fixed order: description, emoji in the description, time, place, emoji in
    // the place, participants. The first failure shows a toast, shakes that view and returns, so
    // only one message appears at a time. The place checks read the label text, not huodongPlace.
    if (TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
      ToastUtils.showCenteredToast(mContext, getString(R.string.please_edit_huodong_desc));
      shakeToHint(etDetailDesc);
      return false;
    }
    if (AppUtils.containsEmoji(etDetailDesc.getText().toString().trim())) {
      ToastUtils.showCenteredToast(mContext, "活动描述,不支持表情符号");
      shakeToHint(etDetailDesc);
      return false;
    }
    if (!hasSetTime) {
      ToastUtils.showCenteredToast(mContext, getString(R.string.please_select_huodong_time));
      shakeToHint(tvSelectTime);
      return false;
    }
    if (TextUtils.isEmpty(tvSelectPlaceAndSign.getText().toString().trim())) {
      ToastUtils.showCenteredToast(mContext, getString(R.string.please_set_huodong_place));
      shakeToHint(tvSelectPlaceAndSign);
      return false;
    }
    if (AppUtils.containsEmoji(tvSelectPlaceAndSign.getText().toString().trim())) {
      ToastUtils.showCenteredToast(mContext, "活动地点,不支持表情符号");
      shakeToHint(tvSelectPlaceAndSign);
      return false;
    }
    if (!hasSelectMember) {
      ToastUtils.showCenteredToast(mContext, getString(R.string.please_select_huodong_joiner));
      shakeToHint(llSelectJoin);
      return false;
    }

    return true;
  }

  /**
   * 编辑活动,拼接请求参数
   */
  private EditHuodongInfo prepareEditRequestParams() {
    // In edit mode userIds is the "##"-joined id string from setHuodongEditInfo, since
    // participants cannot change while editing.
    EditHuodongInfo editHuodongInfo = new EditHuodongInfo();
    editHuodongInfo.setActivityId(activityId);    //修改活动id
    editHuodongInfo.setActivityName(huodongNames);
    editHuodongInfo.setUserIds(userIds);

    editHuodongInfo.setActivityIntr(etDetailDesc.getText().toString().trim());
    editHuodongInfo.setStartTime(selectedStartTime);
    editHuodongInfo.setEndTime(selectedEndTime);
    // Coordinates are set only when sign-in is on; otherwise the location fields are left unset on
    // the request.
    if (setSignStatus) {
      editHuodongInfo.setLocationX(placeX + "");
      editHuodongInfo.setLocationY(placeY + "");
    }
    editHuodongInfo.setActivityAddress(huodongPlace);
    // The place is remembered in preferences as soon as the request is built, before the server
    // answers, so a failed edit still updates the default.
    SpUtils.putValue(this, HUODONGPLACE, huodongPlace);
    editHuodongInfo.setVideoFlag(2);
    editHuodongInfo.setIsCreateGroup(teamChatStatus ? 0 : 1);
    // Encodes the message flag: SMS plus push gives 3, SMS only 1, push only 2, neither 0. For
    // example, SMS off and push on gives 2.
    int sms_noticeStatus;             //短信+App推送3,短信1,App推送2,都不发送0
    if (smsNoticeStatus) {
      //勾选了短信通知
      sms_noticeStatus = appPushStatus ? 3 : 1;
    } else {
      sms_noticeStatus = appPushStatus ? 2 : 0;    //未勾选短信通知
    }
    editHuodongInfo.setSendMesFlag(sms_noticeStatus);
    editHuodongInfo.setWyCloudFlag(2);
    editHuodongInfo.setMailFlag(2);
    /*拼接附件集合*/
    if (uploadFileList != null && uploadFileList.size() > 0) {
      StringBuilder keys = new StringBuilder();
      StringBuilder sizes = new StringBuilder();
      for (FileBean bean : uploadFileList) {
        keys.append("##" + bean.getAlikey());
        sizes.append("##" + bean.getSize() / 1024.00);
      }
      editHuodongInfo.setKeys(keys.toString().substring(2));
      editHuodongInfo.setSizes(sizes.toString().substring(2));
    }

    return editHuodongInfo;
  }

  /**
   * 发起新活动,拼接请求参数
   */
  private CreateHuodongInfo prepareNewRequestParams() {
    // Builds the create request from the shared form state. huodongPlace, the coordinates and the
    // times come from the child screen results, and unitId comes from the session or the popup
    // choice.
    CreateHuodongInfo createHuodongInfo = new CreateHuodongInfo();
    createHuodongInfo.setUnitId(unitId);        //活动所属组织id
    createHuodongInfo.setActivityAddress(huodongPlace);
    SpUtils.putValue(this, HUODONGPLACE, huodongPlace);
    if (setSignStatus) {
      createHuodongInfo.setActivityAddX(placeX + "");
      createHuodongInfo.setActivityAddY(placeY + "");
    }
    createHuodongInfo.setActivityIntr(etDetailDesc.getText().toString().trim());
    createHuodongInfo.setActivityName(huodongNames);
    createHuodongInfo.setStartTime(selectedStartTime);
    createHuodongInfo.setEndTime(selectedEndTime);
    // Tag ids separated by "、" are rewritten with "##", so "3、5" becomes "3##5".
    createHuodongInfo.setActivityTagIds(huodongTags.replaceAll("、", "##"));  //标签ids
    /*拼接参与人集合=======================================*/

    if (selMemList != null && selMemList.size() > 0) {
      StringBuilder stringBuilder = new StringBuilder();
      for (UserListBean bean : selMemList) {
        stringBuilder.append("##" + bean.getUserId() + "@@" + bean.getUnitId());
      }

      userIds = stringBuilder.toString().substring(2);

      createHuodongInfo.setUserIds(userIds);            //选中组织成员,userIds拼接
    }
    /*拼接上传文件集合,可选================================*/

    if (uploadFileList != null && uploadFileList.size() > 0) {
      StringBuilder keys = new StringBuilder();
      StringBuilder sizes = new StringBuilder();
      for (FileBean bean : uploadFileList) {
        keys.append("##" + bean.getAlikey());
        sizes.append("##" + bean.getSize() / 1024.00);
      }
      createHuodongInfo.setKeys(keys.toString().substring(2));
      createHuodongInfo.setSizes(sizes.toString().substring(2));
    }
    createHuodongInfo.setIsCreateGroup(teamChatStatus ? 0 : 1);

    int sms_noticeStatus;  //短信+App推送3,短信1,App推送2,都不发送0
    if (smsNoticeStatus) {
      //勾选了短信通知
      sms_noticeStatus =
          appPushStatus ? 3 : 1;
    } else {
      sms_noticeStatus =
          appPushStatus ? 2 : 0;
      //未勾选短信通知
    }

    createHuodongInfo.setMessageFlag(sms_noticeStatus);
    createHuodongInfo.setMailFlag(2);
    createHuodongInfo.setVideoFlag(2);
    createHuodongInfo.setCloudFlag(2);
    // -1, meaning not applicable, is sent as "0"; any other value is sent as its number in text.
    createHuodongInfo.setIsReport(uploadPaperStatus == -1 ? "0" : "" + uploadPaperStatus);
    return createHuodongInfo;
  }

  /**
   * Plays the shake animation on the view that failed validation, pointing the user to the field
   * to fix.
   */
  private void shakeToHint(View view) {
    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_to_hint));
  }

  /**
   * 已有预设单位组织数据,弹出popupwindow
   */
  private void showPopupWindow() {
    // The popup and its adapter are built once and reused. The adapter holds the same
    // unitLeaderBeans list, so later changes to that list show after notifyDataSetChanged.
    if (popupWindow == null) {
      View inflate = View.inflate(this, R.layout.popupwindow_unit_list, null);
      popupWindow = new PopupWindow(mContext);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setContentView(inflate);
      popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
      popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);                   //设置外部点击可消失
      popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
      popupWindow.setAnimationStyle(R.style.AnimationPreview);
      RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
      recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
      recyclerView.setHasFixedSize(true);

      BaseQuickAdapter adapter =
          new BaseQuickAdapter<UnitLeaderBean, BaseViewHolder>(R.layout.item_replace_sub,
              unitLeaderBeans) {
            @Override
            protected void convert(BaseViewHolder helper, UnitLeaderBean item) {
              // The row whose id equals the current unitId is drawn in the highlight color and all
              // others in grey. This is why unitId is updated before the refresh below.
              if (unitId.equals(item.getUnitId())) {
                helper.setTextColor(R.id.tv_unit_name,
                    getResources().getColor(R.color.bp_color_5b8ef2));
              } else {
                helper.setTextColor(R.id.tv_unit_name,
                    getResources().getColor(R.color.bp_color_666666));
              }

              helper.setText(R.id.tv_unit_name, item.getUnitName());
            }
          };
      recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
          // Picking a row changes the owner organization for the create request and redraws the
          // highlight before the popup closes.
          unitId = unitLeaderBeans.get(position).getUnitId();
          unitName = unitLeaderBeans.get(position).getUnitName();
          adapter.notifyDataSetChanged();                         //刷新adapter

          disMissPop(popupWindow);
          tvBelongOrg.setText(unitLeaderBeans.get(position).getUnitName());
          // Members picked under the old organization are discarded. hasSelectMember becomes
          // false, so validation asks for participants again. selFreUnitIds and selFreUnitNames
          // are left as they were.
          if (hasSelectMember) {
            //重选人员
            ToastUtils.showShortToast(mContext,
                getString(R.string.huodong_changed_unit_tips));
            //清空已选择组织列表
            selUnitIds = "";
            selUnitNames = "";
            unitIds = null;
            selMemList.clear();
            hasSelectMember = false;
            tvSelectedNum.setText("0");
            tvSelectedNum.setVisibility(View.INVISIBLE);
          }
        }
      });
    }
    // The activity window is dimmed to half alpha while the popup shows, and the dismiss listener
    // restores full alpha.
    darkenBackground(0.5f);
    popupWindow.showAsDropDown(tvBelongOrg);

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        darkenBackground(1f);
      }
    });
  }

  /**
   * Applies the alpha to the whole activity window; FLAG_DIM_BEHIND is added on every call,
   * including the call that restores alpha 1.
   */
  private void darkenBackground(Float bgcolor) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgcolor;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getWindow().setAttributes(lp);
  }

  /**
   * Dismisses only a popup that exists and is showing, so calling it twice has no effect.
   */
  private void disMissPop(PopupWindow pop) {
    if (pop != null && pop.isShowing()) {
      pop.dismiss();
    }
  }

  /**
   * Runs on the main thread because it updates views. The field is replaced by the event's list,
   * which must be an ArrayList for the cast. A null or empty list hides the badge.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FileList event) {
    uploadFileList = (ArrayList<FileBean>) event.getFiles();
    if (uploadFileList != null && uploadFileList.size() > 0) {
      tvUploadFileNum.setVisibility(View.VISIBLE);
      if (uploadFileList.size() > 99) {
        tvUploadFileNum.setText("99+");
      } else {
        tvUploadFileNum.setText(uploadFileList.size() + "");
      }
    } else {
      tvUploadFileNum.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Only RESULT_OK results are applied; a child screen closed any other way leaves the form
   * unchanged.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (RESULT_OK == resultCode) {
      switch (requestCode) {
        case SET_UNIT:            //接收回调的单位
          break;
        // Sign-in coordinates are read only when sign-in is on and default to 0. The place label
        // is replaced with whatever place came back, including null.
        case SET_P_AND_S:         //接收回调的地点和设置签到
          tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
          setSignStatus = data.getBooleanExtra(SIGN_OR_NOT, false);
          if (setSignStatus) {
            tvNeedSign.setVisibility(View.VISIBLE);
            placeX = data.getDoubleExtra(PLACE_X, 0);
            placeY = data.getDoubleExtra(PLACE_Y, 0);
          } else {
            tvNeedSign.setVisibility(View.GONE);
          }
          huodongPlace = data.getStringExtra(HUODONG_PLACE);
          tvSelectPlaceAndSign.setText(huodongPlace);
          break;
        // hasSetTime becomes true on any OK result. The label uses the same year-stripping format
        // as the edit prefill.
        case SET_TIME:            //接收回调的活动时间
          hasSetTime = true;
          tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
          selectedStartTime = data.getExtras().getString(START_TIME);
          selectedEndTime = data.getExtras().getString(END_TIME);

          tvSelectTime.setText((selectedStartTime != null && selectedStartTime.length() > 5
              ? selectedStartTime.substring(5, selectedStartTime.length()) : "")
              + "--"
              + (selectedEndTime != null && selectedEndTime.length() > 5 ? selectedEndTime.substring(
              5, selectedEndTime.length()) : ""));

          break;
        // The organization selections are kept so the picker can echo them later. A missing or
        // empty member list clears hasSelectMember and hides the count badge.
        case SET_JOIN:            //接收回调的参与人员
          tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
          selUnitIds = data.getExtras().getString("select_unit_ids");         //已选组织ids,selUnitNames
          selUnitNames = data.getExtras().getString("select_unit_names");
          selFreUnitIds = data.getExtras().getString("select_fre_unit_ids");  //常用组织回显
          selFreUnitNames = data.getExtras().getString("select_fre_unit_names");
          if (selUnitIds != null) {
            unitIds = selUnitIds.split(",");
          }
          selMemList = data.getExtras().getParcelableArrayList("selected_mem_list");
          if (selMemList != null && selMemList.size() > 0) {
            hasSelectMember = true;
            tvSelectedNum.setVisibility(View.VISIBLE);
            if (selMemList.size() > 99) {
              tvSelectedNum.setText("99+");
            } else {
              tvSelectedNum.setText(selMemList.size() + "");
            }
          } else {
            hasSelectMember = false;
            tvSelectedNum.setVisibility(View.INVISIBLE);
          }

          break;
        // Missing extras fall back to false for the switches and -1 for the paper status, which
        // the create request then sends as "0".
        case SET_MORE:            //接收回调的更多设置
          /*公网推送: 短信 、 App推送*/
          appPushStatus = data.getBooleanExtra(APP_PUSH_STATUS, false);
          smsNoticeStatus = data.getBooleanExtra(SMS_NOTICE_STATUS, false);
          /*团队聊天*/
          teamChatStatus = data.getBooleanExtra(TEAM_CHAT_STATUS, false);
          /*上传论文*/
          uploadPaperStatus = data.getIntExtra(UPLOAD_PAPER_STATUS, -1);
          break;
      }
    }
  }

  /**
   * Closes the loading dialog, opens MainActivity, posts a BlankBeanX event for any subscribers
   * and finishes this screen.
   */
  @Override public void onCreateHuodongSuccess() {
    createOrEditDialog.dismissDelayed();
    ToastUtils.showCenteredToast(mContext, "发起活动成功");
    startActivity(new Intent(this, MainActivity.class));
    EventBus.getDefault().post(new BlankBeanX());             //发起活动成功,发送事件
    this.finish();
  }

  /**
   * Dismisses the given dialog only when it exists and is showing.
   */
  private void disMissDialog(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * On failure the form and its state stay in place, so the user can submit again.
   */
  @Override public void onCreateHuodongFail(Throwable throwable) {
    createOrEditDialog.dismissDelayed();
    ToastUtils.showCenteredToast(mContext, "发起活动失败");
  }

  /**
   * Mirrors the create success path: dialog closed, MainActivity opened, BlankBeanX posted and the
   * screen finished.
   */
  public void onEdithuodongSuccess(String msg) {
    createOrEditDialog.dismissDelayed();
    ToastUtils.showCenteredToast(mContext, "编辑活动成功");
    startActivity(new Intent(this, MainActivity.class));
    EventBus.getDefault().post(new BlankBeanX());             //编辑活动成功,发送事件
    this.finish();
  }

  /**
   * Only closes the dialog and shows a toast; the edited values stay on screen for another
   * attempt.
   */
  public void onEditHuodongFail(Throwable throwable) {
    createOrEditDialog.dismissDelayed();
    ToastUtils.showCenteredToast(mContext, "编辑活动失败");
  }
}
