/*
 * Runs an approve-or-reject screen for one workflow record through WorkflowPresenter. Refusing
 * submits at once with a reject code. Agreeing first asks the presenter for the next node.
 * getNextWorkflowSuc then either opens a picker (request 1000) that onActivityResult turns into a
 * submission, or submits straight away with the node's users, or submits with no next users when
 * no node comes back. completeWorkflowSuc returns RESULT_OK carrying the refuse flag and then
 * closes the screen. When enabled, saved common opinions are loaded and can be picked (request
 * 1001) into the comment box.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SelectStringActivity;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/CommonApproval")
public class CommonApprovalActivity extends BaseActivity<WorkflowPresenter> implements WorkflowContact.WorkflowActionView, WorkflowContact.CommonOpinionView {

    /**
     * Used only in fast-handle mode: it picks the single button's label and whether that button
     * agrees or refuses.
     */
    @Autowired
    boolean isAgree;

    /**
     * Makes refuse() submit 100384 instead of 100383.
     */
    @Autowired
    boolean rejectSponsor;

    /**
     * Replaces the pass and no-pass pair with one confirm button.
     */
    @Autowired
    boolean isFastHandle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_no_pass)
    TextView tvNoPass;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.rtv_confirm_suggest)
    TextView rtvConfirm;

    @BindView(R.id.cl_common_opinion)
    ConstraintLayout clCommonOpinion;

    /**
     * Shown while a presenter request is running, and dismissed in the callbacks.
     */
    private TextDialogLoading mLoading;

    @Autowired
    WorkFlowBean records;
    /**
     * Read directly from the Intent in initView rather than injected. It is handed to every push
     * message that is built.
     */
    private List<SelectUserBean> pushUsers;

    /**
     * pc, skip and mq are forwarded unchanged to every getNextWorkflow and completeWorkflow call.
     */
    @Autowired
    int pc;
    @Autowired
    int skip;
    @Autowired
    int mq;

    /**
     * Set by agree() or refuse() before the request starts, then echoed in completeWorkflowSuc.
     * This lets the caller tell which path finished.
     */
    private boolean refuse;

    /**
     * When true, agreeing submits to every user of the first next node without opening the picker.
     */
    @Autowired
    boolean skipSelection;

    @Autowired
    boolean showCommonOpinion;
    @Autowired
    String buId;

    /**
     * Filled by getCommonOpinionSuc. Until that returns, the opinion picker receives an empty
     * array.
     */
    private List<String> opinions = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_common_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        // The injected flags are read just below, so inject must run before them.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(this);
        // records and pc are read again straight from the Intent. pc defaults to 0 here, so a
        // missing extra gives 0 whatever inject left.
        records = getIntent().getParcelableExtra("records");
        pushUsers = getIntent().getParcelableArrayListExtra("pushUsers");
        pc = getIntent().getIntExtra("pc", 0);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the fixed default title.
        if (TextUtils.isEmpty(title)) {
            title = "通用审批";
        }
        tvTitle.setText(title);
        tvConfirm.setVisibility(View.GONE);

        if (isFastHandle) {
            tvNoPass.setVisibility(View.GONE);
            tvPass.setVisibility(View.GONE);
            rtvConfirm.setVisibility(View.VISIBLE);
            rtvConfirm.setText(isAgree ? "确认同意" : "确认拒绝");
            // In fast mode the title copies the button label, which overrides any "title" extra.
            tvTitle.setText(rtvConfirm.getText());
        }

        if (showCommonOpinion) {
            clCommonOpinion.setVisibility(View.VISIBLE);
            // The list arrives in getCommonOpinionSuc. It is scoped to the session's current unit.
            mPresenter.getCommonOpinion(BeiPingSession.getInstance().getUnitId(), "150011");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000: next handler selected, 1001: common opinion selected
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mLoading.setMessage("正在处理...");
            mLoading.show();

            // A missing or empty selection ends with a toast. Nothing is submitted and the screen
            // stays open.
            List<SelectUserBean> selectUsers = null;
            if (data != null) {
                selectUsers = data.getParcelableArrayListExtra("selectUserList");
            }
            if (selectUsers != null && selectUsers.size() > 0) {
                List<NextUsersBean> nextUsersBeans = new ArrayList<>();
                // Only the user and unit ids are carried into the submission; the names are
                // dropped.
                for (SelectUserBean selectUser : selectUsers) {
                    NextUsersBean nextUsersBean = new NextUsersBean();
                    nextUsersBean.setUserId(selectUser.getUserId());
                    nextUsersBean.setUnitId(selectUser.getUnitId());
                    nextUsersBeans.add(nextUsersBean);
                }

                mPresenter.completeWorkflow(records.getId(), "100382", etComment.getText().toString(),
                        null, nextUsersBeans, pc, skip, mq,
                        mPresenter.getWorkFlowPushMessage(records, buId, 100382, pushUsers, true));
            } else {
                mLoading.dismissDelayed();
                ToastUtils.showLongToastDefault(this, "未选择处理人");
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                etComment.setText(data.getStringExtra("name"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.tv_no_pass, R.id.tv_pass, R.id.rtv_confirm_suggest, R.id.tv_select_opinion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_no_pass:
                refuse();
                break;
            case R.id.tv_pass:
                agree();
                break;
            case R.id.rtv_confirm_suggest:
                // The single fast-mode button routes by isAgree, matching the label set in
                // initView.
                if (isAgree) {
                    agree();
                } else {
                    refuse();
                }
                break;
            case R.id.tv_select_opinion:
                Intent intent = new Intent(this, SelectStringActivity.class);
                intent.putExtra("title", "常用意见");
                // The current comment is passed along so the picker can mark it. The chosen text
                // comes back as "name" under request 1001.
                intent.putExtra("names", opinions.toArray(new String[0]));
                intent.putExtra("selectedName", etComment.getText().toString());
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Agreeing does not submit yet; it fetches the next node so a handler can be chosen. When
     * records is null, nothing happens and no loading dialog is shown.
     */
    protected void agree() {
        refuse = false;
        if (records != null) {
            mLoading.setMessage("正在获取下节点处理人信息");
            mLoading.show();
            mPresenter.getNextWorkflow(records.getTenantId(), null,
                    records.getId(), pc, skip, mq);
        }
    }

    @Override
    public void completeWorkflowSuc(boolean success) {
        mLoading.dismissDelayed();
        // The result carries refuse, so the caller sees, for example, false after the agree path.
        Intent intent = new Intent();
        intent.putExtra("refuse", refuse);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Unlike agree(), this submits immediately with a null next-users list and skips any handler
     * selection.
     */
    protected void refuse() {
        refuse = true;
        // 100383 rejects, 100384 rejects back to the sponsor
        mPresenter.completeWorkflow(records.getId(), rejectSponsor ? "100384" : "100383",
                etComment.getText().toString(), null, null, pc, skip, mq,
                mPresenter.getWorkFlowPushMessage(records, buId, rejectSponsor ? 100384 : 100383, pushUsers, true));
    }

    @Override
    public void startWorkflowSuc(boolean saved) {

    }

    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> data) {
        // The dialog is dismissed first; the branches that submit show it again with a new
        // message.
        mLoading.dismissDelayed();
        // If no next node comes back, the agree code is submitted with null next users.
        if (data != null && data.size() > 0) {
            if (!skipSelection) {
                ArrayList<SelectUserBean> selectUserBeans = new ArrayList<>();
                // Only the first node is used. A null node or null user list still opens the
                // picker, but with an empty list.
                if (data.get(0) != null && data.get(0).getNodeUsers() != null) {
                    for (NextWorkflowBean.NodeUsersBean nodeUsersBean : data.get(0).getNodeUsers()) {
                        SelectUserBean selectUserBean = new SelectUserBean();
                        selectUserBean.setUserName(nodeUsersBean.getUserName());
                        selectUserBean.setUserId(nodeUsersBean.getUserId());
                        selectUserBean.setUnitId(nodeUsersBean.getUnitId());
                        // unitName is set to a fixed label instead of the user's unit name.
                        selectUserBean.setUnitName("下一节点处理人");
                        selectUserBeans.add(selectUserBean);
                    }
                }

                // Request code 1000 routes the picker's result to onActivityResult, which performs
                // the actual submission.
                ARouter.getInstance()
                        .build("/party/OfficerSelection")
                        .withParcelableArrayList("selectUserList", selectUserBeans)
                        .withBoolean("singleSelect", true)
                        .withBoolean("needConfirm", true)
                        .navigation(this, 1000);
            } else {
                mLoading.setMessage("正在处理...");
                mLoading.show();

                List<NextUsersBean> nextUsersBeans = new ArrayList<>();
                // Here a null first node yields an empty, non-null next-users list, whereas the
                // no-data branch passes null.
                if (data.get(0) != null && data.get(0).getNodeUsers() != null) {
                    for (NextWorkflowBean.NodeUsersBean nodeUsersBean : data.get(0).getNodeUsers()) {
                        NextUsersBean nextUsersBean = new NextUsersBean();
                        nextUsersBean.setUserId(nodeUsersBean.getUserId());
                        nextUsersBean.setUnitId(nodeUsersBean.getUnitId());
                        nextUsersBeans.add(nextUsersBean);
                    }
                }

                mPresenter.completeWorkflow(records.getId(), "100382", etComment.getText().toString(),
                        null, nextUsersBeans, pc, skip, mq,
                        mPresenter.getWorkFlowPushMessage(records, buId, 100382, pushUsers, true));
            }
        } else {
            mPresenter.completeWorkflow(records.getId(), "100382", etComment.getText().toString(),
                    null, null, pc, skip, mq,
                    mPresenter.getWorkFlowPushMessage(records, buId, 100382, pushUsers, true));
        }
    }

    @Override
    public void getCommonOpinionSuc(List<String> strings) {
        // Clearing first means a repeated load replaces the list instead of appending to it. A
        // null or empty result leaves it empty.
        opinions.clear();
        if (!ContextUtils.isEmpty(strings)) {
            opinions.addAll(strings);
        }
    }
}
