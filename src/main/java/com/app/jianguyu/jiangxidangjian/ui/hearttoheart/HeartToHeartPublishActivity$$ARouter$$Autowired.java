/*
 * Copies the "id" string extra from the launching Intent into the activity's id field when ARouter
 * injects it, after looking up ARouter's SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeartToHeartPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartPublishActivity substitute = (HeartToHeartPublishActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
