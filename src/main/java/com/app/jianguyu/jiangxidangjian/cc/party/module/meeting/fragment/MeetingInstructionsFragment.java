/*
 * Shows a meeting request as HTML filled in from a template, two file lists (request files and
 * reply files) and the latest approval comment, with withdraw and approve buttons. newInstance
 * stores the two beans as arguments, onCreate reads them back, and initView sets up the lists and
 * sends four presenter requests whose results arrive in getFileListWithKeySuc,
 * getMeetingApplyInfoSuc and getWorkflowCommentSuc. Tapping a file goes through openFileItem,
 * which opens a local path, opens an already downloaded copy, or starts a download whose callbacks
 * share the downloading flag and the loading dialog. Approval navigation uses request code 1001,
 * and onActivityResult leaves the host EventMeetingActivity when approval succeeds.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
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

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.MeetingApplyInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.File;
import java.util.List;

/**
 * The host activity is cast to EventMeetingActivity in several places, so the fragment only works
 * inside that activity.
 */
public class MeetingInstructionsFragment extends BaseFragment<PartyPresenter> implements PartyContact.FileListWithKeyView,
        PartyContact.MeetingApplyView, ViewProvider, TextViewCallback, FileContact.DownloadCallback, WorkflowContact.WorkflowCommentView {

    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    @BindView(R.id.recycler_instruction)
    RecyclerView recyclerInstruction;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.recycler_reply)
    RecyclerView recyclerReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;

    /**
     * Checks for a local copy, gives the download folder and runs downloads for openFileItem; its
     * results come back through the DownloadCallback methods.
     */
    @Presenter
    FileDownloadPresenter downloadPresenter;
    /**
     * Its comment list is delivered to getWorkflowCommentSuc.
     */
    @Presenter
    WorkflowPresenter workflowPresenter;
    //文件列表
    private SyllabusFragment.FileAdapter instructionAdapter, replyAdapter;
    /**
     * initView reads its id without a null check, so the arguments must carry this bean.
     */
    private EventMeetingInfoBean eventMeetingInfo;
    /**
     * When null, the approve button stays hidden and approval clicks are ignored.
     */
    private WorkFlowBean workFlowBean;
    private TextDialogLoading loadingDialog;
    /**
     * True from the start of a download until onDownloadSuc or onDownloadFail; while it is set,
     * openFileItem shows progress rather than opening a file that may still be partial.
     */
    private boolean downloading;
    /**
     * Placeholders are bare words (year, startMonth, startDate, address, superiorUnitIdName,
     * createUnitIdName) rewritten by getMeetingApplyInfoSuc, so no other text in this template may
     * contain these words. The runs of &nbsp; push the signature and date lines rightwards.
     */
    private String instructionTemplate = "<h3>关于召开year年度民主生活会的请示</h3>" +
            "<div>superiorUnitIdName：</div><p>&nbsp;&nbsp;&nbsp;&nbsp;根据相关文件精神要求，我党委（支部）按照文件要求，" +
            "通过精心组织会前学习、广泛征求意见、深入开展谈心谈话和认真对照检查，各项准备工作现已就绪。</p>" +
            "<p>&nbsp;&nbsp;&nbsp;&nbsp;经研究，拟定于startMonth月startDate日在address召开createUnitIdName党员领导干部民主生活会，" +
            "恳请superiorUnitIdName派同志莅临会场指导工作。</p>" +
            "<p>&nbsp;&nbsp;&nbsp;&nbsp;以上请示，请予批复。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;特此报告</p>" +
            "<p style=\"text-align:right\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;createUnitIdName</p>" +
            "<p style=\"text-align:right\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;year年startMonth月startDate日</p>";


    /**
     * Keys "records" and "eventMeetingInfo" must match the ones onCreate reads.
     */
    public static MeetingInstructionsFragment newInstance(EventMeetingInfoBean eventMeetingInfo, WorkFlowBean records) {
        MeetingInstructionsFragment fragment = new MeetingInstructionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("records", records);
        bundle.putParcelable("eventMeetingInfo", eventMeetingInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both beans stay null, and initView then fails on
        // eventMeetingInfo.getId().
        if (getArguments() != null) {
            this.eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            this.workFlowBean = getArguments().getParcelable("records");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_meeting_instructions;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Created before any list item can be tapped, because openFileItem and the download
        // callbacks use it.
        loadingDialog = new TextDialogLoading(getContext());
        showApprovalButtons(workFlowBean);
        // Both lists have vertical scrolling turned off, so they do not scroll on their own.
        recyclerReply.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerInstruction.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        instructionAdapter = new SyllabusFragment.FileAdapter();
        instructionAdapter.setOnItemClickListener((adapter, view, position) -> onInstructionItemClick(adapter, view, position));
        replyAdapter = new SyllabusFragment.FileAdapter();
        replyAdapter.setOnItemClickListener((adapter, view, position) -> onReplyItemClick(adapter, view, position));
        recyclerInstruction.setAdapter(instructionAdapter);
        recyclerReply.setAdapter(replyAdapter);
        //获取文件列表
        mPresenter.getFileListWithTag(eventMeetingInfo.getId(), "reportFiles");
        // Both file requests answer through getFileListWithKeySuc, which routes each result to its
        // adapter by this tag.
        mPresenter.getFileListWithTag(eventMeetingInfo.getId(), "reportReplyFiles");
        // The reply fills the placeholders of instructionTemplate in getMeetingApplyInfoSuc.
        mPresenter.getMeetingApplyInfo(eventMeetingInfo.getId());
        //获取审批意见
        workflowPresenter.getWorkflowComment(eventMeetingInfo.getId());
    }

    /**
     * The position indexes the adapter's current data, which getFileListWithKeySuc replaces.
     */
    private void onInstructionItemClick(BaseQuickAdapter adapter, View view, int position) {
        openFileItem(instructionAdapter.getData().get(position));
    }

    private void onReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        openFileItem(replyAdapter.getData().get(position));
    }

    /**
     * 1001 is the request code passed to navigation in onViewClicked, so only a successful return
     * from the approval screen closes the host.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //审批通过结束后，退出
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && getActivity() != null) {
            ((EventMeetingActivity) getActivity()).onBackPressedSupport();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否显示审批按钮
     */
    private void showApprovalButtons(WorkFlowBean records) {
        //有审批记录时显示审批按钮
        if (records != null && "151618".equals(eventMeetingInfo.getProcedureCode())) {
            // The approve button needs both a non-null records bean and procedure code "151618";
            // the withdraw check below needs only the code.
            tvApproval.setVisibility(View.VISIBLE);
            rllBottomButton.setVisibility(View.VISIBLE);
        }
        //是否显示召回按钮
        if ("151618".equals(eventMeetingInfo.getProcedureCode()) &&
                getActivity() != null) {
            ((EventMeetingActivity) getActivity()).checkRecall(needRecall -> showWithdrawButton(needRecall));
        }
    }

    /**
     * Called back from checkRecall. It only ever shows controls, so the bottom bar becomes visible
     * when either button is shown.
     */
    private void showWithdrawButton(boolean aBoolean) {
        if (aBoolean) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    //底部按钮布局
    @Override
    public View getBottomView() {
        // Lets the host take the bottom bar with the withdraw and approve buttons.
        return rllBottomButton;
    }

    //隐藏传入的文本控件
    @Override
    public void accept(TextView replyTextView) {
        // Hides whatever text view the host passes in.
        replyTextView.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_approval})
    public void onViewClicked(View view) {
        // Withdraw asks for confirmation first; approve opens the approval screen with the records
        // bean, the meeting id as buId, the reply text now in tvReply and pc, and expects a result
        // under code 1001.
        int id = view.getId();
        if (id == R.id.tv_withdraw) {
            //撤回
            if (getActivity() != null) {
                new BPCenterDialog.Builder(getActivity(), 0, "撤回后，您可在党建后台系统重新修改内容再次提交，确认撤回？")
                        .setTitle("撤回确认").setLeftText("取消").setRightText("确定")
                        .setLeftListener((dialog, v) -> onCancelClick(dialog, v))
                        .setRightListener((dialog, v) -> onWithdrawConfirm(dialog, v))
                        .build().show();
            }
        } else if (id == R.id.tv_approval && workFlowBean != null) {
            //审批
            ARouter.getInstance().build("/party/MeetingInstructionsApproval")
                    .withParcelable("records", workFlowBean).withString("title", "会议请示审批")
                    .withBoolean("skipSelection", true)
                    .withString("buId", eventMeetingInfo.getId())
                    .withString("reply", tvReply.getText().toString())
                    .withInt("pc", eventMeetingInfo.getPc()).navigation(getActivity(), 1001);
        }
    }

    /**
     * Static because it touches nothing but the dialog.
     */
    private static void onCancelClick(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The recall itself is done by the host activity.
     */
    private void onWithdrawConfirm(BaseDialog dialog, View v) {
        dialog.dismiss();
        //执行召回操作
        ((EventMeetingActivity) getActivity()).recallWorkflow();
    }

    /**
     * 点击打开文件
     */
    private void openFileItem(FileBean file) {
        // Order of checks: an explicit local path wins; then a copy stored under the file's name;
        // then a download by alikey. For example, a file with an empty path, no local copy and
        // alikey "k" shows the dialog, sets downloading and calls download(name, "k"). With
        // neither a copy nor an alikey, nothing happens.
        if (!TextUtils.isEmpty(file.getFilePath())) {
            FileUtils.openFile(new File(file.getFilePath()), getActivity());
        } else {
            if (downloadPresenter.checkFileExists(file.getName(), null)) {
                // A copy that exists while a download is running may be the unfinished one, so
                // only the progress dialog is shown.
                if (downloading) {
                    loadingDialog.setLoadingText("下载中...");
                    loadingDialog.showLoading();
                } else {
                    FileUtils.openFile(new File(downloadPresenter.getDownloadPath(), file.getName()), getActivity());
                }
            } else if (!TextUtils.isEmpty(file.getAlikey())) {
                loadingDialog.setLoadingText("下载中...");
                loadingDialog.showLoading();
                downloading = true;
                downloadPresenter.download(file.getName(), file.getAlikey());
            }
        }
    }

    @Override
    public void onDownloadSuc(String fileId, File file) {
        // Clears the flag before offering to open the file, so a later tap on the same item opens
        // the stored copy.
        loadingDialog.hideLoading();
        downloading = false;
        if (getActivity() != null) {
            new BPCenterDialog.Builder(getActivity(), 0,
                    file.getName() + "已存入" + downloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成").setRightText("打开").setRightListener((dialog, v) -> openDownloadedFile(file, dialog, v))
                    .build().show();
        }
    }

    private void openDownloadedFile(File file, BaseDialog dialog, View v) {
        dialog.dismiss();
        FileUtils.openFile(file, getActivity());
    }

    @Override
    public void onDownloadProgress(String fileId, int progress) {
        // A progress of 42 shows "下载中42%".
        loadingDialog.setLoadingText("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String fileId, String msg) {
        // The toast needs an activity; the dialog is hidden and the flag cleared either way, so
        // the user can retry.
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), "下载失败");
        }
        loadingDialog.hideLoading();
        downloading = false;
    }

    @Override
    public void getFileListWithKeySuc(List<FileBean> fileList, String key) {
        // Tags other than the two requested in initView are ignored.
        if ("reportFiles".equals(key)) {
            instructionAdapter.setNewData(fileList);
        } else if ("reportReplyFiles".equals(key)) {
            replyAdapter.setNewData(fileList);
        }
    }

    @Override
    public void getMeetingApplyInfoSuc(MeetingApplyInfoBean meetingApplyInfo) {
        // replaceAll runs in this order, so a value inserted early is searched by the later words;
        // an address containing "year" would have that word replaced too. With a null bean,
        // tvInstruction keeps whatever text the layout gives it.
        if (meetingApplyInfo != null) {
            RichText.fromHtml(instructionTemplate.replaceAll("address", meetingApplyInfo.getAddress())
                    .replaceAll("superiorUnitIdName", meetingApplyInfo.getSuperiorUnitIdName())
                    .replaceAll("createUnitIdName", meetingApplyInfo.getCreateUnitIdName())
                    .replaceAll("year", meetingApplyInfo.getYear())
                    .replaceAll("startMonth", meetingApplyInfo.getStartMonth())
                    .replaceAll("startDate", meetingApplyInfo.getStartDate()))
                    .into(tvInstruction);
        }
    }

    @Override
    public void getWorkflowCommentSuc(List<WorkflowComment> workflowComments) {
        //获取审批意见
        if (!ContextUtils.isEmpty(workflowComments)) {
            // Walks the list backwards so that the matching entry nearest the end wins. An entry
            // counts only when its name is "会议请示审批" and its action is above 0. If none matches,
            // llReply stays as the layout sets it and tvReply stays empty, so the approval screen
            // then gets an empty reply.
            for (int i = workflowComments.size() - 1; i >= 0; i--) {
                //最近一条会议请示审批的意见
                if ("会议请示审批".equals(workflowComments.get(i).getName()) &&
                        workflowComments.get(i).getAction() > 0) {
                    llReply.setVisibility(View.VISIBLE);
                    tvReply.setText(workflowComments.get(i).getComment());
                    break;
                }
            }
        }
    }
}
