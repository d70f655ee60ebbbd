/*
 * Shows the user's own party unit as a hub screen: the unit name from the session, plus shortcuts
 * to upper and lower units, the unit committee, the unit's info page and a contacts list. After
 * the name is set, one request asks whether the unit has upper or lower units. The matching
 * entries and their paired views are made visible only when those flags are non-zero. Each tap is
 * dispatched by view id to a route or activity, passing the session's unit name and id where
 * needed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitLevelBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.BranchCommitteeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitInfoActivity;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的支部
 */
@Route(path = "/old/myBranch")
public class MyBranchActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_contacts_company)
    TextView tvContactsCompany;
    @BindView(R.id.tv_contacts_up)
    TextView tvContactsUp;
    @BindView(R.id.tv_contacts_down)
    TextView tvContactsDown;
    /**
     * Views paired with the up and down entries; each is made visible together with its text
     * entry.
     */
    @BindView(R.id.view_contacts_up)
    View viewContactsUp;
    @BindView(R.id.view_contacts_down)
    View viewContactsDown;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("我的组织");
        tvContactsCompany.setText(UserSessionManager.getInstance().getUnitName());

        // Runs once when the view is set up; until the reply arrives, the up and down entries keep
        // whatever visibility the layout gives them.
        judgeUpAndDownUnit();
    }

    private void judgeUpAndDownUnit() {
        // Sends the session phone, token and unit id; the reply's upper and lower flags drive
        // showUnitLevel.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().judgeUpAndDownUnit(
                UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUnitId()),
                new HttpSubscriber<UnitLevelBean>(this) {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(UnitLevelBean data) {
                        showUnitLevel(data);
                    }

                    private void showUnitLevel(UnitLevelBean unitLevel) {
                        // Any non-zero flag counts as true; a zero flag leaves the entry untouched
                        // rather than hiding it.
                        if (unitLevel.getHasUpper() != 0) {
                            tvContactsUp.setVisibility(View.VISIBLE);
                            viewContactsUp.setVisibility(View.VISIBLE);
                        }
                        if (unitLevel.getHasDown() != 0) {
                            tvContactsDown.setVisibility(View.VISIBLE);
                            viewContactsDown.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_contacts_up, R.id.tv_contacts_leader, R.id.tv_contacts_organization, R.id.tv_party_information, R.id.tv_contacts_down})
    public void onViewClicked(View view) {
        // Ids other than these six are ignored.
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_contacts_up:
                // Upper and lower units share one route, told apart by type 1 for upper and 2 for
                // lower.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/unitStructure")
                        .withInt("type", 1).navigation();
                break;
            case R.id.tv_party_information:
                startActivity(new Intent(this, PartyUnitInfoActivity.class));
                break;
            case R.id.tv_contacts_leader:
                startActivity(new Intent(this, BranchCommitteeActivity.class));
                break;
            case R.id.tv_contacts_down:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/unitStructure")
                        .withInt("type", 2).navigation();
                break;
            case R.id.tv_contacts_organization:
                // The name list starts with "通讯录" and is passed together with the unit's name, its
                // id and type 0 to the unit people route.
                ArrayList<String> unitNames = new ArrayList<>();
                unitNames.add("通讯录");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/unitPeople").withStringArrayList("unitNameList", unitNames)
                        .withString("unitName", UserSessionManager.getInstance().getUnitName())
                        .withString("unitId", UserSessionManager.getInstance().getUnitId())
                        .withInt("type", 0).navigation();
                break;
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_my_branch;
    }

}
