/*
 * Copies the boolean "searchPayment" extra from the launching intent into the activity's
 * searchPayment field, keeping the field's current value (false unless set earlier) when the extra
 * is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchMemberActivity substitute = (SearchMemberActivity) target;
    substitute.searchPayment = substitute.getIntent().getBooleanExtra("searchPayment", substitute.searchPayment);
  }
}
