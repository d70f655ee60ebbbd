/*
 * During ARouter injection, copies the launching Intent's "unitId" string extra into
 * SearchCandidateActivity.unitId. The field is left null when the extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchCandidateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCandidateActivity substitute = (SearchCandidateActivity)target;
    // The target is cast without a check, so this must only be given a SearchCandidateActivity.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
  }
}
