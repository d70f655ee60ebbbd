/*
 * Copies the searchPayment and searchFlow boolean extras from the launching Intent into a
 * SearchMemberActivity. When an extra is absent, the field keeps its current value, because that
 * value is passed as the default.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchMemberActivity substitute = (SearchMemberActivity)target;
    substitute.searchPayment = substitute.getIntent().getBooleanExtra("searchPayment", substitute.searchPayment);
    substitute.searchFlow = substitute.getIntent().getBooleanExtra("searchFlow", substitute.searchFlow);
  }
}
