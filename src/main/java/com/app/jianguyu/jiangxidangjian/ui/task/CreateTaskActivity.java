/*
 * Runs the screen that creates a work task, fills in a task passed in the intent for editing, or
 * reloads a saved draft, and saves the result either as a submitted task or as a draft. initView
 * picks the mode. In draft mode the draft's detail is loaded through workTaskDetailPresenter, with
 * workTaskId reused as businessId. In every other case a new businessId is requested from
 * fileRecordPresenter. The pickers for executors, leaders, files, organisation, type, department
 * and extra settings report back through onActivityResult, which updates the shared fields that
 * the request builders read later. Attached files are uploaded first; onUploadRecordSuc then
 * chooses createTask or updateTask from uploadDraft and isDraft, and the presenter callbacks close
 * the loading dialog and finish the screen on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskExecutorInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.WorkTaskDetailPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.avator.AvatarUserBean;
import com.evverio.component.view.avator.FlowLayout;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 新建工作任务
 */

@Route(path = "/base/createTask")
public class CreateTaskActivity extends BaseActivity implements FileContact.BusinessIdView, FileContact.FileListView,
    FileContact.UploadRecordView,WorkTaskDetailContact.TaskDetailView,BpCreateTaskContact.TaskSaveView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.et_detail_desc)
    EditText etDetailDesc;
    @BindView(R.id.ll_select_executor)
    LinearLayout llSelectExecutor;
    @BindView(R.id.fl_executor)
    FlowLayout flExecutor;
    @BindView(R.id.fl_loader)
    FlowLayout fl_loader;
    @BindView(R.id.ll_loader)
    LinearLayout ll_loader;
    @BindView(R.id.group_task_type)
    RSFormGroup groupTaskType;
    @BindView(R.id.tv_belong_org)
    TextView tvBelongOrg;
    @BindView(R.id.rsFrom_time)
    RSForm rsFrom_time;
    @BindView(R.id.rcv_file_show)
    RecyclerView rcvFileShow;
    @BindView(R.id.tv_more_setting)
    TextView tvMoreSetting;
    @BindView(R.id.tv_select_fj)
    TextView tvSelectFj;
    @BindView(R.id.tv_select_executor)
    TextView tvSelectExecutor;
    @BindView(R.id.tv_select_loader)
    TextView tv_select_loader;

    /**
     * Injected by ARouter in initView. When true, the screen loads an existing draft and sends
     * updateTask instead of createTask.
     */
    @Autowired
    boolean isDraft;
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @Presenter
    BpCreateTaskPresenter bpCreateTaskPresenter;
    @Presenter
    WorkTaskDetailPresenter workTaskDetailPresenter;
    @Presenter
    OSSPresenter ossPresenter;

    private String businessId;//上传文件和生成任务需要使用此ID
    /**
     * Extra key used both to send the reminder time to WorkMoreSettingActivity and to read it back
     * in onActivityResult.
     */
    public static final String REMIND_TIME = "remind_time";
    // 选择的文件列表
    private ArrayList<FileBean> uploadFiles;
    // 选择的执行人列表
    private ArrayList<SelectUserBean> executorList = new ArrayList<>();
    // 选择的领导列表
    private ArrayList<SelectUserBean> loaderList = new ArrayList<>();
    // 选择的执行人需要的bean
    private ArrayList<BpWorkTaskExecutorInfoBean> needUploadExecutorList = new ArrayList<BpWorkTaskExecutorInfoBean>();
    /**
     * Request codes matched in onActivityResult. They must stay distinct from each other and from
     * SET_LOADER, SET_WORK_TYPE and SET_DPARTMENT, which are declared further down.
     */
    private static final int SELECT_FILE = 5;
    private static final int SELECT_BELONG = 6;
    private static final int SET_EXECUTOR = 3;
    private static final int SET_MORE = 4;
    /**
     * Set to the current clock in initView. endTime starts from the same value until an edited
     * task supplies its own end time.
     */
    private long currentTime;
    private String timeFormat = "yyyy-MM-dd HH:mm";
    /**
     * Gates submission in checkPostTaskCondition and counts as draft-worthy content in
     * checkSaveDraft. It is set by the executor picker, by a loaded draft, and cleared when the
     * organisation changes.
     */
    private boolean hasSelectExecutor;
    private boolean hasSelectLoader;
    private boolean hasSetTime;
    /**
     * Sent to the presenter as 1 when true and 0 when false. It is loaded from checkOrglive == 1
     * and changed by the more-settings screen.
     */
    private boolean relateToLifeStatus;
    public static final String APP_PUSH_STATUS = "app_push_status";
    /**
     * Defaults to true, so with SMS off getSendType returns 1 until the settings screen changes
     * it.
     */
    private boolean appPushStatus = true;
    public static final String SMS_NOTICE_STATUS = "sms_notice_status";
    private boolean smsNoticeStatus;
    private Context mContext;
    /**
     * A single loading dialog shared by the upload step and the create or update step. Each step
     * replaces its message, and every presenter callback closes it.
     */
    private TextDialogLoading upLoadTaskDialog;
    private String unitName;
    private String unitId;
    private long endTime;
    private String taskEndTime;
    private String taskStartTime;
    private BaseQuickAdapter<FileBean, BaseViewHolder> selectedFileAdapter;
    private BPCenterDialog saveDataDialog;
    /**
     * Chooses the draft branch or the submit branch in onUploadRecordSuc, and chooses which toast
     * texts the result callbacks show.
     */
    private boolean uploadDraft;
    private int sendType;
    /**
     * Sent unchanged with every request. It is 1 for a new task, and setEditInfo switches it to 3
     * when a task detail arrives in the intent.
     */
    private int sourceType=1;
    /**
     * Milliseconds from the more-settings screen. Zero means no reminder, and the requests then
     * send an empty reminder string.
     */
    private long reminderTime;
    private boolean isAutoReminder;
    public static final String IS_AUTO_REMINDER = "is_auto_reminder";
    /**
     * Read from the "bpWorkTaskDetailBean" intent extra. When it is non-null, initView fills the
     * form from it through setEditInfo.
     */
    private BpWorkTaskDetailBean bpWorkTaskDetailBean;
    /**
     * Also injected by ARouter. In draft mode it becomes businessId and is passed to getTaskDetail
     * together with workTaskTypeCode.
     */
    @Autowired
    String workTaskId;
    @Autowired
    int workTaskTypeCode;

    private static final int SET_WORK_TYPE = 8;
    private static final int SET_DPARTMENT = 9;
    @Presenter
    ConfigPresenter configPresenter;
    /**
     * Stays null until the department picker returns or a loaded draft supplies a department. It
     * is sent as-is with every request.
     */
    private String departmentId;
    /**
     * Stays 0 until initGroupTaskType sets 155971, a draft's workTaskType is parsed, or the type
     * picker returns a value.
     */
    private int workType;
    private static final int SET_LOADER = 7;

    /**
     * Maps the two notice switches to one code: push and SMS give 3, push only gives 1, SMS only
     * gives 2, neither gives 4. With the defaults (push on, SMS off) the result is 1.
     */
    private int getSendType() {
        if (appPushStatus) {
            if (smsNoticeStatus) {
                return 3;
            }
            return 1;
        }
        if (smsNoticeStatus) {
            return 2;
        }
        return 4;
    }

    /**
     * Public extra keys. RELATE_LIFE_STATUS, like APP_PUSH_STATUS, SMS_NOTICE_STATUS and
     * IS_AUTO_REMINDER, is both sent to and read back from WorkMoreSettingActivity.
     */
    public static final String STOP_TIME = "stop_time";

    public static final String CURRENT_UNIT_NAME = "current_unit_name";

    public static final String CURRENT_UNIT_ID = "current_unit_id";

    public static final String INNER_NOTICE_STATUS = "inner_notice_status";

    public static final String RELATE_LIFE_STATUS = "relate_life_status";
    public static final String EXCHANGE_UNIT = "exchange_unit";

    @Override
    public int setLayoutID() {
        return R.layout.activity_create_task;
    }

    /**
     * Sets up the form, builds the title-bar actions, picks draft or new mode, and shows the type,
     * department and leader rows only when the server config allows them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, so that isDraft, workTaskId and workTaskTypeCode hold their routed
        // values before the mode check below reads them.
        ARouter.getInstance().inject(this);
        flExecutor.setFlag(true);
        flExecutor.setSpWidth(DensityUtils.dp2px(this,5f));
        // The adapter must exist before setEditInfo runs, because the file list it requests ends
        // in getFileListSuc, which calls setFiles and uses the adapter.
        initFileListRecycler();
        currentTime = System.currentTimeMillis();
        endTime = currentTime;
        bpWorkTaskDetailBean = (BpWorkTaskDetailBean) getIntent().getSerializableExtra("bpWorkTaskDetailBean");
        if(bpWorkTaskDetailBean!=null){
            setEditInfo();
        }
        mContext = this;
        upLoadTaskDialog = new TextDialogLoading(this);
        titleBar.setTitle(getString(R.string.new_task));
        // The organisation defaults to the session's unit. unitId is also sent to the executor and
        // leader pickers and with every save request.
        unitName = BeiPingSession.getInstance().getUnitName();
        unitId = BeiPingSession.getInstance().getUnitId();
        tvBelongOrg.setText(unitName);
        tvBelongOrg.setClickable(true);
        // The title-bar back arrow behaves like the system back button: it may offer to save a
        // draft before closing.
        titleBar.setTitleBarLeftListener(view -> {
            showSaveDataDialog();
        });

        // 新建任务有文件上传的逻辑
        titleBar.setTitleBarRightListener(view -> {
            // The checks stop at the first failure, which shows a toast and shakes the offending
            // field.
            if (checkPostTaskCondition()) {
                // Reset here so that the callbacks treat this attempt as a submission even if an
                // earlier draft save had set the flag.
                uploadDraft = false;
                upLoadTaskDialog.show();
                // With attachments, the upload runs first and onUploadRecordSuc continues the save
                // once it succeeds. Without attachments, the save starts at once.
                if (uploadFiles != null && uploadFiles.size() > 0) {
                    fileRecordPresenter.uploadRecords(businessId, "workfiler", uploadFiles);
                    upLoadTaskDialog.setMessage("附件上传中");
                } else {
                    // A draft is submitted by updating it with task type 1. A new task is created
                    // with type 1 by createOrUpdateWorkTask.
                    if(isDraft){
                        updateTaskDraft(1);
                    }else {
                        createOrUpdateWorkTask();
                    }
                }
            } else {
                upLoadTaskDialog.dismissDelayed();
            }
        });

        if(isDraft){
            // The draft's own id serves as businessId, so uploaded files and the update request
            // both target the existing record.
            businessId = workTaskId;
            workTaskDetailPresenter.getTaskDetail(businessId, workTaskTypeCode, unitId);
        }else {
            // A new task needs a server-issued id. businessId stays null until getBusinessIDSuc
            // stores it.
            fileRecordPresenter.getBusinessId();
        }
        // Only a successful lookup of "task.add.department" that returns a non-empty value reveals
        // the type and department group and the leader row, and initialises their listeners.
        configPresenter.getConfig("task.add.department", (success, value) -> {
            if(success&&!TextUtils.isEmpty(value)){
                groupTaskType.setVisibility(View.VISIBLE);
                ll_loader.setVisibility(View.VISIBLE);
                initGroupTaskType();
            }
        });
    }

    private void initGroupTaskType() {
        // Sets the default type before the listeners are attached, so the type picker opens with
        // 155971 selected and requests carry it even if the user never changes it.
        workType=155971;
        groupTaskType.setOnFormClickListener((key, form, v) -> {
            // The form keys "type" and "department" open their pickers. The current workType or
            // departmentId is passed in, and the answer comes back under SET_WORK_TYPE or
            // SET_DPARTMENT.
            switch (key){
                case "type":
                    ARouter.getInstance().build("/base/taskTypeSelect")
                        .withInt("workType",workType).navigation(this,SET_WORK_TYPE);
                    break;
                case "department":
                    ARouter.getInstance().build("/base/taskDepartmentSelect")
                        .withString("departmentId",departmentId).navigation(this,SET_DPARTMENT);
                    break;
            }
        });

        // Opens the same officer picker as the executor row, but titled for leaders. The current
        // leader ids are preselected and the answer returns under SET_LOADER.
        ll_loader.setOnClickListener(v -> ARouter.getInstance()
            .build("/party/OfficerSelection")
            .withStringArrayList("selectUserIds", getUserIds(loaderList))
            .withString("unitId",unitId)
            .withBoolean("isSelectSub",true)
            .withBoolean("onlyPost",true)
            .withString("title","责任领导人")
            .navigation(this,SET_LOADER));
    }

    /**
     * 编辑时需要带入信息
     */
    private void setEditInfo() {
        // Marks the request as coming from an edit. Title, content and the time range are copied
        // from the passed-in detail, and the time counts as already set.
        sourceType=3;
        etTaskName.setText(bpWorkTaskDetailBean.getTitle());
        etDetailDesc.setText(bpWorkTaskDetailBean.getContent());
        taskEndTime = bpWorkTaskDetailBean.getEndTime();
        taskStartTime = bpWorkTaskDetailBean.getStartTime();
        // Each time is passed twice, filling both values the form expects for one end of the
        // range.
        rsFrom_time.setEndTime(taskEndTime,taskEndTime);
        rsFrom_time.setStartTime(taskStartTime,taskStartTime);
        endTime = DateUtils2.toMillis(taskEndTime);
        hasSetTime = true;
        relateToLifeStatus = 1==bpWorkTaskDetailBean.getCheckOrglive();
        // Starts from an empty list because getFileListSuc appends the fetched attachments to
        // uploadFiles instead of replacing it.
        if(uploadFiles!=null){
            uploadFiles.clear();
        }else {
            uploadFiles = new ArrayList<>();
        }
        // Loads the task's existing attachments under the "workfiler" category. They arrive
        // asynchronously in getFileListSuc.
        ossPresenter.getFileList(bpWorkTaskDetailBean.getWorkTaskId(), "workfiler");
    }

    /**
     * Fills the whole form from a loaded draft: executors, texts, time range, attachments, and the
     * optional type, department and leader block.
     */
    @SuppressLint("SetTextI18n")
    private void setDraftInfo(BpWorkTaskDetailBean data) {
        List<BpWorkTaskDetailBean.WorkTaskPersonVoList> workTaskPersonVoList = data.getWorkTaskPersonVoList();
        // Executors are rebuilt only when the draft lists some. needUploadExecutorList is cleared
        // first, so a repeated load does not duplicate entries.
        if(workTaskPersonVoList!=null&&workTaskPersonVoList.size()>0){
            hasSelectExecutor=true;
            ArrayList<AvatarUserBean> userBeans = new ArrayList<>();
            needUploadExecutorList.clear();
            for (BpWorkTaskDetailBean.WorkTaskPersonVoList worktaskPerson : workTaskPersonVoList) {
                AvatarUserBean userBean = new AvatarUserBean();
                userBean.setIcon(worktaskPerson.getIcon());
                userBean.setName(worktaskPerson.getUserName());
                // The sex field is parsed as an int, so it must be a numeric string. The avatar's
                // gender flag is true only when the value equals 100351.
                userBean.setGender(100351==Integer.parseInt(worktaskPerson.getSex()));
                userBeans.add(userBean);

                BpWorkTaskExecutorInfoBean bpWorkTaskExecutorInfoBean = new BpWorkTaskExecutorInfoBean();
                bpWorkTaskExecutorInfoBean.setUserId(worktaskPerson.getUserId());
                bpWorkTaskExecutorInfoBean.setUnitId(worktaskPerson.getUnitId());
                bpWorkTaskExecutorInfoBean.setUserName(worktaskPerson.getUserName());
                needUploadExecutorList.add(bpWorkTaskExecutorInfoBean);
            }
            flExecutor.setAllUser(userBeans);
            // The label shows the executor count followed by 人; for example, three executors show
            // "3人".
            tvSelectExecutor.setText(workTaskPersonVoList.size() + "人");
        }
        etTaskName.setText(data.getTitle());
        etDetailDesc.setText(data.getContent());
        taskEndTime = data.getEndTime();
        taskStartTime = data.getStartTime();
        rsFrom_time.setStartTime(taskStartTime,taskStartTime);
        rsFrom_time.setEndTime(taskEndTime,taskEndTime);
        endTime = DateUtils2.toMillis(taskEndTime);
        hasSetTime = true;
        relateToLifeStatus = 1==data.getCheckOrglive();
        if(uploadFiles!=null){
            uploadFiles.clear();
        }else {
            uploadFiles = new ArrayList<>();
        }
        // As in setEditInfo, the draft's attachments are requested and appended to the emptied
        // uploadFiles in getFileListSuc.
        ossPresenter.getFileList(data.getWorkTaskId(), "workfiler");
        BpWorkTaskDetailBean.WorkTaskDynaDetailVoBean workTaskDynaDetailVo = data.getWorkTaskDynaDetailVo();
        if(workTaskDynaDetailVo!=null){
            // The type arrives as a string and is parsed to the int that later requests send back.
            workType = Integer.parseInt(workTaskDynaDetailVo.workTaskType);
            departmentId = workTaskDynaDetailVo.departmentId;
            groupTaskType.setContent("department",workTaskDynaDetailVo.departmentName);
            groupTaskType.setContent("type",workTaskDynaDetailVo.workTaskTypeStr);
            List<BpWorkTaskDetailBean.WorkTaskPersonVoList> leaderVos = workTaskDynaDetailVo.leaderVos;
            // Leaders replace loaderList only when the draft lists at least one. Otherwise the
            // current leader selection is kept.
            if(!ContextUtils.isEmpty(leaderVos)){
                ArrayList<SelectUserBean> list = new ArrayList<>();
                for (BpWorkTaskDetailBean.WorkTaskPersonVoList leaderVo : leaderVos) {
                    SelectUserBean selectUserBean = new SelectUserBean();
                    selectUserBean.setUserId(leaderVo.getUserId());
                    selectUserBean.setUserName(leaderVo.getUserName());
                    selectUserBean.setIcon(leaderVo.getIcon());
                    selectUserBean.setSex(Integer.parseInt(leaderVo.getSex()));
                    list.add(selectUserBean);
                }
                loaderList = list;
                setLoaderInfo(fl_loader, tv_select_loader, loaderList);
            }
        }
    }

    /**
     * Shows the attachment list only when it has at least one file and hands that list to the
     * adapter. With no files, the list is hidden.
     */
    private void setFiles() {
        if (uploadFiles != null && uploadFiles.size() > 0) {
            rcvFileShow.setVisibility(View.VISIBLE);
            selectedFileAdapter.setNewData(uploadFiles);
        } else {
            rcvFileShow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_select_executor, R.id.tv_more_setting,R.id.tv_select_fj,R.id.tv_belong_org})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_executor:
                // The picker gets the ids of the current executorList so they start out selected.
                // An empty list opens it with nothing chosen.
                ARouter.getInstance().build("/party/OfficerSelection")
                    .withStringArrayList("selectUserIds", getUserIds(executorList))
                    .withString("unitId",unitId)
                    .withBoolean("isSelectSub",true)
                    .withBoolean("onlyPost",true)
                    .withString("title","执行人")
                    .navigation(this,SET_EXECUTOR);
                break;
            case R.id.tv_more_setting:
                // The current settings are passed in so the settings screen starts from them. They
                // come back under SET_MORE.
                Intent moreSettingIntent = new Intent(mContext, WorkMoreSettingActivity.class);
                moreSettingIntent.putExtra(RELATE_LIFE_STATUS, relateToLifeStatus);
                moreSettingIntent.putExtra(APP_PUSH_STATUS, appPushStatus);
                moreSettingIntent.putExtra(SMS_NOTICE_STATUS, smsNoticeStatus);
                moreSettingIntent.putExtra(IS_AUTO_REMINDER, isAutoReminder);
                moreSettingIntent.putExtra(REMIND_TIME,reminderTime);
                startActivityForResult(moreSettingIntent, SET_MORE);
                break;
            case R.id.tv_select_fj:
                // The file picker receives businessId and the current files. Its result replaces
                // uploadFiles under SELECT_FILE.
                ARouter.getInstance().build("/party/FileSelection")
                    .withString("businessId", businessId)
                    .withParcelableArrayList("files", uploadFiles)
                    .navigation(this,SELECT_FILE);
                break;
            case R.id.tv_belong_org:
                ARouter.getInstance().build("/party/OwnOrganizationSelection")
                    .navigation(this,SELECT_BELONG);
                break;
        }
    }

    /**
     * Asks to save a draft only if checkSaveDraft finds entered content; otherwise the screen
     * closes immediately. The left button discards the changes and closes.
     */
    private void showSaveDataDialog() {
        if(checkSaveDraft()){
            saveDataDialog = new BPCenterDialog.Builder(this,2,"编辑内容是否需要存为草稿?")
                .setTitle("提示")
                .setLeftText("取消")
                .setRightText("存为草稿")
                .setLeftListener((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setRightListener((dialog, which) -> {
                    // Set before uploading so that onUploadRecordSuc takes the draft branch. The
                    // flag is cleared again when the user submits the task.
                    uploadDraft=true;
                    upLoadTaskDialog.show();
                    // Same upload-first pattern as submission: with attachments, onUploadRecordSuc
                    // continues the save after the upload succeeds.
                    if (uploadFiles != null && uploadFiles.size() > 0) {
                        fileRecordPresenter.uploadRecords(businessId, "workfiler", uploadFiles);
                        upLoadTaskDialog.setMessage("附件上传中");
                    } else {
                        // uploadDraft was just set, so the choice rests on isDraft. An existing
                        // draft is updated with type 6; otherwise a new draft is created, which
                        // also sends 6.
                        if(uploadDraft && isDraft){
                            updateTaskDraft(6);
                        }else {
                            createTaskDraft();
                        }
                    }
                })
                .build();
            saveDataDialog.show();
        }else {
            finish();
        }
    }

    /**
     * Collects the user ids in list order for the pickers' preselection. An empty list gives an
     * empty result.
     */
    private ArrayList<String> getUserIds(ArrayList<SelectUserBean> list){
        ArrayList<String> strings = new ArrayList<>();
        for (SelectUserBean selectUserBean : list) {
            strings.add(selectUserBean.getUserId());
        }
        return strings;
    }
    /**
     * Converts each user id with Long.parseLong, so every id must be a numeric string. The result
     * is the leader id list sent with each request.
     */
    private ArrayList<Long> getUserIdsLong(ArrayList<SelectUserBean> list){
        ArrayList<Long> strings = new ArrayList<>();
        for (SelectUserBean selectUserBean : list) {
            strings.add(Long.parseLong(selectUserBean.getUserId()));
        }
        return strings;
    }
    private void initFileListRecycler() {
        rcvFileShow.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the file name, an icon chosen from the file type derived from the name,
        // and a delete icon whose taps go to the child-click listener below.
        selectedFileAdapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_selected_file, uploadFiles) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FileBean fileBean) {
                baseViewHolder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_file_name, fileBean.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileType(fileBean.getName())))
                    .addOnClickListener(R.id.iv_delete);
            }
        };
        rcvFileShow.setAdapter(selectedFileAdapter);
        // Tapping a row opens the file at its stored path.
        selectedFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            String path = selectedFileAdapter.getItem(position).getFilePath();
            FileUtils.openFile(path,this);
        });

        selectedFileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_delete) {
                // Removes the tapped row from the adapter by position.
                selectedFileAdapter.remove(position);
            }
        });
    }

    /**
     * 检查提交按钮的判断条件
     */
    private boolean checkPostTaskCondition() {
        //任务标题
        if (TextUtils.isEmpty(etTaskName.getText().toString().trim())) {
            ToastUtils.showCenteredToast(mContext, getString(R.string.please_edit_task_title));
            shakeToHint(etTaskName);
            return false;
        }
        // Emoji are rejected in the title, after the empty check and with the same toast-and-shake
        // feedback.
        if(AppUtils.containsEmoji(etTaskName.getText().toString().trim())){
            ToastUtils.showCenteredToast(mContext, "任务标题,不支持表情符号");
            shakeToHint(etTaskName);
            return false;
        }
        if (TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
            ToastUtils.showCenteredToast(mContext, getString(R.string.please_edit_task_detail));
            shakeToHint(etDetailDesc);
            return false;
        }
        if(AppUtils.containsEmoji(etDetailDesc.getText().toString().trim())){
            ToastUtils.showCenteredToast(mContext, "任务详情,不支持表情符号");
            shakeToHint(etDetailDesc);
            return false;
        }
        //任务执行人
        if (!hasSelectExecutor) {
            ToastUtils.showCenteredToast(mContext, getString(R.string.please_select_task_executor));
            shakeToHint(tvSelectExecutor);
            return false;
        }
        //任务时间
        if (!rsFrom_time.isTimeRangeSet()) {
            ToastUtils.showCenteredToast(mContext, getString(R.string.please_select_task_time));
            shakeToHint(rsFrom_time);
            return false;
        }
        //判断开始时间不能大于结束时间
        if(DateUtils2.toMillis(rsFrom_time.getStartTime())>DateUtils2.toMillis(rsFrom_time.getEndTime())){
            ToastUtils.showResToast(this,R.string.stoptime_or_starttime_tip);
            return false;
        }
        return true;
    }

    /**
     * Any title, description, chosen executor or set time range makes the screen draft-worthy.
     * Attachments or leaders on their own do not count.
     */
    private boolean checkSaveDraft() {
        if (!TextUtils.isEmpty(etTaskName.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(etDetailDesc.getText().toString().trim())) {
            return true;
        }
        //任务执行人
        if (hasSelectExecutor) {
            return true;
        }
        //任务时间
        if (rsFrom_time.isTimeRangeSet()) {
            return true;
        }
        return false;
    }

    private void shakeToHint(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.shake_to_hint));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled picker leaves all state as it
        // was.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case SET_EXECUTOR:
                    // A missing result leaves hasSelectExecutor as it was. The list
                    // display and needUploadExecutorList are rebuilt only when the result list is
                    // non-null.
                    executorList = data.getParcelableArrayListExtra("selectUserList");
                    if (executorList != null) {
                        hasSelectExecutor = executorList.size() > 0;
                    }
                    setJoinOrAttendanceInfo(flExecutor, tvSelectExecutor, executorList);
                    break;
                case SET_MORE:
                    //关联组织生活
                    relateToLifeStatus = data.getBooleanExtra(RELATE_LIFE_STATUS, false);
                    //应用消息推送
                    appPushStatus = data.getBooleanExtra(APP_PUSH_STATUS, true);
                    //短信提醒
                    smsNoticeStatus = data.getBooleanExtra(SMS_NOTICE_STATUS, false);
                    //自动提醒
                    isAutoReminder = data.getBooleanExtra(IS_AUTO_REMINDER, false);
                    //提醒时间
                    reminderTime = data.getLongExtra(REMIND_TIME, 0L);
                    break;
                case SET_LOADER:
                    // The leader list is replaced by the result. hasSelectLoader is set to true
                    // when the result has at least one entry, and the display is redrawn.
                    loaderList = data.getParcelableArrayListExtra("selectUserList");
                    if (loaderList != null && loaderList.size() > 0) {
                        hasSelectLoader = true;
                    }
                    setLoaderInfo(fl_loader, tv_select_loader, loaderList);
                    break;
                case SELECT_FILE:
                    if (data != null) {
                        // The returned list replaces uploadFiles, including files fetched earlier,
                        // and the visible list is refreshed.
                        uploadFiles = data.getParcelableArrayListExtra("files");
                        setFiles();
                    }
                    break;
                case SELECT_BELONG:
                    String newUnitId = data.getStringExtra("unitId");
                    unitName = data.getStringExtra("unitName");
                    // Compares against the previously chosen unit. Picking the same unit keeps the
                    // executors and only refreshes the name.
                    if (!unitId.equals(newUnitId)) {
                        unitId = newUnitId;
                        //清除已选执行人
                        if (hasSelectExecutor) {
                            ToastUtils.showShortToast(mContext, getString(R.string.changed_unit_tips));
                            // Executors chosen under the old unit are dropped with a toast.
                            // setJoinOrAttendanceInfo then empties needUploadExecutorList and
                            // shows "0人".
                            executorList.clear();
                            hasSelectExecutor = false;
                            setJoinOrAttendanceInfo(flExecutor, tvSelectExecutor, executorList);
                        }
                    }
                    tvBelongOrg.setText(unitName);
                    break;
                case SET_WORK_TYPE:
                    // If the picker gives no value, 155971 is used. That code is labelled 日常工作,
                    // and any other code is labelled 重点工作.
                    workType = data.getIntExtra("workType", 155971);
                    groupTaskType.setContent("type",workType==155971?"日常工作":"重点工作");
                    break;
                case SET_DPARTMENT:
                    // Stores the chosen department id for the requests and shows its display name
                    // in the form.
                    departmentId = data.getStringExtra("id");
                    String displayName = data.getStringExtra("displayName");
                    groupTaskType.setContent("department",displayName);
                    break;
            }
        }
    }

    /**
     * A null list changes nothing. Otherwise both the avatar row and needUploadExecutorList are
     * rebuilt from the list, so the executors that get sent always match the last ones shown,
     * including the mobile number.
     */
    @SuppressLint("SetTextI18n")
    private void setJoinOrAttendanceInfo(FlowLayout fl, TextView tv, ArrayList<SelectUserBean> selectedUsers) {
        if (selectedUsers != null) {
            ArrayList<AvatarUserBean> userBeans = new ArrayList<>();
            needUploadExecutorList.clear();
            for (SelectUserBean selectUserBean : selectedUsers) {
                AvatarUserBean userBean = new AvatarUserBean();
                userBean.setIcon(selectUserBean.getUserHeadUrl());
                userBean.setName(selectUserBean.getUserName());
                userBean.setGender(100351==selectUserBean.getUserSex());
                userBeans.add(userBean);

                BpWorkTaskExecutorInfoBean bpWorkTaskExecutorInfoBean = new BpWorkTaskExecutorInfoBean();
                bpWorkTaskExecutorInfoBean.setUserId(selectUserBean.getUserId());
                bpWorkTaskExecutorInfoBean.setUnitId(selectUserBean.getUnitId());
                bpWorkTaskExecutorInfoBean.setUserName(selectUserBean.getUserName());
                bpWorkTaskExecutorInfoBean.setMobileNumber(selectUserBean.getMobile());
                needUploadExecutorList.add(bpWorkTaskExecutorInfoBean);
            }
            fl.setAllUser(userBeans);
            tv.setText(selectedUsers.size() + "人");
        }
    }

    /**
     * Rebuilds only the leader avatars and count. Leaders are not added to needUploadExecutorList;
     * they travel separately as getUserIdsLong(loaderList).
     */
    @SuppressLint("SetTextI18n")
    private void setLoaderInfo(FlowLayout fl, TextView tv, ArrayList<SelectUserBean> selectedUsers) {
        if (selectedUsers != null) {
            ArrayList<AvatarUserBean> userBeans = new ArrayList<>();
            for (SelectUserBean selectUserBean : selectedUsers) {
                AvatarUserBean userBean = new AvatarUserBean();
                userBean.setIcon(selectUserBean.getUserHeadUrl());
                userBean.setName(selectUserBean.getUserName());
                userBean.setGender(100351==selectUserBean.getUserSex());
                userBeans.add(userBean);

                BpWorkTaskExecutorInfoBean bpWorkTaskExecutorInfoBean = new BpWorkTaskExecutorInfoBean();
                bpWorkTaskExecutorInfoBean.setUserId(selectUserBean.getUserId());
                bpWorkTaskExecutorInfoBean.setUnitId(selectUserBean.getUnitId());
                bpWorkTaskExecutorInfoBean.setUserName(selectUserBean.getUserName());
                bpWorkTaskExecutorInfoBean.setMobileNumber(selectUserBean.getMobile());
            }
            fl.setAllUser(userBeans);
            tv.setText(selectedUsers.size() + "人");
        }
    }


    @Override
    public void getBusinessIDSuc(String businessID) {
        // Stores the id used for the file upload, for the file picker and as the task id in create
        // requests.
        this.businessId = businessID;
    }

    @Override
    public void getBusinessIDFail(String error) {
        // Only a toast is shown, and businessId stays null.
        ToastUtils.showShortToast(this, "获取业务Id失败");
    }

    @Override
    public void onUploadRecordFail(String error) {
        // The save request is never sent, and the form state is left intact so the user can submit
        // again.
        upLoadTaskDialog.dismissDelayed();
        ToastUtils.showCenteredToast(this, "附件上传失败,请再提交一次");
    }

    /**
     * The four cases: draft save in draft mode updates with type 6; draft save of a new task
     * creates with type 6; submission in draft mode updates with type 1; submission of a new task
     * creates with type 1.
     */
    @Override
    public void onUploadRecordSuc() {
        if(uploadDraft){
            if(isDraft){
                updateTaskDraft(6);
            }else {
                createTaskDraft();
            }
        }else {
            if(isDraft){
                updateTaskDraft(1);
            }else {
                createOrUpdateWorkTask();
            }
        }
    }

    /**
     * Always calls createTask with task type 1. Empty times are sent as null, and the title and
     * description are trimmed. A non-zero reminder becomes today's date in yyyy-MM-dd, a space,
     * then the reminder's time as HH:mm:ss; for example, a reminder at 08:30 yields today's date
     * followed by " 08:30:00".
     */
    private void createOrUpdateWorkTask() {
        String endTimeStr = rsFrom_time.getEndTime();
        String startTimeStr = rsFrom_time.getStartTime();
        sendType = getSendType();
        upLoadTaskDialog.setMessage("创建工作任务中");
        bpCreateTaskPresenter.createTask(
            businessId,
            relateToLifeStatus ? 1 : 0,
            sendType,
            TextUtils.isEmpty(endTimeStr) ? null : endTimeStr,
            TextUtils.isEmpty(startTimeStr) ? null : startTimeStr,
            sourceType,
            etTaskName.getText().toString().trim(),
            etDetailDesc.getText().toString().trim(),
            "0",
            needUploadExecutorList,
            unitId,
            reminderTime==0?"":DateUtils2.formatNow("yyyy-MM-dd")+" "+AppUtils.formatTime(reminderTime,"HH:mm:ss"),
            1,departmentId,getUserIdsLong(loaderList),workType);
    }

    /**
     * 创建任务底稿
     */
    private void createTaskDraft() {
        // Builds the same request as createOrUpdateWorkTask, but with task type 6 and a
        // draft-creation message in the dialog.
        String endTimeStr = rsFrom_time.getEndTime();
        String startTimeStr = rsFrom_time.getStartTime();
        sendType = getSendType();
        upLoadTaskDialog.setMessage("创建草稿中");
        bpCreateTaskPresenter.createTask(
            businessId,
            relateToLifeStatus ? 1 : 0,
            sendType,
            TextUtils.isEmpty(endTimeStr) ? null : endTimeStr,
            TextUtils.isEmpty(startTimeStr) ? null : startTimeStr,
            sourceType,
            etTaskName.getText().toString().trim(),
            etDetailDesc.getText().toString().trim(),
            "0",
            needUploadExecutorList,
            unitId,
            reminderTime==0?"":DateUtils2.formatNow("yyyy-MM-dd")+" "+AppUtils.formatTime(reminderTime,"HH:mm:ss"),
            6,
            departmentId,getUserIdsLong(loaderList),workType);
    }

    /**
     * Sends the same fields as the create builders, but through updateTask. The caller passes 1 to
     * submit the draft or 6 to keep it a draft.
     */
    private void updateTaskDraft(int taskTaskType) {
        String endTimeStr = rsFrom_time.getEndTime();
        String startTimeStr = rsFrom_time.getStartTime();
        sendType = getSendType();
        upLoadTaskDialog.setMessage("修改草稿中");
        bpCreateTaskPresenter.updateTask(
            businessId,
            relateToLifeStatus ? 1 : 0,
            sendType,
            TextUtils.isEmpty(endTimeStr) ? null : endTimeStr,
            TextUtils.isEmpty(startTimeStr) ? null : startTimeStr,
            sourceType,
            etTaskName.getText().toString().trim(),
            etDetailDesc.getText().toString().trim(),
            "0",
            needUploadExecutorList,
            unitId,
            reminderTime==0?"":DateUtils2.formatNow("yyyy-MM-dd")+" "+AppUtils.formatTime(reminderTime,"HH:mm:ss"),
            taskTaskType,
            departmentId,getUserIdsLong(loaderList),workType);
    }

    @Override
    public void createTaskSuc(Boolean data) {
        upLoadTaskDialog.dismissDelayed();
        // On true, a BlankBeanX is posted on the default EventBus, RESULT_OK is returned and the
        // screen closes. On false, the screen stays open for another try.
        if(data){
            ToastUtils.showCenteredToast(mContext, uploadDraft?"草稿创建成功":"任务发起成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new BlankBeanX());
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtils.showCenteredToast(mContext, uploadDraft?"草稿创建失败":"任务发起失败");
        }
    }

    @Override
    public void createTaskFail(String error) {
        upLoadTaskDialog.dismissDelayed();
        // A failed draft shows a fixed message, while a failed submission shows the error text
        // from the presenter.
        ToastUtils.showCenteredToast(this, uploadDraft?"草稿创建失败":error);
    }

    @Override
    public void updateTaskSuc(Boolean data) {
        upLoadTaskDialog.dismissDelayed();
        if(data){
            // In draft mode a submission also reports success with the task-created text, because
            // uploadDraft is false on that path.
            ToastUtils.showCenteredToast(mContext, uploadDraft?"草稿修改成功":"任务发起成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new BlankBeanX());
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtils.showCenteredToast(mContext, uploadDraft?"草稿修改失败":"任务发起失败");
        }
    }

    @Override
    public void updateTaskFail(String error) {
        upLoadTaskDialog.dismissDelayed();
        // Both the draft and the submission paths use fixed texts here; the error argument is not
        // shown.
        ToastUtils.showCenteredToast(this, uploadDraft?"草稿修改失败":"任务发起失败");
    }

    @Override
    public void getFileListSuc(List<FileBean> fileBeans) {
        // Appends to the list prepared by setEditInfo or setDraftInfo, then updates the visible
        // list.
        uploadFiles.addAll(fileBeans);
        setFiles();
    }

    @Override
    public void onBackPressedSupport() {
        // The system back button goes through the same save-as-draft prompt as the title-bar
        // arrow.
        showSaveDataDialog();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void getTaskDetailSuc(BpWorkTaskDetailBean data) {
        Log.e("getTaskDetailSuc","");
        // Hands the loaded draft to setDraftInfo, which fills the form.
        setDraftInfo(data);
    }

    @Override
    public void getTaskDetailFail(String s) {
        // Shows the presenter's message and leaves the form empty.
        ToastUtils.showToast(getActivity(),s);
    }
}
