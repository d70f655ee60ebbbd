/*
 * Fills AssociatedLibraryActivity's injected field from the launching intent. It reads the
 * serializable extra "meetingAssociatedStudyBeans" into the field.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AssociatedLibraryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssociatedLibraryActivity substitute = (AssociatedLibraryActivity)target;
    // The cast is unchecked. When the extra is absent the field becomes null, which the activity
    // then replaces with an empty list.
    substitute.meetingAssociatedStudyBeans = (ArrayList) substitute.getIntent().getSerializableExtra("meetingAssociatedStudyBeans");
  }
}
