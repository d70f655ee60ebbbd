/*
 * Copies the launching Intent's extras into a CompletionStatusActivity's fields, under the keys
 * its callers use: "id" becomes workId, alongside "userName", "unitName" and "isReturn".
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompletionStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompletionStatusActivity substitute = (CompletionStatusActivity)target;
    // A missing string extra leaves the matching field null.
    substitute.workId = substitute.getIntent().getStringExtra("id");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    // The field's current value is the fallback, so a missing "isReturn" keeps what the field
    // already held, false on a new instance.
    substitute.isReturn = substitute.getIntent().getBooleanExtra("isReturn", substitute.isReturn);
  }
}
