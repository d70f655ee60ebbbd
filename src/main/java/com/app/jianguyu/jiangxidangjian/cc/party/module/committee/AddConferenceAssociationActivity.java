/*
 * Screen for linking a meeting to a business record. Users doing party work see an add icon to
 * create an activity and a button to pick one, while other users see an empty-content message
 * instead. After a creation, the picker is opened; after a pick, the chosen meeting's id is sent
 * to the presenter together with businessId. On success the conference association page is opened
 * with the unit, transition, meeting and business ids, and this page finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.RelatedMeetingContact.RelatedMeetingNewView;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.RelatedMeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;

@Route(path = "/party/AddConferenceAssociation")
public class AddConferenceAssociationActivity extends BaseActivity<RelatedMeetingPresenter> implements RelatedMeetingNewView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.rtv_association_activity)
    RoundTextView rtvAssociationActivity;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @Autowired
    String unitId;

    @Autowired
    String transitionId;

    @Autowired
    String businessId;

    /**
     * Set in onActivityResult and read in getRelatedMeetingNewSuc, which needs its id for
     * navigation.
     */
    private MeetingBean meetingBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_conference_association;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        tvTitle.setText("党员（代表）大会");
        tvConfirm.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.ic_activity_add);
        // Users not doing party work lose the association button and see the empty-content
        // message. The add icon is made visible only in the other branch.
        if (!UserSession.getInstance().isPartyWork()) {
            tvEmpty.setText("暂无大会内容");
            rtvAssociationActivity.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1 means the user returned from creating an activity; the picker is then
            // opened with request code 3.
            if (requestCode == 1) {//创建活动后返回
                ARouter.getInstance().build("/party/RelateActivity").navigation(this, 3);
            } else {//选择关联活动后返回
                // Cleared first so that a result without data cannot reuse an earlier meeting.
                meetingBean = null;
                if (data != null) {
                    meetingBean = data.getParcelableExtra("RELATE_ACTIVITY");
                }
                // A request is made only when the picked meeting has a non-empty id.
                if (meetingBean != null && !TextUtils.isEmpty(meetingBean.getId())) {
                    mPresenter.requestRelatedMeetingNew(meetingBean.getId(), businessId, null, true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.rtv_association_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressedSupport();
                break;
            case R.id.iv_right:
                ARouter.getInstance().build("/party/CreateOrganizeLife").navigation(this, 1);
                break;
            case R.id.rtv_association_activity:
                ARouter.getInstance().build("/party/RelateActivity").navigation(this, 3);
                break;
        }
    }

    @Override
    public void getRelatedMeetingNewSuc() {
        // The result is set before navigating and finishing, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        ARouter.getInstance().build("/party/ConferenceAssociation")
                .withString("unitId", unitId)
                .withString("transitionId", transitionId)
                .withString("meetingId", meetingBean.getId())
                .withString("businessId", businessId)
                .navigation();
        finish();
    }

    @Override
    public void getRelatedMeetingNewFail() {
    }
}
