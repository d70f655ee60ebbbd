/*
 * Edits the per-type records of one meeting in a pager of fragments, with a horizontal type strip,
 * and keeps a draft in shared preferences keyed by the meeting id. Records arrive either as an
 * intent extra or, when a meetingId is injected, through a chain of callbacks: flow info, flow
 * list, configuration type, then the meeting record itself. Submitting runs a sensitive-info
 * check, then may fetch batch ids for changed records that lack one, uploads their files and
 * updates the records. After a successful update the result goes back to the caller or, if flow
 * info was loaded, the next workflow node is fetched and the step is completed with the chosen
 * skip value.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.RecordTypeAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ConfigurationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.EditActivityRecordFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.sensitiveinfo.SensitiveInfoChecker;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/EditActivityRecord")
public class EditActivityRecordActivity extends BaseActivity<PartyPresenter> implements PartyContact.MeetingRecordView, PartyContact.ConfigurationTypeView, PartyContact.ActivityRecordUpdateView, FileContact.UploadView, FileContact.BatchBusinessIdView, WorkflowContact.FlowInfoView, WorkflowContact.FlowListView, WorkflowContact.WorkflowActionView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_record_type)
    RecyclerView rv_record_type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;


    private RecordTypeAdapter recordTypeAdapter;
    private ArrayList<ActivityRecordBean> recordTypeList;
    private TextDialogLoading loading;
    /**
     * Set true only when the list just loaded serializes identically to the online copy stored on
     * the previous load, so a stored draft is used only if the server data has not changed since.
     */
    private boolean isDraft;//是否使用草稿

    /**
     * Indexed by pager position and filled as the pager adapter creates each fragment, so a slot
     * stays null until its page is built.
     */
    private EditActivityRecordFragment[] fragments;

    /**
     * Rebuilt by initFile before each upload, with one entry per attachment of every record whose
     * attachments changed.
     */
    private List<FileBean> fileList = new ArrayList<>();
    private boolean isChangeFile;//是否更改附件
    /**
     * Number of changed records without a meetingRecordId, requested as that many batch ids so
     * each one gets an id before upload.
     */
    private int needMeetingRecordIdNum;


    /**
     * 是否需要走流程
     **/
    boolean completeWorkflow;
    /**
     * Non-null only after getFlowInfoSuc; when set, a successful update continues into the
     * workflow instead of returning a result.
     */
    private WorkFlowBean records;

    @Autowired
    String meetingId;
    /**
     * Comes from the intent extras or is set true from the configuration value; it decides whether
     * submit asks the user to choose skip.
     */
    boolean isFullWorkflow;
    /**
     * Set by submit in workflow mode (2 when the user answers no in the dialog, 0 otherwise), then
     * passed to the workflow calls and returned to the caller.
     */
    int skip;

    @Presenter
    FileUploadPresenter fileUploadPresenter;
    @Presenter
    WorkflowPresenter workflowPresenter;
    @Presenter
    FileRecordPresenter fileRecordPresenter;

    /*草稿id*/
    private String activityId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_edit_record;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Injection must run first so meetingId is filled before the branch below reads it.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        tv_title.setText("会议记录");
        tv_confirm.setText("提交");
        if (TextUtils.isEmpty(meetingId)) {
            // This local shadows the field; the field is assigned only inside updateDisplay.
            ArrayList<ActivityRecordBean> recordTypeList = getIntent().getParcelableArrayListExtra("recordTypeList");
            completeWorkflow = getIntent().getBooleanExtra("completeWorkflow", false);
            isFullWorkflow = getIntent().getBooleanExtra("isFullWorkflow", false);
            updateDisplay(recordTypeList);
        } else {
            loading.setMessage("正在获取会议记录");
            loading.show();
            // Starts the success chain getFlowInfoSuc, getFlowListSuc, getTypeSuc,
            // getMeetingRecordSuc, which ends in updateDisplay; the loading dialog stays up until
            // the last step dismisses it.
            workflowPresenter.getFlowInfo(meetingId, 10150011, UserSession.getInstance().getUnitId(),
                    UserSession.getInstance().getUserId());
        }

    }

    /**
     * Chooses between the stored draft and the given list, then wires the type strip and pager to
     * the chosen list. A null list returns early and leaves the screen empty. The list must have
     * at least one element, because the first element's meeting id keys both stored copies.
     */
    private void updateDisplay(ArrayList<ActivityRecordBean> recordTypeList) {
        if (recordTypeList == null) {
            return;
        }
        /*获取当前活动id*/
        activityId = recordTypeList.get(0).getMeetingId();
        /*获取上次保存的线上记录*/
        String activityMeetingRecordOnline = SpUtils.getString2(EditActivityRecordActivity.this, "activityMeetingRecordOnline" + activityId);
        /*获取新的*/
        String nowString = new Gson().toJson(recordTypeList);
        // Example: if the previous load stored [A,B] and the server returns [A,B] again, the draft
        // may be used; if it returns [A,B'], isDraft stays false and the draft is ignored.
        if (activityMeetingRecordOnline.equals(nowString)) {//说明 存入草稿的就是 在线的
            isDraft = true;
        }
        /*存入新的*/
        SpUtils.putValue(EditActivityRecordActivity.this, "activityMeetingRecordOnline" + activityId, nowString);

        /*读取草稿*/
        if (!"".equals(SpUtils.getString2(EditActivityRecordActivity.this, "activityMeetingRecord" + activityId))) {
            ArrayList<ActivityRecordBean> arrayTaskList = new Gson().fromJson(SpUtils.getString2(EditActivityRecordActivity.this, "activityMeetingRecord" + activityId),
                    new TypeToken<ArrayList<ActivityRecordBean>>() {
                    }.getType());
            /*判断草稿里面的线上的和当前的对比*/
            if (arrayTaskList != null && isDraft) {
                this.recordTypeList = arrayTaskList;
            } else {
                this.recordTypeList = recordTypeList;
                isDraft = false;
            }
        } else {
            this.recordTypeList = recordTypeList;
            isDraft = false;
        }

        recordTypeAdapter = new RecordTypeAdapter();
        // A tap on a type moves the pager, and a page change scrolls and highlights the strip, so
        // the two stay in step from either side.
        recordTypeAdapter.setOnItemClickListener((adapter, view, position) -> viewPager.setCurrentItem(position));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rv_record_type.smoothScrollToPosition(position);
                recordTypeAdapter.selectItem(position);
            }
        });

        rv_record_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_record_type.setAdapter(recordTypeAdapter);
        recordTypeAdapter.setNewData(this.recordTypeList);
        // Highlights the first type to match the pager's initial page.
        recordTypeAdapter.selectItem(0);


        // Sized from the list the pager actually shows (draft or fresh), so array positions match
        // pager positions.
        fragments = new EditActivityRecordFragment[this.recordTypeList.size()];
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<ActivityRecordBean>(getSupportFragmentManager(), this.recordTypeList) {

            @Override
            public Fragment getItem(int position, ActivityRecordBean bean) {
                return createFragment(position, bean);
            }

            @Override
            public CharSequence getPositionTitle(ActivityRecordBean data) {
                return resolveTitle(data);
            }

            public Fragment createFragment(int position, ActivityRecordBean bean) {
                EditActivityRecordFragment fragment = EditActivityRecordFragment.newInstance(bean);
                // Kept so onActivityResult can forward results to the fragment of the current
                // page.
                fragments[position] = fragment;
                return fragment;
            }

            public CharSequence resolveTitle(ActivityRecordBean bean) {
                return bean.getMeetingTypeName();
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_save_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_confirm:
                // With full workflow the user picks skip in a dialog; in workflow mode without it
                // skip is 0; outside workflow mode skip keeps its current value.
                if (completeWorkflow) {
                    if (isFullWorkflow) {
                        new BPCenterDialog.Builder(getActivity(), "当前活动会议是否需要落实相关责任或上报上级组织")
                                .setTitle("提交提醒")
                                .setLeftText("不需要")
                                .setRightText("需要")
                                .setLeftListener((dialog, left_button) -> {
                                    skip = 2;
                                    saveActivityRecord();
                                    dialog.dismiss();
                                })
                                .setRightListener((dialog, right_button) -> {
                                    skip = 0;
                                    saveActivityRecord();
                                    dialog.dismiss();
                                })
                                .build()
                                .show();
                    } else {
                        skip = 0;
                        saveActivityRecord();
                    }
                } else {
                    saveActivityRecord();
                }
                break;
            // Leaves through onBackPressedSupport, which writes the current list under the draft
            // key; nothing is sent to the server.
            case R.id.tv_save_draft:
                onBackPressedSupport();
                ToastUtils.showLongToastDefault(this, "保存成功");
                break;
            default:
                break;
        }
    }

    /**
     * Goes on only when the sensitive-info check passes and the list is non-empty. With no changed
     * attachments it updates directly; if changed records all have ids it uploads first; if any
     * lack one it first requests that many ids. Example: three records, two with changed files,
     * one of which lacks an id, leads to a request for one id.
     */
    private void saveActivityRecord() {
        SensitiveInfoChecker.checkSensitiveInfo(this, (message, code) -> {
            if (message) {
                if (recordTypeList != null && recordTypeList.size() > 0) {
                    // Reset here because both values stay on the activity between submits.
                    isChangeFile = false;
                    needMeetingRecordIdNum = 0;
                    loading.show();
                    for (ActivityRecordBean bean : recordTypeList) {
                        if (bean.isChangeFileNum()) {
                            isChangeFile = true;
                            if (TextUtils.isEmpty(bean.getMeetingRecordId())) {
                                needMeetingRecordIdNum += 1;
                            }
                        }
                    }

                    if (isChangeFile) {
                        if (needMeetingRecordIdNum > 0) {
                            fileRecordPresenter.getBatchBusinessId(needMeetingRecordIdNum);
                        } else {
                            initFile();
                            fileUploadPresenter.autoUpload(fileList, EditActivityRecordActivity.this, true);
                        }
                    } else {
                        mPresenter.updateActivityRecord(recordTypeList);
                    }
                }
            }
        });


    }

    /**
     * Local files are added by path for upload, and files already on the server carry their path,
     * name, key and size so they are kept. buId ties each file to its record's meetingRecordId, so
     * ids must be assigned before this runs.
     */
    private void initFile() {
        fileList.clear();
        for (ActivityRecordBean bean : recordTypeList) {
            if (bean.isChangeFileNum()) {
                for (ActivityRecordBean.SysFileVoListBean sysFileVoListBean : bean.getSysFileVoList()) {
                    FileBean fileBean = new FileBean();
                    fileBean.setBuId(bean.getMeetingRecordId());
                    fileBean.setTag(sysFileVoListBean.getTag());
                    if (!TextUtils.isEmpty(sysFileVoListBean.getLocalPath())) {
                        fileBean.setFilePath(sysFileVoListBean.getLocalPath());
                    } else {
                        fileBean.setPath(sysFileVoListBean.getPath());
                        fileBean.setName(sysFileVoListBean.getName());
                        fileBean.setAlikey(sysFileVoListBean.getAlikey());
                        // The size is parsed only when present; non-numeric text throws
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(sysFileVoListBean.getSize())) {
                            fileBean.setSize(Double.parseDouble(sysFileVoListBean.getSize()));
                        }
                    }
                    fileList.add(fileBean);
                }
            }
        }
    }


    @Override
    public void onBackPressedSupport() {
        // The base back handling runs first, then the list is stored as the draft; when nothing
        // was ever shown the list is null and nothing is stored.
        super.onBackPressedSupport();
        if (recordTypeList == null)
            return;
        SpUtils.putValue(this, "activityMeetingRecord" + activityId, new Gson().toJson(recordTypeList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards to the fragment of the current page, if it has been created.
        if (fragments != null && fragments[viewPager.getCurrentItem()] != null) {
            fragments[viewPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交失败
     */
    public void uploadFail() {
        ToastUtils.showLongToastDefault(this, "提交失败");
        loading.dismissDelayed();
    }

    /**
     * 流程提交
     **/
    public void completeWorkflow() {
        // Needs records to be set; updateActivityRecordSuc checks this before calling.
        loading.setMessage("正在获取下节点处理人信息");
        loading.show();
        workflowPresenter.getNextWorkflow(records.getTenantId(),
                null, records.getId(), -1, skip, -1);
    }

    @Override
    public void updateActivityRecordSuc() {
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "提交成功");
        // Without flow info it returns RESULT_OK, and adds completeWorkflow and skip only in
        // workflow mode so the caller can continue the flow.
        if (records == null) {
            Intent intent = new Intent();
            if (completeWorkflow) {
                intent.putExtra("completeWorkflow", true);
                intent.putExtra("skip", skip);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            completeWorkflow();
        }
    }

    @Override
    public void updateActivityRecordFail() {
        uploadFail();
    }

    @Override
    public void getBatchBusinessIdSuc(List<String> iDs) {
        // Hands out ids in order to the same records counted in saveActivityRecord; iDs must hold
        // at least that many entries, and the passed list is consumed.
        for (ActivityRecordBean bean : recordTypeList) {
            if (bean.isChangeFileNum() && TextUtils.isEmpty(bean.getMeetingRecordId())) {
                bean.setMeetingRecordId(iDs.get(0));
                iDs.remove(0);
            }
        }
        initFile();
        fileUploadPresenter.autoUpload(fileList, EditActivityRecordActivity.this, true);
    }

    @Override
    public void getBatchBusinessIdFail() {
        uploadFail();
    }

    @Override
    public void onUploadProgress(int progress) {

    }

    @Override
    public void onUploadSuc(List<FileBean> fileBeanList) {
        loading.dismissDelayed();
        // Upload success leads to the same record update as the path without attachment changes.
        mPresenter.updateActivityRecord(recordTypeList);

    }

    @Override
    public void onUploadFail(String msg) {
        uploadFail();
    }

    @Override
    public void getFlowInfoSuc(WorkFlowBean records) {
        this.records = records;
        // Loaded flow info turns on workflow mode for this screen even when the intent did not.
        completeWorkflow = true;
        workflowPresenter.getFlowList(meetingId, 100381, 100361);
    }


    @Override
    public void getFlowListSuc(List<WorkFlowBean> records) {
        // Falls back to the user's unit when the list is empty or its first entry is null.
        String tenantId =UserSession.getInstance().getUnitId();
        if (!ContextUtils.isEmpty(records)&& records.get(0) != null ){
            WorkFlowBean workFlowBean = records.get(0);
            tenantId = workFlowBean.getTenantId();
        }
        mPresenter.getType(tenantId,120010);


    }



    @Override
    public void getTypeSuc(List<ConfigurationBean> records) {
        if (!ContextUtils.isEmpty(records) && !TextUtils.isEmpty(records.get(0).getValue())) {

            String value = records.get(0).getValue();

            // Full workflow is set when the first configuration value contains either marker;
            // otherwise the earlier value stands.
            if (value.contains("151608") || value.contains("责任落实")) {
                isFullWorkflow = true;
            }
        }
        // The record list is loaded last, so the display is built after the workflow flags are
        // set.
        mPresenter.getMeetingRecord(meetingId);
    }

    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> records) {
        loading.setMessage("正在处理...");
        // With no next node the step completes without next users; otherwise the users of the
        // first node become the next handlers.
        if (records == null || records.size() <= 0) {
            workflowPresenter.completeWorkflow(this.records.getId(), "100382", null,
                    null, null, -1, skip, null);
        } else {
            List<NextUsersBean> nextUsers = new ArrayList<>();
            if (records.get(0) != null && records.get(0).getNodeUsers() != null) {
                for (NextWorkflowBean.NodeUsersBean nodeUsersBean : records.get(0).getNodeUsers()) {
                    NextUsersBean nextUsersBean = new NextUsersBean();
                    nextUsersBean.setUserId(nodeUsersBean.getUserId());
                    nextUsersBean.setUnitId(nodeUsersBean.getUnitId());
                    nextUsers.add(nextUsersBean);
                }
            }
            workflowPresenter.completeWorkflow(this.records.getId(), "100382", null,
                    null, nextUsers, -1, skip, null);
        }
    }

    @Override
    public void startWorkflowSuc(boolean message) {
    }

    @Override
    public void completeWorkflowSuc(boolean message) {
        loading.dismissDelayed();
        // On success it leaves through onBackPressedSupport, which also stores the draft; on false
        // the screen stays open.
        if (message) {
            onBackPressedSupport();
        }
    }

    @Override
    public void getMeetingRecordSuc(ArrayList<ActivityRecordBean> message) {
        loading.dismissDelayed();
        updateDisplay(message);
    }

    @Override
    public void exportMeetingRecordSuc(String path, int type) {

    }

    @Override
    public void exportMeetingRecordFail() {

    }

}
