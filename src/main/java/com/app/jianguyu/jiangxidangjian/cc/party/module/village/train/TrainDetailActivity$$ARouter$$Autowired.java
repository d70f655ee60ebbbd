/*
 * Reads the "id" String extra from the activity's Intent into its id field; getStringExtra leaves
 * id null when the extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainDetailActivity substitute = (TrainDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
