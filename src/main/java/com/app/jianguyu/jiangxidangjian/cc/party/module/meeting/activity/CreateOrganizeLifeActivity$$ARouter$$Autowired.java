/*
 * Copies the launching Intent's extras into CreateOrganizeLifeActivity's fields when ARouter's
 * inject is called on that activity. The activity calls it before building its views. The target
 * is cast to that activity type, so it only works for that screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateOrganizeLifeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateOrganizeLifeActivity substitute = (CreateOrganizeLifeActivity)target;
    substitute.funCodes = substitute.getIntent().getStringExtra("funCodes");
    substitute.funNames = substitute.getIntent().getStringExtra("funNames");
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    // Each boolean extra falls back to the field's current value, so a missing key keeps the
    // field's initializer. String extras come back as null when missing.
    substitute.isPublished = substitute.getIntent().getBooleanExtra("isPublished", substitute.isPublished);
    substitute.isGuangDong = substitute.getIntent().getBooleanExtra("isGuangDong", substitute.isGuangDong);
    substitute.formDraft = substitute.getIntent().getBooleanExtra("formDraft", substitute.formDraft);
  }
}
