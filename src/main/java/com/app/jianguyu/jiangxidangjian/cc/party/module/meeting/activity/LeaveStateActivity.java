/*
 * Shows the outcome of a leave request: the approver name, unit name and approval text from the
 * intent, plus a seal image picked by leaveBusinessState. Only the rejected state reveals the
 * re-request link. That link reopens LeaveRequestActivity for the same meeting and attendee record
 * and closes this screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;

@Route(path = "/party/LeaveState")
public class LeaveStateActivity extends BaseActivity {

    private static final int LEAVE_REQUEST = 1009;
    @Autowired
    int leaveBusinessState;

    @Autowired
    String leaveUnitName;

    @Autowired
    String approvalContent;

    @Autowired
    String approvalName;

    @Autowired
    String meetingId;

    @Autowired
    String attendeesId;

    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;

    @BindView(R.id.iv_approval_state)
    ImageView iv_approval_state;

    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;

    @BindView(R.id.tv_approval_content)
    TextView tvApprovalContent;

    @BindView(R.id.tv_releave)
    TextView tv_releave;

    @Override
    public int setLayoutID() {
        return R.layout.activity_leave_state;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to precede the setText calls below, which read the injected fields.
        ARouter.getInstance().inject(this);
        tvApprovalName.setText(approvalName);
        tvUnitName.setText(leaveUnitName);
        tvApprovalContent.setText(approvalContent);
        // 151004: rejected (leave can be requested again), 151003: approved
        if (leaveBusinessState == 151004) {
            iv_approval_state.setImageResource(R.drawable.ic_seal_rejected);
            tv_releave.setVisibility(View.VISIBLE);
        } else if (leaveBusinessState == 151003) {
            iv_approval_state.setImageResource(R.drawable.ic_seal_finish2);
        }

    }

    @OnClick(R.id.tv_releave)
    void onClickLeave() {
        // attendeesId is passed as "id". With meetingId also set, LeaveRequestActivity opens in
        // its editable mode, and since no content is passed, its box starts empty.
        ARouter.getInstance().build("/party/LeaveRequest").withString("meetingId", meetingId)
                .withString("id",attendeesId).navigation(this,LEAVE_REQUEST);
        finish();
    }
}
