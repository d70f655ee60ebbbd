/*
 * Shows a meeting's activity records as a horizontal strip of record types kept in step with a
 * ViewPager of per-type child pages, plus a bottom bar with withdraw, approve and download
 * buttons. onCreate reads the beans stored by newInstance. initView sets up the strip and pager,
 * decides which buttons show, and asks the presenter for records, which arrive in
 * getMeetingRecordSuc. The edit screen is started for result with request code 1 and approval with
 * 1001, and onActivityResult then either calls the host EventMeetingActivity or reloads.
 * Downloading picks PDF or Word in a dialog and calls the presenter's export, whose URL goes to
 * FileTransferHelper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.RecordTypeAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EditActivityRecordActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;

import java.util.ArrayList;

public class ActivityRecordFragment extends BaseFragment<PartyPresenter> implements PartyContact.MeetingRecordView, ViewProvider, TextViewCallback {

    @BindView(R.id.rv_record_type)
    RecyclerView rv_record_type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_approval_meeting_record)
    TextView tvApprovalMeetingRecord;
    @BindView(R.id.tv_download_meeting_record)
    TextView tv_download_meeting_record;
    private RecordTypeAdapter recordTypeAdapter;
    private EventMeetingInfoBean eventMeetingInfo;
    private WorkFlowBean workFlow;
    /**
     * Holds the list from the last getMeetingRecordSuc and is shared by the pager adapter and the
     * edit screen; it stays null until the first reply.
     */
    private ArrayList<ActivityRecordBean> recordTypes;
    private FileTransferHelper exporter;
    /**
     * Shown when an export starts and dismissed after a delay on failure; it is also handed to the
     * exporter.
     */
    private TextDialogLoading loadingDialog;
    /**
     * Built lazily on the first download click and reused after that.
     */
    private BaseDialog downloadDialog;

    // 导出类型: 1表示word文档，2表示pdf文档
    private int exportType = 2;
    // 导出类型选择图框
    ImageView ivSelectedPdf, ivSelectedWord;

    /**
     * Both beans go under the keys read back in onCreate; a null records bean leaves the approval
     * button hidden.
     */
    public static ActivityRecordFragment newInstance(EventMeetingInfoBean info, WorkFlowBean records) {
        ActivityRecordFragment fragment = new ActivityRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("eventMeetingInfo", info);
        args.putParcelable("records", records);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            workFlow = getArguments().getParcelable("records");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code used for the approval screen; on success the host's back
        // handling runs.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).onBackPressedSupport();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Request 1 is the edit screen: when it reports completeWorkflow, the host completes
            // the workflow with the returned skip value (default 0); otherwise the records are
            // fetched again to show the edits.
            if (data != null && data.getBooleanExtra("completeWorkflow", false)) {
                int skip = data.getIntExtra("skip", 0);
                if (getActivity() != null) {
                    ((EventMeetingActivity) getActivity()).completeWorkflow(null, skip);
                }
            } else {
                mPresenter.getMeetingRecord(eventMeetingInfo.getId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_activity_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recordTypeAdapter = new RecordTypeAdapter();
        // Clicking a type moves the pager and each page change scrolls to and highlights that
        // type, so the two stay in step in both directions.
        recordTypeAdapter.setOnItemClickListener((adapter, view, position) -> onRecordTypeClick(adapter, view, position));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rv_record_type.smoothScrollToPosition(position);
                recordTypeAdapter.selectItem(position);
            }
        });
        rv_record_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_record_type.setAdapter(recordTypeAdapter);

        // Visibility is decided before the records load; getMeetingRecordSuc may later show the
        // bar again for the download button.
        setupWorkflowButtons(workFlow);
        mPresenter.getMeetingRecord(eventMeetingInfo.getId());

        loadingDialog = new TextDialogLoading(getContext());
        // Created after loadingDialog because the exporter is given that dialog.
        exporter = new FileTransferHelper(getActivity(), this, loadingDialog);
    }

    private void onRecordTypeClick(BaseQuickAdapter adapter, View view, int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public View getBottomView() {
        return rllBottomButton;
    }

    @Override
    public void getMeetingRecordSuc(ArrayList<ActivityRecordBean> res) {
        recordTypes = res;
        recordTypeAdapter.setNewData(recordTypes);
        recordTypeAdapter.selectItem(0);
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<ActivityRecordBean>(getChildFragmentManager(), recordTypes) {
            @Override
            public Fragment getItem(int position, ActivityRecordBean data) {
                return createFragment(position, data);
            }

            @Override
            public CharSequence getPositionTitle(ActivityRecordBean data) {
                return titleOf(data);
            }
        });
        // The download button appears if at least one type has a non-empty meetingRecordId; for
        // ids "" and "42" it appears on reaching the second item. Nothing here hides it again.
        for (ActivityRecordBean recordType : recordTypes) {
            if (!TextUtils.isEmpty(recordType.getMeetingRecordId())) {
                rllBottomButton.setVisibility(View.VISIBLE);
                tv_download_meeting_record.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Group code "OTHER" gets the outdoor child page; any other code, or a fragment with no
     * activity, gets the standard child page with a second argument of 0.
     */
    protected Fragment createFragment(int position, ActivityRecordBean data) {
        if (getActivity() != null && "OTHER".equals(((EventMeetingActivity) getActivity()).getGroupCode())) {
            return OutdoorActivityRecordChildFragment.newInstance(data);
        } else {
            return ActivityRecordChildFragment.newInstance(data, 0);
        }
    }

    protected CharSequence titleOf(ActivityRecordBean data) {
        return data.getMeetingTypeName();
    }

    @Override
    public void exportMeetingRecordSuc(String url, int exportType) {
        exporter.downloadFromUrl(url);
    }

    @Override
    public void exportMeetingRecordFail() {
        loadingDialog.dismissDelayed();
    }

    /**
     * The approval button shows only when a workflow was passed and the procedure code is
     * "151607"; in every other case the bar is hidden. Separately, that same code alone triggers
     * the host's recall check, whose callback may then show the withdraw button.
     */
    private void setupWorkflowButtons(WorkFlowBean records) {
        if (records != null) {
            if ("151607".equals(eventMeetingInfo.getProcedureCode())) {
                rllBottomButton.setVisibility(View.VISIBLE);
                tvApprovalMeetingRecord.setVisibility(View.VISIBLE);
            } else {
                rllBottomButton.setVisibility(View.GONE);
            }
        } else {
            rllBottomButton.setVisibility(View.GONE);
        }

        if ("151607".equals(eventMeetingInfo.getProcedureCode())) {
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).checkRecall(this::showWithdrawButton);
            }
        }
    }

    /**
     * Only ever reveals; a false result leaves the current visibility unchanged.
     */
    private void showWithdrawButton(boolean show) {
        if (show) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void accept(TextView tvAccept) {
        if (getActivity() != null) {
            if (((EventMeetingActivity) getActivity()).isStartUnit() && UserSession.getInstance().isPartyWork()) {
                tvAccept.setVisibility(View.VISIBLE);
            } else {
                tvAccept.setVisibility(View.GONE);
            }
        }
        tvAccept.setText("编辑");
        tvAccept.setOnClickListener(this::openEditActivity);
    }

    /**
     * Sends the current record list, which is null if no records have loaded yet. completeWorkflow
     * is true only at procedure code "151606" with a workflow present, and the result returns as
     * request 1.
     */
    private void openEditActivity(View view) {
        Intent intent = new Intent(getContext(), EditActivityRecordActivity.class);
        intent.putParcelableArrayListExtra("recordTypeList", recordTypes);
        intent.putExtra("isFullWorkflow", ((EventMeetingActivity) getActivity()).isFullWorkflow());
        intent.putExtra("completeWorkflow", "151606".equals(eventMeetingInfo.getProcedureCode()) && workFlow != null);
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_approval_meeting_record, R.id.tv_download_meeting_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                if (getActivity() != null ) {
                    // Group "SHH" asks for confirmation before recalling; every other group
                    // recalls at once.
                    if("SHH".equals(((EventMeetingActivity) getActivity()).getGroupCode())){
                        new BPCenterDialog.Builder(getActivity(), 0,
                                "撤回后，您可在党建后台系统重新修改内容再次提交，确认撤回？")
                                .setTitle("撤回确认")
                                .setLeftText("取消")
                                .setRightText("确定")
                                .setLeftListener(ActivityRecordFragment::onCancelWithdraw)
                                .setRightListener(this::onConfirmWithdraw).build().show();
                    }else{
                        ((EventMeetingActivity) getActivity()).recallWorkflow();
                    }
                }
                break;
            case R.id.tv_approval_meeting_record:
                // Approval opens only when a workflow was passed; the common-opinion option is on
                // for groups "SHYK" and "SHH", and the result returns as request 1001.
                if (workFlow != null) {
                    EventMeetingActivity activity = (EventMeetingActivity) getActivity();
                    ARouter.getInstance().build("/party/CommonApproval")
                            .withParcelable("records", workFlow)
                            .withString("title", "会议记录审批")
                            .withBoolean("skipSelection", true)
                            .withInt("pc", eventMeetingInfo.getPc())
                            .withBoolean("showCommonOpinion",activity != null && ("SHYK".equals(activity.getGroupCode()) || "SHH".equals(activity.getGroupCode())))
                            .navigation(getActivity(), 1001);
                }
                break;
            case R.id.tv_download_meeting_record:
                // The dialog is built once, but its selection marks are looked up on every click
                // before showing, so onDownloadDialogClick always finds them set.
                if (null == downloadDialog) {
                    downloadDialog = new BaseDialog.Builder(getContext())
                            .setContentLayout(R.layout.dialog_download_meeting_record)
                            .setClickViewIds(R.id.iv_pdf, R.id.iv_word, R.id.tv_download)
                            .setOnClickListener2(this::onDownloadDialogClick)
                            .build();
                }
                View v = downloadDialog.getContentView();
                ivSelectedPdf = v.findViewById(R.id.iv_selected_pdf);
                ivSelectedWord = v.findViewById(R.id.iv_selected_word);
                downloadDialog.show();
                break;
        }
    }

    /**
     * Static because it only closes the dialog.
     */
    private static void onCancelWithdraw(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onConfirmWithdraw(BaseDialog dialog, View view) {
        dialog.dismiss();
        ((EventMeetingActivity) getActivity()).recallWorkflow();
    }

    /**
     * PDF sets exportType to 2 and Word to 1, matching the field's comment. The choice is never
     * reset, so it carries over to later openings of the dialog. Download closes the dialog, shows
     * loading and requests the export, whose reply arrives in exportMeetingRecordSuc or
     * exportMeetingRecordFail.
     */
    private void onDownloadDialogClick(BaseDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.iv_pdf:
                exportType = 2;
                ivSelectedPdf.setVisibility(View.VISIBLE);
                ivSelectedWord.setVisibility(View.GONE);
                break;
            case R.id.iv_word:
                exportType = 1;
                ivSelectedPdf.setVisibility(View.GONE);
                ivSelectedWord.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_download:
                downloadDialog.dismiss();
                loadingDialog.showLoading();
                mPresenter.exportMeetingRecord(eventMeetingInfo.getId(), exportType);
                break;
        }
    }

}
