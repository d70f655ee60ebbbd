/*
 * Screen with a back button, a confirm button and two selection rows. Only back and confirm act:
 * back closes the screen, and confirm returns an OK result to the caller and closes it. The view
 * fields are bound from `activity_suggest_object` before `initView` runs, and `initView` leaves
 * them as laid out.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;

public class SuggestObjectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_select_org)
    ImageView ivSelectOrg;
    @BindView(R.id.tv_select_org_please)
    TextView tvSelectOrgPlease;
    @BindView(R.id.tv_select_org_num)
    TextView tvSelectOrgNum;
    @BindView(R.id.rl_select_org)
    RelativeLayout rlSelectOrg;
    @BindView(R.id.tv_selected_org_show)
    TextView tvSelectedOrgShow;
    @BindView(R.id.ll_select_org)
    LinearLayout llSelectOrg;
    @BindView(R.id.tv_select_org_tips)
    TextView tvSelectOrgTips;
    @BindView(R.id.iv_select_member)
    ImageView ivSelectMember;
    @BindView(R.id.tv_select_member_please)
    TextView tvSelectMemberPlease;
    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(R.id.rl_select_member)
    RelativeLayout rlSelectMember;
    @BindView(R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;
    @BindView(R.id.ll_select_member)
    LinearLayout llSelectMember;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggest_object;
    }

    /**
     * Nothing is read from the intent or saved state, so the screen always opens with the layout's
     * defaults.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Back closes the screen. Confirm sets RESULT_OK with an intent for SuggestActivity and closes
     * the screen. The two select rows have no action.
     */
    @OnClick({R.id.iv_back, R.id.rl_select_org, R.id.tv_confirm, R.id.rl_select_member})
    public void onViewClicked(View view) {
        // All four bound clicks arrive here and are told apart only by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_org:
                break;
            case R.id.tv_confirm:
                // The intent names `SuggestActivity` but carries no extras, so the caller gets
                // only `RESULT_OK` and no selection data.
                Intent intent = new Intent(this,SuggestActivity.class);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.rl_select_member:
                break;
        }
    }
}
