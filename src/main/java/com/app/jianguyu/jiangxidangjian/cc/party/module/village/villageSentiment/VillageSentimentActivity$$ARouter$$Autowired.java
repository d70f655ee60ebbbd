/*
 * Reads the "areaId" and "areaName" string extras from the activity's launch intent into the
 * matching VillageSentimentActivity fields when inject is called, after fetching a
 * SerializationService from ARouter. A missing extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageSentimentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageSentimentActivity substitute = (VillageSentimentActivity)target;
    substitute.areaId = substitute.getIntent().getStringExtra("areaId");
    substitute.areaName = substitute.getIntent().getStringExtra("areaName");
  }
}
