/*
 * Lets the user complete, or reopen and edit, a work task for an organization: they type feedback,
 * attach uploaded files and can link the organization's activities picked from a date-filtered,
 * paged list. initView wires up the date picker dialog, the load-more footer and the link
 * checkbox, then hands the launch intent to onNewIntent, which fills the fields. If the task state
 * is "9", the presenter loads the earlier feedback, and getPerWorkTaskSuc switches to edit mode
 * and records the preselected activity ids before the activity list arrives. Submitting sends one
 * JSON payload through the presenter, and its success callback ends in handleResult.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.UploadFilesEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.GetPerWorkTaskBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskUnitActivityBean;
import com.app.jianguyu.jiangxidangjianOld.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.WorkTaskContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.CompleteWorkTaskPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 完成、退回任务
 */
public class CompleteWorkTaskActivity extends BaseActivity<CompleteWorkTaskPresenter> implements WorkTaskContract.WorkTaskView, PickTimeView.OnSelectedChangeListener {
    @BindView(com.gtlm.app.comm.R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.et_task_name)
    TextView et_task_name;
    @BindView(R.id.et_task_content)
    EditText et_task_content;//任务内容
    @BindView(R.id.cb_connect_activity)
    CheckBox cb_connect_activity;//关联组织生活
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R.id.ll_upload_files)
    LinearLayout llUploadFiles;
    @BindView(R.id.ll_unit_activities)
    LinearLayout llUnitActivities;

    /**
     * Guards the date picker so a second tap cannot open another dialog while one is up; the
     * dialog buttons reset it.
     */
    private boolean dialogShowing;
    private KProgressHUD progressHud;
    private AlertDialog.Builder dialogBuilder;
    private View pickerLayout;
    private PickTimeView pickTimeView;
    /**
     * Date the user last scrolled to in the picker, as "yyyy-MM-dd"; it is only written to a date
     * field when the dialog is confirmed.
     */
    private String selectedDate;
    private String unitId;//组织Id
    private String taskId;//任务ID
    private String unitName;//组织名
    /**
     * Read from the "isSendback" extra; 1 makes handleResult open the task detail screen instead
     * of finishing with a result.
     */
    private int sendBackType;//记录退回的类型，完成是0，退回 1
    private String fromType;
    private String taskState;//任务状态
    /**
     * True once getPerWorkTaskSuc has run; it makes submitTask call editWorkTask instead of
     * completeWorkTask and makes a first-page load restore preselected ids.
     */
    private boolean isEditing;//任务是否在修改中
    private boolean hasUnitActivity;//任务是否需要关联组织生活
    /**
     * Shared with the upload screen through the router and replaced by showUploadFiles; its
     * entries become the "fileInfo" array on submit.
     */
    private ArrayList<UploadFileBean> uploadFiles = new ArrayList<>();
    /**
     * Ids of the activities currently ticked; it is sent as "activityIds" and checked by
     * checkAndSubmit when the task needs a linked activity.
     */
    private List<Integer> activityIds = new ArrayList<>();//组织生活Id,
    /**
     * Number of activity rows shown across all loaded pages; getUnitActivitySuc compares it with
     * the server total to decide whether to show the load-more footer.
     */
    private int activityCount = 0;//当前组织生活数量，用于判断数量
    @BindView(R.id.ll_activity_time)
    LinearLayout llActivityTime;

    /**
     * String ids parsed from the saved comma-separated list, so they are compared against each
     * activity id converted to text when rows are built.
     */
    private List<String> preselectedActivityIds = new ArrayList<>();//重新编辑任务时，已经选中的组织生活

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Builds one reusable dialog builder around the inflated picker layout; the same pickerLayout
     * view is put into every dialog it shows.
     */
    private void initPicker() {
        dialogBuilder = new AlertDialog.Builder(this).setCancelable(false);
        dialogBuilder.setIcon(StringUtils2.getDialogIcon());
        //放置DatePickView的父布局
        pickerLayout = LayoutInflater.from(this).inflate(R.layout.olddialog_roll_select, null);
        pickerContainer = pickerLayout.findViewById(R.id.Main_pvLayout);
        pickTimeView = pickerLayout.findViewById(R.id.pickDate);
        // Also registers this activity as the listener, so scrolling the picker updates
        // selectedDate through onSelectedChange.
        pickTimeView.setViewType(1);
        pickTimeView.setOnSelectedChangeListener(this);
        dialogBuilder.setView(pickerLayout);
    }

    @Override
    public void onSelectedChange(PickTimeView pickTimeView, long millis) {
        // Formats the picked instant in the device locale and time zone, keeping only the date, so
        // a confirmed choice matches the "yyyy-MM-dd" text that loadUnitActivities sends.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis);
    }

    //设置内容输入框的样式和铺满屏幕
    private void setupContentInput() {
        // Combines plain text with the multi-line flag and turns off single-line and horizontal
        // scrolling, so long feedback wraps and the box grows instead of scrolling sideways.
        et_task_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_task_content.setSingleLine(false);
        et_task_content.setHorizontallyScrolling(false);
    }

    /**
     * Single footer view reused for every page; it is removed and re-added at the end of the
     * activity list as pages load.
     */
    private LoadMoreView loadMoreView;

    @OnClick({R.id.icon_back, R.id.btn_send_event, R.id.rl_upload, R.id.tv_start_time, R.id.tv_stop_time})
    public void OnClick(View v) {
        // Drops focus from the feedback box before any action, so the focused editor does not stay
        // active behind a dialog or a new screen.
        et_task_content.clearFocus();
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.btn_send_event:
                // Skipped when isFastDoubleClick reports a quick repeat tap, so one press cannot
                // send the task twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    checkAndSubmit();
                }
                break;
            case R.id.rl_upload:
                // Opens the upload screen with the current file list; the chosen files come back
                // as an UploadFilesEvent handled by onEventMainThread.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadFiles")
                        .withBoolean("isFileId", false)
                        .withParcelableArrayList("uploadFiles", uploadFiles)
                        .navigation();
                break;
            //筛选组织生活的时间
            case R.id.tv_start_time:
            case R.id.tv_stop_time:
                // The picker starts at the date already shown in the tapped field; if that text
                // does not parse, the exception is only printed and the picker keeps its previous
                // time.
                if (!dialogShowing && !ClickUtils.isFastDoubleClick()) {
                    TextView timeTextView = findViewById(v.getId());
                    try {
                        pickTimeView.setTimeMillis(StringUtils2.parseTime(timeTextView.getText().toString(), "yyyy-MM-dd"));
                        selectedDate = timeTextView.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showOnlyPickerView(pickTimeView);
                    // Buttons are set again on every open so the handlers capture the field that
                    // was tapped; confirming writes the date and reloads the first page of
                    // activities for the new range.
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (StringUtils2.isNotEmpty(selectedDate)) {
                                timeTextView.setText(selectedDate);
                                loadUnitActivities(true);
                            }
                            ((ViewGroup) pickerLayout.getParent()).removeView(pickerLayout);
                            dialogShowing = false;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((ViewGroup) pickerLayout.getParent()).removeView(pickerLayout);
                            dialogShowing = false;
                        }
                    }).show();
                    dialogShowing = true;
                }
                break;
            default:
                break;
        }
    }

    private LinearLayout pickerContainer;

    /**
     * Hides every child of the picker container and then shows only the given picker, so the
     * shared layout displays just the date picker.
     */
    private void showOnlyPickerView(View pickerView) {
        for (int i = 0; i < pickerContainer.getChildCount(); i++) {
            pickerContainer.getChildAt(i).setVisibility(View.GONE);
        }
        pickerView.setVisibility(View.VISIBLE);
    }

    /**
     * 任务内容检查提交
     * 开启关联组织生活时，需要点击组织生活
     *
     */
    private void checkAndSubmit() {
        // An empty feedback text stops the submit with a warning; whitespace-only text is not
        // empty and passes.
        if (et_task_content.getText().toString().isEmpty()) {
            ToastUtils.showWarning(this, "请描述下任务");
            return;
        }
        // When the task expects a linked activity but the box is unticked or no row is ticked, the
        // user must confirm in a dialog; only the confirm button (tv_dialog_enter) submits.
        if (hasUnitActivity && (!cb_connect_activity.isChecked() || activityIds.size() == 0)) {//开启关联组织生活时，需要点击组织生活
            BaseCustomDialog dialog = new BaseCustomDialog(this, "提示",
                    "该任务需要关联组织生活，确定不关联直接提交吗？", "确定", "取消");
            dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                    if (view.getId() == R.id.tv_dialog_enter) {
                        submitTask();
                    }
                }
            });
            dialog.show();
        } else {
            submitTask();
        }
    }

    /**
     * The progress indicator shown here is dismissed in handleResult once the presenter reports
     * success.
     */
    private void submitTask() {
        progressHud.show();
        org.json.JSONArray array = new org.json.JSONArray();
        for (UploadFileBean bean : uploadFiles) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                // The size is stored as a double and sent as whole bytes, so a size of 1536.7 is
                // sent as 1536.
                json.put("fileSize", (long) bean.getFileSize());
                json.put("displayName", bean.getName());
                json.put("key", bean.getKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        // Payload keys: id, feedback, fileInfo, activityIds, unitId and unitName; the same string
        // goes to both the edit and the complete call.
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        map.put("feedback", et_task_content.getText().toString());
        map.put("fileInfo", array);
        map.put("activityIds", activityIds);
        map.put("unitId", unitId);
        map.put("unitName", unitName);
        org.json.JSONObject json = new org.json.JSONObject(map);
        String s = json.toString();
        Log.e("endTask", s);
        if (isEditing) {
            mPresenter.editWorkTask(s);
        } else {
            mPresenter.completeWorkTask(s);
        }
    }

    /**
     * Returns early while the date views are not bound yet; the placeholder "请选择" means no bound,
     * so that end of the range is sent as null.
     */
    private void loadUnitActivities(boolean isFirstPage) {
        String startTime = null, endTime = null;
        if (tv_start_time == null) {
            return;
        }
        if (!tv_start_time.getText().toString().equals("请选择")) {
            startTime = tv_start_time.getText().toString();
        }
        if (!tv_stop_time.getText().toString().equals("请选择")) {
            endTime = tv_stop_time.getText().toString();
        }
        // A first page clears the list and shows the footer in its loading state until
        // getUnitActivitySuc replaces the rows.
        if (isFirstPage) {
            llUnitActivities.removeAllViews();
            loadMoreView.showLoading();
            llUnitActivities.addView(loadMoreView);
        }
        mPresenter.getUnitActivityListForTask(unitId, isFirstPage, startTime, endTime);
    }

    /**
     * 获取组织活动列表
     *
     * @param bean
     * @param isFirstPage
     */
    @Override
    public void getUnitActivitySuc(WorkTaskUnitActivityBean bean, boolean isFirstPage) {
        // Removes the footer first so new rows are appended above it; it is added back at the end
        // only if more rows remain.
        llUnitActivities.removeView(loadMoreView);
        if (isFirstPage) {
            activityIds.clear();
            // On a first page in edit mode, the saved ids are copied back into activityIds, so ids
            // from the earlier feedback are kept even if their rows are not in the current date
            // range.
            if (isEditing) {
                //为了初始化数据
                for (String id : preselectedActivityIds) {
                    activityIds.add(Integer.parseInt(id));
                }
            }
            llUnitActivities.removeAllViews();
            activityCount = 0;
        }//注意，如果是加载数据，在activityCount>0时加载时不会进行本判断
        for (WorkTaskUnitActivityBean.ListBean listBean : bean.getList()) {
            UnitActivityItemView itemView = new UnitActivityItemView(this);
            itemView.setAddress(listBean.getActivity_address());
            itemView.setTag(listBean.getTagName());
            itemView.setTitle(listBean.getActivity_intr());
            itemView.setTime(listBean.getStart_time());
            itemView.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's selected state has already been flipped when this runs, so the id
                    // is added when it is now ticked and removed when it is not; contains stops
                    // duplicates.
                    if (itemView.isChecked()) {
                        if (!activityIds.contains(listBean.getActivity_id())) {
                            activityIds.add(listBean.getActivity_id());
                        }
                    } else {
                        // The cast to Integer makes this remove the matching id value instead of
                        // the element at that index.
                        activityIds.remove((Integer) listBean.getActivity_id());
                    }
                }
            });
            llUnitActivities.addView(itemView);
            activityCount++;
            // Ticks rows whose id, as text, matches a saved id; for saved "3,7" the rows with ids
            // 3 and 7 show as ticked.
            if (preselectedActivityIds.contains(listBean.getActivity_id() + "")) {
                itemView.setChecked(true);
            }
        }
        // With a total of 25 and pages of 10, the footer shows after 10 and 20 rows and not after
        // the third page brings the count to 25.
        if (activityCount < bean.getTotal()) {
            loadMoreView.showLoadMore();
            llUnitActivities.addView(loadMoreView);
        }
    }

    /**
     * 展示上传文件
     *
     * @param files
     */
    public void showUploadFiles(List<UploadFileBean> files) {
        // Rebuilds both the views and uploadFiles from the given list, so the result always holds
        // exactly the files passed in.
        llUploadFiles.removeAllViews();
        uploadFiles.clear();
        for (final UploadFileBean bean : files) {
            uploadFiles.add(bean);
            final UploadFileItemView itemView = new UploadFileItemView(this);
            itemView.setName(bean.getName());
            // Sizes under one byte are shown as "1B" instead of being formatted, so a size of 0.4
            // displays as "1B".
            if (bean.getFileSize() < 1f) {
                itemView.setSize("1B");
            } else {
                itemView.setSize(FileUtils.formatFileSize((long) bean.getFileSize()));
            }
            itemView.setIconResource(FileUtils.getFileIconRes(bean.getName()));
            itemView.setOnDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item view sends taps on its body and on the delete icon to this
                    // listener, so the id check limits removal to the delete icon.
                    if (v.getId() == R.id.iv_work_task_file_delete) {
                        uploadFiles.remove(bean);
                        llUploadFiles.removeView(itemView);
                    }
                }
            });
            llUploadFiles.addView(itemView);
        }
    }

    @Override
    public void getTaskCountSuc(int type) {
        handleResult(type);
    }

    //获取任务详情，重新编辑使用
    @Override
    public void getPerWorkTaskSuc(GetPerWorkTaskBean bean) {
        // Set even when the bean has no feedback, so any later submit goes through editWorkTask.
        isEditing = true;
        if (bean != null && bean.getFeebackInfo() != null && bean.getFeebackInfo().size() > 0) {
            et_task_content.setText(bean.getFeebackInfo().get(0).getFeedback());
            if (bean.getFeebackInfo().get(0).getActivityIds() != null && StringUtils2.isNotEmpty(bean.getFeebackInfo().get(0).getActivityIds().getActivityId())) {
                List<String> stringList = Arrays.asList(bean.getFeebackInfo().get(0).getActivityIds().getActivityId()
                        .split(","));
                preselectedActivityIds = new ArrayList<>(stringList);
                // setChecked fires the change listener only when the state changes, so an already
                // ticked box needs an explicit load; otherwise ticking it triggers the load
                // through the listener.
                if (cb_connect_activity.isChecked()) {
                    loadUnitActivities(true);
                } else {
                    cb_connect_activity.setChecked(true);
                }
            }
            if (bean.getFeebackInfo().get(0).getFileInfo() != null && bean.getFeebackInfo().get(0).getFileInfo().size() > 0) {
                List<UploadFileBean> files = new ArrayList<>();
                for (GetPerWorkTaskBean.FeebackInfoBean.FileInfoBean info : bean.getFeebackInfo().get(0).getFileInfo()) {
                    UploadFileBean file = new UploadFileBean();
                    // Sizes arrive as text and are parsed as double to match UploadFileBean; a
                    // size that is not a number throws NumberFormatException.
                    file.setFileSize(Double.parseDouble(info.getFileSize()));
                    file.setKey(info.getKey());
                    file.setName(info.getName());
                    files.add(file);
                }
                showUploadFiles(files);
            }
        }
    }

    /**
     * 返回结果，1.提交成功；2.本组织已有人完成任务
     */
    private void handleResult(int type) {
        // Types other than 1 and 2 show no toast but still run the navigation below.
        if (type == 1) {
            ToastUtils.show(this, "提交成功");
        } else if (type == 2) {
            ToastUtils.show(this, "本组织已有人完成任务");
        }
        if (progressHud != null) {
            progressHud.dismiss();
        }
        // For a task that was sent back, this opens the task detail route and leaves this screen
        // open; every other case returns type as the result code and finishes.
        if (sendBackType == 1) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/toDoDetail")
                    .withString("taskID", taskId)
                    .withInt("type", 1)
                    .withString("userUnitId", unitId)
                    .navigation();
        } else {
            setResult(type);
            finish();
            // Posted after finish so screens subscribed to HuodongChangedEvent can refresh their
            // activity data.
            HuodongChangedEvent event = new HuodongChangedEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * @param throwable 消息为111时按来源页面跳转
     */
    @Override
    public void getTaskFail(Throwable throwable) {
        // Only a failure whose message is "111" leads anywhere; the fromType extra picks the
        // screen to open, and "推送" only closes this one.
        if (throwable != null && "111".equals(throwable.getMessage())) {
            switch (fromType) {
                case "首页":
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/main").navigation();
                    break;
                case "提醒列表":
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/activityRemind").navigation();
                    break;
                case "任务列表":
                    startActivity(new Intent(this, MineTaskActivity.class));
                    break;
                case "消息列表":
                    startActivity(new Intent(this, MessageNoticeActivity2.class));
                    break;
                case "推送":
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String taskName = intent.getStringExtra("taskName");
        // Reading every extra here serves both the first launch, through initView, and later
        // intents delivered to this running activity.
        taskId = intent.getStringExtra("taskId");
        unitName = intent.getStringExtra("userUnitName");
        sendBackType = intent.getIntExtra("isSendback", 0);
        fromType = intent.getStringExtra("fromType");
        taskState = intent.getStringExtra("state");
        long currentTimeMillis = System.currentTimeMillis();
        // 2592000000 ms is 30 × 86,400,000 ms, so the default range runs from 30 days before now
        // to today.
        long startMillis = currentTimeMillis - 2592000000L;//30天前
        hasUnitActivity = "1".equals(intent.getStringExtra("unitActivity"));
        unitId = intent.getStringExtra("unitId");
        try {
            tv_start_time.setText(StringUtils2.formatTime(startMillis, "yyyy-MM-dd"));
            tv_stop_time.setText(StringUtils2.formatTime(currentTimeMillis, "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_task_name.setText(taskName);
        tvUnitName.setText(unitName);
        // The checkbox listener is already registered by initView, so a change here shows the date
        // filter and loads the first page of activities.
        cb_connect_activity.setChecked(hasUnitActivity);
        llUploadFiles.removeAllViews();
        llUnitActivities.removeAllViews();
        // State "9" marks a task whose saved feedback is fetched for editing; getPerWorkTaskSuc
        // then fills the form.
        if ("9".equals(taskState)) {
            mPresenter.getPerWorkTask(taskId, unitId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFilesEvent event) {
        showUploadFiles(event.getFiles());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Starts with a fresh list, so nothing carries over from the field initializer before the
        // listeners below can use it.
        activityIds = new ArrayList<>();
        setupContentInput();
        progressHud = KProgressHUD.create(this)
                .setWindowColor(0X00000000)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // The picker, footer and checkbox listener must exist before onNewIntent runs, since
        // filling the fields can trigger an activity load that uses all three.
        initPicker();
        loadMoreView = new LoadMoreView(this);
        loadMoreView.setOnLoadMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_task_content.clearFocus();
                // Requests the next page; the footer has already switched itself to the loading
                // state before calling this.
                loadUnitActivities(false);
            }
        });
        cb_connect_activity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the date filter and reloads page one; unticking hides both areas
                // and clears ticked and saved ids, so ticking again does not restore the earlier
                // choices.
                if (isChecked) {
                    llActivityTime.setVisibility(View.VISIBLE);
                    llUnitActivities.setVisibility(View.VISIBLE);
                    //加载组织的活动列表
                    loadUnitActivities(true);
                } else {
                    llActivityTime.setVisibility(View.GONE);
                    llUnitActivities.setVisibility(View.GONE);
                    llUnitActivities.removeAllViewsInLayout();
                    activityIds.clear();
                    preselectedActivityIds.clear();
                    activityCount = 0;
                }
            }
        });
        onNewIntent(getIntent());
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_complete_work_task;
    }

    /**
     * 上传文件的条目
     */
    private class UploadFileItemView extends RoundConstraintLayout implements View.OnClickListener {
        private ImageView iconView;
        private ImageView deleteView;
        private TextView nameView;
        private TextView sizeView;

        private View.OnClickListener clickListener;

        public UploadFileItemView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.olditem_work_task_upload_file, this);
            iconView = findViewById(R.id.iv_work_task_file_icon);
            deleteView = findViewById(R.id.iv_work_task_file_delete);
            nameView = findViewById(R.id.tv_work_task_file_name);
            sizeView = findViewById(R.id.tv_work_task_file_size);
            // The item body and the delete icon share one handler, which passes every tap to the
            // listener along with the tapped view.
            this.setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }

        public void setIconResource(int resId) {
            iconView.setImageResource(resId);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setSize(String size) {
            sizeView.setText(size);
        }

        public void setOnDeleteListener(@Nullable View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * 用于点击加载更多
     */
    private class LoadMoreView extends RoundConstraintLayout implements View.OnClickListener {
        private TextView textView;
        private ProgressBar progressBar;
        private View.OnClickListener clickListener;
        /**
         * False while a page is loading, so taps on the footer are ignored until showLoadMore
         * enables it again.
         */
        private boolean canLoadMore = true;

        public LoadMoreView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.olditem_work_task_load_more, this);
            textView = findViewById(R.id.tv_work_task_load_more);
            progressBar = findViewById(R.id.progressBar);
            setOnClickListener(this);
        }

        public void showLoading() {
            textView.setText("正在加载");
            progressBar.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
            canLoadMore = false;
        }

        public void showLoadMore() {
            textView.setText("点击加载更多");
            progressBar.setVisibility(View.GONE);
            textView.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
            canLoadMore = true;
        }

        public void setOnLoadMoreListener(@Nullable View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Switches to the loading state before calling the listener, which blocks repeat taps
            // until the next page has arrived.
            if (clickListener != null && canLoadMore) {
                showLoading();
                clickListener.onClick(v);
            }
        }
    }

    /**
     * 接收组织活动列表条目
     */
    private class UnitActivityItemView extends RoundConstraintLayout implements View.OnClickListener {
        private ImageView checkBox;
        private TextView titleView;
        private TextView timeView;
        private TextView addressView;
        private TextView tagView;

        private View.OnClickListener clickListener;

        public UnitActivityItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.olditem_work_task_unit_activity, this);
            checkBox = findViewById(R.id.cb_unit_activity_checkbox);
            titleView = findViewById(R.id.tv_unit_activity_title);
            timeView = findViewById(R.id.tv_unit_activity_time);
            addressView = findViewById(R.id.tv_unit_activity_address);
            tagView = findViewById(R.id.tv_unit_activity_tag);
            checkBox.setOnClickListener(this);
            setOnClickListener(this);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setTime(String time) {
            timeView.setText(time);
        }

        public void setAddress(String address) {
            addressView.setText(address);
        }

        public void setTag(String tag) {
            tagView.setText(tag);
        }

        public void setOnItemClickListener(@Nullable View.OnClickListener listener) {
            clickListener = listener;
        }

        public boolean isChecked() {
            // The tick is kept as the selected state of an ImageView, not a real checkbox, so
            // isChecked and setChecked read and write that flag.
            return checkBox.isSelected();
        }

        public void setChecked(boolean checked) {
            checkBox.setSelected(checked);
        }

        @Override
        public void onClick(View v) {
            // A tap on the tick icon flips the selection before the listener runs; a tap elsewhere
            // on the row calls the listener without changing the selection.
            if (v.getId() != R.id.cb_unit_activity_checkbox) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            } else {
                checkBox.setSelected(!checkBox.isSelected());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }
    }
}
