/*
 * Screen for writing a superior body's reply to a workflow item and then approving or rejecting
 * that item. On start it loads the existing reply through previewPresenter and shows it as a list
 * of editable typed rows, with attachments listed through FileListManager. Every action button
 * first runs updateApprovalReply, which uploads pending files, copies the rows back into
 * approvalReplyBean and saves it, and only then continues. Approval asks WorkflowPresenter for the
 * next node's handlers and may open a selection screen whose result comes back as request 1000.
 * Either path ends in completeWorkflowSuc, which returns the refuse flag and closes the screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.FileRecycler;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ApprovalReplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteePreviewContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePreviewPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileNameSeparator;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 上级机关批复
 */
@Route(path = "/party/SuperiorApproval")
public class SuperiorApprovalActivity extends BaseActivity<WorkflowPresenter> implements WorkflowContact.WorkflowActionView {
    /**
     * Key of the only file group, used both for the rvFile list and for openFileSelection.
     */
    public static final String AUDIT_FILES = "audit:files";
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_upload_key)
    TextView tvUploadKey;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.cb_notify)
    CheckBox cbNotify;
    /**
     * Used for the reply detail request, for the attachment list and when opening the preview
     * screen.
     */
    @Autowired
    String businessId;
    @Autowired
    int businessType;
    private TextDialogLoading mLoading;
    @Presenter
    CommitteePreviewPresenter previewPresenter;
    private RecyclerEmptyHelper recyclerEmptyView;
    private ReplyAdapter replyAdapter;
    /**
     * Stays null until the detail loads, and updateApprovalReply does nothing while it is null, so
     * the action buttons have no effect before a successful load.
     */
    private ApprovalReplyBean approvalReplyBean;
    private FileListManager fileDelegate;

    /**
     * Chooses which of the two rejection codes refuse() sends.
     */
    @Autowired
    boolean rejectSponsor;

    /**
     * Source of the workflow id and tenant id; agree() and refuse() return early when it is null.
     */
    @Autowired
    WorkFlowBean records; // 附上Workflow

    /**
     * Passed unchanged to every getNextWorkflow and completeWorkflow call.
     */
    @Autowired
    int pc;
    /**
     * When true, approval completes with every user of the first next node instead of opening the
     * selection screen.
     */
    @Autowired
    boolean skipSelection;

    /**
     * Records which branch started the last completion so that completeWorkflowSuc can report it;
     * it is set before each presenter call.
     */
    private boolean refuse;


    @Override
    public int setLayoutID() {
        return R.layout.activity_superior_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because businessId and businessType are read below by the detail request
        // and the file loading.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(this);
        titleBar.setTitle("批复");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        replyAdapter = new ReplyAdapter();
        recyclerView.setAdapter(replyAdapter);
        // Alias that lets the anonymous callbacks below reach the outer fields.
        SuperiorApprovalActivity activity = this;

        fileDelegate = new FileListManager(this, this, mLoading);

        recyclerEmptyView = new RecyclerEmptyHelper.Builder(recyclerView)
                .setLoadingText("暂无审批事项")
                .build();
        // The placeholder stays until data arrives; a failed load switches it to the failure
        // state.
        recyclerEmptyView.showLoading();

        // The first argument sends the detail request, and the ApprovalModeView receives its
        // outcome.
        previewPresenter.view(() -> previewPresenter.getApprovalModeDetail(businessId, businessType),
                new CommitteePreviewContact.ApprovalModeView() {
                    @Override
                    public void addApprovalModeDetailSuc(ApprovalReplyBean approvalReplyBean) {
                        activity.approvalReplyBean = approvalReplyBean;

                        // Rows are built in a fixed order: title (0), headline (1), one row per
                        // matter (2), the add button (5), unit (3) and time (4). With two matters
                        // this gives 7 rows, with the add button at position 4.
                        List<MultiItemResult> list = new ArrayList<>();
                        list.add(new MultiItemResult<>(0, approvalReplyBean.title));
                        list.add(new MultiItemResult<>(1, approvalReplyBean.headline));
                        if (!CollectionUtils.isEmpty(approvalReplyBean.approvalMatterList)) {
                            for (String matter : approvalReplyBean.approvalMatterList) {
                                list.add(new MultiItemResult<>(2, matter));
                            }
                        } else {
                            // An empty or null list is replaced so that the later clear() and
                            // add() calls in updateApprovalReply always have a list to work on.
                            approvalReplyBean.approvalMatterList = new ArrayList<>();
                        }
                        list.add(new MultiItemResult<>(5, "新增事项"));
                        list.add(new MultiItemResult<>(3, approvalReplyBean.approvalUnitName));
                        list.add(new MultiItemResult<>(4, approvalReplyBean.approvalTime));
                        replyAdapter.setNewData(list);
                    }

                    @Override
                    public void addApprovalModeDetailFail(String error) {
                        recyclerEmptyView.showFailure();
                    }

                });

        // Only the time row and the add row react to clicks; the text rows are edited in place.
        replyAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult item = replyAdapter.getItem(position);
            if (item != null) {
                // The time row opens a date picker. The add row inserts an empty matter at its own
                // position, which pushes the add row down so that new matters stay before it.
                if (item.getItemType() == 4) {
                    TimePickerDialog.show(activity, 2, (date, v) -> {
                        // The date is stored as yyyy-MM-dd; bindItem shows it in the longer form.
                        item.setData(DateUtils2.formatDate(date, "yyyy-MM-dd"));
                        replyAdapter.notifyItemChanged(position);
                    });
                } else if (item.getItemType() == 5) {
                    // 新增事项
                    replyAdapter.addData(position, new MultiItemResult<>(2, ""));
                }
            }
        });

        // Loads the attachments already stored for businessId into rvFile. The separator gives
        // every file the same "none" label.
        fileDelegate.startLoadWithRecyclers(businessId, true,
                new FileNameSeparator() {
                    @Override
                    public String separate(FileBean fileBean) {
                        return "none";
                    }
                },
                new FileRecycler[]{
                        new FileRecycler(0, AUDIT_FILES, rvFile)
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 文件处理结果
        fileDelegate.handleActivityResult(requestCode, resultCode, data);

        // Request 1000 is the handler selection started in getNextWorkflowSuc.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mLoading.setMessage("正在处理...");
            mLoading.show();

            // Only the user and unit ids of the selected users are passed on as next users.
            List<SelectUserBean> selectUserList = null;
            if (data != null) {
                selectUserList = data.getParcelableArrayListExtra("selectUserList");
            }
            if (selectUserList != null && selectUserList.size() > 0) {
                List<NextUsersBean> nextUsers = new ArrayList<>();
                for (SelectUserBean selectUserBean : selectUserList) {
                    NextUsersBean nextUsersBean = new NextUsersBean();
                    nextUsersBean.setUserId(selectUserBean.getUserId());
                    nextUsersBean.setUnitId(selectUserBean.getUnitId());
                    nextUsers.add(nextUsersBean);
                }
                mPresenter.completeWorkflow(records.getId(), "100382", "", null,
                        nextUsers, pc, null);
            } else {
                // When nobody is selected the workflow is not completed, so the user can press
                // pass again.
                mLoading.dismissDelayed();
                ToastUtils.showLongToastDefault(this, "未选择处理人");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void startWorkflowSuc(boolean success) {
    }

    /**
     * The view binding routes clicks on all five ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_no_pass, R.id.tv_pass, R.id.tv_preview, R.id.tv_upload_key})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_no_pass) {
            // Reject and pass both save the reply first, and their step runs from the save
            // callback.
            updateApprovalReply((b, s) -> refuse());
        } else if (id == R.id.tv_pass) {
            updateApprovalReply((b, s) -> agree());
        } else if (id == R.id.tv_preview) {
            // Preview opens only when the save reported success.
            updateApprovalReply((b, s) -> {
                if (b) {
                    ARouter.getInstance().build("/party/ReplyPreview")
                            .withString("businessId", businessId)
                            .withInt("businessType", businessType)
                            .navigation(this);
                }
            });
        } else if (id == R.id.tv_upload_key) {
            fileDelegate.openFileSelection(AUDIT_FILES);
        }
    }

    /**
     * Asks for the next node's handlers and leaves the rest to getNextWorkflowSuc. The loading
     * dialog stays open until that answer arrives.
     */
    protected void agree() {
        if (records != null) {
            refuse = false;
            mLoading.setMessage("正在获取下节点处理人信息");
            mLoading.show();
            mPresenter.getNextWorkflow(records.getTenantId(), null, records.getId(),
                    pc, 0);
        }
    }

    /**
     * Completes the workflow at once with no next users; rejectSponsor picks between the two
     * rejection codes.
     */
    protected void refuse() {
        if (records == null) {
            return;
        }
        refuse = true;
        mPresenter.completeWorkflow(records.getId(),
                rejectSponsor ? "100384" : "100383", "",
                null, null, pc, null);
    }

    /**
     * There are three outcomes: no next nodes completes with null next users; otherwise only the
     * first node is used, and its users are either offered for selection or all passed on
     * directly, depending on skipSelection.
     */
    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> nextWorkflowBeans) {
        mLoading.dismissDelayed();
        if (nextWorkflowBeans != null && nextWorkflowBeans.size() > 0) {
            if (!skipSelection) {
                ArrayList<SelectUserBean> users = new ArrayList<>();
                if (nextWorkflowBeans.get(0) != null && nextWorkflowBeans.get(0).getNodeUsers() != null) {
                    for (NextWorkflowBean.NodeUsersBean nodeUser : nextWorkflowBeans.get(0).getNodeUsers()) {
                        SelectUserBean selectUser = new SelectUserBean();
                        selectUser.setUserName(nodeUser.getUserName());
                        selectUser.setUserId(nodeUser.getUserId());
                        selectUser.setUnitId(nodeUser.getUnitId());
                        // The unit name is a fixed display label, not the users' real unit.
                        selectUser.setUnitName("下一节点处理人");
                        users.add(selectUser);
                    }
                }
                // Single selection with a confirm step; request code 1000 routes the result to
                // onActivityResult.
                ARouter.getInstance().build("/party/OfficerSelection")
                        .withParcelableArrayList("selectUserList", users)
                        .withBoolean("singleSelect", true)
                        .withBoolean("needConfirm", true)
                        .navigation(this, 1000);
            } else {
                // 直接完成
                mLoading.setMessage("正在处理...");
                mLoading.show();

                List<NextUsersBean> nextUsers = new ArrayList<>();
                if (nextWorkflowBeans.get(0) != null && nextWorkflowBeans.get(0).getNodeUsers() != null) {
                    for (NextWorkflowBean.NodeUsersBean nextUser : nextWorkflowBeans.get(0).getNodeUsers()) {
                        NextUsersBean nextUsersBean = new NextUsersBean();
                        nextUsersBean.setUserId(nextUser.getUserId());
                        nextUsersBean.setUnitId(nextUser.getUnitId());
                        nextUsers.add(nextUsersBean);
                    }
                }
                mPresenter.completeWorkflow(records.getId(), "100382", "", null,
                        nextUsers, pc, null);
            }

        } else {
            mPresenter.completeWorkflow(records.getId(), "100382", "", null,
                    null, pc, null);
        }
    }

    /**
     * Reports success to the launching screen with the refuse flag, after a toast that depends on
     * the same flag.
     */
    @Override
    public void completeWorkflowSuc(boolean success) {
        mLoading.dismissDelayed();

        Intent intent = new Intent();
        intent.putExtra("refuse", refuse);

        if (refuse) {
            ToastUtils.showCenteredToast(this, "审批驳回成功");
        } else {
            ToastUtils.showCenteredToast(this, "审批同意成功");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs in this order: upload pending files, rebuild approvalReplyBean from the adapter rows,
     * save it, then call the callback. A failed upload only shows a toast and never reaches the
     * callback.
     */
    private void updateApprovalReply(Callback2<String> callback) {
        if (approvalReplyBean != null) {
            fileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> fileBeans) {
                    approvalReplyBean.businessId = businessId;
                    // The approving unit is always taken from the current session, not from the
                    // loaded detail.
                    approvalReplyBean.approvalUnitId = BeiPingSession.getInstance().getUnitId();
                    // The matter list is rebuilt in row order, so it includes empty matters added
                    // through the add row.
                    approvalReplyBean.approvalMatterList.clear();
                    // Type 5 rows have no case and are skipped.
                    for (MultiItemResult item : replyAdapter.getData()) {
                        switch (item.getItemType()) {
                            case 0:
                                approvalReplyBean.title = (String) item.getData();
                                break;

                            case 1:
                                approvalReplyBean.headline = (String) item.getData();
                                break;

                            case 2:
                                approvalReplyBean.approvalMatterList.add((String) item.getData());
                                break;

                            case 3:
                                approvalReplyBean.approvalUnitName = (String) item.getData();
                                break;

                            case 4:
                                approvalReplyBean.approvalTime = (String) item.getData();
                                break;
                        }
                    }
                    // The callback receives (true, url) on success or (false, error) after a toast
                    // on failure.
                    previewPresenter.view(() -> addApprovalModeDetail(), new CommitteePreviewContact.ExportFileView() {
                        @Override
                        public void exportFileSuc(String url) {
                            callback.exec(true, url);
                        }

                        @Override
                        public void exportFileFail(String error) {
                            ToastUtils.showCenteredToast(getActivity(), error);
                            callback.exec(false, error);
                        }
                    });
                }

                private void addApprovalModeDetail() {
                    previewPresenter.addApprovalModeDetail(approvalReplyBean);
                }

                @Override
                public void onUploadFailed() {
                    ToastUtils.showCenteredToast(getActivity(), "上传文件失败");
                }
            });
        }
    }

    /**
     * Types 0–3 share one editable layout, type 4 uses the date layout and type 5 the add-button
     * layout.
     */
    private static class ReplyAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        ReplyAdapter() {
            // Starts empty; rows arrive later through setNewData.
            super(new ArrayList<>(0));
            addItemType(0, R.layout.item_approval_reply);
            addItemType(1, R.layout.item_approval_reply);
            addItemType(2, R.layout.item_approval_reply);
            addItemType(3, R.layout.item_approval_reply);
            addItemType(4, R.layout.item_approval_reply_time);
            addItemType(5, R.layout.item_approval_reply_add);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        /**
         * Binds text rows with live write-back to their item, and the time row as read-only text.
         */
        protected void bindItem(BaseViewHolder helper, MultiItemResult<String> item) {
            switch (item.getItemType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // A matter's label is numbered by its adapter position minus 1, so the first
                    // matter at position 2 shows 批复事项1, and position 3 shows 批复事项2.
                    String name = item.getItemType() == 0 ? "批复标题"
                            : item.getItemType() == 1 ? "批复抬头"
                            : item.getItemType() == 2 ? "批复事项" + (helper.getAdapterPosition() - 1)
                            : item.getItemType() == 3 ? "批复单位" : "批复内容";
                    // Views are recycled, so the text subscription left in the tag by the previous
                    // item is cancelled first; otherwise the setText below would write this item's
                    // text into the old item.
                    Object oldSub = helper.getView(R.id.tv_approval_key).getTag(R.id.tv_approval_key);
                    if (oldSub instanceof Subscription) {
                        ((Subscription) oldSub).unsubscribe();
                    }
                    helper.setText(R.id.tv_approval_name, name)
                            .setText(R.id.tv_approval_key, item.getData());

                    EditText etPolicy = helper.getView(R.id.tv_approval_key);
                    // Focus loss copies the text into the item a second time.
                    etPolicy.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(item, etPolicy, v, hasFocus));
                    // Every text change is written into this item's data, and the subscription is
                    // kept in the tag so the next bind can cancel it.
                    etPolicy.setTag(R.id.tv_approval_key, RxTextView.textChanges(etPolicy)
                            .subscribe(charSequence -> onTextChanged(item, charSequence)));
                    break;

                case 4:
                    // The stored yyyy-MM-dd value is shown as yyyy年MM月dd日.
                    helper.setText(R.id.tv_approval_name, "批复时间")
                            .setText(R.id.tv_approval_key, DateUtils2.convertDateFormat(item.getData(),
                                    "yyyy-MM-dd", "yyyy年MM月dd日"));
                    break;
            }
        }

        /**
         * Copies the text into the item only when focus is lost, not when it is gained.
         */
        private static void onEditFocusChanged(MultiItemResult item,
                                               EditText et, View view, boolean focus) {
            if (!focus) {
                item.setData(et.getText().toString());
            }
        }

        private static void onTextChanged(MultiItemResult item, CharSequence s) {
            item.setData(s.toString());
        }
    }

}
