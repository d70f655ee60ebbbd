/*
 * Copies the route's intent extras into the activity's fields when ARouter injects it. A missing
 * parcelable or string extra leaves null, so records, buId or reply can be null afterwards.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingInstructionsApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingInstructionsApprovalActivity substitute = (MeetingInstructionsApprovalActivity)target;
    substitute.records = substitute.getIntent().getParcelableExtra("records");
    substitute.buId = substitute.getIntent().getStringExtra("buId");
    // The int extras fall back to the field's current value, so a missing pc, skip or mq keeps
    // whatever the activity already holds instead of resetting it.
    substitute.pc = substitute.getIntent().getIntExtra("pc", substitute.pc);
    substitute.skip = substitute.getIntent().getIntExtra("skip", substitute.skip);
    substitute.mq = substitute.getIntent().getIntExtra("mq", substitute.mq);
    substitute.reply = substitute.getIntent().getStringExtra("reply");
  }
}
