/*
 * Copies OfficerSelectionActivity's routing extras from its launch Intent into the activity's
 * fields when ARouter injects it. Boolean extras fall back to the field's current value, so a
 * missing key keeps the field's initial value. The string extras title and unitId become null when
 * their key is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfficerSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Target must be an OfficerSelectionActivity, or this cast throws ClassCastException.
    OfficerSelectionActivity substitute = (OfficerSelectionActivity)target;
    substitute.singleSelect = substitute.getIntent().getBooleanExtra("singleSelect", substitute.singleSelect);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.isSelectSub = substitute.getIntent().getBooleanExtra("isSelectSub", substitute.isSelectSub);
    substitute.onlyPost = substitute.getIntent().getBooleanExtra("onlyPost", substitute.onlyPost);
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.isLeave = substitute.getIntent().getBooleanExtra("isLeave", substitute.isLeave);
    substitute.isShowSelectAll = substitute.getIntent().getBooleanExtra("isShowSelectAll", substitute.isShowSelectAll);
  }
}
