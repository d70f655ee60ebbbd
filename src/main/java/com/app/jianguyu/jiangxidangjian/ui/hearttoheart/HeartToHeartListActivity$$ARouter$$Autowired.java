/*
 * Copies the launching intent's "title" string extra into HeartToHeartListActivity's title field
 * when the router injects that activity. Before that, it looks up the router's serialization
 * service.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HeartToHeartListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartListActivity substitute = (HeartToHeartListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
