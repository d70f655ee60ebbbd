/*
 * Fills the title field of a PaymentActivity from the launching intent's "title" string extra when
 * ARouter injection runs. The SerializationService is fetched through ARouter before the extra is
 * read.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentActivity substitute = (PaymentActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
