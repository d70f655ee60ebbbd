/*
 * Copies the "meetingId" string extra from the target activity's launching intent into its
 * meetingId field, after fetching the router's serialization service.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditActivityRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects an EditActivityRecordActivity target; any other object throws
    // ClassCastException.
    EditActivityRecordActivity substitute = (EditActivityRecordActivity)target;
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
  }
}
