/*
 * Lets the user link an organizational activity. A positive activityType hosts
 * RelateActivityScreenFragment without the add button; otherwise RelateActivityShowFragment is
 * shown with an add button that opens "/party/NeedDo" for a result. When that screen returns a
 * non-empty "meetingId", the presenter fetches the meeting. getInfoSuc turns it into a MeetingBean
 * and finishes with it under "RELATE_ACTIVITY" with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment.RelateActivityScreenFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment.RelateActivityShowFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

@Route(path = "/party/RelateActivity")
public class RelateActivityActivity extends BaseActivity<PartyPresenter>
        implements PartyContact.OrganizeLifeInfoView  {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Autowired
    int activityType;

    @Override
    public int setLayoutID() {
        return R.layout.activity_relate_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before activityType is checked below.
        ARouter.getInstance().inject(this);
        tvTitle.setText("关联活动");
        tvConfirm.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_activity_add);
        // A zero or negative type, including a missing extra, takes the else branch.
        if(activityType>0){
            loadRootFragment(R.id.ll_fragments, RelateActivityScreenFragment.newInstance(activityType,""));
            ivRight.setVisibility(View.GONE);
        }else{
            loadRootFragment(R.id.ll_fragments, RelateActivityShowFragment.newInstance("",""));

        }

    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                ARouter.getInstance().build("/party/NeedDo").navigation(this, CREATE_ORGANIZE_LIFE);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the "/party/NeedDo" screen opened by the add button.
     */
    private static final int CREATE_ORGANIZE_LIFE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the create screen, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CREATE_ORGANIZE_LIFE:
                    if (data != null && data.hasExtra("meetingId")) {
                        String id = data.getStringExtra("meetingId");
                        if (!TextUtils.isEmpty(id)) {
                            mPresenter.getOrganizeLifeInfo(id);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getInfoSuc(EventMeetingInfoBean bean) {
        // A null bean is ignored, and the screen stays open.
        if (bean != null) {
            setActivityInfo(bean);
        }
    }
    private void setActivityInfo(EventMeetingInfoBean bean) {
        MeetingBean meetingBean = new MeetingBean();
        meetingBean.setId(bean.getId());
        meetingBean.setTitle(bean.getTitle());
        meetingBean.setUnitId(bean.getUnitId());
        meetingBean.setTypeCode(bean.getTypeCode());
        meetingBean.setTypeCodeName(bean.getTypeCodeName());
        meetingBean.setStartTime(bean.getStartTime());
        meetingBean.setAddress(bean.getAddress());
        // Status and procedure code arrive as strings and must be numeric, since parseInt throws
        // NumberFormatException otherwise; the name fields take the same raw strings.
        meetingBean.setStatus(Integer.parseInt(bean.getStatus()));
        meetingBean.setContent(bean.getContent());
        meetingBean.setStatusName(""+bean.getStatus());
        meetingBean.setProcedureCode(Integer.parseInt(bean.getProcedureCode()));
        meetingBean.setUnitName(bean.getUnitName());
        meetingBean.setProcessName(""+bean.getProcedureCode());
        meetingBean.setAdditionalContent("");

        Intent intent = new Intent();
        // The cast selects the Parcelable overload of putExtra, so the caller reads the extra with
        // getParcelableExtra.
        intent.putExtra("RELATE_ACTIVITY",(Parcelable) meetingBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void getInfoFail(String msg) {
        // On failure the user only sees a toast, and the activity stays open.
        ToastUtils.showCenteredToast(this,"获取新创建组织生活失败");
    }
}
