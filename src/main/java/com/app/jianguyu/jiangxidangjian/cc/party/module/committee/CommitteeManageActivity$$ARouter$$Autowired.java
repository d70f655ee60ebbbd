/*
 * ARouter calls inject with the target activity, which it casts to CommitteeManageActivity, so any
 * other target type throws ClassCastException. The activity's type field is then read from the
 * launching Intent's "type" string extra.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommitteeManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommitteeManageActivity substitute = (CommitteeManageActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
