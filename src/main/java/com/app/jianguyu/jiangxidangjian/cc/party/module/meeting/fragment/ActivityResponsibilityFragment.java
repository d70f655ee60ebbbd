/*
 * Shows and edits a meeting's implementation record: a rich-text description, attached files,
 * linked work tasks and workflow buttons. onCreate reads the arguments set by newInstance.
 * initView builds the two lists, decides whether the screen is editable from the host
 * EventMeetingActivity, the session and the group code, and starts loading files and linked tasks.
 * Saving runs as a chain of presenter callbacks: description, then file upload, then deleting
 * unlinked tasks, then linking new ones, after which a workflow action picked from the bottom bar
 * may run. One loading dialog serves every step, and two id lists carry unsaved task changes
 * between saves.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter view contracts so that results arrive as callbacks here. ViewProvider
 * and TextViewCallback let the host activity take the bottom bar and turn a toolbar TextView into
 * a save button.
 */
public class ActivityResponsibilityFragment extends BaseFragment<PartyPresenter>
        implements PartyContact.DutyView, PartyContact.FileListView, PartyContact.AssociatedTaskView,
        ViewProvider, TextViewCallback, FileContact.GroupUploadView, FileContact.DownloadView {

    /**
     * Used only by saveDutySuc to upload the current file list; its results come back through the
     * onUpload callbacks.
     */
    @Presenter
    FileUploadPresenter uploadPresenter;

    /**
     * Used by openFile to check for, locate and download files; its results come back through the
     * onDownload callbacks.
     */
    @Presenter
    FileDownloadPresenter downloadPresenter;

    /**
     * Shown only when canEdit is false, so in read-only mode it covers the editor.
     */
    @BindView(2131427688)
    View implementationStatus;

    /**
     * Its HTML is what saveDuty sends. Empty HTML blocks both saving and every workflow button.
     */
    @BindView(2131428511)
    RichEditor tvImplementationStatus;

    @BindView(2131428512)
    TextView tvImplementationTitle;

    /**
     * Read-only rendering of the stored description; tapping an image opens the photo browser.
     */
    @BindView(2131428591)
    TextView tvOldImplementationTitle;

    @BindView(2131427835)
    ConstraintLayout llImplementation;

    private FileAdapter fileAdapter;

    @BindView(R.id.recycler_file)
    RecyclerView recyclerFile;

    @BindView(R.id.recycler_task)
    RecyclerView recyclerTask;

    @BindView(R.id.cl_task)
    ConstraintLayout clTask;

    @BindView(R.id.cl_file)
    LinearLayout clFile;

    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;

    @BindView(R.id.tv_approve)
    TextView tvApprove;

    @BindView(R.id.tv_announce)
    TextView tvAnnounce;

    @BindView(R.id.ll_approve)
    LinearLayout llApprove;

    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @BindView(R.id.tv_reject)
    TextView tvReject;

    @BindView(R.id.tv_report_filing)
    TextView tvReportFiling;

    @BindView(R.id.tv_approval_comments)
    TextView tvApprovalComments;

    /**
     * One dialog is reused for loading, saving, uploading and downloading. Each step sets its own
     * message, so a later step's text replaces an earlier one.
     */
    private TextDialogLoading loadingDialog;

    private EventMeetingInfoBean eventMeetingInfo;

    private WorkFlowBean workFlow;

    /**
     * True from the moment openFile starts a download until onDownloadSuc or onDownloadFail. The
     * flag covers all files, so while any download runs, tapping a file that checkFileExists
     * reports present only shows the dialog.
     */
    private boolean downloading;

    /**
     * Server ids of saved task links the user removed. They go to deleteWorkTaskActivity on save
     * and are cleared only after addWorkTaskActivity succeeds.
     */
    private List<String> deletedTaskIds = new ArrayList<>();

    /**
     * workTaskIds of tasks added since the last save, which are rows without their own id; they go
     * to addWorkTaskActivity. Removing such a row takes its id back out, so adding and then
     * deleting a task before saving sends nothing.
     */
    private List<String> workTaskIds = new ArrayList<>();

    /**
     * The argument keys must match those read in onCreate. The workflow is stored under "records",
     * the same key used when it is passed on to the approval screen.
     */
    public static ActivityResponsibilityFragment newInstance(EventMeetingInfoBean eventMeetingInfo, WorkFlowBean workFlow) {
        ActivityResponsibilityFragment f = new ActivityResponsibilityFragment();

        Bundle args = new Bundle();
        args.putParcelable("eventMeetingInfo", eventMeetingInfo);
        args.putParcelable("records", workFlow);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and initView dereferences eventMeetingInfo, so
        // the fragment must be created through newInstance.
        if (getArguments() != null) {
            eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            workFlow = getArguments().getParcelable("records");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_activity_responeibility;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadingDialog = new TextDialogLoading(getContext());
        // Vertical scrolling is turned off so the list lays out all its rows in place instead of
        // scrolling on its own; the task list below does the same.
        recyclerFile.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        fileAdapter = new FileAdapter();
        fileAdapter.setOnItemClickListener(this::onFileItemClick);
        fileAdapter.setOnItemChildClickListener(this::onFileItemChildClick);
        recyclerFile.setAdapter(fileAdapter);

        recyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        tvImplementationStatus.setEditorFontSize(16);
        tvImplementationStatus.setEditorFontColor(getResources().getColor(R.color.base_title_color));
        tvImplementationStatus.setPlaceholder("具体情况描述");

        taskAdapter = new TaskAdapter();
        taskAdapter.setOnItemChildClickListener(this::onTaskItemChildClick);
        recyclerTask.setAdapter(taskAdapter);

        // A null duty leaves both the editor and the read-only view empty.
        if (eventMeetingInfo.getDuty() != null) {
            tvImplementationStatus.setHtml(eventMeetingInfo.getDuty());

            RichText.from(eventMeetingInfo.getDuty())
                    .imageClick(this::showPhotoBrowse)
                    .autoFix(false)
                    .into(tvOldImplementationTitle);
        }

        // Buttons are set before canEdit is worked out; they depend only on the workflow and the
        // procedure code.
        updateButtonsByProcedure(workFlow);

        // The screen is editable when either the host reports a start unit and the session user is
        // party work, or a workflow exists. In both cases the host must be present and its group
        // code must not be one of the four excluded codes. For example, with a workflow but group
        // code "SHH", the screen stays read-only.
        if (((getActivity() != null && ((EventMeetingActivity) getActivity()).isStartUnit()
                && UserSession.getInstance().isPartyWork())
                || workFlow != null)
                        && getActivity() != null
                        && !"TXTH".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                        && !"OTHER".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                        && !"SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode())
                        && !"SHYK".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
            canEdit = true;
        }

        // When editable, the add, file and task labels show and the overlay hides; when read-only,
        // the reverse. Disabled headers do not fire their click handlers, so file selection and
        // task picking cannot be reached in read-only mode.
        tvAddTask.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        tvFile.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        tvTask.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        implementationStatus.setVisibility(!canEdit ? View.VISIBLE : View.GONE);
        implementationStatus.setOnClickListener(ActivityResponsibilityFragment::noop);
        clFile.setEnabled(canEdit);
        clTask.setEnabled(canEdit);
        // These flags are set before any data arrives, so every row bound later picks them up;
        // neither setter rebinds rows already shown.
        taskAdapter.setDeleteVisible(canEdit);
        fileAdapter.setDeleteVisible(canEdit);

        loadingDialog.setMessage("正在加载...");
        // Only getRelatedWorkTaskFinishedListSuc dismisses this dialog; the file list callback
        // leaves it open.
        loadingDialog.show();

        mPresenter.getFileList(eventMeetingInfo.getId(), "task");
        // Requests page 1 with up to 100 rows, so links beyond the first 100 are not loaded.
        mPresenter.getRelatedWorkTaskFinishedList(1, 100, eventMeetingInfo.getId(),
                eventMeetingInfo.getUnitId());
    }

    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileBean fileBean = fileAdapter.getData().get(position);
        openFile(fileBean);
    }

    /**
     * FileAdapter registers only iv_delete for child clicks, so any child click is a delete. The
     * removal stays local until the next save uploads the current list.
     */
    private void onFileItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        fileAdapter.remove(position);
    }

    private void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            AssociatedTaskAndActivityBean bean = taskAdapter.getData().get(position);
            // A row without its own id was added since the last save and exists only in
            // workTaskIds, so dropping that id is enough. A saved row is instead queued in
            // deletedTaskIds for removal on the server.
            if (TextUtils.isEmpty(bean.getId())) {
                workTaskIds.remove(bean.getWorkTaskId());
            } else {
                deletedTaskIds.add(bean.getId());
            }
            taskAdapter.remove(position);
        }
    }

    private void showPhotoBrowse(List urls, int index) {
        PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(urls, null, index);
        PhotoBrowseActivity.start(getActivity(), browseInfo);
    }

    /**
     * When a workflow exists, the procedure code picks which bottom buttons show. Separately, for
     * one code the host checks whether recall is allowed and reports back through
     * showWithdrawButton, whether or not a workflow exists.
     */
    private void updateButtonsByProcedure(WorkFlowBean bean) {
        if (bean != null) {
            if ("151608".equals(eventMeetingInfo.getProcedureCode())) {
                tvAnnounce.setVisibility(View.VISIBLE);
                tvReportFiling.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            } else if ("151613".equals(eventMeetingInfo.getProcedureCode())) {
                tvApprove.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            }
        }

        if ("151613".equals(eventMeetingInfo.getProcedureCode()) && getActivity() != null) {
            ((EventMeetingActivity) getActivity()).checkRecall(this::showWithdrawButton);
        }
    }

    /**
     * A false result changes nothing, so buttons shown earlier stay as they are.
     */
    private void showWithdrawButton(boolean show) {
        if (show) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results returned with RESULT_OK are handled; a cancelled picker leaves the lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7) { // 选择附件
                // The selection screen returns the full list, which replaces the adapter's data;
                // an intent without "files" clears the list.
                if (data != null) {
                    ArrayList<FileBean> files = data.getParcelableArrayListExtra("files");
                    if (files != null) {
                        fileAdapter.setNewData(files);
                    } else {
                        fileAdapter.setNewData(new ArrayList<>());
                    }
                }
            } else if (requestCode == 8) { // 添加任务
                if (data != null) {
                    AssociatedTaskAndActivityBean bean = data.getParcelableExtra("associatedTaskAndActivity");
                    if (bean != null) {
                        // Compares workTaskId against every row. A task already listed is ignored
                        // by returning early, which also skips the super call below.
                        for (AssociatedTaskAndActivityBean task : taskAdapter.getData()) {
                            if (task.getWorkTaskId().equals(bean.getWorkTaskId())) {
                                return;
                            }
                        }
                        workTaskIds.add(bean.getWorkTaskId());
                        taskAdapter.addData(bean);
                    }
                }
            } else if (requestCode == 9) { // 新建任务
                // After a task is created, the picker opens so the new task can be linked.
                openTaskList();
            } else if (requestCode == 1001 && getActivity() != null) {
                ((EventMeetingActivity) getActivity()).onBackPressedSupport();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getBottomView() {
        return rllBottomButton;
    }

    @OnClick({R.id.cl_task, R.id.cl_file, R.id.tv_add_task, R.id.tv_announce, R.id.tv_withdraw, R.id.tv_report_filing, R.id.tv_approve})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_task) {
            openTaskList();
        } else if (viewId == R.id.cl_file) {
            // The current file list is passed in and comes back under request code 7 to replace
            // it.
            ARouter.getInstance().build("/party/FileSelection")
                    .withString("businessId", eventMeetingInfo.getId())
                    .withBoolean("uploadRecord", false)
                    .withParcelableArrayList("files", new ArrayList<>(fileAdapter.getData()))
                    .navigation(getActivity(), 7);
        } else if (viewId == R.id.tv_add_task) {
            ARouter.getInstance().build("/base/createTask")
                    .navigation(getActivity(), 9);
        } else {
            if (TextUtils.isEmpty(tvImplementationStatus.getHtml())) {
                if (getActivity() != null) {
                    ToastUtils.showLongToastDefault(getActivity(), "请输入落实情况");
                }
                return;
            }
            pendingButtonId = viewId;
            saveDuty();
        }
    }

    /**
     * -1 means a plain save with no follow-up. Any other value is a button id that onButtonClicked
     * handles once saving finishes.
     */
    private int pendingButtonId = -1;

    /**
     * Runs only from addWorkTaskActivitySuc, after the description, files and task links are
     * saved. An id that matches none of the branches does nothing.
     */
    private void onButtonClicked(int viewId) {
        if (viewId == R.id.tv_announce) { // 发布通知
            ARouter.getInstance().build("/base/newNotice")
                    .navigation();
        } else if (viewId == R.id.tv_withdraw) { // 撤回
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).recallWorkflow();
            }
        } else if (viewId == R.id.tv_report_filing) { // 上报备案
            if (getActivity() != null) {
                new BPCenterDialog.Builder(getActivity(), "是否需要上报上级组织")
                        .setTitle("提交提醒")
                        .setLeftText("不需要")
                        .setRightText("需要")
                        .setLeftListener(this::onReportNotNeededClick)
                        .setRightListener(this::onReportNeededClick)
                        .build()
                        .show();
            }
        } else if (viewId == R.id.tv_approve) {
            // Without a workflow, tapping approve saves but opens nothing. Request code 1001 makes
            // onActivityResult close the host screen when approval returns OK.
            if (workFlow != null) {
                ARouter.getInstance().build("/party/CommonApproval")
                        .withParcelable("records", workFlow)
                        .withString("title", "落实责任审批")
                        .withBoolean("skipSelection", true)
                        .withInt("pc", eventMeetingInfo.getPc())
                        .navigation(getActivity(), 1001);
            }
        }
    }

    /**
     * Both dialog buttons complete the workflow through the host activity. This one passes an
     * extra argument 2; the "needed" button leaves it out.
     */
    private void onReportNotNeededClick(BaseDialog d, View v) {
        ((EventMeetingActivity) getActivity()).completeWorkflow(null, 2);
        d.dismiss();
    }

    private void onReportNeededClick(BaseDialog d, View v) {
        ((EventMeetingActivity) getActivity()).completeWorkflow(null);
        d.dismiss();
    }

    /**
     * Current workTaskIds are passed as "ids" so the picker can leave out tasks already linked;
     * the pick comes back under request code 8.
     */
    private void openTaskList() {
        ArrayList<String> excludes = new ArrayList<>();
        for (AssociatedTaskAndActivityBean task : taskAdapter.getData()) {
            excludes.add(task.getWorkTaskId());
        }

        ARouter.getInstance().build("/party/AssociatedTaskList")
                .withStringArrayList("ids", excludes)
                .navigation(getActivity(), 8);
    }

    @BindView(R.id.tv_file)
    TextView tvFile;

    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_add_task)
    RoundTextView tvAddTask;

    /**
     * Starts false; initView or accept may set it to true, and nothing resets it.
     */
    private boolean canEdit = false;

    /**
     * Shows the given TextView as a save button when editable. It can set canEdit using only the
     * first part of initView's test, without the group code check, and a canEdit already true from
     * initView also keeps the button visible.
     */
    @Override
    public void accept(TextView t) {
        if ((getActivity() != null && ((EventMeetingActivity) getActivity()).isStartUnit()
                && UserSession.getInstance().isPartyWork())
                || workFlow != null) {
            canEdit = true;
        }
        if (canEdit) {
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }
        t.setText("保存");
        t.setOnClickListener(this::onSaveClick);
    }

    /**
     * Uses the same guard as the workflow buttons but clears pendingButtonId, so the chain ends
     * with a reload and no follow-up action.
     */
    private void onSaveClick(View v) {
        if (TextUtils.isEmpty(tvImplementationStatus.getHtml())) {
            if (getActivity() != null) {
                ToastUtils.showLongToastDefault(getActivity(), "请输入落实情况");
            }
            return;
        }
        pendingButtonId = -1;
        saveDuty();
    }

    /**
     * Starts the save chain; the next step runs in saveDutySuc.
     */
    private void saveDuty() {
        loadingDialog.setMessage("正在更新落实情况...");
        loadingDialog.show();
        mPresenter.saveDuty(eventMeetingInfo.getId(), tvImplementationStatus.getHtml());
    }

    @Override
    public void saveDutySuc(boolean success) {
        // The dialog is dismissed first. On success it is shown again with the upload message; on
        // failure it stays dismissed and the chain stops.
        loadingDialog.dismissDelayed();
        if (success) {
            loadingDialog.setMessage("正在上传附件信息...");
            loadingDialog.show();
            // Uploads the adapter's current files under the meeting id with type "task"; results
            // come back to the onUpload callbacks.
            uploadPresenter.autoUploadFile(eventMeetingInfo.getId(), "task", new ArrayList<>(),
                    fileAdapter.getData(), this);
        }
    }

    @Override
    public void getFileListSuc(List<FileBean> files) {
        // A null list keeps the rows already shown.
        if (files != null) {
            fileAdapter.setNewData(files);
        }
    }

    @Override
    public void onUploadSuc(String type, List<FileBean> fileBeans) {
        // The dialog stays open, and deleteWorkTaskActivitySuc continues the chain; the returned
        // file list is not used.
        loadingDialog.setMessage("正在更新关联工作...");
        mPresenter.deleteWorkTaskActivity(deletedTaskIds);
    }

    @Override
    public void onUploadProgress(int progress) {
        // A progress of 42 shows as "上传中42%".
        loadingDialog.setMessage("上传中" + progress + "%");
    }

    @Override
    public void onUploadFail(String msg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "上传失败");
        }
        // A failure ends the chain. Queued task changes and pendingButtonId are kept for the next
        // attempt.
        loadingDialog.dismissDelayed();
    }


    /**
     * Three cases, in order. A local path opens directly. A name found by checkFileExists opens
     * from the download folder unless a download is marked as running. Otherwise a download starts
     * only when alikey is non-empty, so a file without one does nothing.
     */
    private void openFile(FileBean bean) {
        if (bean.getFilePath() != null) {
            File file = new File(bean.getFilePath());
            FileUtils.open(file, getActivity());
        } else if (downloadPresenter.checkFileExists(bean.getName(), null)) {
            if (downloading) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.show();
            } else {
                File file = new File(downloadPresenter.getDownloadPath(), bean.getName());
                FileUtils.open(file, getActivity());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getAlikey())) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.show();
                downloading = true;
                downloadPresenter.download(bean.getName(), bean.getAlikey());
            }
        }
    }

    @Override
    public void onDownloadSuc(String name, File file) {
        // Clearing the flag lets the next tap open this file from the download folder.
        loadingDialog.dismissDelayed();
        downloading = false;
        if (getActivity() != null) {
            // The message names the file and the download folder, and the right button opens the
            // file.
            new BPCenterDialog.Builder(getActivity(), 0,
                    file.getName() + "已存入" + downloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, which) -> {
                        dialog.dismiss();
                        FileUtils.open(file, getActivity());
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void onDownloadProgress(String name, int progress) {
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String name, String msg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        // Clearing the flag lets a later tap start a new download.
        loadingDialog.dismissDelayed();
        downloading = false;
    }

    @Override
    public void addWorkTaskActivitySuc(boolean success) {
        // The dialog is dismissed either way; on failure both id lists stay queued.
        loadingDialog.dismissDelayed();
        if (success) {
            if (getActivity() != null) {
                ToastUtils.showLongToastDefault(getActivity(), "保存成功");
            }
            // Both lists are cleared only after linking succeeds, when the server matches the
            // shown list.
            workTaskIds.clear();
            deletedTaskIds.clear();
            // A plain save reloads with the dialog shown. With a pending button, the reload runs
            // without the dialog and the button's action starts at once.
            if (pendingButtonId == -1) {
                loadingDialog.setMessage("正在加载...");
                loadingDialog.show();
                mPresenter.getRelatedWorkTaskFinishedList(1, 100, eventMeetingInfo.getId(),
                        eventMeetingInfo.getUnitId());
            } else {
                mPresenter.getRelatedWorkTaskFinishedList(1, 100, eventMeetingInfo.getId(),
                        eventMeetingInfo.getUnitId());
                onButtonClicked(pendingButtonId);
            }
        }
    }

    @Override
    public void deleteWorkTaskActivitySuc(boolean success) {
        // Deleting runs before adding, and the presenter is called even when deletedTaskIds is
        // empty. On success, the newly added ids are linked to the meeting and its unit.
        if (success) {
            mPresenter.addWorkTaskActivity(eventMeetingInfo.getUnitId(),
                    eventMeetingInfo.getId(), workTaskIds);
        } else {
            loadingDialog.dismissDelayed();
        }
    }

    private TaskAdapter taskAdapter;

    @Override
    public void getRelatedWorkTaskFinishedListSuc(BPPageResult<AssociatedTaskAndActivityBean> result) {
        // Closes the dialog left open by the initial load or by a plain save; a null result keeps
        // the current rows.
        loadingDialog.dismissDelayed();
        if (result != null) {
            taskAdapter.setNewData(result.getRecords());
        }
    }

    // Consumes clicks so the overlay blocks the editor underneath.
    private static void noop(View view) {}

    /**
     * Returns true to turn on the base class's lazy loading.
     */
    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Each row shows the file name and an icon chosen from the file type derived from that name.
     */
    public static class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        private boolean editable;

        FileAdapter() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            // setGone shows iv_delete only when editable, and addOnClickListener routes its taps
            // to onFileItemChildClick.
            helper.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileTypeIcon(FileUtils.getFileType(item.getName())))
                    .setGone(R.id.iv_delete, editable)
                    .addOnClickListener(R.id.iv_delete);
        }

        public void setDeleteVisible(boolean editable) {
            this.editable = editable;
        }
    }

    public static class TaskAdapter extends BaseQuickAdapter<AssociatedTaskAndActivityBean, BaseViewHolder> {

        private boolean editable;

        TaskAdapter() {
            super(R.layout.item_activity_work);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssociatedTaskAndActivityBean item) {
            // endTime is cut to its first 16 characters. A shorter string throws
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
            helper.setText(R.id.tv_message_title, item.getTitle())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_unit_name, "发起支部：" + item.getUnitName())
                    .setText(R.id.tv_activity_status, item.getStatus())
                    .setTextColor(R.id.tv_activity_status, statusColor(item.getStatus()))
                    .setText(R.id.tv_activity_time, item.getEndTime().substring(0, 16))
                    .setGone(R.id.iv_delete, editable)
                    .addOnClickListener(R.id.iv_delete);

            ((ImageView) helper.getView(R.id.img_msg_status)).setColorFilter(statusColor(item.getStatus()));
        }

        /**
         * Maps the three status labels to their colors, used for both the status text and the icon
         * tint. Any other label gets the fallback color, and a null status throws
         * NullPointerException from the string switch.
         */
        int statusColor(String status) {
            switch (status) {
                case "进行中":
                    return Color.parseColor("#5B8EF2");
                case "已完成":
                    return Color.parseColor("#30C617");
                case "已逾期":
                    return Color.parseColor("#F7534F");
            }
            return Color.parseColor("#999999");
        }

        public void setDeleteVisible(boolean editable) {
            this.editable = editable;
        }
    }
}
