/*
 * Lets a user write feedback for one work task, optionally link unit activities from a date range,
 * attach files, and submit. initView builds the helpers and then feeds the launch intent to
 * onNewIntent, which either reloads an earlier submission (its linked activities and files) or
 * just sets the link checkbox. Ticking the checkbox pages activities from the presenter into
 * llUnitActivities, with a LoadMoreView footer, and row taps keep selectedActivityIds up to date.
 * Submitting checks the text, may ask for confirmation, uploads attachments through
 * uploadPresenter, and sends the feedback from onUploadSuc, or sends it at once when there are no
 * files. A successful result posts an event and closes the screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskUnitActivityBean;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.CompleteWorkTaskContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.CompleteWorkTaskPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the view for four presenter contracts: group upload, download, file list and task
 * completion.
 */
public class CompleteWorkTaskActivity extends BaseActivity<CompleteWorkTaskPresenter>
        implements FileContact.GroupUploadView, FileContact.DownloadView, FileContact.FileListView, CompleteWorkTaskContact.CompleteTaskView {

    @BindView(R.id.et_task_content)
    EditText et_task_content;
    @BindView(R.id.et_task_name)
    TextView et_task_name;
    @BindView(R.id.cb_connect_activity)
    CheckBox cb_connect_activity;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.ll_unit_activities)
    LinearLayout llUnitActivities;
    @BindView(R.id.ll_upload_files)
    LinearLayout llUploadFiles;
    @BindView(R.id.ll_activity_time)
    LinearLayout llActivityTime;


    @Presenter
    FileUploadPresenter uploadPresenter;
    @Presenter
    FileDownloadPresenter downloadPresenter;
    @Presenter
    OSSPresenter ossPresenter;

    private TextDialogLoading loadingDialog;
    private String workTaskId;//任务id

    /**
     * Current attachments. showUploadFiles replaces them wholesale, and the same list is handed to
     * the file picker and to the upload.
     */
    private ArrayList<FileBean> uploadedFiles = new ArrayList<>();
    /**
     * Ids of the activities ticked now; this is the list sent with the feedback.
     */
    private List<String> selectedActivityIds = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadingDialog = new TextDialogLoading(this);
        // Replaces the list made by the field initializer.
        selectedActivityIds = new ArrayList<>();//选择的组织生活

        setupContentEditor();

        // Must exist before onNewIntent runs, because refreshActivityList adds and updates this
        // footer.
        loadMoreView = new LoadMoreView(this);
        loadMoreView.setOnLoadMoreClickListener(v -> loadNextPage(v));
        // Registered before onNewIntent so that its setChecked(true) fires this listener and loads
        // page 1; setChecked(false) on a box that is already unchecked fires nothing.
        cb_connect_activity.setOnCheckedChangeListener((buttonView, isChecked) -> onConnectToggled(buttonView, isChecked));

        // Applies the launch intent on first creation through the same path used for later
        // intents.
        onNewIntent(getIntent());
    }

    /**
     * The footer has already switched itself to its loading state before calling this, so a second
     * tap cannot request the same page twice.
     */
    private void loadNextPage(View v) {
        pageNo++;
        et_task_content.clearFocus();
        refreshActivityList();
    }

    /**
     * Checked shows the date range and reloads from page 1; unchecked hides everything and clears
     * rows, both id lists and the row count. Because connectedActivityIds is cleared too, ticking
     * the box again no longer preselects the earlier links.
     */
    private void onConnectToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//显示关联选项
            llActivityTime.setVisibility(View.VISIBLE);
            llUnitActivities.setVisibility(View.VISIBLE);
            pageNo = 1;
            refreshActivityList();
        } else {
            llActivityTime.setVisibility(View.GONE);
            llUnitActivities.setVisibility(View.GONE);
            llUnitActivities.removeAllViewsInLayout();
            selectedActivityIds.clear();
            connectedActivityIds.clear();
            activityCount = 0;
        }
    }

    /**
     * Makes the content field wrap across several lines instead of scrolling sideways.
     */
    private void setupContentEditor() {
        et_task_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_task_content.setSingleLine(false);
        et_task_content.setHorizontallyScrolling(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String title = intent.getStringExtra("taskName");
        workTaskId = intent.getStringExtra("workTaskId");
        String unitName = AppSession.getInstance().getUnitName();
        stopTime = System.currentTimeMillis();
        // The L on the last factor makes the product a long: 1000*60*60*24 = 86,400,000 fits in an
        // int, and times 30L gives 2,592,000,000 ms. In int arithmetic that would pass
        // 2,147,483,647 and overflow.
        startTime = stopTime - 1000 * 60 * 60 * 24 * 30L; // 初始开始时间 等于30天前
        // 1 means the task requires linked activities; a missing extra counts as 0.
        checkOrgLive = intent.getIntExtra("checkOrglive", 0);//=1时切换开关
        unitId = intent.getStringExtra("unitId");
        // A formatting failure is only logged, so the screen still opens with empty time labels.
        try {
            tv_start_time.setText(AppUtils.formatTime(startTime, timeFormat));
            tv_stop_time.setText(AppUtils.formatTime(stopTime, timeFormat));
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_task_name.setText(title);
        tvUnitName.setText(unitName);
        // Rows from an earlier intent are dropped, so a reused instance starts empty.
        llUploadFiles.removeAllViews();
        llUnitActivities.removeAllViews();

        String feedback = intent.getStringExtra("feedback");
        // A non-empty feedback extra means an existing submission is being edited. Its first 20
        // linked activities and its files are requested, and showAssociatedTasks later sets the
        // checkbox, which starts the activity load with those links preselected.
        if (!TextUtils.isEmpty(feedback)) {//任务反馈编辑页
            loadingDialog.setMessage("正在加载...");
            loadingDialog.showLoading();
            et_task_content.setText(feedback);
            mPresenter.getRelatedWorkTaskFinishedList(1, 20, workTaskId, AppSession.getInstance().getUserId(), unitId);
            ossPresenter.getFileList(workTaskId, AppSession.getInstance().getUserId());
        } else {
            // New feedback: the box starts ticked only when linking is required, and ticking it
            // triggers the first load.
            cb_connect_activity.setChecked(checkOrgLive == 1);
        }


    }

    @OnClick({R.id.icon_back, R.id.rl_upload, R.id.btn_send_event, R.id.tv_start_time, R.id.tv_stop_time})
    public void OnClick(View view) {
        // Clearing focus first closes editing of the content field before any action runs.
        et_task_content.clearFocus();
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_send_event:
                // Repeated taps on submit in quick succession are ignored.
                if (!ClickThrottle.isRapidClick()) {
                    submitWorkTask();
                }
                break;
            case R.id.rl_upload:
                // Request code 7 is the one onActivityResult checks when the picked file list
                // comes back.
                ARouter.getInstance().build("/party/FileSelection").withString("businessId", workTaskId).withBoolean("uploadRecord", false)
                        .withParcelableArrayList("files", uploadedFiles).navigation(this, 7);
                break;
            case R.id.tv_start_time:
                TimePickerDialog.showPicker(CompleteWorkTaskActivity.this, startTime, 0, 2, startTime, stopTime,
                        "开始时间不能晚于结束时间", (date, v) -> {
                            // A new start time resets paging to page 1 and reloads the list for
                            // the new range; the stop-time branch below does the same.
                            startTime = date.getTime();
                            tv_start_time.setText(DateFormatter.format(startTime, timeFormat));
                            pageNo = 1;
                            refreshActivityList();
                        });
                break;
            case R.id.tv_stop_time:
                TimePickerDialog.showPicker(CompleteWorkTaskActivity.this, stopTime, 0, 1, startTime, stopTime,
                        "结束时间不能早于开始时间", (date, v) -> {
                            stopTime = date.getTime();
                            tv_stop_time.setText(DateFormatter.format(stopTime, timeFormat));
                            pageNo = 1;
                            refreshActivityList();
                        });
                break;
        }
    }

    /**
     * 提交工作任务if判断
     */
    private void submitWorkTask() {
        // Only spaces are removed before the check, so a text made only of spaces counts as empty.
        if (TextUtils.isEmpty(et_task_content.getText().toString().replaceAll(" ", ""))) {
            ToastUtils.showLongToastDefault(CompleteWorkTaskActivity.this, "请描述下任务");
            return;
        }

        // Every attachment is tagged with the current user id before any upload.
        if (!ContextUtils.isEmpty(uploadedFiles)) {
            for (FileBean uploadedFile : uploadedFiles) {
                uploadedFile.setTag(AppSession.getInstance().getUserId());
            }
        }

        //需要关联组织生活但未选择时提示
        if (checkOrgLive == 1 && (!cb_connect_activity.isChecked() || selectedActivityIds.size() == 0)) {
            new BPCenterDialog.Builder(CompleteWorkTaskActivity.this, 2,
                    "该任务需要关联组织生活，确定不关联直接提交吗？")
                    .setTitle("提示")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setLeftListener((dialog, v) -> dialog.dismiss())
                    .setRightListener((dialog, v) -> {
                        loadingDialog.setMessage("正在上传附件信息...");
                        loadingDialog.showLoading();
                        uploadPresenter.autoUploadFile(workTaskId, AppSession.getInstance().getUserId(),
                                new ArrayList<>(), uploadedFiles, this, true);
                        dialog.dismiss();
                    })
                    .build()
                    .show();
            return;
        }

        // With files, the upload runs first and its success callback sends the feedback. Without
        // files, the feedback is sent at once.
        if (uploadedFiles.size() > 0) {
            loadingDialog.setMessage("正在上传附件信息...");
            loadingDialog.showLoading();
            uploadPresenter.autoUploadFile(workTaskId, AppSession.getInstance().getUserId(),
                    new ArrayList<>(), uploadedFiles, this, true);
        } else {
            submitFeedback();//提交反馈接口，传 checkOrgLive ，selectedActivityIds
        }
    }

    /**
     * 提交任务反馈
     */
    private void submitFeedback() {
        // Sends the content text as typed, not the space-stripped copy used for validation.
        mPresenter.updateWorkTaskPerson(checkOrgLive, workTaskId, et_task_content.getText().toString(), selectedActivityIds);
    }

    /**
     * 按时间段加载单位组织生活，第一页时先显示加载中
     */
    private void refreshActivityList() {
        // tv_start_time becomes null after the binding is unbound, which stops loads that are
        // still pending after teardown. Page 1 clears the rows and shows a loading footer; later
        // pages reuse the footer, which its own click has already set to loading. Pages hold 3
        // items, and times are sent with second precision.
        if (tv_start_time != null) {
            if (pageNo == 1) {
                llUnitActivities.removeAllViews();
                loadMoreView.showLoading();
                llUnitActivities.addView(loadMoreView);
            }
            String start = DateFormatter.format(startTime, "yyyy-MM-dd HH:mm:ss");
            String stop = DateFormatter.format(stopTime, "yyyy-MM-dd HH:mm:ss");
            mPresenter.getUnitActivityListForTask(pageNo, 3, unitId, start, stop);
        }
    }

    /**
     * One footer instance is reused: it is removed when a page arrives and added again if more
     * items remain.
     */
    private LoadMoreView loadMoreView;

    /**
     * 显示单位组织生活列表
     *
     * @param activities
     */
    @Override
    public void showUnitActivities(BPPageResult<WorkTaskUnitActivityBean> activities) {
        // A null page changes nothing, so the footer stays in its loading state.
        if (activities != null) {//空页不加载
            llUnitActivities.removeView(loadMoreView);//移除加载更多
            // On page 1 the selection is reset to the already linked ids, so earlier links stay
            // ticked after a reload or a date change.
            if (activities.getCurrent() == 1) {//第一页,清除之前的数据
                selectedActivityIds.clear();//当前选中的
                selectedActivityIds.addAll(connectedActivityIds);
                llUnitActivities.removeAllViews();
                activityCount = 0;
            }

            if (activities.getRecords() != null) {
                for (WorkTaskUnitActivityBean record : activities.getRecords()) {
                    UnitActivityItemView unitActivityItemView = new UnitActivityItemView(this);
                    unitActivityItemView.setAddress(record.getAddress());
                    unitActivityItemView.setTag(record.getTypeCodeName());
                    unitActivityItemView.setTitle(record.getTitle());
                    unitActivityItemView.setTime(record.getStartTime());
                    // Keeps selectedActivityIds in step with the tick. The contains check prevents
                    // duplicates, because a tap on the row (not the checkbox) also calls this
                    // without changing the tick.
                    unitActivityItemView.setOnItemClickListener(v -> {
                        if (unitActivityItemView.isChecked()) {
                            if (!selectedActivityIds.contains(record.getId())) {
                                selectedActivityIds.add(record.getId());
                            }
                        } else {
                            selectedActivityIds.remove(record.getId());
                        }
                    });
                    llUnitActivities.addView(unitActivityItemView);
                    activityCount++;
                    // Restores the tick for rows whose id is already selected, including ids
                    // selected on earlier pages.
                    if (selectedActivityIds.contains(record.getId())) {
                        unitActivityItemView.setChecked(true);//设置已连接状态
                    }
                }
            }

            // Shows the footer again while fewer rows than the total are shown. With total 7:
            // after page 1, 3 < 7; after page 2, 6 < 7; after page 3, 7 is not below 7, so no
            // footer.
            if (activityCount < activities.getTotal()) {
                loadMoreView.showLoadMore();
                llUnitActivities.addView(loadMoreView);
            }
        }
    }

    /**
     * 显示任务提交结果
     */
    @Override
    public void showCompleteResult(boolean result) {
        // On success, other screens are notified through EventBus, the caller gets RESULT_OK and
        // the screen closes. On false, only the loading dialog is dismissed.
        loadingDialog.dismissDelayed();
        if (result) {
            ToastUtils.showToast(CompleteWorkTaskActivity.this, "提交成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new BlankBeanX());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showTaskError(String msg) {
        loadingDialog.dismissDelayed();
        ToastUtils.showToast(CompleteWorkTaskActivity.this, msg);
    }

    private int checkOrgLive;
    /**
     * Ids already linked to the task, filled by showAssociatedTasks and used as the starting
     * selection on each page-1 load.
     */
    private List<String> connectedActivityIds = new ArrayList<>();

    /**
     * 任务关联的组织生活
     *
     * @param associatedTaskAndActivityList
     */
    @Override
    public void showAssociatedTasks(BPPageResult<AssociatedTaskAndActivityBean> associatedTaskAndActivityList) {
        loadingDialog.dismissDelayed();
        if (associatedTaskAndActivityList != null && associatedTaskAndActivityList.getRecords() != null) {
            for (AssociatedTaskAndActivityBean record : associatedTaskAndActivityList.getRecords()) {
                // Ids are added to whatever the list already holds.
                connectedActivityIds.add(record.getActivityId());
            }
        }
        // The listener fires only if this changes the checkbox state.
        cb_connect_activity.setChecked(checkOrgLive == 1);
    }

    //附件列表
    @Override
    public void getFileListSuc(List<FileBean> files) {
        showUploadFiles(files);
    }

    //上传结果
    @Override
    public void onUploadSuc(String response, List<FileBean> files) {
        // The loading dialog stays open and the feedback is sent; the upload response and returned
        // files are not used.
        loadingDialog.setMessage("正在提交工作任务反馈...");
        submitFeedback(); //提交信息
    }

    @Override
    public void onUploadProgress(int u) {
        loadingDialog.setMessage("上传中" + u + "%");
    }

    @Override
    public void onUploadFail(String error) {
        // On failure, the feedback is not sent.
        ToastUtils.showLongToastDefault(this, "上传失败");
        loadingDialog.dismissDelayed();
    }


    /**
     * Footer with two states. loadable is false while a page is loading, so clicks are ignored
     * until showLoadMore makes it true again.
     */
    private class LoadMoreView extends RoundConstraintLayout implements View.OnClickListener {

        private TextView textView;
        private ProgressBar progressBar;
        private OnClickListener clickListener;
        private boolean loadable = true;

        public LoadMoreView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_work_task_load_more, this);
            textView = findViewById(R.id.tv_work_task_load_more);
            progressBar = findViewById(R.id.progressBar);
            setOnClickListener(this);
        }

        public void showLoading() {
            textView.setText("正在加载");
            progressBar.setVisibility(VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.base_text_color));
            loadable = false;
        }

        public void showLoadMore() {
            textView.setText("点击加载更多");
            progressBar.setVisibility(GONE);
            textView.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            loadable = true;
        }

        public void setOnLoadMoreClickListener(@Nullable OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Switches to loading before calling the listener, which blocks a second tap while the
            // request is pending.
            if (clickListener != null && loadable) {
                showLoading();
                clickListener.onClick(v);
            }
        }
    }

    /**
     * 1-based page of the activity list. Toggling and date changes reset it to 1; the footer
     * increments it.
     */
    private int pageNo = 1;

    /**
     * One activity row. Its tick is stored as the selected state of an ImageView, not a real
     * checkbox.
     */
    private class UnitActivityItemView extends RoundConstraintLayout implements View.OnClickListener {

        private TextView tagView;
        private TextView titleView;
        private TextView addressView;
        private ImageView checkBox;
        private TextView timeView;
        private OnClickListener clickListener;

        public UnitActivityItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_work_task_unit_activity, this);
            checkBox = findViewById(R.id.cb_unit_activity_checkbox);
            titleView = findViewById(R.id.tv_unit_activity_title);
            timeView = findViewById(R.id.tv_unit_activity_time);
            addressView = findViewById(R.id.tv_unit_activity_address);
            tagView = findViewById(R.id.tv_unit_activity_tag);
            checkBox.setOnClickListener(this);
            this.setOnClickListener(this);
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

        public void setOnItemClickListener(@Nullable OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public boolean isChecked() {
            return checkBox.isSelected();
        }

        public void setChecked(boolean checked) {
            checkBox.setSelected(checked);
        }

        @Override
        public void onClick(View v) {
            // A tap on the tick icon flips it and then notifies the listener; a tap elsewhere on
            // the row notifies without flipping.
            if (v.getId() == R.id.cb_unit_activity_checkbox) {
                checkBox.setSelected(!checkBox.isSelected());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            } else if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }


    /**
     * Number of activity rows currently shown, compared with the page total to decide whether to
     * show the footer.
     */
    private int activityCount = 0;
    /**
     * Range bounds in epoch milliseconds.
     */
    private long startTime, stopTime; // 时间
    private String unitId;
    /**
     * Format for the on-screen labels only; queries use a format with seconds.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";

    /**
     * Attachment row. The row and its delete icon share one listener, which tells them apart by
     * view id.
     */
    private class UploadFileItemView extends RoundConstraintLayout implements View.OnClickListener {

        private ImageView iconView;
        private ImageView deleteButton;
        private TextView nameView;
        private TextView sizeView;

        private OnClickListener clickListener;

        public UploadFileItemView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_work_task_upload_file, this);
            iconView = findViewById(R.id.iv_work_task_file_icon);
            deleteButton = findViewById(R.id.iv_work_task_file_delete);
            nameView = findViewById(R.id.tv_work_task_file_name);
            sizeView = findViewById(R.id.tv_work_task_file_size);
            this.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        public void setIcon(int resId) {
            iconView.setImageResource(resId);
        }

        public void setFileName(String name) {
            nameView.setText(name);
        }

        public void setFileSize(String size) {
            sizeView.setText(size);
        }

        public void setOnItemClickListener(@Nullable OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * Rebuilds uploadedFiles and the rows together, so the two stay in the same order. Sizes under
     * 1024 always show as "1KB", for example 500 bytes shows "1KB". Larger sizes are formatted by
     * FileUtils.
     */
    public void showUploadFiles(List<FileBean> files) {
        llUploadFiles.removeAllViews();
        uploadedFiles.clear();
        for (FileBean file : files) {
            uploadedFiles.add(file);
            UploadFileItemView uploadFileItemView = new UploadFileItemView(this);
            uploadFileItemView.setFileName(file.getName());
            if (file.getSize() < 1024) {
                uploadFileItemView.setFileSize("1KB");
            } else {
                uploadFileItemView.setFileSize(FileUtils.formatSize((long) file.getSize()));
            }
            uploadFileItemView.setIcon(FileUtils.getFileIconRes(file.getName()));
            uploadFileItemView.setOnItemClickListener(v -> {
                if (v.getId() == R.id.iv_work_task_file_delete) {
                    // Deleting removes the file from uploadedFiles, so it is not uploaded on
                    // submit.
                    uploadedFiles.remove(file);
                    llUploadFiles.removeView(uploadFileItemView);
                } else {
                    openFile(file);
                }
            });
            llUploadFiles.addView(uploadFileItemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 7 from the file picker are used, and they replace the
        // current attachments.
        if (resultCode == RESULT_OK && requestCode == 7 && data != null) {
            ArrayList<FileBean> files = data.getParcelableArrayListExtra("files");
            if (files != null) {
                showUploadFiles(files);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tries a local path first, then an earlier downloaded copy, then a download by alikey. A file
     * with none of these does nothing.
     */
    private void openFile(FileBean file) {
        if (!TextUtils.isEmpty(file.getFilePath())) {
            FileUtils.openFile(new File(file.getFilePath()), this);
        } else if (downloadPresenter.checkFileExists(file.getName(), null)) {
            // While a download is still running, the loading dialog is shown instead of opening
            // the copy.
            if (downloading) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.showLoading();
            } else {
                FileUtils.openFile(new File(downloadPresenter.getDownloadPath(), file.getName()), this);
            }
        } else {
            if (!TextUtils.isEmpty(file.getAlikey())) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.showLoading();
                downloading = true;
                downloadPresenter.download(file.getName(), file.getAlikey());
            }
        }
    }

    /**
     * Set when a download starts and cleared on success or failure; openFile reads it.
     */
    private boolean downloading;

    @Override
    public void onDownloadSuc(String fileKey, File file) {
        loadingDialog.dismissDelayed();
        downloading = false;
        // After a download, a dialog names the folder and offers to open the file.
        new BPCenterDialog.Builder(this, 0, file.getName() + "已存入" + downloadPresenter.getDeskName() + "文件夹下")
                .setTitle("下载完成")
                .setRightText("打开")
                .setRightListener(((dialog, v) -> {
                    dialog.dismiss();
                    FileUtils.openFile(file, this);
                }))
                .build()
                .show();
    }

    @Override
    public void onDownloadProgress(String fileKey, int progress) {
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String fileKey, String error) {
        ToastUtils.showLongToastDefault(this, "下载失败");
        loadingDialog.dismissDelayed();
        // Resetting the flag lets a later tap on the file try the download again.
        downloading = false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_complete_work_task;
    }
}
