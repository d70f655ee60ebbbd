/*
 * Fills PartyBirthActivity's url and infoCardBirthdayId from the intent's string extras of the
 * same names when ARouter inject runs; each is null if its extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyBirthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyBirthActivity substitute = (PartyBirthActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // This id is later forwarded unchanged to the speech page.
    substitute.infoCardBirthdayId = substitute.getIntent().getStringExtra("infoCardBirthdayId");
  }
}
