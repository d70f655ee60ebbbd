/*
 * Copies the launching intent's extras into an AssociatedLearningListActivity when ARouter injects
 * it, reading each extra by the same key as the field it fills. The boolean and int extras fall
 * back to the field's current value when the extra is absent. The two lists and the meeting id
 * become null when their extras are missing.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AssociatedLearningListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssociatedLearningListActivity substitute = (AssociatedLearningListActivity)target;
    substitute.canEdit = substitute.getIntent().getBooleanExtra("canEdit", substitute.canEdit);
    // The extra must be an ArrayList or null, because any other Serializable type makes this cast
    // throw ClassCastException.
    substitute.meetingAssociatedCustomBeans = (java.util.ArrayList<com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean>)substitute.getIntent().getSerializableExtra("meetingAssociatedCustomBeans");
    substitute.meetingAssociatedLibBeans = (java.util.ArrayList<com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean>)substitute.getIntent().getSerializableExtra("meetingAssociatedLibBeans");
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    // The extra selects which tab opens first, and with no extra it keeps the field's default of
    // 0.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
