/*
 * A menu screen for the user's current unit. It shows the unit name and opens the roster, unit
 * info, committee, QR code, place list, and parent or child unit structure. initView picks labels
 * and visible entries from the "customPlace" extra and from UnitSession flags. onViewClicked maps
 * each entry's view id to an ARouter route or a CC component call, passing unit data from
 * UnitSession where needed.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UnitSession;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/base/myBranch")
public class MyBranchActivity extends BaseActivity {
    @BindView(R.id.tv_contacts_company)
    TextView tvContactsCompany;
    @BindView(R.id.tv_branch_place)
    TextView tvBranchPlace;
    @BindView(R.id.tv_contacts_up)
    TextView tvContactsUp;
    @BindView(R.id.view_contacts_up)
    View viewContactsUp;
    @BindView(R.id.tv_contacts_down)
    TextView tvContactsDown;
    @BindView(R.id.view_contacts_down)
    View viewContactsDown;
    @BindView(R.id.view_branch_place)
    View viewBranchPlace;
    @BindView(R.id.tv_contacts_organization)
    TextView tv_contacts_organization;
    @BindView(R.id.tv_party_information)
    TextView tv_party_information;
    @BindView(R.id.tv_contacts_leader)
    TextView tv_contacts_leader;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String customPlace = getIntent().getStringExtra("customPlace");
        // With customPlace "FC", three entries get other labels. The click routes behind them stay
        // the same.
        if ("FC".equals(customPlace)) {
            tv_contacts_organization.setText("党员名册");
            tv_party_information.setText("组织介绍");
            tv_contacts_leader.setText("委员会成员");
        }
        tvContactsCompany.setText(UnitSession.getInstance().getUnitName());
        // The parent-unit entry shows only for a non-top unit. Under "FC" the user must also be a
        // party worker or a leader.
        if (UnitSession.getInstance().isNonTopUnit()) {
            if ("FC".equals(customPlace)) {
                if (UnitSession.getInstance().isPartyWork() || UnitSession.getInstance().isLeader()) {
                    tvContactsUp.setVisibility(View.VISIBLE);
                    viewContactsUp.setVisibility(View.VISIBLE);
                }
            } else {
                tvContactsUp.setVisibility(View.VISIBLE);
                viewContactsUp.setVisibility(View.VISIBLE);
            }

        }
        // The child-unit entry and its divider show only when the unit is not a leaf.
        if (!UnitSession.getInstance().isLeafUnit()) {
            tvContactsDown.setVisibility(View.VISIBLE);
            viewContactsDown.setVisibility(View.VISIBLE);
        }
        // Unit type 100022 hides the place entry and its divider.
        if (UnitSession.ensureInstance().getUnitType() == 100022) {
            tvBranchPlace.setVisibility(View.GONE);
            viewBranchPlace.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_contacts_organization, R.id.tv_contacts_up, R.id.tv_branch_qrCode
            , R.id.tv_branch_place, R.id.tv_contacts_down, R.id.tv_party_information, R.id.tv_contacts_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contacts_up:
                //查看上级组织
                ARouter.getInstance().build("/base/unitStructure1").withInt("type", 1).navigation();
                break;
            case R.id.tv_contacts_organization:
                //组织机构
                ArrayList<String> unitNameList = new ArrayList<>();
                unitNameList.add("通讯录");
                ARouter.getInstance().build("/base/unitPeople")
                        .withStringArrayList("unitNameList", unitNameList)
                        .withString("unitName", UnitSession.getInstance().getUnitName())
                        .withString("unitId", UnitSession.getInstance().getUnitId())
                        .withInt("type", 0)
                        .navigation();
                break;
            case R.id.tv_party_information:
                //基层单位基本信息
                ARouter.getInstance().build("/base/partyUnitInfo").navigation();
                break;
            case R.id.tv_contacts_leader://委员会
                ARouter.getInstance().build("/party/branchCommittee").navigation();
                break;
            case R.id.tv_branch_qrCode:
                //二维码
                CC.obtainBuilder("ComponentQRCode")
                        .setActionName("showUnitQRCode")
                        .addParam("unitId", UnitSession.getInstance().getUnitId())
                        .addParam("unitName", UnitSession.getInstance().getUnitName())
                        .build()
                        .call();
                break;
            case R.id.tv_branch_place:
                //管址
                ARouter.getInstance().build("/party/PlaceList").navigation();
                break;
            case R.id.tv_contacts_down:
                //查看下级组织
                ARouter.getInstance().build("/base/unitStructure1").withInt("type", 2).navigation();
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_branch;
    }
}
