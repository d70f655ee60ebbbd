/*
 * Copies the "id" string extra of the launching intent into the target activity's id field. The
 * target is cast to HeartToHeartPublishGFActivity without a check, so only that activity may be
 * passed in.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeartToHeartPublishGFActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartPublishGFActivity substitute = (HeartToHeartPublishGFActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
