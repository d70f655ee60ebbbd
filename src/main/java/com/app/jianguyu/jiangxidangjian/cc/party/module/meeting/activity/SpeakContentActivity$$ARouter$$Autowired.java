/*
 * Fills SpeakContentActivity.meetingId from the launching intent's "meetingId" string extra when
 * ARouter injects the activity; a missing extra leaves the field null, and that null is then
 * passed on to the presenter's topic-speech query.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeakContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeakContentActivity substitute = (SpeakContentActivity)target;
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
  }
}
