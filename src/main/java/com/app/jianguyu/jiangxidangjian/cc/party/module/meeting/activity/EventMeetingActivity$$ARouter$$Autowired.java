/*
 * Copies the route extras "meetingId", "records" and "noCheckButton" from the launching intent
 * into an EventMeetingActivity, and also looks up the router's SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class EventMeetingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventMeetingActivity substitute = (EventMeetingActivity) target;
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    substitute.records = (WorkFlowBean) substitute.getIntent().getParcelableExtra("records");
    // When the intent has no "noCheckButton" extra, the field keeps its current value. A missing
    // "meetingId" or "records" extra leaves that field null.
    substitute.noCheckButton = substitute.getIntent().getBooleanExtra("noCheckButton", substitute.noCheckButton);
  }
}
