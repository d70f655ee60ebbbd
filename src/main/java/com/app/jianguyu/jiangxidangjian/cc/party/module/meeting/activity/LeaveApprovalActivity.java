/*
 * Shows one leave request's details and passes it on to a shared approval page. initView injects
 * the intent extras, then asks the presenter for the details of buId. The success callback fills
 * the text views and keeps the bean and its meetingId for the two buttons. The approval page is
 * opened for a result, and when it reports success this page closes too.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LeaveContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

@Route(path = "/party/LeaveApproval")
public class LeaveApprovalActivity extends BaseActivity<LeavePresenter> implements LeaveContact.LeaveDetailView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_party)
    TextView tvParty;

    /**
     * Filled from the "records" extra by injection and passed unchanged to the approval page.
     */
    @Autowired
    WorkFlowBean records;

    @Autowired
    String buId;
    /**
     * Null until the detail response arrives; the approve button checks for that.
     */
    LeaveDetailBean leaveDetail;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_approve)
    RoundTextView tvApprove;

    @Override
    public int setLayoutID() {
        return R.layout.activity_leave_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the request, since buId is set only by injection.
        ARouter.getInstance().inject(this);
        mPresenter.getActivityLeaveDetais(buId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: request code of the approval page opened below
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Set from the detail response; until then the topic button does nothing.
     */
    private String meetingId;

    @OnClick({R.id.tv_topic_btn, R.id.tv_approve})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_topic_btn) {  //跳转到 会议资料
            if (!TextUtils.isEmpty(meetingId)) {
                ARouter.getInstance()
                        .build("/party/OrganizeLifeDetail")
                        .withString("meetingId", meetingId)
                        .navigation();
            }
        } else if (id == R.id.tv_approve) {  //跳转到 审批
            // Holds at most the requester. If the details have not arrived, the list stays empty
            // and buId is sent as "".
            ArrayList<SelectUserBean> pushUsers = new ArrayList<>(1);
            if (leaveDetail != null) {
                SelectUserBean selectUserBean = new SelectUserBean();
                selectUserBean.setUserId(leaveDetail.getUserId());
                selectUserBean.setUserName(leaveDetail.getUserName());
                selectUserBean.setUnitId(leaveDetail.getUnitId());
                pushUsers.add(selectUserBean);
            }

            // Opened with navigation(this, 1001), so the approval page's result comes back to
            // onActivityResult above.
            ARouter.getInstance()
                    .build("/party/CommonApproval")
                    .withParcelable("records", records)
                    .withString("title", "审批")
                    .withParcelableArrayList("pushUsers", pushUsers)
                    .withString("buId", leaveDetail != null ? leaveDetail.getMeetingId() : "")
                    .withBoolean("skipSelection", true)
                    .navigation(this, 1001);

        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void getActivityLeaveDetaisSuc(LeaveDetailBean leaveDetailBean) {
        // A null response leaves every view and field unchanged.
        if (leaveDetailBean != null) {
            leaveDetail = leaveDetailBean;
            tvName.setText(leaveDetailBean.getUserName());
            tvParty.setText(leaveDetailBean.getUnitName());
            tvTopic.setText(leaveDetailBean.getTitle());
            tvType.setText(leaveDetailBean.getTypeName());
            // Joins start and end with "至"; for example, start A and end B show "A至B".
            tvTime.setText(leaveDetailBean.getStartTime() + "至" + leaveDetailBean.getEndTime());
            tvReason.setText(leaveDetailBean.getBusinessDesc());
            meetingId = leaveDetailBean.getMeetingId();
            // Shows "女" only when the sex value equals 100352, and "男" for any other value.
            tvSex.setText(leaveDetailBean.getSex() == 100352 ? "女" : "男");
        }
    }
}
