/*
 * Fills LeaveApprovalActivity's @Autowired fields from its launching intent: the "records"
 * parcelable goes to records and the "buId" string goes to buId. LeaveApprovalActivity runs it
 * through ARouter.inject in initView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class LeaveApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if target is not a LeaveApprovalActivity.
    LeaveApprovalActivity substitute = (LeaveApprovalActivity)target;
    substitute.records = (WorkFlowBean) substitute.getIntent().getParcelableExtra("records");
    substitute.buId = substitute.getIntent().getStringExtra("buId");
  }
}
