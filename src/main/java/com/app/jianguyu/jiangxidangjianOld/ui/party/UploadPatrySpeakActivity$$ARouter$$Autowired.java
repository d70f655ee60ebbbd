/*
 * When ARouter.inject is called on UploadPatrySpeakActivity, fills its speak and
 * infoCardBirthdayId fields from the string extras of the same names in its launching intent. A
 * missing extra leaves that field null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadPatrySpeakActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadPatrySpeakActivity substitute = (UploadPatrySpeakActivity)target;
    substitute.speak = substitute.getIntent().getStringExtra("speak");
    substitute.infoCardBirthdayId = substitute.getIntent().getStringExtra("infoCardBirthdayId");
  }
}
