/*
 * Copies the "channelId" long extra from the launching intent into
 * StudyEducationActivity.channelId when ARouter injection runs. If the extra is absent, the field
 * keeps its current value.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyEducationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyEducationActivity substitute = (StudyEducationActivity)target;
    substitute.channelId = substitute.getIntent().getLongExtra("channelId", substitute.channelId);
  }
}
