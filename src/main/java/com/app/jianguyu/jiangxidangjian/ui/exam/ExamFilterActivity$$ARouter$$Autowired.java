/*
 * Fills ExamFilterActivity's autowired fields from its launching Intent. The two int fields keep
 * their current value when the extra is missing. The two string fields become null when their
 * extra is missing. The serialization service is looked up but not used by these assignments.
 */
package com.app.jianguyu.jiangxidangjian.ui.exam;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExamFilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExamFilterActivity substitute = (ExamFilterActivity)target;
    substitute.filterType = substitute.getIntent().getIntExtra("filterType", substitute.filterType);
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.isLeader = substitute.getIntent().getIntExtra("isLeader", substitute.isLeader);
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
