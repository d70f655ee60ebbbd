/*
 * Copies the Intent's "id" long extra into the activity's id field, keeping the field's current
 * value when the extra is absent; initView triggers this through ARouter's inject before it reads
 * id.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeartToHeartPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartPublishActivity substitute = (HeartToHeartPublishActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
