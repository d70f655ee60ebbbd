/*
 * Shows the speech outlines collected for one meeting. initView asks the presenter for the outline
 * list. getSpeakMaterialListSuc then splits the records into the current user's entry, submitted
 * entries and unsubmitted entries, and fills the personal detail area, the submitted list and the
 * reminder count. Attachment taps go through openOrDownloadFile, which opens a local path, opens
 * an already downloaded copy, or starts a download; the download callbacks then drive the shared
 * loading dialog and downloading flag. Bottom buttons depend on the procedure code and on whether
 * a work-flow record was passed in. The fragment casts its host activity to EventMeetingActivity
 * throughout.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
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

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives list results through SpeakMaterialListView and download events through
 * DownloadCallback, hands its bottom bar out through ViewProvider, and hides a given TextView
 * through TextViewCallback.
 */
public class SyllabusFragment extends BaseFragment<PartyPresenter> implements PartyContact.SpeakMaterialListView, ViewProvider, TextViewCallback, FileContact.DownloadCallback {

    /**
     * Read from the arguments in onCreate; initView and later methods call methods on it without a
     * null check, so newInstance must receive a non-null meeting.
     */
    private EventMeetingInfoBean eventMeetingInfo;
    /**
     * May be null; updateActionButtons and the approval click only act on it when present.
     */
    private WorkFlowBean workFlow;

    /**
     * Used only for attachments: checking whether a file of that name is already stored, resolving
     * the download directory and starting downloads.
     */
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;

    @BindView(R.id.tv_syllabus_submit)
    TextView tvSyllabusSubmit;
    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.syllabus_detail)
    View syllabusDetail;
    @BindView(R.id.tv_syllabus)
    TextView tvSyllabus;
    @BindView(R.id.recycler_syllabus)
    RecyclerView recyclerSyllabus;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.recycler_material)
    RecyclerView recyclerMaterial;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_syllabus_list)
    LinearLayout llSyllabusList;
    @BindView(R.id.ll_syllabus)
    LinearLayout llSyllabus;
    @BindView(R.id.tv_syllabus_counts)
    TextView tvSyllabusCounts;
    @BindView(R.id.tv_shh_tip)
    TextView tvShhTip;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;

    /**
     * Lists other members' submitted outlines; the two file adapters below show the attachments of
     * the current user's own outline.
     */
    private SyllabusAdapter syllabusAdapter;
    private FileAdapter syllabusFileAdapter;
    private FileAdapter materialFileAdapter;

    private TextDialogLoading loadingDialog;
    /**
     * True from the moment a download starts until onDownloadSuc or onDownloadFail runs. While it
     * is true, tapping a file that already exists on disk shows the loading dialog instead of
     * opening the file.
     */
    private boolean downloading;

    //发言提纲
    private List<SpeakMaterialBean> submittedList = new ArrayList<>();
    //未提交发言提纲的人
    private List<SpeakMaterialBean> unsubmittedList = new ArrayList<>();
    //当前用户的发言提纲
    private SpeakMaterialBean mySpeakMaterial;

    /**
     * The keys "records" and "eventMeetingInfo" must match the ones onCreate reads back.
     */
    public static SyllabusFragment newInstance(EventMeetingInfoBean eventMeetingInfo, WorkFlowBean workFlow) {
        SyllabusFragment syllabusFragment = new SyllabusFragment();
        Bundle args = new Bundle();
        args.putParcelable("records", workFlow);
        args.putParcelable("eventMeetingInfo", eventMeetingInfo);
        syllabusFragment.setArguments(args);
        return syllabusFragment;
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
    public int setLayoutID() {
        return R.layout.fragment_syllabus;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadingDialog = new TextDialogLoading(getContext());

        // Vertical scrolling is turned off on all three lists, so none of them scrolls on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerSyllabus.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerMaterial.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        syllabusFileAdapter = new FileAdapter();
        syllabusFileAdapter.setOnItemClickListener(this::onSyllabusFileClick);
        materialFileAdapter = new FileAdapter();
        materialFileAdapter.setOnItemClickListener(this::onMaterialFileClick);

        syllabusAdapter = new SyllabusAdapter();
        recyclerView.setAdapter(syllabusAdapter);
        syllabusAdapter.setOnItemClickListener(this::onSyllabusItemClick);
        recyclerSyllabus.setAdapter(syllabusFileAdapter);
        recyclerMaterial.setAdapter(materialFileAdapter);

        //底部按钮
        updateActionButtons(workFlow);

        //获取发言提纲
        mPresenter.getSpeakMaterialList(eventMeetingInfo.getId());

        // showSpeakMaterials and updateSyllabusDetail read llSyllabusList's visibility. When it is
        // VISIBLE, the personal detail area is never filled, and the divider rule uses it instead.
        EventMeetingActivity activity = (EventMeetingActivity) getActivity();
        if (activity != null) {
            //满足条件时显示发言提纲列表
            if ((activity.isStartUnit() && BeiPingSession.getInstance().isPartyWork())
                    || activity.isStartAssignee()) {
                llSyllabusList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * position indexes the adapter's current data, which was last set by updateSyllabusDetail.
     */
    private void onSyllabusFileClick(BaseQuickAdapter adapter, View view, int position) {
        FileBean item = syllabusFileAdapter.getData().get(position);
        openOrDownloadFile(item);
    }

    private void onMaterialFileClick(BaseQuickAdapter adapter, View view, int position) {
        FileBean item = materialFileAdapter.getData().get(position);
        openOrDownloadFile(item);
    }

    /**
     * Passes the tapped outline entry itself to the detail route.
     */
    private void onSyllabusItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/party/SyllabusDetail")
                .withParcelable("speakMaterialBean", syllabusAdapter.getItem(position))
                .navigation(getActivity());
    }

    /**
     * 显示底部按钮
     */
    private void updateActionButtons(WorkFlowBean workFlow) {
        // Only with a work-flow record: code 151615 shows the tip and the bar, and 151616 shows
        // the approval button. The withdraw check below runs for 151616 even without a record.
        if (workFlow != null) {
            if ("151615".equals(eventMeetingInfo.getProcedureCode())) {
                tvShhTip.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            } else if ("151616".equals(eventMeetingInfo.getProcedureCode())) {
                tvApproval.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            }
        }
        if ("151616".equals(eventMeetingInfo.getProcedureCode()) && getActivity() != null) {
            //判断是否可撤回
            ((EventMeetingActivity)getActivity()).checkRecall(this::showWithdrawButton);
        }
    }

    /**
     * A false result leaves the bar and the button as they were; nothing here hides them.
     */
    private void showWithdrawButton(boolean isShow) {
        if (isShow) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 and 1006 are the request codes passed from onViewClicked
        // for approval and for outline editing. The 1006 branch also requires non-null data.
        if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            //审批返回，关闭会议界面
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).onBackPressedSupport();
            }
        } else if (1006 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            //添加/修改发言提纲(重刷发言提纲)
            mPresenter.getSpeakMaterialList(eventMeetingInfo.getId());
        }
        // The base class still receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Three outcomes for a file without a local path. If a file of that name is already stored, it
     * is opened, or the dialog is shown while a download is running. If it is not stored and
     * alikey is non-empty, a download starts. If neither holds, nothing happens.
     */
    private void openOrDownloadFile(FileBean fileBean) {
        //本地文件
        if (!TextUtils.isEmpty(fileBean.getFilePath())) {
            FileUtils.openFile(new File(fileBean.getFilePath()), getActivity());
        } else {
            //线上文件，已下载则打开，否则下载
            if (fileDownloadPresenter.checkFileExists(fileBean.getName(), null)) {
                if (downloading) {
                    loadingDialog.setMessage("下载中...");
                    loadingDialog.showLoading();
                } else {
                    FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(), fileBean.getName()), getActivity());
                }
            } else if (!TextUtils.isEmpty(fileBean.getAlikey())) {
                loadingDialog.setMessage("下载中...");
                loadingDialog.showLoading();
                downloading = true;
                fileDownloadPresenter.download(fileBean.getName(), fileBean.getAlikey());
            }
        }
    }

    @Override
    public void onDownloadSuc(String s, File file) {
        loadingDialog.dismissDelayed();
        downloading = false;
        if (getActivity() != null) {
            // The message names the file and the folder reported by the presenter, and the right
            // button opens the downloaded file.
            new BPCenterDialog.Builder(getActivity(), 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((d, v) -> openFileAfterDownload(file, d, v))
                    .build().show();
        }
    }

    /**
     * The dialog is dismissed before the file is handed to FileUtils.openFile.
     */
    private void openFileAfterDownload(File file, BaseDialog d, View v) {
        d.dismiss();
        FileUtils.openFile(file, getActivity());
    }

    @Override
    public void onDownloadProgress(String s, int progress) {
        loadingDialog.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String s, String msg) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        loadingDialog.dismissDelayed();
        downloading = false;
    }

    @Override
    public View getBottomView() {
        return rllBottomButton;
    }

    @Override
    public void accept(TextView parent) {
        parent.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_approval, R.id.tv_syllabus_submit, R.id.tv_syllabus_counts})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_withdraw) {
            //撤回
            if (getActivity() != null) {
                new BPCenterDialog.Builder(getActivity(), 0, "撤回后，您可在党建后台系统重新修改内容再次提交，确认撤回？")
                        .setTitle("撤回确认")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener(SyllabusFragment::dismissDialog)
                        .setRightListener(this::recallAndDismiss)
                        .build()
                        .show();
            }
        } else if (id == R.id.tv_approval) {
            //审批
            if (workFlow != null) {
                ARouter.getInstance().build("/party/CommonApproval")
                        .withParcelable("records", workFlow)
                        .withString("title", "会前准备审批")
                        .withBoolean("skipSelection", true)
                        .withInt("pc", eventMeetingInfo.getPc())
                        .withInt("mq", eventMeetingInfo.getAskSuperior())
                        .withBoolean("showCommonOpinion", true)
                        .navigation(getActivity(), 1001);
            }
        } else if (id == R.id.tv_syllabus_submit) {
            //添加/修改发言提纲
            ARouter.getInstance().build("/party/SyllabusEdit")
                    .withParcelable("speakMaterialBean", mySpeakMaterial)
                    .navigation(getActivity(), 1006);
        } else if (id == R.id.tv_syllabus_counts) {
            //提醒未填写人员
            ArrayList selectUserBeans = new ArrayList<>();
            if (unsubmittedList != null && !CollectionUtils.isEmpty(unsubmittedList)) {
                SelectUserBean selectUserBean;
                for (SpeakMaterialBean bean : unsubmittedList) {
                    selectUserBean = new SelectUserBean();
                    selectUserBean.setUserName(bean.getUserName());
                    selectUserBean.setUserId(bean.getUserId());
                    selectUserBean.setUnitName(bean.getUnitName());
                    selectUserBean.setUnitId(bean.getUnitId());
                    selectUserBeans.add(selectUserBean);
                }
            }
            ARouter.getInstance().build("/party/SyllabusRemind")
                    .withParcelableArrayList("selectUserList", selectUserBeans)
                    .withBoolean("skipRemind", !"151615".equals(eventMeetingInfo.getProcedureCode()))
                    .navigation(getActivity());
        }
    }

    /**
     * Static because it only closes the dialog and touches no fragment state.
     */
    private static void dismissDialog(BaseDialog d, View v) {
        d.dismiss();
    }

    /**
     * Closes the dialog first, then asks the host activity to recall the work flow.
     */
    private void recallAndDismiss(BaseDialog d, View v) {
        d.dismiss();
        ((EventMeetingActivity) getActivity()).recallWorkflow();
    }

    /*载入发言提纲列表的方法*/
    @Override
    public void getSpeakMaterialListSuc(BPPageResult<SpeakMaterialBean> data) {
        //刷新发言提纲信息
        List<SpeakMaterialBean> speakMaterialBeans = new ArrayList<>();
        if (data != null && data.getRecords() != null) {
            speakMaterialBeans.addAll(data.getRecords());
        }

        showSpeakMaterials(speakMaterialBeans);
    }

    /**
     * 展示发言提纲
     */
    @SuppressLint("SetTextI18n")
    private void showSpeakMaterials(List<SpeakMaterialBean> speakMaterials) {
        llSyllabus.setVisibility(View.GONE);
        syllabusDetail.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);

        mySpeakMaterial = null;  //每次都清空自己的提纲
        submittedList.clear();
        unsubmittedList.clear();
        //判断是否本人，并按是否已提交分组
        for (SpeakMaterialBean item : speakMaterials) {
            // Each entry needs a non-null user id. The current user's own entry is grouped below
            // as well, so it can also appear in the submitted list.
            if (item.getUserId().equals(BeiPingSession.getInstance().getUserId())) {
                //本人的发言提纲
                llSyllabus.setVisibility(View.VISIBLE);
                mySpeakMaterial = item;
                updateSyllabusDetail(item);

                // For procedure code 151615 with isOpinions other than 1, finding the user's own
                // entry also switches the host to page index 3.
                if ("151615".equals(eventMeetingInfo.getProcedureCode())
                        && eventMeetingInfo.getIsOpinions() != 1
                        && getActivity() != null) {
                    ((EventMeetingActivity) getActivity()).setCurrentItem(3);
                }
            }

            // An entry counts as unsubmitted only when all four fields are empty. An entry with
            // just the material text filled in counts as submitted.
            if (CollectionUtils.isEmpty(item.getMeetingSpeakFiles())
                    && CollectionUtils.isEmpty(item.getMaterialFiles())
                    && TextUtils.isEmpty(item.getMaterial())
                    && TextUtils.isEmpty(item.getMeetingSpeak())) {
                //未提交
                unsubmittedList.add(item);
            } else {
                submittedList.add(item);
            }
        }

        // With two unsubmitted entries, the text reports 2. With none, the line is hidden, so its
        // click cannot open an empty reminder.
        tvSyllabusCounts.setText("当前仍有" + unsubmittedList.size() + "人未提交发言提纲 >>");
        tvSyllabusCounts.setVisibility(unsubmittedList.size() == 0 ? View.GONE : View.VISIBLE);
        syllabusAdapter.setNewData(submittedList);

        // The divider appears only when the user's own section is shown together with either its
        // detail area or the outline list.
        if (llSyllabus.getVisibility() == View.VISIBLE
                && (syllabusDetail.getVisibility() == View.VISIBLE || llSyllabusList.getVisibility() == View.VISIBLE)) {
            vDivider.setVisibility(View.VISIBLE);
        }

        // Outside procedure code 151615 the add/edit button stays hidden, whatever
        // updateSyllabusDetail labelled it.
        if (!"151615".equals(eventMeetingInfo.getProcedureCode())) {
            // 隐藏编辑按钮
            tvSyllabusSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * A null or fully empty entry hides the detail area and labels the button "添加". Otherwise the
     * button reads "修改", and the text and attachments are filled in only while the outline list is
     * hidden.
     */
    private void updateSyllabusDetail(SpeakMaterialBean item) {
        if (item == null || (CollectionUtils.isEmpty(item.getMeetingSpeakFiles())
                && CollectionUtils.isEmpty(item.getMaterialFiles())
                && TextUtils.isEmpty(item.getMaterial())
                && TextUtils.isEmpty(item.getMeetingSpeak()))) {
            syllabusDetail.setVisibility(View.GONE);
            tvSyllabusSubmit.setText("添加");
        } else {
            //设置布局，显示详情
            tvSyllabusSubmit.setText("修改");
            if (llSyllabusList.getVisibility() != View.VISIBLE) {
                syllabusDetail.setVisibility(View.VISIBLE);
                tvSyllabus.setText(item.getMeetingSpeak());
                tvMaterial.setText(item.getMaterial());
                syllabusFileAdapter.setNewData(item.getMeetingSpeakFiles());
                materialFileAdapter.setNewData(item.getMaterialFiles());
            }
        }
    }

    /**
     * Each row shows "<name>的发言提纲", the unit name, and the first 16 characters of modifyAt, so
     * modifyAt must be at least 16 characters long.
     */
    public static class SyllabusAdapter extends BaseQuickAdapter<SpeakMaterialBean, BaseViewHolder> {
        SyllabusAdapter() {
            super(R.layout.item_activity_syllabus);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpeakMaterialBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, SpeakMaterialBean item) {
            helper.setText(R.id.tv_message_title, item.getUserName() + "的发言提纲")
                    .setText(R.id.tv_unit_name, item.getUnitName())
                    .setText(R.id.tv_activity_time, item.getModifyAt().substring(0, 16));
        }
    }

    /**
     * Each row shows the file name and an icon chosen from the name's extension. Taps on the
     * delete icon are registered as child clicks on the adapter.
     */
    public static class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        public FileAdapter() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileExtension(item.getName())))
                    .setGone(R.id.iv_delete, false)
                    .addOnClickListener(R.id.iv_delete);
        }
    }
}
