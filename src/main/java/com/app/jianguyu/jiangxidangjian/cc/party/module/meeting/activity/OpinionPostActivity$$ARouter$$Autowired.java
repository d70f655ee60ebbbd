/*
 * Copies the launch Intent's "buId", "type" and "content" extras into the matching fields of the
 * OpinionPostActivity passed as target.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpinionPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpinionPostActivity substitute = (OpinionPostActivity)target;
    substitute.buId = substitute.getIntent().getStringExtra("buId");
    // If the "type" extra is missing, the field keeps its current value, which is 0 unless set
    // earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
