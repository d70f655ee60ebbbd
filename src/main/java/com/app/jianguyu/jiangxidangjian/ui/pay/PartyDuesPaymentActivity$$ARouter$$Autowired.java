/*
 * Copies intent extras into PartyDuesPaymentActivity fields when ARouter injects it: showMyPay
 * reads the "showMyPay" boolean and keeps its current value if the extra is absent, and title
 * reads the "title" string, which is null if absent.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PartyDuesPaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyDuesPaymentActivity substitute = (PartyDuesPaymentActivity)target;
    substitute.showMyPay = substitute.getIntent().getBooleanExtra("showMyPay", substitute.showMyPay);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
