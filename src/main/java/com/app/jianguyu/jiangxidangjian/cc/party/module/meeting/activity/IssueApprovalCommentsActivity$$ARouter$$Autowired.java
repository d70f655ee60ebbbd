/*
 * Fills an IssueApprovalCommentsActivity's records from the "records" parcelable extra, null if
 * absent, and isPartyMeeting from the "isPartyMeeting" int extra, keeping the field's current
 * value when that extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IssueApprovalCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IssueApprovalCommentsActivity substitute = (IssueApprovalCommentsActivity)target;
    substitute.records = substitute.getIntent().getParcelableExtra("records");
    substitute.isPartyMeeting = substitute.getIntent().getIntExtra("isPartyMeeting", substitute.isPartyMeeting);
  }
}
