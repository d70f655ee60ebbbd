/*
 * Copies the boolean extra "isAll" from the launch intent of SystemMessageActivity into its isAll
 * field when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SystemMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SystemMessageActivity substitute = (SystemMessageActivity)target;
    // The field's current value is the default, so an intent without the extra leaves isAll
    // unchanged.
    substitute.isAll = substitute.getIntent().getBooleanExtra("isAll", substitute.isAll);
    
  }
}
