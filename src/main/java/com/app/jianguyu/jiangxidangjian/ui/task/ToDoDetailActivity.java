/*
 * Shows the detail screen for one work task and keeps it in sync with the server and with the
 * screens it opens. onNewIntent acts as the reload routine: it reads the task id, unit id and type
 * code from the intent, then requests the task detail, the attachment list and the assigned
 * people. Each answer comes back through its own view callback and fills its own part of the
 * screen. The detail answer has its rich content parsed on an IO thread before updateDisplay sets
 * the bottom button's text, color and action. Pull-to-refresh, and any RESULT_OK from the
 * complete, share or send-back screens, run the same reload again.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskPersonBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.editor.EditorPresenter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoDisplayHelper;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.WorkTaskDetailPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.RemindDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import com.alibaba.android.arouter.launcher.ARouter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements five view contracts so the task, file, download, person and remind presenters can
 * each deliver results into this one screen.
 */
@Route(path = "/base/toDoDetail")
public class ToDoDetailActivity extends BaseActivity<WorkTaskDetailPresenter> implements FileContact.DownloadView, FileContact.FileListView, WorkTaskDetailContact.TaskDetailView, WorkTaskDetailContact.PersonView, WorkTaskDetailContact.RemindView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_executive_content)
    TextView tvExecutiveContent;
    @BindView(R.id.recycler_feedback)
    RecyclerView recyclerFeedback;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_sendBack)
    RoundTextView tvSendBack;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_attachment_num)
    TextView tvAttachmentNum;
    @BindView(R.id.photo_contents)
    PhotoContents photoContents;
    @BindView(R.id.group_task_type)
    RSFormGroup groupTaskType;
    /**
     * Asked in onNewIntent for the task's attachment list under the "workfiler" key.
     */
    @Presenter
    OSSPresenter ossPresenter;
    private FileAdapter fileAdapter;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Becomes true once a send-back screen returns RESULT_OK and is never set back to false here,
     * so every later updateDisplay disables the complete button and hides tvSendBack.
     */
    private boolean sendBackSuccess;
    /**
     * Executors handed to OfficerSelection. onNewIntent resets it to empty and
     * getWorkTaskPersonSuc rebuilds it, so a tap before that answer arrives sends an empty list.
     */
    private ArrayList<SelectUserBean> userList;
    private String unitId;
    /**
     * Stored by getTaskDetailSuc. The "loader" form click reads its leaderVos and does nothing
     * while it is still null.
     */
    private BpWorkTaskDetailBean.WorkTaskDynaDetailVoBean workTaskDynaDetailVo;

    @Override
    public int setLayoutID() {
        return R.layout.activity_to_do_detail;
    }

    /**
     * A single dialog shared by every download; progress callbacks overwrite its message.
     */
    private TextDialogLoading mLoading;
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;
    @Presenter
    ConfigPresenter configPresenter;
    @Presenter
    EditorPresenter editorPresenter;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private String workTaskId;
    /**
     * Defaults to 1 when the intent has no extra. Type 2 shows llButton and turns pending or
     * overdue tasks into a remind action.
     */
    private int workTaskTypeCode;
    private BpWorkTaskDetailBean bpWorkTaskDetailBean;
    /**
     * Taken from the task detail first, then replaced by the current user's own feedback entry if
     * one exists; it is passed on to the completion screen.
     */
    private int checkOrglive;
    /**
     * The current user's own feedback text. It is cleared at the start of every updateDisplay, so
     * a value from an earlier load is never reused.
     */
    private String feedback;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        mLoading = new TextDialogLoading(this);

        // Both adapters are created before the first onNewIntent because the result callbacks
        // write straight into them.
        recyclerFeedback.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        feedbackAdapter = new FeedbackAdapter();
        recyclerFeedback.setAdapter(feedbackAdapter);

        recyclerFiles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        fileAdapter = new FileAdapter();
        // Tapping a file row either opens the local copy or starts a download (see initFile).
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean fileBean = fileAdapter.getData().get(position);
            initFile(fileBean.getName(), fileBean.getAlikey());
        });
        recyclerFiles.setAdapter(fileAdapter);

        refreshLayout.setEnableLoadMore(false);
        // Refresh replays the activity's stored intent through the same reload path as the first
        // load.
        refreshLayout.setOnRefreshListener(refreshLayout -> onNewIntent(getIntent()));

        onNewIntent(getIntent());

        // A non-empty "task.add.department" config value makes the task-type form group visible
        // and clickable. On failure or an empty value its visibility is left as the layout sets
        // it.
        configPresenter.getConfig("task.add.department", (success, t) -> {
            if (success) {
                if (!TextUtils.isEmpty(t)) {
                    groupTaskType.setVisibility(View.VISIBLE);
                    groupTaskType.setOnFormClickListener((tag, form, view) -> {
                        if ("loader".equals(tag)) {
                            // Leaders can only be listed once a detail with at least one leader
                            // has been loaded.
                            if (workTaskDynaDetailVo != null && !ContextUtils.isEmpty(workTaskDynaDetailVo.leaderVos) && workTaskDynaDetailVo.leaderVos.size() > 0) {
                                List<BpWorkTaskDetailBean.WorkTaskPersonVoList> leaderVos = workTaskDynaDetailVo.leaderVos;
                                ArrayList<SelectUserBean> selectUsers = new ArrayList<>();
                                for (BpWorkTaskDetailBean.WorkTaskPersonVoList leaderVo : leaderVos) {
                                    SelectUserBean bean = new SelectUserBean();
                                    // The sex value must be a numeric string, because
                                    // Integer.parseInt throws on anything else.
                                    bean.setSex(Integer.parseInt(leaderVo.getSex()));
                                    bean.setUserName(leaderVo.getUserName());
                                    bean.setUserId(leaderVo.getUserId());
                                    selectUsers.add(bean);
                                }
                                // The list opens with selection hidden, so it only displays the
                                // responsible leaders.
                                ARouter.getInstance().build("/party/OfficerSelection").withParcelableArrayList("selectUserList", selectUsers).withBoolean("isHideSelect", true).withString("title", "责任领导人").navigation();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取待办中传过来的参数
        workTaskId = intent.getStringExtra("workTaskId");
        unitId = intent.getStringExtra("unitId");
        if (TextUtils.isEmpty(unitId)) {
            // With no unit in the intent, the session's unit is used, or "0" when the session has
            // no unit list.
            unitId = UserSession.getInstance().hasUnitList() ? UserSession.getInstance().getUnitId() : "0";
        }
        userList = new ArrayList<>();
        workTaskTypeCode = intent.getIntExtra("workTaskTypeCode", 1);
        //更新完成任务
        tvComplete.setEnabled(false);
        //获取任务详情
        mPresenter.getTaskDetail(workTaskId, workTaskTypeCode, unitId);
        //获取附件
        ossPresenter.getFileList(workTaskId, "workfiler");
        //执行人
        mPresenter.getWorkTaskPerson(workTaskId);
    }

    @Override
    public void getTaskDetailSuc(BpWorkTaskDetailBean bean) {

        // The source emits a single true after rewriting the bean's content in place with the
        // parsed version. It never calls onCompleted.
        Observable<Boolean> m = Observable.create(e -> {
            if (bean != null && !TextUtils.isEmpty(bean.getContent())) {
                bean.setContent(editorPresenter.parse(bean.getContent()));
            }
            e.onNext(true);
        });

        // Parsing runs on the IO scheduler; results are observed on the main thread because
        // updateDisplay touches views.
        addSubscription(m.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (aBoolean) {
                updateDisplay(bean);
            }
        }));


        this.workTaskDynaDetailVo = bean.getWorkTaskDynaDetailVo();

        if (workTaskDynaDetailVo != null) {
            groupTaskType.setContent("type", workTaskDynaDetailVo.workTaskTypeStr);
            groupTaskType.setContent("department", workTaskDynaDetailVo.departmentName);
            List<BpWorkTaskDetailBean.WorkTaskPersonVoList> leaderVos = workTaskDynaDetailVo.leaderVos;
            // The leader count label reads "N人", for example three leaders give "3人". A null or
            // empty list gives "0人".
            groupTaskType.setContent("loader", ContextUtils.isEmpty(leaderVos) ? "0人" : leaderVos.size() + "人");
        }
    }


    @Override
    public void getTaskDetailFail(String e) {
        ToastUtils.showToast(getActivity(), e);
        // Stops the refresh spinner so a failed reload does not leave it spinning.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * One flag covers all files. initFile sets it and either download callback clears it.
     */
    private boolean isDownloading;

    @SuppressLint("DefaultLocale")
    private void updateDisplay(BpWorkTaskDetailBean bpWorkTaskDetailBean) {
        // Returns before finishing the refresh when the views are no longer bound.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();

        if (bpWorkTaskDetailBean != null) {
            this.bpWorkTaskDetailBean = bpWorkTaskDetailBean;
            this.feedback = null;
            checkOrglive = bpWorkTaskDetailBean.getCheckOrglive();
            tvComplete.setEnabled(true);
            // With send-backs, type 1 turns tvComplete into a link to the send-back list. Other
            // types show the separate tvSendBack button instead and keep tvComplete as it is.
            if (bpWorkTaskDetailBean.getSendbackCount() > 0) {
                if (workTaskTypeCode == 1) {
                    tvComplete.setBackgroundColor(Color.parseColor("#F7534F"));
                    tvComplete.setText("已退回(查看详情)");
                    tvComplete.setTextColor(getResources().getColor(R.color.white));
                    tvComplete.setOnClickListener(v -> {
                        // Request code 2. A RESULT_OK from this screen sets sendBackSuccess in
                        // onActivityResult.
                        ARouter.getInstance().build("/base/sendbackList")
                                .withString("unitId", unitId)
                                .withInt("workTaskTypeCode", workTaskTypeCode)
                                .withString("workTaskId", workTaskId)
                                .withString("title", bpWorkTaskDetailBean.getTitle())
                                .withString("startTime", bpWorkTaskDetailBean.getStartTime())
                                .withString("endTime", bpWorkTaskDetailBean.getEndTime())
                                .withInt("checkOrglive", bpWorkTaskDetailBean.getCheckOrglive())
                                .navigation(this, 2);
                    });
                } else {
                    tvSendBack.setVisibility(View.VISIBLE);
                    tvSendBack.setOnClickListener(v -> {
                        ARouter.getInstance().build("/base/sendbackList")
                                .withString("unitId", unitId)
                                .withInt("workTaskTypeCode", workTaskTypeCode)
                                .withString("workTaskId", workTaskId)
                                .withString("title", bpWorkTaskDetailBean.getTitle())
                                .withString("startTime", bpWorkTaskDetailBean.getStartTime())
                                .withString("endTime", bpWorkTaskDetailBean.getEndTime())
                                .withInt("checkOrglive", bpWorkTaskDetailBean.getCheckOrglive())
                                .navigation(this, 2);
                    });
                }
            } else {
                // Any state other than 1, 3 or 4, such as 2, falls to the default branch, which
                // shows a disabled button.
                switch (bpWorkTaskDetailBean.getState()) {
                    //待办
                    case 1:
                        tvComplete.setBackgroundColor(Color.parseColor("#5B8EF2"));
                        tvComplete.setText("完成任务");
                        tvComplete.setTextColor(getResources().getColor(R.color.white));
                        tvComplete.setOnClickListener(v -> toCompleteWorkTask());
                        break;
                    //逾期
                    case 3:
                        tvComplete.setBackgroundColor(Color.parseColor("#F7534F"));
                        tvComplete.setText("已逾期");
                        tvComplete.setTextColor(getResources().getColor(R.color.white));
                        // Overdue tasks can still be completed, but only after the user confirms
                        // in this dialog.
                        tvComplete.setOnClickListener(v -> new BPCenterDialog.Builder(this, 2, "任务已逾期，可继续完成任务")
                                .setTitle("提示")
                                .setLeftText("取消")
                                .setRightText("确定")
                                .setLeftListener((dialog, view) -> dialog.dismiss())
                                .setRightListener((dialog, view) -> {
                                    toCompleteWorkTask();
                                    dialog.dismiss();
                                }).build().show());
                        break;
                    //已完成
                    case 4:
                        tvComplete.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        tvComplete.setText("任务已完成(编辑)");
                        tvComplete.setTextColor(getResources().getColor(R.color.white));
                        tvComplete.setOnClickListener(v -> toCompleteWorkTask());
                        break;
                    default:
                        tvComplete.setBackgroundColor(Color.parseColor("#999999"));
                        tvComplete.setText("完成任务");
                        tvComplete.setTextColor(getResources().getColor(R.color.white));
                        tvComplete.setEnabled(false);
                        break;
                }
            }

            if (workTaskTypeCode == 2) {
                llButton.setVisibility(View.VISIBLE);
                // The type check here repeats the outer one, so only the state decides. States 1
                // and 3 replace whatever the switch set, and other states keep it.
                if (workTaskTypeCode == 2 && (bpWorkTaskDetailBean.getState() == 1 || bpWorkTaskDetailBean.getState() == 3)) {
                    tvComplete.setBackgroundColor(Color.parseColor("#F7534F"));
                    if (bpWorkTaskDetailBean.getState() == 1) {
                        tvComplete.setText("催办");
                    } else {
                        tvComplete.setText("已逾期");
                    }
                    tvComplete.setTextColor(getResources().getColor(R.color.white));
                    tvComplete.setOnClickListener(v -> {
                        RemindDialog dialog = new RemindDialog(this);
                        // The count chosen in the dialog is sent with the remind request, and
                        // workTaskRemind reports the outcome.
                        dialog.setCenterItemClickListener((dialog1, view) -> mPresenter.workTaskRemind(workTaskId, dialog1.getSelectedCount()));
                        dialog.show();
                    });
                }
            } else {
                llButton.setVisibility(View.GONE);
            }

            tvType.setText(bpWorkTaskDetailBean.getTitle());
            // For type 2 tasks with no unit name, the logged-in user's unit name is shown instead.
            if (workTaskTypeCode == 2 && TextUtils.isEmpty(bpWorkTaskDetailBean.getUnitName())) {
                tvBranch.setText(UserSession.getInstance().getUnitName());
            } else {
                tvBranch.setText(bpWorkTaskDetailBean.getUnitName());
            }
            // Keeps the first 16 characters of each timestamp, the same length as the "yyyy-MM-dd
            // HH:mm" pattern used in toCompleteWorkTask. A shorter string throws
            // StringIndexOutOfBoundsException.
            tvTime.setText(String.format("%s 至 %s", bpWorkTaskDetailBean.getStartTime().substring(0, 16), bpWorkTaskDetailBean.getEndTime().substring(0, 16)));

            // Tapping an image inside the rich content opens the photo browser at that image's
            // position.
            RichText.from(bpWorkTaskDetailBean.getContent())
                    .setOnImageClickListener((textImages, position) -> PhotoBrowseActivity.start(this, PhotoBrowseInfo.create(textImages, null, position)))
                    .autoFix(false)
                    .into(tvContent);

            tvExecutiveContent.setText(String.format("%s人", bpWorkTaskDetailBean.getUserCount()));
            // Only entries with non-empty feedback count. The entry matching both the session's
            // unit id and user id supplies feedback and checkOrglive, and entries in state 2 are
            // listed. For example, three entries with feedback in states 2, 1 and 2 give
            // "本支部任务反馈（2）".
            List<BpWorkTaskDetailBean.WorkTaskPersonVoList> willFeed = new ArrayList<>();
            if (bpWorkTaskDetailBean.getWorkTaskPersonVoList() != null && bpWorkTaskDetailBean.getWorkTaskPersonVoList().size() > 0) {
                for (BpWorkTaskDetailBean.WorkTaskPersonVoList list : bpWorkTaskDetailBean.getWorkTaskPersonVoList()) {
                    if (!TextUtils.isEmpty(list.getFeedback())) {
                        if (UserSession.getInstance().getUnitId().equals(list.getUnitId()) && UserSession.getInstance().getUserId().equals(list.getUserId())) {
                            this.feedback = list.getFeedback();
                            this.checkOrglive = list.getCheckOrglive();
                        }
                        if (list.getState() == 2) {
                            willFeed.add(list);
                        }
                    }
                }
            }

            if (willFeed.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                tvFeedbackTitle.setText(String.format("本支部任务反馈（%d）", willFeed.size()));
                // Both branches call setNewData, so rows from an earlier load are cleared even
                // when the new list is empty.
                feedbackAdapter.setNewData(willFeed);
            } else {
                tvFeedbackTitle.setText("本支部任务反馈（0）");
                tvEmpty.setVisibility(View.VISIBLE);
                feedbackAdapter.setNewData(willFeed);
            }
        }
        // Runs even when the bean is null, so a successful send-back always leaves the button
        // disabled.
        if (sendBackSuccess) {
            tvComplete.setBackgroundColor(Color.parseColor("#999999"));
            tvComplete.setText("完成任务");
            tvComplete.setTextColor(getResources().getColor(R.color.white));
            tvComplete.setEnabled(false);
            tvSendBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only reached from listeners that updateDisplay installs after storing bpWorkTaskDetailBean,
     * so the bean is non-null here. Start and end times are sent as milliseconds parsed with the
     * "yyyy-MM-dd HH:mm" pattern. The feedback extra is added only when the user has feedback
     * text.
     */
    private void toCompleteWorkTask() {
        Intent intent = new Intent(this, CompleteWorkTaskActivity.class);
        intent.putExtra("workTaskId", workTaskId);
        intent.putExtra("createTime", AppUtils.parseToMillis(bpWorkTaskDetailBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        intent.putExtra("endTime", AppUtils.parseToMillis(bpWorkTaskDetailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        intent.putExtra("checkOrglive", checkOrglive);
        intent.putExtra("unitId", unitId);
        intent.putExtra("taskName", bpWorkTaskDetailBean.getTitle());
        if (!TextUtils.isEmpty(feedback)) {
            intent.putExtra("feedback", feedback);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onNewIntent(getIntent());
            setResult(RESULT_OK);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            onNewIntent(getIntent());
            sendBackSuccess = true;
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.tv_executive_content, R.id.tv_share, R.id.tv_check, R.id.tv_check_process, R.id.tv_attachment_num, R.id.tv_attachment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_executive_content:
                ARouter.getInstance().build("/party/OfficerSelection").withParcelableArrayList("selectUserList", userList).withBoolean("isHideSelect", true).navigation(this, 1000);
                break;
            case R.id.tv_share:
                ARouter.getInstance().build("/base/createTask").withSerializable("bpWorkTaskDetailBean", bpWorkTaskDetailBean).navigation(this, 1);
                break;
            case R.id.tv_check:
                ARouter.getInstance().build("/base/ParticipantDetail").withString("taskID", workTaskId).withInt("tag", 0).navigation();
                break;
            case R.id.tv_check_process:
                ARouter.getInstance().build("/base/ParticipantDetail").withString("taskID", workTaskId).withInt("tag", 1).navigation();
                break;
            case R.id.tv_attachment:
                if (bpWorkTaskDetailBean != null) {
                    ARouter.getInstance().build("/base/AttachmentList").withString("taskID", workTaskId).withInt("tag", 2).withParcelableArrayList("WorkTaskPersonVoList", (ArrayList) bpWorkTaskDetailBean.getWorkTaskPersonVoList()).navigation();
                }
                break;
            case R.id.tv_attachment_num:
                if (!ContextUtils.isEmpty(allFiles)) {
                    ARouter.getInstance().build("/base/AttachmentList").withString("taskID", workTaskId).withInt("tag", 1).withParcelableArrayList("fileList", allFiles).navigation();
                }
                break;
        }
    }

    /**
     * There are three cases. A local file with no download running is opened directly. A local
     * file while a download is running only shows the loading dialog again. A missing file shows
     * the dialog, sets isDownloading and starts a download from the alikey path.
     */
    private void initFile(String fileName, String path) {
        if (fileDownloadPresenter.checkFileExists(fileName, null)) {
            if (isDownloading) {
                mLoading.setMessage("下载中...");
                mLoading.show();
            } else {
                FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(), fileName), this);
            }
        } else {
            mLoading.setMessage("下载中...");
            mLoading.show();
            isDownloading = true;
            fileDownloadPresenter.download(fileName, path);
        }
    }

    @Override
    public void onDownloadSuc(String fileName, File file) {
        mLoading.dismissDelayed();
        isDownloading = false;

        new BPCenterDialog.Builder(this, 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                .setTitle("下载完成")
                .setRightText("打开")
                .setRightListener((dialog, view) -> {
                    dialog.dismiss();
                    FileUtils.openFile(file, this);
                })
                .build().show();
    }

    @Override
    public void onDownloadProgress(String fileName, int progress) {
        // The progress value is shown as a percentage, for example 40 becomes "下载中40%".
        mLoading.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String fileName, String msg) {
        ToastUtils.showLongToastDefault(this, "下载失败");
        mLoading.dismissDelayed();
        isDownloading = false;
    }

    /**
     * Full copy of the last attachment list, passed to AttachmentList. It stays null until the
     * first answer arrives.
     */
    private ArrayList<FileBean> allFiles;

    @Override
    @SuppressLint("DefaultLocale")
    public void getFileListSuc(List<FileBean> list) {
        allFiles = new ArrayList<>();
        allFiles.addAll(list);

        List<String> photos = new ArrayList<>();
        List<FileBean> files = new ArrayList<>();

        for (FileBean bean : list) {
            if (Integer.parseInt(bean.getType()) == 151401 && photos.size() < 3) {
                photos.add(bean.getPath());
            } else if (Integer.parseInt(bean.getType()) != 151401) {
                if (files.size() < 2) {
                    files.add(bean);
                }
            }
        }

        tvAttachmentNum.setText(String.format("%d项", list.size()));

        fileAdapter.setNewData(files);
        PhotoDisplayHelper.show(this, photoContents, photos, 9);
    }

    @Override
    public void workTaskRemind(boolean success) {
        ToastUtils.showLongToastDefault(this, success ? "催办成功" : "催办失败");
    }

    @Override
    public void getWorkTaskPersonSuc(BpWorkTaskPersonBean bean) {
        userList = new ArrayList<>();
        if (bean != null && bean.getUser() != null) {
            for (BpWorkTaskPersonBean.UserBean userBean : bean.getUser()) {
                if (userBean.getUserList() != null) {
                    for (BpWorkTaskPersonBean.UserBean.UserListBean userListBean : userBean.getUserList()) {
                        SelectUserBean selectUserBean = new SelectUserBean();
                        selectUserBean.setUserName(userListBean.getName());
                        selectUserBean.setUserId(userListBean.getId());
                        selectUserBean.setUnitName(userBean.getUnitName());
                        selectUserBean.setUnitId(userBean.getUnitId());
                        selectUserBean.setUserHeadUrl(userListBean.getIcon());
                        userList.add(selectUserBean);
                    }
                }
            }
        }
    }

    /**
     * Each file row shows the name and an icon chosen from the file type derived from that name.
     */
    public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        FileAdapter() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            bindFileItem(helper, item);
        }

        protected void bindFileItem(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileType(item.getName())));
        }
    }

    /**
     * Each feedback row shows the author, unit, feedback text and update time. The portrait loader
     * is given the user name along with the icon URL.
     */
    public class FeedbackAdapter extends BaseQuickAdapter<BpWorkTaskDetailBean.WorkTaskPersonVoList, BaseViewHolder> {

        FeedbackAdapter() {
            super(R.layout.item_work_task_detail_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, BpWorkTaskDetailBean.WorkTaskPersonVoList item) {
            bindFeedbackItem(helper, item);
        }

        protected void bindFeedbackItem(BaseViewHolder helper, BpWorkTaskDetailBean.WorkTaskPersonVoList item) {
            helper.setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_branch, item.getUnitName())
                    .setText(R.id.tv_content, item.getFeedback())
                    .setText(R.id.tv_time, item.getUpdateTime());
            CircleImageView imageView = helper.getView(R.id.iv_photo);
            imageView.loadPortrait(item.getIcon(), item.getUserName(), true, true);
        }
    }
}
