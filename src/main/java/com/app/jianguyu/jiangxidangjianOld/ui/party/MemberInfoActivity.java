/*
 * Shows one party member's details. On start it sets the title, lets ARouter fill userId from the
 * intent, then requests that member's record with the session phone and token. Each field of the
 * reply is written into its own text view, and the back image closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.user.MemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

/**
 * 查看党员信息
 */
@Route(path = "/old/memberInfo")
public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_sex)
    TextView tvSex;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_unit)
    TextView tvUnit;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_role)
    TextView tvRole;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_birth)
    TextView tvBirth;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_party_birth)
    TextView tvPartyBirth;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_regular_time)
    TextView tvRegularTime;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_education)
    TextView tvEducation;
    /**
     * Filled by ARouter.inject from the "userId" intent extra; stays null if the extra is absent.
     */
    @Autowired
    String userId;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_member_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("查看党员");

        // Must come before unitMemberInfoDetail, which reads userId when it builds the request;
        // swapping them would send a null id.
        ARouter.getInstance().inject(this);
        unitMemberInfoDetail();
    }

    /**
     * One request per screen start; the reply reaches the views only through onSuccess.
     */
    private void unitMemberInfoDetail() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .unitMemberInfoDetail(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(), userId), new HttpSubscriber<MemberInfoBean>(this) {
            @Override
            public void onSuccess(MemberInfoBean o) {
                showMemberInfo((MemberInfoBean) o );
            }

            // Each bean getter maps onto one text view; for example, getJoinTime goes into
            // tvPartyBirth and getPositiveTime into tvRegularTime.
            public void showMemberInfo(MemberInfoBean item) {
                tvName.setText(item.getUserName());
                tvPhone.setText(item.getPhone());
                tvIdCard.setText(item.getUserIdCard());
                tvSex.setText(item.getUserSex());
                tvUnit.setText(item.getUnitName());
                tvRole.setText(item.getUserTypeName());
                tvBirth.setText(item.getBirthTime());
                tvPartyBirth.setText(item.getJoinTime());
                tvRegularTime.setText(item.getPositiveTime());
                tvEducation.setText(item.getUserEducationName());
            }

            // On failure nothing is shown or retried, so the views keep the text the layout gives
            // them.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Bound through the view binder to the img_back view.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
