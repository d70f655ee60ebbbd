/*
 * Runs the screen that creates a work task: the user fills in title and description, picks a
 * deadline, executors, attachments and notice options, and the collected state is checked and sent
 * through the presenter. initView can prefill the form from a WorkTaskDetailBean passed in the
 * intent, which marks the task as copied from an old one, and initData loads the units the user
 * leads so the owning unit can be switched from a popup. Deadline, executors and extra settings
 * come back through onActivityResult under request codes, while attachments come back as an
 * UploadFilesEvent on EventBus. On confirm, checkPostTaskCondition gates prepareRequestParams, and
 * the presenter answers through onCreateTaskSuccess or onCreateTaskFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.UploadFilesEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CreateTaskInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitLeaderBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserUnitBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.CreateTaskContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.CreateTaskPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskSetTimeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/old/createTask")
public class CreateTaskActivity extends BaseActivity implements CreateTaskContract.CreateTaskView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.et_detail_desc)
    EditText etDetailDesc;
    @BindView(R.id.ll_select_executor)
    LinearLayout llSelectExecutor;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.ll_more_setting)
    LinearLayout llMoreSetting;
    @BindView(R.id.ll_select_fj)
    LinearLayout llSelectFj;
    @BindView(R.id.ll_bottom_tools)
    LinearLayout llBottomTools;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.tv_upload_file_num)
    TextView tvUploadFileNum;
    @BindView(R.id.tv_belong_org)
    TextView tvBelongOrg;

    /**
     * These four option fields are copied to WorkMoreSettingActivity and read back from its
     * result; reminderTime is a long where 0 means no reminder time was chosen.
     */
    private boolean relateToLifeStatus;//是否关联到生活
    private boolean smsNoticeStatus;//是否短信提醒
    private boolean isAutoReminder;//是否设置一键催办    setUrgeTime
    private long reminderTime;//催办时间

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each
     * sub-screen must keep its own distinct value.
     */
    private final static int SET_TIME = 1;
    private final static int SET_UNIT = 2;
    private final static int SET_EXECUTOR = 3;
    private final static int SET_MORE = 4;
    /**
     * Deadline text in the format "yyyy-MM-dd HH:mm", which checkPostTaskCondition parses and
     * compares with the current time.
     */
    private String taskEndTime; //获取止止时间
    /**
     * Owning unit of the new task, starting as the session's unit; it can change through the popup
     * or the SET_UNIT result.
     */
    private String unitId;
    private String unitName;
    /**
     * Comma-separated unit ids and names returned by the executor selector; they are passed back
     * to it so it can restore the earlier selection.
     */
    private String selUnitIds;
    private String selUnitNames;
    private String selFreUnitIds;
    private String selFreUnitNames;
    /**
     * selUnitIds split on commas, sent as the task's unit list; for example "a,b" becomes
     * ["a","b"].
     */
    private String[] unitIds;
    private boolean hasSetTime = false; //是否设置了时间
    private boolean hasSelectMember = false; //是否设置了执行人
    private boolean hasMultiUnits = false; //是否有多个部门可选
    private Context mContext;
    private int sendType;
    private WorkTaskDetailBean workTaskDetailBean;
    /**
     * Intent extra keys shared with the time, unit and more-settings screens; both sides must use
     * the same strings.
     */
    public static final String RELATE_LIFE_STATUS = "relate_life_status";
    public static final String APP_PUSH_STATUS = "app_push_status";
    public static final String EXCHANGE_UNIT = "exchange_unit";
    public static final String INNER_NOTICE_STATUS = "inner_notice_status";
    public static final String STOP_TIME = "stop_time";
    public static final String CURRENT_UNIT_ID = "current_unit_id";
    public static final String CURRENT_UNIT_NAME = "current_unit_name";
    public static final String SMS_NOTICE_STATUS = "sms_notice_status";
    private ArrayList<UploadFileBean> uploadFileList = new ArrayList<>();
    /**
     * Defaults to true, matching the default read back in the SET_MORE result, so app push is on
     * unless the user turns it off.
     */
    private boolean appPushStatus = true;
    private TextDialogLoading upLoadTaskDialog;
    @Presenter
    CreateTaskPresenter createTaskPresenter;
    private CreateTaskInfo createTaskInfo;
    private ArrayList<UserUnitBean> userUnitLists;
    /**
     * Executors chosen in SelectExecutorActivity; it is replaced by the returned list, not merged,
     * and cleared whenever the owning unit changes.
     */
    private ArrayList<UserListBean> selMemList = new ArrayList<>();
    private PopupWindow popupWindow;
    private int sourceType = 1;//任务来源：1新活动，3手动复制旧任务

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_create_task;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // A non-null bean means this task copies an existing one; fields are filled before the
        // rest of the setup.
        workTaskDetailBean = getIntent().getParcelableExtra("workTaskDetailBean");
        if (workTaskDetailBean != null) {
            setEditInfo();
        }
        mContext = this;
        upLoadTaskDialog = new TextDialogLoading(this);
        upLoadTaskDialog.setMessage("努力提交中...");
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.new_task));
        // Confirm starts grey and turns to the active colour once any input is entered; the
        // watchers below never switch it back to grey.
        tvConfirm.setTextColor(getResources().getColor(R.color.color_grey_999999));

        // The session unit is the default owner; the popup can change it only after the leader
        // list shows more than one unit.
        unitName = UserSessionManager.getInstance().getUnitName();
        unitId = UserSessionManager.getInstance().getUnitId();
        tvBelongOrg.setText(unitName);

        etTaskName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etTaskName.getText().toString().trim())) {
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                }
            }
        });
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
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                }
            }
        });
    }


    /**
     * Fills the form from workTaskDetailBean and sets sourceType to 3, marking the task as a copy.
     * Title, content, deadline, attachments and the life-link flag are copied, but executors are
     * not, so hasSelectMember stays false and the user must still pick them before confirming.
     */
    private void setEditInfo() {
        sourceType = 3;
        tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
        etTaskName.setText(workTaskDetailBean.getTitle());
        etDetailDesc.setText(workTaskDetailBean.getContent());
        taskEndTime = workTaskDetailBean.getEndTime();
        hasSetTime = true;
        tvSelectTime.setText("截止时间：" + taskEndTime);
        uploadFileList.clear();
        List<WorkTaskDetailBean.FileInfoBean> fileInfo = workTaskDetailBean.getFileInfo();
        if (fileInfo != null && fileInfo.size() > 0) {
            for (WorkTaskDetailBean.FileInfoBean bean : fileInfo) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                // File sizes arrive as strings; a value that Double.parseDouble cannot read throws
                // NumberFormatException here.
                uploadFileBean.setFileSize(Double.parseDouble(bean.getFileSize()));
                uploadFileBean.setName(bean.getName());
                uploadFileBean.setKey(bean.getKey());
                uploadFileList.add(uploadFileBean);
            }
        }
        if (uploadFileList != null && uploadFileList.size() > 0) {
            tvUploadFileNum.setVisibility(View.VISIBLE);
            // The badge caps at "99+": 120 files show "99+", 5 files show "5".
            if (uploadFileList.size() > 99) {
                tvUploadFileNum.setText("99+");
            } else {
                tvUploadFileNum.setText("" + uploadFileList.size());
            }
        } else {
            tvUploadFileNum.setVisibility(View.INVISIBLE);
        }
        // The server flag is "1" for linked; prepareRequestParams writes it back in the same
        // "1"/"0" form.
        relateToLifeStatus = "1".equals(workTaskDetailBean.getCheckOrglive());
    }


    @Override
    public void initData() {
        super.initData();
        getUserUnitLeaderList();
    }


    private List<UnitLeaderBean> unitLeaderBeans = new ArrayList<>();

    /**
     * Fetches the units and posts the user leads, using the session phone and token. Only a list
     * with more than one entry enables the unit switch; with one unit or none the owner stays
     * fixed to the session unit, and a failure is only logged.
     */
    private void getUserUnitLeaderList() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getUnitAndPostOnlyLeader(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()), new HttpSubscriber<List<UnitLeaderBean>>(mContext, "unitList") {
            @Override
            public void onSuccess(List<UnitLeaderBean> o) {
                onUnitLeadersLoaded((List<UnitLeaderBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                Log.d("TAG", String.valueOf(e.getMessage()));
            }

            public void onUnitLeadersLoaded(List<UnitLeaderBean> o) {
                // The local variable has the same name as the field, so the field is reached
                // through CreateTaskActivity.this; the popup adapter shows that field list.
                List<UnitLeaderBean> unitLeaderBeans = o;
                if (unitLeaderBeans.size() > 1) {
                    hasMultiUnits = true;
                    tvBelongOrg.setClickable(true);
                    CreateTaskActivity.this.unitLeaderBeans.addAll(unitLeaderBeans);
                }
            }
        });
    }


    @OnClick({R.id.ll_select_executor, R.id.ll_select_time, R.id.tv_select_time, R.id.ll_more_setting, R.id.ll_select_fj, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_belong_org})
    public void onViewClicked(final View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // A passing check shows the progress dialog before the request is built and sent, and
            // the presenter callbacks dismiss it.
            case R.id.tv_confirm:
                if (checkPostTaskCondition()) {
                    upLoadTaskDialog.show();
                    createTaskInfo = prepareRequestParams();
                    createTaskPresenter.createNewTask(createTaskInfo);
                } else {
                    upLoadTaskDialog.dismissDelayed();
                }
                break;
            case R.id.ll_select_time:
            case R.id.tv_select_time:
                intent = new Intent(mContext, TaskSetTimeActivity.class);
                // The current deadline is handed over only when one exists, so the time picker can
                // start from it.
                if (!TextUtils.isEmpty(taskEndTime)) {
                    intent.putExtra(STOP_TIME, taskEndTime);
                }
                startActivityForResult(intent, SET_TIME);
                break;
            case R.id.ll_select_executor:
                intent = new Intent(mContext, SelectExecutorActivity.class);
                intent.putExtra("select_member_type", 1);
                intent.putExtra("ori_unit_id", unitId);
                intent.putExtra("ori_unit_name", unitName);
                // The earlier selection is passed back only after executors were picked, so the
                // selector can restore it; ori_unit_id ties the choice to the current owning unit.
                if (hasSelectMember) {
                    intent.putExtra("select_unit_ids", selUnitIds);
                    intent.putExtra("select_unit_names", selUnitNames);
                    intent.putExtra("select_fre_unit_ids", selFreUnitIds);
                    intent.putExtra("select_fre_unit_names", selFreUnitNames);
                    intent.putParcelableArrayListExtra("selected_mem_list", selMemList);
                }
                startActivityForResult(intent, SET_EXECUTOR);
                break;
            case R.id.tv_belong_org:
                if (hasMultiUnits) {
                    showPopupWindow();
                }
                break;
            case R.id.ll_select_fj:
                // Opened without a request code; the edited attachment list returns as an
                // UploadFilesEvent handled by onEventMainThread.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadFiles").withSerializable("uploadFiles", uploadFileList).navigation();
                break;
            case R.id.ll_more_setting:
                intent = new Intent(mContext, WorkMoreSettingActivity.class);
                intent.putExtra(RELATE_LIFE_STATUS, relateToLifeStatus);
                intent.putExtra(APP_PUSH_STATUS, appPushStatus);
                intent.putExtra(SMS_NOTICE_STATUS, smsNoticeStatus);
                intent.putExtra("isAutoReminder", isAutoReminder);
                intent.putExtra("reminderTime", reminderTime);
                startActivityForResult(intent, SET_MORE);
                break;
        }
    }

    /**
     * Builds the unit-choice popup once and reuses it on later clicks. The adapter is bound to the
     * unitLeaderBeans field list and marks the current unitId in the active colour. Picking a unit
     * changes the owner and, if executors were already chosen, clears them, because they were
     * picked under the old unit.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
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

            RecyclerView unitListView = contentView.findViewById(R.id.recyclerView);
            unitListView.setLayoutManager(new LinearLayoutManager(mContext));
            unitListView.setHasFixedSize(true);
            BaseQuickAdapter<UnitLeaderBean, BaseViewHolder> unitAdapter = new BaseQuickAdapter<UnitLeaderBean, BaseViewHolder>(R.layout.olditem_replace_sub, unitLeaderBeans) {
                @Override
                protected void convert(BaseViewHolder holder, UnitLeaderBean bean) {
                    bindUnitItem(holder, bean);
                }

                protected void bindUnitItem(BaseViewHolder holder, final UnitLeaderBean unitLeaderBean) {
                    // unitId must not be null here, since equals is called on it.
                    if (unitId.equals(unitLeaderBean.getUnitId())) {
                        holder.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.color_0097ee));
                    } else {
                        holder.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.center_color));
                    }
                    holder.setText(R.id.tv_unit_name, unitLeaderBean.getUnitName());
                }

            };
            unitListView.setAdapter(unitAdapter);

            unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    unitId = unitLeaderBeans.get(position).getUnitId();
                    unitName = unitLeaderBeans.get(position).getUnitName();
                    // Redraws the list so the highlight moves to the newly picked unit.
                    unitAdapter.notifyDataSetChanged();
                    disMissPop(popupWindow);
                    tvBelongOrg.setText(unitLeaderBeans.get(position).getUnitName());
                    if (hasSelectMember) {
                        ToastUtils.showTipToast(mContext, getString(R.string.changed_unit_tips));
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
        // The window is dimmed to half alpha while the popup is shown; the dismiss listener below
        // sets alpha back to 1 however the popup closes.
        darkenBackground(0.5f);
        popupWindow.showAsDropDown(tvBelongOrg);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popup dismiss后背景变明亮
                darkenBackground(1f);
            }
        });

    }

    /**
     * Sets the activity window's alpha, for example 0.5 to dim behind the popup and 1 to restore
     * it, with FLAG_DIM_BEHIND added.
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Dismisses only when the popup exists and is showing, so it is safe to call at any time.
     */
    private void disMissPop(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 准备请求参数
     */
    @NonNull
    private CreateTaskInfo prepareRequestParams() {
        // Maps the form state into CreateTaskInfo; callers must run checkPostTaskCondition first,
        // since the deadline and executors are taken as already set.
        CreateTaskInfo createTaskInfo = new CreateTaskInfo();
        createTaskInfo.setTitle(etTaskName.getText().toString().trim());
        createTaskInfo.setContent(etDetailDesc.getText().toString().trim());
        createTaskInfo.setEndTime(taskEndTime);
        createTaskInfo.setCreaterUnitId(unitId);
        List<CreateTaskInfo.FileListBean> fileList = new ArrayList<>();
        for (int i = 0; i < uploadFileList.size(); i++) {
            CreateTaskInfo.FileListBean fileListBean = new CreateTaskInfo.FileListBean();
            fileListBean.setName(uploadFileList.get(i).getName());
            fileListBean.setKey(uploadFileList.get(i).getKey());
            // The double size is cast to int, which drops the fraction: 1536.7 becomes 1536.
            fileListBean.setFileSize((int) uploadFileList.get(i).getFileSize());
            fileList.add(fileListBean);
        }
        createTaskInfo.setFileList(fileList);
        createTaskInfo.setSource(sourceType);
        List<CreateTaskInfo.UserListBean> userList = new ArrayList<>();
        for (int i = 0; i < selMemList.size(); i++) {
            CreateTaskInfo.UserListBean userListBean = new CreateTaskInfo.UserListBean();
            userListBean.setUserId(selMemList.get(i).getUserId());
            userListBean.setUnitId(selMemList.get(i).getUnitId());
            userListBean.setMobile(selMemList.get(i).getMobile());
            userList.add(userListBean);
        }
        createTaskInfo.setUserList(userList);
        // The unit list is set only when the selector returned unit ids; otherwise it is left
        // unset on the request.
        if (unitIds != null && unitIds.length > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < unitIds.length; i++) {
                list.add(unitIds[i]);
            }
            createTaskInfo.setUnitList(list);
        }
        // The sendType codes by notice choice: push with SMS is 3, push only is 1, SMS only is 2,
        // and neither is 4.
        if (appPushStatus) {
            if (smsNoticeStatus) {
                sendType = 3;
            } else {
                sendType = 1;
            }
        } else {
            if (smsNoticeStatus) {
                sendType = 2;
            } else {
                sendType = 4;
            }
        }
        // An urge time is sent only when auto reminder is on and a time was picked; reminderTime 0
        // means none.
        if (isAutoReminder && reminderTime != 0L) {
            createTaskInfo.setUrgeTime(StringUtils2.formatTime(reminderTime, "yyyy-MM-dd HH:mm"));
        }
        createTaskInfo.setSendType(sendType);
        createTaskInfo.setCheckOrglive(relateToLifeStatus ? "1" : "0");
        return createTaskInfo;
    }


    /**
     * Checks the form in a fixed order and stops at the first problem, showing a toast and, for
     * field errors, shaking the field at fault. The order is: title empty, title emoji, detail
     * empty, detail emoji, no executor, no deadline, deadline in the past. The past-deadline check
     * only runs after hasSetTime is true, so taskEndTime has been set.
     */
    private boolean checkPostTaskCondition() {
        if (TextUtils.isEmpty(etTaskName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getString(R.string.please_edit_task_title));
            shakeToHint(etTaskName);
            return false;
        } else if (StringUtils2.containsEmoji(etTaskName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "任务标题,不支持表情符号");
            shakeToHint(etTaskName);
            return false;
        } else if (TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getString(R.string.please_edit_task_detail));
            shakeToHint(etDetailDesc);
            return false;
        } else if (StringUtils2.containsEmoji(etDetailDesc.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "任务详情,不支持表情符号");
            shakeToHint(etDetailDesc);
            return false;
        } else if (!hasSelectMember) {
            ToastUtils.showToast(mContext, getString(R.string.please_select_task_executor));
            shakeToHint(llSelectExecutor);
            return false;
        } else if (!hasSetTime) {
            ToastUtils.showToast(mContext, getString(R.string.please_select_task_time));
            shakeToHint(tvSelectTime);
            return false;
        } else if (StringUtils2.parseTime(taskEndTime, "yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
            ToastUtils.showToastRes(this, R.string.stoptime_or_starttime_tip);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Plays the shake_to_hint animation on the view to draw the eye to the input at fault.
     */
    private void shakeToHint(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_to_hint));
    }

    /**
     * Receives the attachment list from the upload screen on the main thread and replaces
     * uploadFileList outright. The badge shows the count capped at "99+" and is hidden for an
     * empty or null list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFilesEvent event) {
        uploadFileList = (ArrayList<UploadFileBean>) event.getFiles();
        if (uploadFileList != null && uploadFileList.size() > 0) {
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
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results are handled; cancelling a sub-screen leaves every current value
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SET_TIME:
                    hasSetTime = true;
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    // The picker returns the deadline under STOP_TIME in the same format that
                    // checkPostTaskCondition parses.
                    taskEndTime = data.getExtras().getString(STOP_TIME);
                    tvSelectTime.setText("截止时间：" + taskEndTime);
                    break;
                case SET_UNIT:
                    String tempID = data.getExtras().getString(CURRENT_UNIT_ID);
                    String tempName = data.getExtras().getString(CURRENT_UNIT_NAME);
                    // Only a real change of unit clears the chosen executors, since they belong to
                    // the previous unit.
                    if (!unitId.equals(tempID)) {
                        unitId = tempID;
                        tvBelongOrg.setText(tempName);
                        if (hasSelectMember) {
                            ToastUtils.showTipToast(mContext, getString(R.string.changed_unit_tips));
                            selUnitIds = "";
                            selUnitNames = "";
                            unitIds = null;
                            selMemList.clear();
                            hasSelectMember = false;
                        }
                    }
                    break;
                case SET_EXECUTOR:
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    selUnitIds = data.getExtras().getString("select_unit_ids");
                    selUnitNames = data.getExtras().getString("select_unit_names");
                    selFreUnitIds = data.getExtras().getString("select_fre_unit_ids");
                    selFreUnitNames = data.getExtras().getString("select_fre_unit_names");
                    // When no unit ids come back, unitIds keeps its earlier value and is not
                    // cleared.
                    if (selUnitIds != null) {
                        unitIds = selUnitIds.split(",");
                    }
                    selMemList = data.getExtras().getParcelableArrayList("selected_mem_list");
                    // Executors count as selected only when the returned list is non-empty, which
                    // is what checkPostTaskCondition needs; the badge is capped at "99+".
                    hasSelectMember = selMemList.size() > 0;
                    if (selMemList.size() > 0) {
                        tvSelectedNum.setVisibility(View.VISIBLE);
                        if (selMemList.size() > 99) {
                            tvSelectedNum.setText("99+");
                        } else {
                            tvSelectedNum.setText("" + selMemList.size());
                        }
                    } else {
                        tvSelectedNum.setVisibility(View.INVISIBLE);
                    }
                    break;
                case SET_MORE:
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_0097ee));
                    // The defaults match the field defaults, so missing extras keep push on and
                    // all other options off.
                    relateToLifeStatus = data.getBooleanExtra(RELATE_LIFE_STATUS, false);
                    appPushStatus = data.getBooleanExtra(APP_PUSH_STATUS, true);
                    smsNoticeStatus = data.getBooleanExtra(SMS_NOTICE_STATUS, false);
                    isAutoReminder = data.getBooleanExtra("isAutoReminder", false);
                    reminderTime = data.getLongExtra("reminderTime", 0L);
                default:
                    break;
            }
        }
    }

    /**
     * Shows an OK/Cancel prompt for switching the user's unit; both action callbacks are empty, so
     * neither button changes any state here.
     */
    private void showConfirmChangeUnit() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.change_user_unit_confirm),
                getString(R.string.exchange), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {

                    }
                }).show();
    }

    /**
     * Called by the presenter after a successful create: closes the progress dialog, returns to
     * MainActivity and posts HuodongChangedEvent so subscribers to that event can react to the new
     * task.
     */
    @Override
    public void onCreateTaskSuccess() {
        upLoadTaskDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "任务发起成功");
        startActivity(new Intent(mContext, MainActivity.class));
        org.greenrobot.eventbus.EventBus.getDefault().post(new HuodongChangedEvent());
    }

    /**
     * Closes the dialog only when it exists and is showing.
     */
    private void disMissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog and reports failure; all form state is kept, so the user can
     * confirm again.
     */
    @Override
    public void onCreateTaskFail(Throwable e) {
        upLoadTaskDialog.dismissDelayed();
        ToastUtils.showToast(mContext, "任务发起失败");
    }

}
