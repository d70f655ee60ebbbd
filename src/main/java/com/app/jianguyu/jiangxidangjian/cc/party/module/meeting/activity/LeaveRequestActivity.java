/*
 * Lets the user write and submit a leave request for a meeting and route it to an approver, or
 * just view an earlier request's text. With both id and meetingId present, the text box is
 * editable and the title bar's right button starts the flow. First, the workflow presenter fetches
 * the next approval node. Then getNextWorkflowSuc opens an approver picker for request code 1000.
 * Next, onActivityResult turns the picked users into NextUsersBean entries for
 * leavePresenter.submitActivityLeave. Finally, submitActivityLeaveSuc closes the screen with
 * RESULT_OK on success. The loading dialog is shown before each remote step and dismissed in that
 * step's callback.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LeaveContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/LeaveRequest")
public class LeaveRequestActivity extends BaseActivity<WorkflowPresenter> implements LeaveContact.SubmitLeaveView,
        WorkflowContact.WorkflowActionView {

    /**
     * Filled from intent extras by the ARouter inject call in initView; id and meetingId must both
     * be non-empty for the request to be editable and submittable.
     */
    @Autowired
    String id;
    @Autowired
    String meetingId;
    /**
     * Only displayed in the read-only mode, when id or meetingId is missing; it is ignored when
     * composing a new request.
     */
    @Autowired
    String content;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.et_content)
    EditText etContent;
    //Presenter
    @Presenter
    LeavePresenter leavePresenter;

    /**
     * Shared by the fetch and submit steps; each result callback dismisses it with a delay rather
     * than at once.
     */
    private TextDialogLoading mLoading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_leave_request;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first because the mode check below reads the injected fields.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(this);
        // For example, the resubmit link in LeaveStateActivity passes meetingId and id but no
        // content, so the box starts empty and editable; without an id the screen only shows
        // content.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(meetingId)) {
            titleBar.setRightShow(true);
            etContent.setEnabled(true);
        } else {
            // Hiding the right button keeps the submit flow below from starting in the read-only
            // mode, although the listener is still attached.
            titleBar.setRightShow(false);
            etContent.setEnabled(false);
            if (!TextUtils.isEmpty(content)) {
                etContent.setText(content);
            }
        }
        titleBar.setTitleBarRightListener(v -> {
            mLoading.setMessage("正在获取审批人员信息");
            mLoading.show();
            // The unit id comes from the session singleton; the node list arrives in
            // getNextWorkflowSuc.
            mPresenter.getNextWorkflow(BeiPingSession.getInstance().getUnitId(), "leave-activity", null, 0, 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000 matches the request code used when opening the approver picker; results for other
        // codes go straight to super.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mLoading.setMessage("正在处理...");
            mLoading.show();
            List<SelectUserBean> userList = null;
            if (data != null) {
                userList = data.getParcelableArrayListExtra("selectUserList");
            }
            // A missing or empty selection stops here with a toast, so submitActivityLeave is
            // never called without at least one approver.
            if(userList != null && userList.size() > 0) {
                List<NextUsersBean> nextUsersList = new ArrayList<>();
                // Only user and unit ids are carried over; names and unit labels from the picker
                // are dropped.
                for (SelectUserBean user : userList) {
                    NextUsersBean nextUsersBean = new NextUsersBean();
                    nextUsersBean.setUserId(user.getUserId());
                    nextUsersBean.setUnitId(user.getUnitId());
                    nextUsersList.add(nextUsersBean);
                }
                // The box's current text is sent as is, even when empty; the result comes back in
                // submitActivityLeaveSuc.
                leavePresenter.submitActivityLeave(id, meetingId, etContent.getText().toString(), nextUsersList);
            } else {
                mLoading.dismissDelayed();
                ToastUtils.showLongToastDefault(this, "未选择审批人");
            }
        }
        // Called for every request code so the base activity still sees the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> list) {
        mLoading.dismissDelayed();
        // 审批参数
        if (list != null && list.size() > 0) {
            List<SelectUserBean> userList = new ArrayList<>();
            // Only the first node's users are offered; if that node is null or has no users, the
            // picker still opens, with an empty list.
            if (list.get(0) != null && list.get(0).getNodeUsers() != null) {
                for (NextWorkflowBean.NodeUsersBean nodeUsersBean : list.get(0).getNodeUsers()) {
                    SelectUserBean selectUserBean = new SelectUserBean();
                    selectUserBean.setUserName(nodeUsersBean.getUserName());
                    selectUserBean.setUserId(nodeUsersBean.getUserId());
                    selectUserBean.setUnitId(nodeUsersBean.getUnitId());
                    selectUserBean.setUnitName("审批人员");
                    userList.add(selectUserBean);
                }
            }
            // The cast holds because userList was built as an ArrayList. The picker gets
            // singleSelect and needConfirm set, and its answer is read back under the same
            // "selectUserList" key in onActivityResult.
            ARouter.getInstance().build("/party/OfficerSelection").withParcelableArrayList("selectUserList",
                    (ArrayList<? extends Parcelable>) userList).withString("title", "选择审批人员").
                    withBoolean("singleSelect", true).withBoolean("needConfirm", true).navigation(this, 1000);
        }
    }

    @Override
    public void submitActivityLeaveSuc(boolean isSuc) {
        mLoading.dismissDelayed();
        // On failure the screen stays open, so the user can retry with the same text.
        if (isSuc) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void startWorkflowSuc(boolean isSuc) {

    }

    @Override
    public void completeWorkflowSuc(boolean isSuc) {

    }
}
