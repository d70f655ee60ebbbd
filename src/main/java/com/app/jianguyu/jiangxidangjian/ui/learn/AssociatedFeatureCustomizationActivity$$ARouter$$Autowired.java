/*
 * Fills AssociatedFeatureCustomizationActivity's @Autowired list from its launch Intent when
 * ARouter.getInstance().inject is called on it, as initView does.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AssociatedFeatureCustomizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssociatedFeatureCustomizationActivity substitute = (AssociatedFeatureCustomizationActivity)target;
    // Reads the "meetingAssociatedStudyBeans" extra as Serializable. If the extra is absent, the
    // field becomes null, which initView replaces with an empty list.
    substitute.meetingAssociatedStudyBeans = (ArrayList<com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean>) substitute.getIntent().getSerializableExtra("meetingAssociatedStudyBeans");
  }
}
