/*
 * Runs a screen that composes a notice and publishes it: title, detail text, time window,
 * recipient range or explicit members, attachments, and SMS and push flags. When a
 * NoticeDetailInfo arrives under the "noticeInfo" extra, the form is pre-filled from it. Child
 * screens for recipients, time and settings report back through onActivityResult. The attachment
 * screen reports back through an UploadFilesEvent on EventBus. The unit list fetched at start
 * enables a drop-down unit chooser when it holds more than one unit. On submit, the fields are
 * validated, gathered into a fresh NoticeInfo and handed to NoticePresenter, whose outcome comes
 * back through onNoticeSuscess or onNoticeFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.UploadFilesEvent;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitLeaderBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.NoticeContract;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter.NoticePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path that other screens use to open this activity.
 */
@Route(path = ("/old/newNotice"))
public class NewNoticeActivity extends BaseActivity implements NoticeContract.NoticeView {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_bar_right)
    TextView tvConfirm;
    @BindView(R.id.tv_back)
    TextView tvCancel;

    @BindView(R.id.tv_notice_belong_org)
    TextView tvBelongOrg;

    @BindView(R.id.et_notice_name)
    EditText etTaskName;
    @BindView(R.id.et_notice_detail_desc)
    EditText etDetailDesc;
    @BindView(R.id.tv_notice_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_notice_timeshow_layout)
    LinearLayout llTimeShowLayout;
    @BindView(R.id.tv_notice_selected_num)
    TextView tvNoticeSelectFileNum;
    @BindView(R.id.ll_notice_select_executor)
    LinearLayout llSelectExecutor;
    @BindView(R.id.ll_notice_select_fj)
    LinearLayout llSelectFj;
    @BindView(R.id.ll_notice_select_time)
    LinearLayout llSelectTime;

    @BindView(R.id.ll_notice_more_setting)
    LinearLayout llMoreSetting;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_notice_bottom_tools)
    LinearLayout llBottomTools;

    /**
     * Receives the NoticeInfo built in onPostNewNotice; the result returns through the NoticeView
     * callbacks onNoticeSuscess and onNoticeFail.
     */
    @Presenter
    NoticePresenter noticePresenter;

    public static final int WORK_TASK = 1;
    /**
     * Request codes compared in onActivityResult; SET_NOTICE_EXECUTOR and SET_NOTICE_TIME are the
     * ones this class passes to startActivityForResult itself.
     */
    public final static int SET_NOTICE_MORE = 6;
    public final static int SET_NOTICE_EXECUTOR = 7;
    public final static int SET_NOTICE_UNIT = 8;
    public final static int SET_NOTICE_TIME = 9;

    /**
     * Non-null only when the launching intent carried a notice to pre-fill. It changes how
     * handleUnitList picks the unit and how the attachment screen is opened.
     */
    private NoticeDetailInfo noticeDetailInfo;

    /**
     * Filled once by handleUnitList. The chooser's adapter is given this same list object, so its
     * contents are what the popup shows.
     */
    private List<UnitLeaderBean> unitLeaderBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * -1 until a reply with more than one unit arrives. Then it is the index of the pre-filled
     * notice's unit, or 0 for a new notice.
     */
    private int selectedUnitPosi = -1;
    /**
     * startTime must be non-empty to submit; stopTime is sent as is.
     */
    private String unitId, unitName, startTime, stopTime;
    /**
     * hasMultiUnits gates the unit chooser. The three range flags are all overwritten together by
     * the recipient screen's result, and onPostNewNotice reads them in the order all, range, next.
     */
    private boolean hasMultiUnits, isAllRange, isRange, isNextRange;

    private String selUnitIds; //选择执行人对应的id
    private String selUnitNames; //选择执行人对应的name
    /**
     * Round-tripped unchanged to and from the recipient screen so it can restore its previous
     * state.
     */
    private String selFreUnitIds;
    private String selFreUnitNames;
    /**
     * selUnitIds split on commas; reset to null when the unit changes.
     */
    private String[] unitIds;
    private boolean smsStatu; //发送短信
    private boolean isPush = true; //推送

    /**
     * True only after the recipient screen returned a non-empty member list. It decides whether
     * the old selection is sent back to that screen and whether a unit change must clear it.
     */
    private boolean hasSelectMember;
    /**
     * Replaced as a whole by each UploadFilesEvent; appended to by initNoticeData.
     */
    private List<UploadFileBean> uploadFileList = new ArrayList<>();
    private ArrayList<UserListBean> selMemList = new ArrayList<>();
    private NoticeInfo noticeInfo;
    private Context mContext;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_new_notice;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Publishing stays disabled until the form is pre-filled or any child screen returns
        // RESULT_OK.
        tvConfirm.setEnabled(false);

        // The default unit is the session's (kept by the older login); getUnitAndPostOnlyLeader may
        // later offer a choice.
        unitName = UserSessionManager.getInstance().getUnitName();
        unitId = UserSessionManager.getInstance().getUnitId();
        tvBelongOrg.setText(unitName);

    }

    @Override
    public void initData() {
        super.initData();

        // The extra is read before the unit request is issued, so handleUnitList, which runs when
        // the reply arrives, sees whether a notice is being pre-filled.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            noticeDetailInfo = mIntent.getParcelableExtra("noticeInfo");
        }

        getUserUnitLeaderList();

        if (noticeDetailInfo != null) {
            initNoticeData();
        }

    }

    @Override
    protected boolean useEventBus() {
        // EventBus delivery is needed for the attachment result, which arrives as an
        // UploadFilesEvent rather than an activity result.
        return true;
    }

    /**
     * Runs on the main thread because it updates the badge. The event's list replaces the current
     * one, so files picked on the upload screen supersede the pre-filled ones, and the badge shows
     * the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFilesEvent uploadFilesEvent) {
        uploadFileList = uploadFilesEvent.getUploadFiles();
        if (uploadFilesEvent == null || uploadFilesEvent.getUploadFiles() == null) {
            tvNoticeSelectFileNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoticeSelectFileNum.setVisibility(View.VISIBLE);
            tvNoticeSelectFileNum.setText("" + uploadFileList.size());
        }
    }

    /**
     * 获取用户的任职单位列表
     */
    private void getUserUnitLeaderList() {
        // Asks the office service for the units where the session user holds a leader post,
        // authenticated by the session phone and token.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getUnitAndPostOnlyLeader(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken()), new HttpSubscriber<List<UnitLeaderBean>>(mContext, "unitList") {
            @Override
            public void onSuccess(List<UnitLeaderBean> data) {
                handleUnitList((List<UnitLeaderBean>) data);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure is only logged. The unit list stays empty and hasMultiUnits stays
                // false, so the session unit from initView is kept and the chooser never opens.
                Log.d("TAG", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * With zero or one unit nothing changes but the stored list. With several, a pre-filled
     * notice's unit overrides the session unit and label, and its index is searched. Example:
     * units [A, B, C] and notice unit B give selectedUnitPosi 1.
     */
    private void handleUnitList(List<UnitLeaderBean> o) {
        if (o.size() > 1) {
            if (noticeDetailInfo != null) {
                tvBelongOrg.setText(noticeDetailInfo.getUnit_name());
                unitId = noticeDetailInfo.getUnit_id();
                unitName = noticeDetailInfo.getUnit_name();
                for (int i = 0; i < o.size(); i++) {
                    if (noticeDetailInfo.getUnit_id().equals((o.get(i).getUnitId()))) {
                        selectedUnitPosi = i;
                        break;
                    }
                }
            } else {
                selectedUnitPosi = 0;
            }
            hasMultiUnits = true;
        }
        unitLeaderBeans.addAll(o);
    }

    @OnClick(value = {R.id.tv_notice_belong_org, R.id.ll_notice_more_setting,
            R.id.ll_notice_select_executor, R.id.ll_notice_select_time,
            R.id.ll_notice_select_fj,
            R.id.tv_notice_timeshow_layout,
            R.id.tv_bar_right, R.id.tv_back
    })
    void OnClick(View view) {
        // The publish, cancel, unit, settings, recipient, time and attachment controls all route
        // through this switch.
        switch (view.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }
            case R.id.tv_bar_right: {
                onPostNewNotice();
                break;
            }
            case R.id.tv_notice_belong_org: {
                // Tapping the unit label does nothing unless the user leads more than one unit.
                if (hasMultiUnits) {
                    showPopupWindow();
                }
                break;
            }
            case R.id.ll_notice_more_setting: {
                // The current SMS and push flags are passed in. The SET_NOTICE_MORE branch of
                // onActivityResult reads smsState and isPush back.
                NoticeSettingActivity.startNoticeSettingAct(this, smsStatu, isPush);
                break;
            }
            case R.id.ll_notice_select_executor: {

                // Opens the member picker with the current unit as its origin. The previous unit
                // and member selection is added only when hasSelectMember is true, while the three
                // range flags are always passed so the picker can show the current choice.
                Intent intent = new Intent(mContext, NoticeSettingActivity.class);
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

                intent.putExtra("allCompany",isAllRange);
                intent.putExtra("company",isRange);
                intent.putExtra("nextCompany",isNextRange);
                intent.putExtra("type","2");
                startActivityForResult(intent, SET_NOTICE_EXECUTOR);
                break;
            }

            case R.id.tv_notice_timeshow_layout:
            case R.id.ll_notice_select_time: {
                // The time row and the time display both open the picker with the current bounds,
                // which are null for a new notice until one is chosen.
                Intent mIntent = new Intent(NewNoticeActivity.this, NoticeTimeActivity.class);
                mIntent.putExtra("startTime", startTime);
                mIntent.putExtra("stopTime", stopTime);
                startActivityForResult(mIntent, SET_NOTICE_TIME);
                break;
            }
            case R.id.ll_notice_select_fj: {
                // The current list is passed when editing a notice that has files or when files
                // are already chosen; otherwise the upload screen opens empty. Its result returns
                // through onEventMainThread.
                if (noticeDetailInfo != null && noticeDetailInfo.getFileList() != null) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadFiles")
                            .withParcelableArrayList("uploadFiles", (ArrayList) uploadFileList).navigation();
                } else if (uploadFileList != null && uploadFileList.size() > 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadFiles")
                            .withParcelableArrayList("uploadFiles", (ArrayList) uploadFileList).navigation();
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadFiles").navigation();
                }
                break;
            }
        }
    }

    private void initNoticeData() {
        etTaskName.setText(noticeDetailInfo.getTitle());
        etDetailDesc.setText(noticeDetailInfo.getText());
        startTime = noticeDetailInfo.getGmt_publish();
        stopTime = noticeDetailInfo.getGmt_end();
        // The first five characters of each bound are dropped for display, e.g. a "yyyy-MM-dd
        // HH:mm" value shows as "MM-dd HH:mm". A value of five characters or fewer shows as empty.
        tvSelectTime.setText("" + (startTime.length() > 5 ? startTime.substring(5, startTime.length()) : "") + " -- " + (stopTime.length() > 5 ? stopTime.substring(5, stopTime.length()) : ""));
        // Any other is_range value sets no flag, leaving the explicit member list as the only way
        // to pass range validation.
        if (1 == noticeDetailInfo.getIs_range()) { //1为全公司，
            isAllRange = true;
        } else if (2 == noticeDetailInfo.getIs_range()) { //  2为选中范围，
            isRange = true;
        } else if (3 == noticeDetailInfo.getIs_range()) {//  3为本级下级
            isNextRange = true;
        }
        // Only the SMS flag is taken from the notice; push keeps its default of true.
        if (1 == noticeDetailInfo.getIs_message()) {
            smsStatu = true;
        }
        // Server file entries become UploadFileBeans. A size string that does not parse becomes 0
        // through strToDouble.
        if (noticeDetailInfo.getFileList() != null) {
            for (NoticeDetailInfo.FileListBean fileListBean : noticeDetailInfo.getFileList()) {
                UploadFileBean uploadFile = new UploadFileBean();
                uploadFile.setName(fileListBean.getName());
                uploadFile.setKey(fileListBean.getKey());
                uploadFile.setFileSize(strToDouble(fileListBean.getFileSize()));
                uploadFileList.add(uploadFile);
            }
        }
        // The badge is shown even when the notice has no files, in which case it reads 0.
        tvNoticeSelectFileNum.setVisibility(View.VISIBLE);
        tvNoticeSelectFileNum.setText("" + uploadFileList.size());

        // A pre-filled form already has what publishing needs, so publishing is enabled right
        // away.
        tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
        tvConfirm.setEnabled(true);
    }

    /**
     * Returns 0 when parsing throws, which covers both null (NullPointerException) and non-numeric
     * text. Example: "2048" gives 2048.0, "abc" gives 0.
     */
    private double strToDouble(String str) {
        double o = 0;
        try {
            o = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 提交新增通知
     */
    private void onPostNewNotice() {
        // A fresh NoticeInfo is built on each tap. Checks run in order: title, detail, start time,
        // range. The first failure shows a toast and returns without posting.
        noticeInfo = new NoticeInfo();
        if (TextUtils.isEmpty(etTaskName.getText())) {
            ToastUtils.showToast(this, "请输入通知公告标题");
            return;
        } else {
            noticeInfo.setUnitId(unitId);
            noticeInfo.setTitle(etTaskName.getText().toString());
        }

        if (TextUtils.isEmpty(etDetailDesc.getText())) {
            ToastUtils.showToast(this, "请输入任务详情");
            return;
        } else {
            noticeInfo.setText(etDetailDesc.getText().toString());
        }

        // Only the start time is required; the stop time is copied whatever it holds.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast(this, "请选择通知时间");
            return;
        } else {
            noticeInfo.setGmtPublish(startTime);
            noticeInfo.setGmtEnd(stopTime);
        }

        // A range is required: one of the three flags, or at least one explicitly selected member.
        if (!isAllRange && !isRange && !isNextRange && (selMemList == null || selMemList.size() == 0)) {
            ToastUtils.showToast(this, "请选择通知范围");
            return;
        }
        // Codes 1 to 3 match the values read in initNoticeData. Code 4 means the explicit member
        // list defines the recipients.
        if (isAllRange) {
            noticeInfo.setIsRange(1);
        } else if (isRange) {
            noticeInfo.setIsRange(2);
        } else if (isNextRange) {
            noticeInfo.setIsRange(3);
        } else {
            noticeInfo.setIsRange(4);
        }

        // Both flags are sent as the strings "1" or "0".
        if (smsStatu) {
            noticeInfo.setIsMessageRemind("1");
        } else {
            noticeInfo.setIsMessageRemind("0");
        }

        if (isPush) {
            noticeInfo.setIsPush("1");
        } else {
            noticeInfo.setIsPush("0");
        }

        // The file list is sent only when non-empty. Sizes are truncated to whole numbers before
        // becoming strings, e.g. 1536.7 becomes "1536".
        if (uploadFileList != null && uploadFileList.size() > 0) {
            List<NoticeInfo.FileListBean> fileListBeans = new ArrayList<>(uploadFileList.size());
            for (UploadFileBean uploadFileBean : uploadFileList) {
                NoticeInfo.FileListBean fileListBean = new NoticeInfo.FileListBean();
                fileListBean.setFileSize((int)uploadFileBean.getFileSize()+"");
                fileListBean.setKey(uploadFileBean.getKey());
                fileListBean.setName(uploadFileBean.getName());
                fileListBeans.add(fileListBean);
            }
            noticeInfo.setFileList(fileListBeans);
        }
        // Member ids are sent only for range 4, joined with "##" and no trailing separator.
        // Example: u1, u2, u3 give "u1##u2##u3", and a single u1 gives "u1".
        if (noticeInfo.getIsRange() == 4 && selMemList != null && selMemList.size() > 0) {
            String notifyUserId = "";
            for (int i = 0; i < selMemList.size(); i++) {
                if (i < selMemList.size() - 1) {
                    notifyUserId += selMemList.get(i).getUserId() + "##";
                } else {
                    notifyUserId += selMemList.get(i).getUserId();
                }
            }
            noticeInfo.setNotifyUserIds(notifyUserId);
        }

        noticePresenter.postNewNotice(noticeInfo);

    }

    @Override
    public void onNoticeSuscess() {
        ToastUtils.showToast(this, "新增通知成功");
        finish();
    }

    @Override
    public void onNoticeFail(Throwable e) {
        // The screen stays open with its inputs intact, so the user can publish again.
        ToastUtils.showToast(this, "发布通知失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen returning RESULT_OK enables publishing, whichever request it answers.
        // Cancelled results change nothing.
        if (RESULT_OK == resultCode) {
            tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvConfirm.setEnabled(true);
            switch (requestCode) {
                case SET_NOTICE_TIME://选择时间
                    // The time picker returns its values inside a "bundle" extra. A missing bundle
                    // or empty start leaves the old bounds, and a missing stop becomes "".
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("startTime"))) {
                        startTime = bundle.getString("startTime");
                        stopTime = bundle.getString("stopTime") == null ? "" : bundle.getString("stopTime");
                        tvSelectTime.setText("" + (startTime.length() > 5 ? startTime.substring(5, startTime.length()) : "") + " -- " + (stopTime.length() > 5 ? stopTime.substring(5, stopTime.length()) : ""));
                    }
                    break;
                case SET_NOTICE_MORE: //通知更多设置
                    // Missing extras fall back to SMS off and push on, the same as the field
                    // defaults.
                    if (data != null) {
                        smsStatu = data.getBooleanExtra("smsState", false);
                        isPush = data.getBooleanExtra("isPush", true);
                    }
                    break;

                case SET_NOTICE_UNIT:
                    // Nothing changes unless the returned unit differs. A different unit clears
                    // the member selection, with a tip, because that selection belonged to the old
                    // unit.
                    String currentUnitId = data.getExtras().getString("current_unit_id");
                    String currentUnitName = data.getExtras().getString("current_unit_name");
                    if (!unitId.equals(currentUnitId)) {
                        unitId = currentUnitId;
                        unitName = currentUnitName;
                        tvBelongOrg.setText(currentUnitName);
                        if (hasSelectMember) {
                            ToastUtils.showTip(mContext, getString(R.string.changed_unit_tips));
                            selUnitIds = "";
                            selUnitNames = "";
                            unitIds = null;
                            selMemList.clear();
                            hasSelectMember = false;
                        }
                    }
                    break;

                case SET_NOTICE_EXECUTOR:
                    if (data != null) {
                        // The range flags and the selection are replaced wholesale; a missing flag
                        // reads as false.
                        isAllRange = data.getBooleanExtra("allCompany",false);
                        isRange = data.getBooleanExtra("company",false);
                        isNextRange = data.getBooleanExtra("nextCompany",false);
                        selUnitIds = data.getExtras().getString("select_unit_ids");
                        selUnitNames = data.getExtras().getString("select_unit_names");
                        selFreUnitIds = data.getExtras().getString("select_fre_unit_ids");
                        selFreUnitNames = data.getExtras().getString("select_fre_unit_names");
                        if (selUnitIds != null) {
                            // Example: "a,b" yields {"a", "b"}.
                            unitIds = selUnitIds.split(",");
                        }
                        selMemList = data.getExtras().getParcelableArrayList("selected_mem_list");
                        // After this the case reaches default, which only breaks.
                        hasSelectMember = selMemList.size() > 0 ? true : false;
                    }

                default:
                    break;
            }

        }
    }

    private void showPopupWindow() {
        // The popup and its adapter are built once on first use and reused on later taps.
        if (popupWindow == null) {
            View inflate = View.inflate(this, R.layout.oldpopupwindow_unit_list, null);
            popupWindow = new PopupWindow(mContext);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(inflate);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            // 设置好参数之后再show
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);

            BaseQuickAdapter<UnitLeaderBean, BaseViewHolder> unitAdapter = new BaseQuickAdapter<UnitLeaderBean, BaseViewHolder>(R.layout.olditem_replace_sub, unitLeaderBeans) {
                @Override
                protected void convert(BaseViewHolder helper, UnitLeaderBean item) {
                    // 高亮当前选中的单位
                    if (unitId.equals(item.getUnitId())) {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.color_0097ee));
                    } else {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.center_color));
                    }
                    helper.setText(R.id.tv_unit_name, item.getUnitName());
                }
            };
            recyclerView.setAdapter(unitAdapter);

            unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Whether the unit changed is worked out before unitId is overwritten, so
                    // choosing the current unit again keeps the member selection.
                    boolean unitChanged = !unitLeaderBeans.get(position).getUnitId().equals(unitId);
                    unitId = unitLeaderBeans.get(position).getUnitId();
                    unitName = unitLeaderBeans.get(position).getUnitName();
                    // Redraws the rows so the highlight follows the newly chosen unit.
                    unitAdapter.notifyDataSetChanged();
                    disMissPop(popupWindow);
                    tvBelongOrg.setText(unitLeaderBeans.get(position).getUnitName());
                    if (unitChanged && hasSelectMember) {
                        ToastUtils.showTip(mContext, getString(R.string.changed_unit_tips));
                        selUnitIds = "";
                        selUnitNames = "";
                        unitIds = null;
                        selMemList.clear();
                        hasSelectMember = false;
                    }

                }
            });

        }
        // The window is dimmed to half opacity while the list shows. The dismiss listener, set
        // again on each show, restores full opacity.
        darkenBackground(0.5f);
        popupWindow.showAsDropDown(tvBelongOrg);
        // 设置popWindowShow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }

    /**
     * 改变背景透明度的值
     *
     * @param bgAlpha 背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        // Sets the activity window's alpha and adds FLAG_DIM_BEHIND. Only the alpha is changed
        // back later; the flag stays set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Dismisses only a popup that is currently showing, so a null or closed popup is ignored.
     */
    private void disMissPop(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
