/*
 * Reads six intent extras into a LeaveStateActivity when ARouter injection runs, before the screen
 * fills its views. String extras that are absent become null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LeaveStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LeaveStateActivity substitute = (LeaveStateActivity)target;
    // The int extra falls back to the field's current value, so without a leaveBusinessState extra
    // it stays 0 and neither seal image is chosen.
    substitute.leaveBusinessState = substitute.getIntent().getIntExtra("leaveBusinessState", substitute.leaveBusinessState);
    substitute.leaveUnitName = substitute.getIntent().getStringExtra("leaveUnitName");
    substitute.attendeesId = substitute.getIntent().getStringExtra("attendeesId");
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    substitute.approvalContent = substitute.getIntent().getStringExtra("approvalContent");
    substitute.approvalName = substitute.getIntent().getStringExtra("approvalName");
  }
}
