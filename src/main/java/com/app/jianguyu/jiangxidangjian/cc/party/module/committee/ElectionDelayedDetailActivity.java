/*
 * Shows one early or delayed committee election request and lets the user act on it from a single
 * confirm button. initView injects the routing extras. It then asks the presenter for the detail,
 * by business id when a WorkFlowBean record was passed (approval mode) or by unit and transition
 * id otherwise, and the answer arrives in delayedDetailByIdSuc. That callback fills the views,
 * picks the button label from the request state, and builds the WorkflowLauncher, which loads
 * approval comments into the list and reports approval results. Clicks are ignored until that
 * callback has stored delayedApplyBean, which is set in the same call as mWorkflowHelper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.ElectionDelayedApplyAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ElectionDelayedContact;
import com.app.jianguyu.jiangxidangjian.cc.party.icon.StateImageUtils;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ElectionDelayedPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.recycler.FullyLinearLayoutManager;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/ElectionDelayedApplyDetail")
public class ElectionDelayedDetailActivity extends BaseActivity<ElectionDelayedPresenter> implements ElectionDelayedContact.DelayedDetailView {


    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_delayed_state)
    ImageView ivDelayedState;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.rtv_confirm_ed)
    RoundTextView rtvConfirm;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_reason_label)
    TextView tvReasonLabel;

    /**
     * Stays null until the first detail arrives, so onActivityResult checks it before forwarding.
     */
    WorkflowLauncher mWorkflowHelper;

    private ElectionDelayedApplyAdapter electionDelayedApplyAdapter;

    /**
     * The last loaded detail; the click handler does nothing while it is null.
     */
    private DelayedApplyBean delayedApplyBean;
    private FileListManager mFileDelegate;
    private TextDialogLoading loading;
    @Autowired
    String businessId;
    @Autowired
    String unitId;
    @Autowired
    String transId;
    @BindView(R.id.tv_time_label)
    TextView tvTimelabel;

    /**
     * A non-null value selects approval mode: the button reads 审批 and a click opens the approval
     * page instead of edit, withdraw or submit.
     */
    @Autowired
    WorkFlowBean records;

    @Presenter
    WorkflowPresenter workflowPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_election_delayed_detail_party;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the branch below, which reads records, businessId, unitId and transId
        // from the injected fields.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        electionDelayedApplyAdapter = new ElectionDelayedApplyAdapter();

        rvApply.setLayoutManager(new FullyLinearLayoutManager(this));
        rvApply.setAdapter(electionDelayedApplyAdapter);
        // In approval mode the file list is started here with the id from the extras, and again in
        // delayedDetailByIdSuc with the id from the response.
        if (records != null) {
            rtvConfirm.setText("审批");
            mPresenter.delayedDetailById(businessId);
            mFileDelegate.startUploadWithViews(businessId, false, null, rvFile);
        } else
            mPresenter.delayedApplyDetail(unitId, transId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back before the detail has loaded gets only the base handling,
        // because the helper does not exist yet.
        if (mWorkflowHelper != null)
            mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint({"SetTextI18n", "SupportAnnotationUsage"})
    @Override
    public void delayedDetailByIdSuc(DelayedApplyBean detail) {
        delayedApplyBean = detail;
        // Replaces the injected id with the server's id. File loading, the edit route and
        // withdrawal all use it, which matters when the screen was opened by unit and transition
        // id only.
        businessId = detail.getId();
        if (detail.getUnitName() != null)
            tvUnitName.setText(detail.getUnitName());

        Integer monthPeriod = detail.getMonthPeriod();
        // The sign picks the wording: 3 gives the delay labels and "3个月"; -2 gives the advance
        // labels and, through Math.abs, "2个月"; 0 also falls into the advance branch.
        if (monthPeriod > 0) {
            titleBar.setTitle("延期换届详情");
            tvTimelabel.setText("延期时间");
            tvReasonLabel.setText("延期原因");

        } else {
            titleBar.setTitle("提前换届详情");
            tvTimelabel.setText("提前时间");
            tvReasonLabel.setText("提前原因");
        }
        tvMonth.setText(Math.abs(monthPeriod) + "个月");
        tvReason.setText(detail.getReason());

        mFileDelegate.startUploadWithViews(businessId, false, null, rvFile);

        Integer state = detail.getState();

        if (state != null) {

            StateImageUtils.setStateImage(ivDelayedState, state);
            // 151001 and 151004 show 重新编辑, 151002 shows 审批 or 撤回 depending on approval mode,
            // 151003 and 151005 hide the button, and 151010 shows 提交. Any other code keeps the
            // label set earlier.
            switch (state) {
                case 151001:
                case 151004:
                    rtvConfirm.setText("重新编辑");
                    break;
                case 151002:
                    if (records != null) {
                        rtvConfirm.setText("审批");
                    } else
                        rtvConfirm.setText("撤回");

                    break;
                case 151003:
                case 151005:

                    rtvConfirm.setVisibility(View.GONE);
                    break;
                case 151010:
                    rtvConfirm.setText("提交");
                    break;

            }
        }


        // A new launcher is built on each successful load, and its callback closes over this
        // detail.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.ApprovalCallback() {
            @Override
            public void onApprovalResult(boolean approved) {
                // Only an approved submission closes the screen; on failure the user stays here
                // with a toast.
                if (approved) {
                    ToastUtils.showCenteredToast(ElectionDelayedDetailActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtils.showCenteredToast(ElectionDelayedDetailActivity.this, "提交失败");
                }
            }

            @Override
            public void onApprovalResultRefused(boolean approved, boolean refused) {
                ToastUtils.showCenteredToast(ElectionDelayedDetailActivity.this, "审批成功");
                if (refused) {
                    ivDelayedState.setImageResource(R.drawable.ic_apply_fail);
                } else
                    ivDelayedState.setImageResource(R.drawable.ic_seal_finish2);

                mWorkflowHelper.loadCommentsView(detail.getId() + "", (WorkflowContact.WorkflowCommentView) list -> {
                    updateComments(list);
                });
                rtvConfirm.setVisibility(View.GONE);

            }

            private void updateComments(List list) {
                if (!ContextUtils.isEmpty(list)) {
                    electionDelayedApplyAdapter.setNewData(list);
                }
            }
        });

        // Loads the initial comment list; a null or empty list leaves the adapter's current rows
        // in place.
        mWorkflowHelper.loadCommentsView(detail.getId() + "", (WorkflowContact.WorkflowCommentView) list -> {
            if (!ContextUtils.isEmpty(list)) {
                electionDelayedApplyAdapter.setNewData(list);
            }
        });


    }


    @Override
    public void delayedDetailByIdFail() {

    }


    @OnClick(R.id.rtv_confirm_ed)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_confirm_ed) {
            // A click before the detail has loaded is ignored.
            if (delayedApplyBean != null) {
                if (records != null) {
                    mWorkflowHelper.openCommonApproval("延期申请审批", true, records);
                } else {
                    // Comparing through Integer.valueOf avoids unboxing a null state; a null state
                    // matches no branch here and reaches the final else.
                    if (Integer.valueOf(151001).equals(delayedApplyBean.getState())
                            || Integer.valueOf(151004).equals(delayedApplyBean.getState())) {//重新编辑

                        // Reopens the application form in update mode with the current values,
                        // monthPeriod passed as text. This screen finishes once the route arrives,
                        // so the form replaces it.
                        ARouter.getInstance().build("/party/ElectionDelayedApply")
                                .withString("businessId", businessId)
                                .withString("monthPeriod", delayedApplyBean.getMonthPeriod()+"")
                                .withString("transId", delayedApplyBean.getTransId())
                                .withString("unitId", delayedApplyBean.getUnitId())
                                .withBoolean("isUpdate", true)
                                .withString("unitName", delayedApplyBean.getUnitName())
                                .withString("reason", delayedApplyBean.getReason())
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        finish();
                                    }
                                });
                    } else if (Integer.valueOf(151002).equals(delayedApplyBean.getState())) {
                        // Only the confirm side has a listener. It dismisses the dialog, cancels
                        // the workflow for businessId, and closes the screen when the cancel view
                        // reports back.
                        new BPCenterDialog.Builder(this, 2, "撤回后，需要重新走流程，请确认")
                                .setTitle("撤回确认")
                                .setLeftText("确认")
                                .setLeftListener((dialog, v) -> {
                                    dialog.dismiss();
                                    workflowPresenter.view(() -> workflowPresenter.cancelWorkflow(businessId),
                                            (WorkflowContact.CancelWorkflowView) aBoolean -> {
                                        ToastUtils.showCenteredToast(getActivity(), "撤回成功");
                                        finish();
                                    });
                                }).build().show();

                    } else {
                        // Every remaining state, including 151010 and null, starts the flow with
                        // the fixed key and type code on the detail's id.
                        mWorkflowHelper.startWorkflowFlow("ychjsq", 150002, delayedApplyBean.getId());
                    }
                }
            }
        }
    }
}
