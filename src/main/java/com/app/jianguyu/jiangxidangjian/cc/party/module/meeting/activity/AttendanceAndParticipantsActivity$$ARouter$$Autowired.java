/*
 * Fills AttendanceAndParticipantsActivity's meetingId from the string extra "meetingId" of that
 * activity's intent when the router injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AttendanceAndParticipantsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AttendanceAndParticipantsActivity; any other object makes this cast
    // throw.
    AttendanceAndParticipantsActivity substitute = (AttendanceAndParticipantsActivity)target;
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
  }
}
