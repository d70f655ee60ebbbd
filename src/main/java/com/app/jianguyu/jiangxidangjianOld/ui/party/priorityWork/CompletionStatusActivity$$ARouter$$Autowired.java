/*
 * Copies the launch Intent's extras into CompletionStatusActivity's injected fields when ARouter's
 * inject is called on it: "workId" as a string, "impl" as a parcelable ImplReportBean and
 * "isReturn" as a boolean.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ImplReportBean;

public class CompletionStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompletionStatusActivity substitute = (CompletionStatusActivity)target;
    substitute.workId = substitute.getIntent().getStringExtra("workId");
    // The caller must supply "impl", because initView reads implReport's fields right after
    // injection.
    substitute.implReport = (ImplReportBean) substitute.getIntent().getParcelableExtra("impl");
    // The field's current value is the default, so a missing "isReturn" extra leaves it as it was
    // (false unless set earlier).
    substitute.isReturn = substitute.getIntent().getBooleanExtra("isReturn", substitute.isReturn);
  }
}
