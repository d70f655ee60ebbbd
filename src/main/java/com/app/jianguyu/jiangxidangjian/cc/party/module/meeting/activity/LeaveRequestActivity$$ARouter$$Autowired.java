/*
 * Copies the "id", "meetingId" and "content" string extras of a LeaveRequestActivity's launching
 * intent into its fields when ARouter injection runs. Any extra that is absent leaves its field
 * null. The serialization service is looked up first.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LeaveRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LeaveRequestActivity substitute = (LeaveRequestActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
