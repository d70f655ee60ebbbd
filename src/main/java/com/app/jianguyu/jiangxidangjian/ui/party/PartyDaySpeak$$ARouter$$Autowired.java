/*
 * Fills PartyDaySpeak's speak and infoCardBirthdayId fields from the string extras of the intent
 * that started it.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyDaySpeak$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyDaySpeak substitute = (PartyDaySpeak)target;
    // getStringExtra returns null when an extra is absent, so either field can be null after
    // injection.
    substitute.speak = substitute.getIntent().getStringExtra("speak");
    substitute.infoCardBirthdayId = substitute.getIntent().getStringExtra("infoCardBirthdayId");
  }
}
