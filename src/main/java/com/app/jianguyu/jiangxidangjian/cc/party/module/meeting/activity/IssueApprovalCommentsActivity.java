/*
 * Lets an approver comment on an issue's workflow record and reject or pass it through mPresenter,
 * a WorkflowPresenter. Rejecting completes the workflow at once with "100383". Passing first
 * fetches the next node: when the reply has entries, the user picks one handler on
 * /party/OfficerSelection and onActivityResult completes with "100382" and that handler; an empty
 * reply completes with "100382" and no handler. completeWorkflowSuc then returns RESULT_OK and
 * closes. records and isPartyMeeting, injected in initView, feed every presenter call.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/IssueApprovalComments")
public class IssueApprovalCommentsActivity extends BaseActivity<WorkflowPresenter> implements WorkflowContact.WorkflowActionView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Works as a toggle: each tap flips its selected state.
     */
    @BindView(R.id.tv_modified)
    RoundTextView tvModified;
    @BindView(R.id.tv_no_pass)
    RoundTextView tvNoPass;
    @BindView(R.id.tv_pass)
    RoundTextView tvPass;

    /**
     * Shown during the next-node fetch and the pass completion; dismissed in getNextWorkflowSuc,
     * completeWorkflowSuc or when no handler was picked.
     */
    private TextDialogLoading mLoading;

    /**
     * 当前工作流信息
     */
    @Autowired
    WorkFlowBean records;

    /**
     * 工作流类型
     */
    @Autowired
    int isPartyMeeting;

    @Override
    public int setLayoutID() {
        return R.layout.activity_issue_approval_comments;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        records = getIntent().getParcelableExtra("records");
        isPartyMeeting = getIntent().getIntExtra("isPartyMeeting", 0);
        StatusBarUtils.setStatusBar(this);
        tvTitle.setText("议题审批意见");
        // The title bar's confirm button is hidden; decisions go through the pass and no-pass
        // buttons instead.
        tvConfirm.setVisibility(View.GONE);
        mLoading = new TextDialogLoading(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK reply to the request 1000 made in getNextWorkflowSuc is handled; the
        // dialog is shown before the list is checked, so an empty pick dismisses it again below.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mLoading.setMessage("正在处理...");
            mLoading.show();

            List<SelectUserBean> userList = null;
            if (data != null) {
                userList = data.getParcelableArrayListExtra("selectUserList");
            }

            // Each picked user becomes a NextUsersBean with only user and unit ids; picking one
            // officer yields a one-element handler list.
            if (userList != null && userList.size() > 0) {
                List<NextUsersBean> userIdList = new ArrayList<>();
                for (SelectUserBean userBean : userList) {
                    NextUsersBean bean = new NextUsersBean();
                    bean.setUserId(userBean.getUserId());
                    bean.setUnitId(userBean.getUnitId());
                    userIdList.add(bean);
                }
                mPresenter.completeWorkflow(records.getId(), "100382",
                        etComment.getText().toString(), null,
                        userIdList, isPartyMeeting, null);
            } else {
                mLoading.dismissDelayed();
                ToastUtils.showLongToastDefault(this, "未选择处理人");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.tv_modified, R.id.tv_no_pass, R.id.tv_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modified:
                tvModified.setSelected(!tvModified.isSelected());
                break;
            case R.id.tv_no_pass:
                // Completes right away with no next handlers and without showing the dialog; the
                // comment text is sent as typed, even if empty.
                mPresenter.completeWorkflow(records.getId(), "100383",
                        etComment.getText().toString(), null,
                        null, isPartyMeeting, null);
                break;
            case R.id.tv_pass:
                // Only fetches the next node, using the record's tenant and id; completion follows
                // in getNextWorkflowSuc or after the user picks a handler.
                if (records != null) {
                    mLoading.setMessage("正在获取下节点处理人信息");
                    mLoading.show();
                    mPresenter.getNextWorkflow(records.getTenantId(), null, records.getId(), isPartyMeeting, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void startWorkflowSuc(boolean isStartMeeting) {

    }

    /**
     * Reached after either pass or reject; RESULT_OK lets the caller know the record was handled.
     */
    @Override
    public void completeWorkflowSuc(boolean isOver) {
        mLoading.dismissDelayed();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only the first node's users are offered, each labelled with the same fixed unit name; two
     * users there give a two-entry list for single selection. A null or empty reply completes
     * directly instead.
     */
    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> data) {
        mLoading.dismissDelayed();
        if (data != null && data.size() > 0) {
            ArrayList<SelectUserBean> userList = new ArrayList<>();
            if (data.get(0) != null && data.get(0).getNodeUsers() != null) {
                for (NextWorkflowBean.NodeUsersBean nodeUsersBean : data.get(0).getNodeUsers()) {
                    SelectUserBean bean = new SelectUserBean();
                    bean.setUserName(nodeUsersBean.getUserName());
                    bean.setUserId(nodeUsersBean.getUserId());
                    bean.setUnitId(nodeUsersBean.getUnitId());
                    bean.setUnitName("下一节点处理人");
                    userList.add(bean);
                }
            }

            // The pick returns to onActivityResult under "selectUserList" with request code 1000.
            ARouter.getInstance().build("/party/OfficerSelection")
                    .withParcelableArrayList("selectUserList", userList)
                    .withBoolean("singleSelect", true)
                    .withBoolean("needConfirm", true).navigation(this, 1000);
        } else {
            // 下节点无待处理人，直接进行处理
            mPresenter.completeWorkflow(records.getId(), "100382",
                    etComment.getText().toString(), null,
                    null, isPartyMeeting, null);
        }
    }
}
