/*
 * Hosts a screen built from oldactivity_suggest_object, with a back button, a confirm button and
 * two selection rows bound by ButterKnife. All the behaviour shown sits in onViewClicked. Back
 * finishes without setting a result, so the caller gets the default cancelled result. Confirm sets
 * RESULT_OK with an intent before finishing, so the screen that opened this one can act on it in
 * onActivityResult.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

/**
 * 建言
 */
public class SuggestObjectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_select_org)
    RelativeLayout rlSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_select_org)
    LinearLayout llSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_please)
    TextView tvSelectOrgPlease;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_tips)
    TextView tvSelectOrgTips;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_num)
    TextView tvSelectOrgNum;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_select_org)
    ImageView ivSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_select_member)
    LinearLayout llSelectMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_select_member)
    RelativeLayout rlSelectMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_please)
    TextView tvSelectMemberPlease;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_select_member)
    ImageView ivSelectMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_selected_org_show)
    TextView tvSelectedOrgShow;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_suggest_object;
    }

    /**
     * Nothing is set up here; all views come from the bindings.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                //设置返回待建言页面的结果
                Intent intent=new Intent(this,SuggestActivity.class);
                // The result must be set before finish() to reach the caller.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_select_org:
                //选组织
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_select_member:
                //选党员
                break;
            default:
                break;
        }
    }
}
