/*
 * Copies the businessId and businessType extras from a ReplyPreviewActivity's launch intent into
 * its fields. A missing businessType keeps the field's current value; a missing businessId leaves
 * null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplyPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplyPreviewActivity substitute = (ReplyPreviewActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.businessType = substitute.getIntent().getIntExtra("businessType", substitute.businessType);
  }
}
