/*
 * Fills TrainLaunchActivity.id from the "id" string extra of the Intent that started it whenever
 * ARouter injects that activity. A missing extra leaves id null, and the activity then treats the
 * form as a new record.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainLaunchActivity substitute = (TrainLaunchActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
