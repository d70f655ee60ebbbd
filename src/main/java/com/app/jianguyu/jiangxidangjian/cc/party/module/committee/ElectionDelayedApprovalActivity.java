/*
 * Shows a confirmation screen whose title bar text and confirm button text depend on approvalType,
 * which is read from the launch intent through injection at the start of initView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/ElectionDelayedApproval")
public class ElectionDelayedApprovalActivity extends BaseActivity {
  @BindView(R.id.titleBar)

  CommTitleBar titleBar;
  @BindView(R.id.tv_confirm_election_delayed)

  TextView tvConfirm;

  @Autowired
  int approvalType;

  @Override
  public int setLayoutID() {
    return R.layout.activity_election_delayed_approval_party;
  }


  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Must come before the check below, or approvalType would still hold its default of 0.
    ARouter.getInstance().inject(this);

    // Only the value 1 selects the first label pair; 0, a missing extra, or any other number falls
    // through to the second pair.
    if (approvalType == 1) {
      titleBar.setTitle("确认同意");
      tvConfirm.setText("确认同意");
    } else {
      titleBar.setTitle("确认拒绝");
      tvConfirm.setText("确认拒绝");
    }
  }
}
