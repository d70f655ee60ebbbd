/*
 * Copies the "url" and "infoCardBirthdayId" string extras from the launching intent of a
 * PartyBirthActivity into its fields. It must run after the activity has its intent, and an absent
 * extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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
    substitute.infoCardBirthdayId = substitute.getIntent().getStringExtra("infoCardBirthdayId");
  }
}
