/*
 * A screen that either creates a new organisational activity or edits an existing one; initView
 * picks the mode by whether an "activityDetail" parcelable extra is present. Pickers for time,
 * members, place and sign point, and extra settings are started with startActivityForResult. Their
 * results land in onActivityResult, which updates shared fields such as hasSetTime, selMemList,
 * placeX/placeY and the notice flags; attached files arrive instead through an UploadFilesEvent.
 * On confirm, checkTeamTopLimit and checkPostHuodongCondition gate the request, and then
 * prepareEditRequestParams or prepareNewRequestParams turns those fields into a request for
 * CreateHuodongPresenter. The contract callbacks at the end close the loading dialog and either
 * return to MainActivity or show a failure toast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.UploadFilesEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CreateHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.EditHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.JoinMemBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitLeaderBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.CreateActivityContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.CreateHuodongPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组织生活Activity
 */
@Route(path = "/old/createHuodong")
public class CreateHuodongActivity extends BaseActivity implements CreateActivityContract.CreateActivityView {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which picker's extras to read.
     */
    private static final int SET_TIME = 1;
    private static final int SET_UNIT = 2;
    private static final int SET_JOIN = 3;
    private static final int SET_MORE = 4;
    private static final int SET_P_AND_S = 5;
    /**
     * Extra keys shared with the picker screens. Launch extras and result extras often use
     * different keys, e.g. the more-settings screen gets "push_notice" but answers with
     * "app_push_status".
     */
    public static final String CURRENT_UNIT_NAME = "current_unit_name";
    public static final String CURRENT_UNIT_ID = "current_unit_id";
    public static final String SELECT_JOIN_MEM = "select_join_mem";
    public static final String TIP_DAYS = "tip_days";
    public static final String FIXED_CYCLE = "fixed_cycle";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String TIME_HOUR = "time_hour";
    public static final String HUODONG_PLACE = "huodong_place";
    public static final String APP_PUSH_STATUS = "app_push_status";
    public static final String INNER_NOTICE_STATUS = "inner_notice_status";
    public static final String SMS_NOTICE_STATUS = "sms_notice_status";
    public static final String TEAM_CHAT_STATUS = "team_chat_status";
    public static final String ENABLE_QQ_CHAT_GROUP = "enable_qq_chat_group";
    public static final String QQ_CHAT_GROUP = "qq_chat_group";
    public static final String ORIGIN_VIDEO_STATUS = "origin_video_status";
    public static final String UPLOAD_PAPER_STATUS = "upload_paper_status";
    public static final String PUSH_NOTICE = "push_notice";
    public static final String INNER_NOTICE = "inner_notice";
    public static final String SMS_NOTICE = "sms_notice";
    public static final String ORIGIN_VIDEO = "origin_video";
    public static final String UPLOAD_PAPER = "upload_paper";
    public static final String IS_EDIT_SETTING = "is_edit_setting";
    /**
     * Preference key for the last used place. initView reads it to prefill a new activity, and
     * both request builders write it on submit.
     */
    private static String HUODONGPLACE = "huodongPlace";
    public static final String SIGN_OR_NOT = "sign_or_not";
    public static final String JOIN_MEM = "join_mem";
    public static final String PLACE_X = "place_longitude";
    public static final String PLACE_Y = "place_Latitude";
    /**
     * Built lazily on the first showPopupWindow call and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Replaced as a whole list by onEventMainThread. In edit mode setHuodongEditInfo fills it from
     * the existing files, so an edit resubmits them unless the user changes them.
     */
    private ArrayList<UploadFileBean> uploadFileList = new ArrayList<>();
    private ArrayList<JoinMemBean> joinMemBeanList = new ArrayList<>();
    /**
     * Backs the unit popup's adapter. It is filled only when the server returns more than one
     * unit.
     */
    private List<UnitLeaderBean> unitLeaderBeans = new ArrayList<>();
    /**
     * Set only from the member picker result. Edit mode blocks that picker, so this stays empty
     * when editing.
     */
    private ArrayList<UserListBean> selMemList = new ArrayList<>();

    @Autowired
    String huodongTags;
    @Autowired
    String huodongNames;
    @BindView(R.id.tv_need_sign)
    TextView tvNeedSign;
    @BindView(R.id.ll_bottom_tools)
    LinearLayout llBottomTools;
    @BindView(R.id.tv_upload_file_num)
    TextView tvUploadFileNum;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.et_detail_desc)
    EditText etDetailDesc;
    @BindView(R.id.tv_belong_org)
    TextView tvBelongOrg;
    @BindView(R.id.tv_huodong_name)
    TextView tvHuodongName;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_select_place_and_sign)
    TextView tvSelectPlaceAndSign;
    @BindView(R.id.ll_select_join)
    LinearLayout llSelectJoin;
    @BindView(R.id.ll_more_setting)
    LinearLayout llMoreSetting;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.ll_select_fj)
    LinearLayout llSelectFj;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Context mContext;
    /**
     * Filled from selUnitIds split on commas, e.g. "a,b" gives two entries; cleared when the unit
     * changes.
     */
    private String[] unitIds;
    private String selUnitIds, selUnitNames;
    private String selFreUnitIds, selFreUnitNames;
    // 是否有设置活动时间
    private boolean hasSetTime;
    // 是否有选择参加人员
    private boolean hasSelectMember;
    // 是否有多个单位可选
    private boolean hasMultiUnits;
    // 是否设置签到坐标点
    private boolean setSignStatus;
    private boolean teamChatStatus;
    private boolean smsNoticeStatus;
    /**
     * -1 means the paper-upload option is not offered, which happens when isGuoZiWei is false.
     */
    private int uploadPaperStatus;
    private String selectedStartTime,selectedEndTime;
    private String huodongPlace,userIds;
    private String unitId, unitName;
    /**
     * Stays 0 for a new activity. The more-settings launch checks activityId > 0 to tell an
     * existing activity apart.
     */
    private int activityId;
    private boolean isEditDetial;
    /**
     * True when the session pid equals one of three fixed codes. It decides whether
     * uploadPaperStatus is taken from the server and passed to the settings screen.
     */
    private boolean isGuoZiWei;
    /**
     * Sign-in coordinates. They are sent only while setSignStatus is true, so stale values left
     * after sign-in is switched off are not submitted.
     */
    private double placeX, placeY;
    // 创建
    private CreateHuodongInfo createHuodongInfo;
    @Autowired
    NewActivityDetailBean currentActivityDetail;
    private NewActivityDetailBean.ActivityBean activityInfo;
    /**
     * Loading dialog shown after the user confirms. Every success and failure callback below
     * closes it with dismissDelayed.
     */
    private TextDialogLoading createOrEditDialog;
    @Presenter
    CreateHuodongPresenter createHuodongPresenter;

    /**
     * Together with smsNoticeStatus, this encodes the message flag: 3 means both, 1 SMS only, 2
     * push only, 0 neither.
     */
    private boolean appPushStatus = false;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_create_huodong;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Used as the Context for toasts, intents, the popup and the HTTP subscriber in the rest
        // of the class.
        mContext = this;
        tvTitle.setText(R.string.org_life);
        // The back arrow is hidden and the text cancel button takes its place; tv_cancel simply
        // finishes the screen.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setTextColor(getResources().getColor(R.color.color_0097ee));
        tvConfirm.setVisibility(View.VISIBLE);
        // The confirm label starts grey. The text watcher and several picker results switch it to
        // the active blue as a hint that the form has content. Nothing here turns it back to grey.
        tvConfirm.setTextColor(getResources().getColor(R.color.color_grey_999999));
        etDetailDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed text counts, so typing spaces alone leaves the button grey.
                if (!TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                }
            }
        });
        // Pid is read three times from the session; any of the three matching codes enables the
        // paper-upload setting.
        isGuoZiWei = "A0082D".equals(UserSessionManager.getInstance().getPid()) || "A0097D".equals(UserSessionManager.getInstance().getPid()) ||
                "A0021D".equals(UserSessionManager.getInstance().getPid());
        unitName = UserSessionManager.getInstance().getUnitName();
        unitId = UserSessionManager.getInstance().getUnitId();
        tvBelongOrg.setText(unitName);
        // Re-reads the tags and names straight from the intent, so these values win over anything
        // injected before initView.
        huodongTags = getIntent().getStringExtra("huodongTags");
        huodongNames = getIntent().getStringExtra("huodongNames");
        if (!TextUtils.isEmpty(huodongNames)) {
            tvHuodongName.setText(huodongNames);
        }
        createOrEditDialog = new TextDialogLoading(this);
        createOrEditDialog.setMessage("努力提交中...");
        // 修改组织生活信息
        currentActivityDetail = getIntent().getParcelableExtra("activityDetail");
        if (currentActivityDetail != null) {
            setHuodongEditInfo();
        } else {
            // 创建组织生活信息
            String huodongPlacePosition = SpUtils.getStringOrDefault(CreateHuodongActivity.this, HUODONGPLACE, "");
            if (!TextUtils.isEmpty(huodongPlacePosition)) {
                huodongPlace = huodongPlacePosition;
                tvSelectPlaceAndSign.setText(huodongPlace);
            }
        }
    }

    // 编辑组织生活
    private void setHuodongEditInfo() {
        // isEditDetial locks the unit selector and the member picker and routes confirm to the
        // edit request.
        isEditDetial = true;
        tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
        activityInfo = currentActivityDetail.getActivity();
        String title_name = activityInfo.getTitle_name();
        tvBelongOrg.setText(activityInfo.getUnit_name());
        // title_name holds entries separated by "|". Each entry may be "something@name", and only
        // the part after the first "@" is shown. For example "12@Meeting|Study" becomes
        // "Meeting、Study".
        String[] titlesStr = title_name.split("\\|");
        StringBuilder titleStr = new StringBuilder();
        for (int i = 0; i < titlesStr.length; i++) {
            String[] titles = titlesStr[i].split("@");
            if (titles.length > 1) {
                titleStr.append("、" + titles[1]);
            } else {
                titleStr.append("、" + titlesStr[i]);
            }
        }
        // Every entry was prefixed with "、", so substring(1) drops the leading separator. An empty
        // title gives one empty entry and therefore an empty name.
        huodongNames = titleStr.substring(1);
        tvHuodongName.setText(huodongNames);
        activityId = activityInfo.getActivity_id();
        String detailDesc = activityInfo.getActivity_intr();
        if (!TextUtils.isEmpty(detailDesc)) {
            etDetailDesc.setText(detailDesc);
        }
        String startTime = activityInfo.getStart_time();
        String endTime = activityInfo.getEnd_time();
        // Either time being present counts as set. Both are reparsed from server format to minute
        // precision, yyyy-MM-dd HH:mm.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            hasSetTime = true;
            selectedStartTime = StringUtils2.formatDate(StringUtils2.parseDate(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            selectedEndTime = StringUtils2.formatDate(StringUtils2.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            // substring(5) drops the "yyyy-" prefix, so the label reads "MM-dd HH:mm--MM-dd
            // HH:mm". A missing or too-short value shows as an empty side.
            tvSelectTime.setText((selectedStartTime != null && selectedStartTime.length() > 5 ? selectedStartTime.substring(5, selectedStartTime.length()) :
                    "") + "--" + (selectedEndTime != null && selectedEndTime.length() > 5 ? selectedEndTime.substring(5, selectedEndTime.length()) : ""));
        }
        String placeXValue = activityInfo.getActivity_addX();
        String placeYValue = activityInfo.getActivity_addY();
        // An empty longitude or the literal "0.0" means no sign-in point. Only the longitude is
        // checked before both values are parsed.
        if (!TextUtils.isEmpty(placeXValue) && !"0.0".equals(placeXValue)) {
            setSignStatus = true;
            placeX = Double.parseDouble(placeXValue);
            placeY = Double.parseDouble(placeYValue);
            tvNeedSign.setVisibility(View.VISIBLE);
        } else {
            setSignStatus = false;
            tvNeedSign.setVisibility(View.GONE);
        }
        huodongPlace = activityInfo.getActivity_address();
        tvSelectPlaceAndSign.setText(huodongPlace);
        NewActivityDetailBean.ActivityBean.MoreSetBean moreSet = activityInfo.getMore_set();
        if (null != moreSet) {
            // messageFlag is decoded the same way the builders encode it: 3 sets both flags, 2
            // only push, 1 only SMS, and anything else leaves them unchanged from their defaults.
            appPushStatus = moreSet.getMessageFlag() == 2 || moreSet.getMessageFlag() == 3;
            smsNoticeStatus = moreSet.getMessageFlag() == 1 || moreSet.getMessageFlag() == 3;
        }
        // Outside the three pid codes the report value is ignored and -1 hides the option.
        uploadPaperStatus = isGuoZiWei ? activityInfo.getIs_report() : -1;
        // On the server side 0 means a team chat group is created, so teamChatStatus is true
        // exactly when isCreateGroup is 0.
        teamChatStatus = activityInfo.getIsCreateGroup() == 0;
        List<NewActivityDetailBean.ParticipantsBean.UserListBean> userList = currentActivityDetail.getParticipants().getUserList();
        StringBuilder memberIds = new StringBuilder();
        // Ids are prefixed with "##" and the first two characters removed, e.g. users 7 and 9 give
        // "7##9". Only a count badge is shown, because selMemList is not rebuilt from this list.
        if (userList.size() > 0) {
            hasSelectMember = true;
            for (int i = 0; i < userList.size(); i++) {
                memberIds.append("##" + userList.get(i).getUser_id());
            }
            userIds = memberIds.toString().substring(2);
            tvSelectedNum.setVisibility(View.VISIBLE);
            // The badge is capped at "99+" so the number fits; the same rule is used for files and
            // for picker results.
            if (userList.size() > 99) {
                tvSelectedNum.setText("99+");
            } else {
                tvSelectedNum.setText("" + userList.size());
            }
        } else {
            tvSelectedNum.setVisibility(View.INVISIBLE);
        }
        List<NewActivityDetailBean.FilesBean> files = currentActivityDetail.getFiles();
        // The file list is rebuilt from the server copy. Keys and sizes are kept so an edit
        // resubmits them, and the size arrives as a string and is parsed to a double.
        uploadFileList.clear();
        if (files.size() > 0) {
            tvUploadFileNum.setVisibility(View.VISIBLE);
            if (files.size() > 99) {
                tvUploadFileNum.setText("99+");
            } else {
                tvUploadFileNum.setText("" + files.size());
            }
            for (int i = 0; i < files.size(); i++) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setKey(files.get(i).getKey());
                uploadFileBean.setName(files.get(i).getName());
                uploadFileBean.setFileSize(Double.parseDouble(files.get(i).getFileSize()));
                uploadFileList.add(uploadFileBean);
            }
        } else {
            tvUploadFileNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after initView. Until this call succeeds, hasMultiUnits stays false and tapping the
        // unit label does nothing.
        getUserUnitLeaderList();
    }

    private void getUserUnitLeaderList() {
        // Phone and token from the session authenticate the call; results arrive on the subscriber
        // below.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getUnitAndPostOnlyLeader(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken()), new HttpSubscriber<List<UnitLeaderBean>>(mContext, "unitList") {
            @Override
            public void onSuccess(List<UnitLeaderBean> o) {
                onUnitLeadersLoaded((List<UnitLeaderBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure is only logged, which leaves the user limited to the session's own
                // unit.
                Log.d("TAG", String.valueOf(e.getMessage()));
            }

            // The parameter shadows the field of the same name, which is why the field is reached
            // through CreateHuodongActivity.this. With zero or one unit nothing changes.
            public void onUnitLeadersLoaded(List<UnitLeaderBean> unitLeaderBeans) {
                if (unitLeaderBeans.size() > 1) {
                    hasMultiUnits = true;
                    tvBelongOrg.setClickable(true);
                    // Entries are appended to the list the popup adapter already holds, so the
                    // popup shows them without needing a new adapter.
                    CreateHuodongActivity.this.unitLeaderBeans.addAll(unitLeaderBeans);
                }
            }
        });
    }

    @OnClick({R.id.ll_more_setting, R.id.ll_select_fj, R.id.ll_select_join, R.id.tv_select_time, R.id.ll_select_time, R.id.tv_belong_org,
            R.id.tv_select_place_and_sign, R.id.tv_cancel, R.id.tv_confirm, 2131299262})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // 更多设置
            case R.id.ll_more_setting:
                Intent moreSetIntent = new Intent(mContext, HuodongMoreSettingActivity.class);
                // Current flags are passed in so the settings screen can start from them; its
                // answer is read under the *_STATUS keys in onActivityResult.
                moreSetIntent.putExtra("push_notice", appPushStatus);
                moreSetIntent.putExtra("sms_notice", smsNoticeStatus);
                moreSetIntent.putExtra("qq_chat_group", teamChatStatus);
                moreSetIntent.putExtra("upload_paper", isGuoZiWei ? uploadPaperStatus : -1);
                moreSetIntent.putExtra("is_edit_setting", isEditDetial);
                // For an activity that already exists (activityId > 0), the settings screen is
                // told not to offer the chat group option.
                if (activityId > 0) {
                    moreSetIntent.putExtra("enable_qq_chat_group", false);
                } else {
                    moreSetIntent.putExtra("enable_qq_chat_group", true);
                }
                startActivityForResult(moreSetIntent, SET_MORE);
                break;
            // 选择文件
            case R.id.ll_select_fj:
                // No request code is used here; the file list is updated only through
                // onEventMainThread(UploadFilesEvent).
                ARouter.getInstance().build("/old/uploadFiles").withParcelableArrayList("uploadFiles", uploadFileList).navigation();
                break;
            // 选择参加人员
            case R.id.ll_select_join:
                // Participants are fixed once an activity exists; this is the only place a toast
                // explains it.
                if (isEditDetial) {
                    ToastUtils.showToast(mContext, "编辑活动信息不允许改动参与人信息");
                } else {
                    // Type 2 and the original unit are sent every time. The previous unit and
                    // member choices go along only after a selection has been made.
                    Intent intent = new Intent(mContext, SelectExecutorActivity.class);
                    intent.putExtra("select_member_type", 2);
                    intent.putExtra("ori_unit_id", unitId);
                    intent.putExtra("ori_unit_name", unitName);
                    if (hasSelectMember) {
                        intent.putExtra("select_unit_ids", selUnitIds);
                        intent.putExtra("select_unit_names", selUnitNames);
                        intent.putExtra("select_fre_unit_ids", selFreUnitIds);
                        intent.putExtra("select_fre_unit_names", selFreUnitNames);
                        intent.putParcelableArrayListExtra("selected_mem_list", selMemList);
                    }
                    startActivityForResult(intent, SET_JOIN);
                }
                break;
            // 设置活动时间
            case R.id.tv_select_time:
            case R.id.ll_select_time:
                Intent intent = new Intent(mContext, HuodongSetTimeActivity.class);
                String selectTime = tvSelectTime.getText().toString().trim();
                // The previous times are sent only when the label shows something, so a new
                // activity opens the time picker empty.
                if (!TextUtils.isEmpty(selectTime)) {
                    intent.putExtra(START_TIME, selectedStartTime);
                    intent.putExtra(END_TIME, selectedEndTime);
                }
                startActivityForResult(intent, SET_TIME);
                break;
            // 选择所属组织
            case R.id.tv_belong_org:
                // The unit can change only while creating, and only once the server reported more
                // than one unit.
                if (!isEditDetial) {
                    if (hasMultiUnits) {
                        showPopupWindow();
                    }
                }
                break;
            // 设置活动地点
            case R.id.tv_select_place_and_sign:
                Intent intentPlaceSign = new Intent(mContext, HuodongSetPlaceAndSignActivity.class);
                // Coordinates go along only with sign-in on; the place text is always sent, even
                // when it is null.
                intentPlaceSign.putExtra(SIGN_OR_NOT, setSignStatus);
                if (setSignStatus) {
                    intentPlaceSign.putExtra(PLACE_X, placeX);
                    intentPlaceSign.putExtra(PLACE_Y, placeY);
                }
                intentPlaceSign.putExtra(HUODONG_PLACE, huodongPlace);
                startActivityForResult(intentPlaceSign, SET_P_AND_S);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The member limit is checked first. If it trips, its dialog may turn the chat
                // group off and click confirm again.
                if (!checkTeamTopLimit()) {
                    return;
                }
                if (checkPostHuodongCondition()) {
                    // The second argument is true only for the session pid "A0088D". The request
                    // is sent only after the user accepts the dialog.
                    DialogHelper.showConfirmDialog(this, UserSessionManager.getInstance().getPid().equals("A0088D"),
                            getString(R.string.info_safe_title), getString(R.string.info_safe_tip),
                            (confirm, params) -> {
                                if (confirm) {
                                    // The loading dialog stays up until one of the create or edit
                                    // callbacks calls dismissDelayed.
                                    createOrEditDialog.show();
                                    if (isEditDetial) {
                                        EditHuodongInfo editHuodongInfos = prepareEditRequestParams();
                                        createHuodongPresenter.editHuodongInfo(editHuodongInfos);
                                    } else {
                                        createHuodongInfo = prepareNewRequestParams();
                                        createHuodongPresenter.createNewHudong(createHuodongInfo);
                                    }
                                }
                            });
                } else {
                    // Validation already showed a toast and a shake; this just makes sure the
                    // loading dialog is closed.
                    createOrEditDialog.dismissDelayed();
                }
                break;
        }
    }

    private boolean checkTeamTopLimit() {
        // The limit applies only when a team chat group is requested and more than 500 members are
        // picked, e.g. 501 members with chat on trips it. In edit mode selMemList is empty, so the
        // check never trips.
        if (teamChatStatus && selMemList != null && selMemList.size() > 500) {
            new BaseDialog.Builder(CreateHuodongActivity.this)
                    .setContentLayout(R.layout.olddialog_base_tip)
                    .setFullWidth(true)
                    .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
                    .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View v) {
                            switch (v.getId()) {
                                case R.id.tv_dialog_cancel:
                                    dialog.dismiss();
                                    break;
                                // Accepting switches the chat group off and clicks confirm again.
                                // The repeated check then passes because teamChatStatus is false.
                                case R.id.tv_dialog_enter:
                                    teamChatStatus = false;
                                    dialog.dismiss();
                                    tvConfirm.performClick();
                                    break;
                            }
                        }
                    }).build()
                    .setText2(R.id.tv_dialog_tip, getString(R.string.activity_team_person_max500))
                    .setText2(R.id.tv_dialog_enter, getString(R.string.activity_resume_upload))
                    .show();
            // Returning false stops the current click; any retry comes only from the dialog's
            // enter button.
            return false;
        }
        return true;
    }

    private EditHuodongInfo prepareEditRequestParams() {
        EditHuodongInfo requestParams = new EditHuodongInfo();
        // The edit request identifies the activity by activityId and reuses userIds exactly as
        // setHuodongEditInfo built them.
        requestParams.setActivityId(activityId);
        requestParams.setActivityName(huodongNames);
        requestParams.setUserIds(userIds);
        requestParams.setActivityIntr(etDetailDesc.getText().toString().trim());
        requestParams.setStartTime(selectedStartTime);
        requestParams.setEndTime(selectedEndTime);
        if (setSignStatus) {
            requestParams.setLocationX("" + placeX);
            requestParams.setLocationY("" + placeY);
        }
        requestParams.setActivityAddress(huodongPlace);
        // Saved so the next new activity opens with this place already filled in.
        SpUtils.putValue(CreateHuodongActivity.this, HUODONGPLACE, huodongPlace);
        // The video, cloud and mail flags are always sent as 2 by both builders.
        requestParams.setVideoFlag(2);
        requestParams.setIsCreateGroup(teamChatStatus ? 0 : 1);
        // Encodes the two notice switches into one value: SMS and push give 3, SMS only 1, push
        // only 2, neither 0. This mirrors the decoding in setHuodongEditInfo.
        requestParams.setSendMesFlag(smsNoticeStatus ? (appPushStatus ? 3 : 1) : (appPushStatus ? 2 : 0));
        requestParams.setWyCloudFlag(2);
        requestParams.setMailFlag(2);
        StringBuilder keyList = new StringBuilder();
        StringBuilder fileSizeList = new StringBuilder();
        // Keys and sizes are joined with "##" in the same order, so the nth key matches the nth
        // size. With no files, neither field is set.
        if (null != uploadFileList && uploadFileList.size() > 0) {
            for (UploadFileBean bean : uploadFileList) {
                keyList.append("##" + bean.getKey());
                fileSizeList.append("##" + bean.getFileSize());
            }
            requestParams.setKeys(keyList.toString().substring(2));
            requestParams.setSizes(fileSizeList.toString().substring(2));
        }
        return requestParams;
    }

    private CreateHuodongInfo prepareNewRequestParams() {
        CreateHuodongInfo requestParams = new CreateHuodongInfo();
        // The create request uses the currently selected unitId, which the unit popup may have
        // changed.
        requestParams.setUnitId(unitId);
        requestParams.setActivityAddress(huodongPlace);
        SpUtils.putValue(CreateHuodongActivity.this, HUODONGPLACE, huodongPlace);
        if (setSignStatus) {
            requestParams.setActivityAddX("" + placeX);
            requestParams.setActivityAddY("" + placeY);
        }
        requestParams.setActivityIntr(etDetailDesc.getText().toString().trim());
        requestParams.setActivityName(huodongNames);
        requestParams.setStartTime(selectedStartTime);
        requestParams.setEndTime(selectedEndTime);
        // Tag ids arrive separated by "、" and are sent separated by "##", e.g. "3、5" becomes
        // "3##5".
        requestParams.setActivityTagIds(huodongTags.replaceAll("、", "##"));
        if (selMemList != null && selMemList.size() > 0) {
            StringBuilder memberIds = new StringBuilder();
            for (UserListBean userListBean : selMemList) {
                // Each member is sent as userId@@unitId, and members are joined with "##", e.g.
                // "7@@u1##9@@u2". Members from several units therefore keep their own unit.
                memberIds.append("##" + userListBean.getUserId() + "@@" + userListBean.getUnitId());
            }
            userIds = memberIds.toString().substring(2);
            requestParams.setUserIds(userIds);
        }
        StringBuilder keyList = new StringBuilder();
        StringBuilder fileSizeList = new StringBuilder();
        if (null != uploadFileList && uploadFileList.size() > 0) {
            for (UploadFileBean bean : uploadFileList) {
                keyList.append("##" + bean.getKey());
                fileSizeList.append("##" + bean.getFileSize());
            }
            requestParams.setKeys(keyList.toString().substring(2));
            requestParams.setSizes(fileSizeList.toString().substring(2));
        }
        requestParams.setIsCreateGroup(teamChatStatus ? 0 : 1);
        requestParams.setMessageFlag(smsNoticeStatus ? (appPushStatus ? 3 : 1) : (appPushStatus ? 2 : 0));
        requestParams.setMailFlag(2);
        requestParams.setVideoFlag(2);
        requestParams.setCloudFlag(2);
        // -1 (option not offered) is sent as "0"; otherwise the chosen value is sent as a string.
        requestParams.setIsReport(uploadPaperStatus == -1 ? "0" : "" + uploadPaperStatus);
        return requestParams;
    }

    private boolean checkPostHuodongCondition() {
        // The checks run in a fixed order and stop at the first failure, which shows a toast and
        // shakes the view that needs attention.
        if (TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getString(R.string.please_edit_huodong_desc));
            shakeToHint(etDetailDesc);
            return false;
        }
        if (StringUtils2.containsEmoji(etDetailDesc.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "活动描述,不支持表情符号");
            shakeToHint(etDetailDesc);
            return false;
        }
        if (!hasSetTime) {
            ToastUtils.showToast(mContext, getString(R.string.please_select_huodong_time));
            shakeToHint(tvSelectTime);
            return false;
        }
        // The place is checked through the label's text rather than huodongPlace; both are set
        // together in initView, edit mode and the place picker result.
        if (TextUtils.isEmpty(tvSelectPlaceAndSign.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getString(R.string.please_set_huodong_place));
            shakeToHint(tvSelectPlaceAndSign);
            return false;
        }
        if (StringUtils2.containsEmoji(tvSelectPlaceAndSign.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "活动地点,不支持表情符号");
            shakeToHint(tvSelectPlaceAndSign);
            return false;
        }
        // Members are required. In edit mode this flag comes from the server's participant list,
        // so an activity with no participants cannot be saved.
        if (!hasSelectMember) {
            ToastUtils.showToast(mContext, getString(R.string.please_select_huodong_joiner));
            shakeToHint(llSelectJoin);
            return false;
        }
        return true;
    }

    private void shakeToHint(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_to_hint));
    }

    private void showPopupWindow() {
        // The popup and its adapter are built once. Later calls only dim the background and show
        // it again.
        if (popupWindow == null) {
            // 加载popupWindow的布局文件
            View contentView = View.inflate(this, R.layout.oldpopupwindow_unit_list, null);
            popupWindow = new PopupWindow(mContext);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            // 设置各个控件的点击响应
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            BaseQuickAdapter unitAdapter = new BaseQuickAdapter<UnitLeaderBean, BaseViewHolder>(R.layout.olditem_replace_sub, unitLeaderBeans) {
                protected void convertUnitItem(BaseViewHolder helper, UnitLeaderBean item) {
                    // The row for the unit currently in use is drawn in the active blue and the
                    // others in the default color.
                    if (unitId.equals(item.getUnitId())) {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.color_0097ee));
                    } else {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.center_color));
                    }
                    helper.setText(R.id.tv_unit_name, item.getUnitName());
                }

                @Override
                protected void convert(BaseViewHolder helper, UnitLeaderBean item) {
                    convertUnitItem(helper, item);
                }
            };
            recyclerView.setAdapter(unitAdapter);
            unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // unitChanged must be computed before unitId is overwritten. Tapping the
                    // current unit leaves an existing selection untouched.
                    boolean unitChanged = !unitLeaderBeans.get(position).getUnitId().equals(unitId);
                    unitId = unitLeaderBeans.get(position).getUnitId();
                    unitName = unitLeaderBeans.get(position).getUnitName();
                    // Refreshes the rows so the highlight moves to the newly chosen unit.
                    unitAdapter.notifyDataSetChanged();
                    disMissPop(popupWindow);
                    tvBelongOrg.setText(unitLeaderBeans.get(position).getUnitName());
                    // Members picked under the old unit are dropped, and the user is warned and
                    // must pick again, since hasSelectMember goes false.
                    if (unitChanged && hasSelectMember) {
                        ToastUtils.showWarning(mContext, getString(R.string.huodong_changed_unit_tips));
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
        // 设置背景变暗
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
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call and never cleared. Only alpha changes between the
        // dimmed and normal states.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void disMissPop(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFilesEvent event) {
        // The list from the event replaces the current one. A null or empty list hides the badge
        // and is what the next request builder sees.
        uploadFileList = (ArrayList<UploadFileBean>) event.getUploadFiles();
        if (null != uploadFileList && uploadFileList.size() > 0) {
            tvUploadFileNum.setVisibility(View.VISIBLE);
            if (uploadFileList.size() > 99) {
                tvUploadFileNum.setText("99+");
            } else {
                tvUploadFileNum.setText("" + uploadFileList.size());
            }
        } else {
            tvUploadFileNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, because every branch below runs only on RESULT_OK.
        if (Activity.RESULT_OK == resultCode)
            switch (requestCode) {
                case SET_TIME:
                    hasSetTime = true;
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    selectedStartTime = data.getExtras().getString(START_TIME);
                    selectedEndTime = data.getExtras().getString(END_TIME);
                    // Same display rule as edit mode: substring(5) drops the year, so the label
                    // reads "MM-dd HH:mm--MM-dd HH:mm".
                    tvSelectTime.setText((selectedStartTime != null && selectedStartTime.length() > 5 ? selectedStartTime.substring(5, selectedStartTime.length()) :
                            "") + "--" + (selectedEndTime != null && selectedEndTime.length() > 5 ? selectedEndTime.substring(5, selectedEndTime.length()) : ""));
                    break;
                // No branch reads any extras for this code.
                case SET_UNIT:
                    break;
                case SET_JOIN:
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    selUnitIds = data.getExtras().getString("select_unit_ids");
                    selUnitNames = data.getExtras().getString("select_unit_names");
                    selFreUnitIds = data.getExtras().getString("select_fre_unit_ids");
                    selFreUnitNames = data.getExtras().getString("select_fre_unit_names");
                    // The comma-split ids are used again when the unit popup clears the selection.
                    if (selUnitIds != null)
                        unitIds = selUnitIds.split(",");
                    selMemList = data.getExtras().getParcelableArrayList("selected_mem_list");
                    // An empty or missing member list counts as no selection, which hides the
                    // badge and makes validation fail again.
                    if (selMemList != null && selMemList.size() > 0) {
                        hasSelectMember = true;
                        tvSelectedNum.setVisibility(View.VISIBLE);
                        if (selMemList.size() > 99) {
                            tvSelectedNum.setText("99+");
                        } else {
                            tvSelectedNum.setText("" + selMemList.size());
                        }
                    } else {
                        hasSelectMember = false;
                        tvSelectedNum.setVisibility(View.INVISIBLE);
                    }
                    break;
                case SET_MORE:
                    // Each missing extra falls back to off, and uploadPaperStatus falls back to
                    // -1, the hidden value.
                    appPushStatus = data.getBooleanExtra(APP_PUSH_STATUS, false);
                    smsNoticeStatus = data.getBooleanExtra(SMS_NOTICE_STATUS, false);
                    teamChatStatus = data.getBooleanExtra(TEAM_CHAT_STATUS, false);
                    uploadPaperStatus = data.getIntExtra(UPLOAD_PAPER_STATUS, -1);
                    break;
                case SET_P_AND_S:
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    // Coordinates are read only when sign-in is on. When it is off, the old
                    // placeX/placeY remain but are no longer sent.
                    setSignStatus = data.getBooleanExtra(SIGN_OR_NOT, false);
                    if (setSignStatus) {
                        tvNeedSign.setVisibility(View.VISIBLE);
                        placeX = data.getDoubleExtra(PLACE_X, 0.0);
                        placeY = data.getDoubleExtra(PLACE_Y, 0.0);
                    } else {
                        tvNeedSign.setVisibility(View.GONE);
                    }
                    // The label mirrors huodongPlace, and validation checks the label.
                    huodongPlace = data.getStringExtra(HUODONG_PLACE);
                    tvSelectPlaceAndSign.setText(huodongPlace);
                    break;
            }
    }

    // 创建
    @Override
    public void onCreateHuodongSuccess() {
        // After success the user goes to MainActivity, and HuodongChangedEvent is posted on the
        // default EventBus before this screen finishes.
        createOrEditDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "发起活动成功");
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post(new HuodongChangedEvent());
        finish();
    }

    private void disMissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreateHuodongFail(Throwable e) {
        // A failure keeps the screen and all fields as they were, so the user can confirm again.
        createOrEditDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "发起活动失败");
    }

    // 编辑
    public void onEdithuodongSuccess(String huodongDescInfo) {
        // Same ending as creation: close the loader, open MainActivity, post HuodongChangedEvent
        // and finish.
        createOrEditDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "编辑活动成功");
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post(new HuodongChangedEvent());
        finish();
    }

    public void onEditHuodongFail(Throwable e) {
        // Failure keeps the form as it is so the edit can be retried.
        createOrEditDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "编辑活动失败");
    }
}
