/*
 * Copies the "channelId" long extra from the activity's launching intent into
 * LearningEducationActivity.channelId when ARouter injection runs. If the extra is absent, the
 * field keeps the value it already had.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearningEducationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearningEducationActivity substitute = (LearningEducationActivity)target;
    substitute.channelId = substitute.getIntent().getLongExtra("channelId", substitute.channelId);
  }
}
