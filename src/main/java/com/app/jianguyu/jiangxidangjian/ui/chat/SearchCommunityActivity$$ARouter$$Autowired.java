/*
 * Copies launch Intent extras into a SearchCommunityActivity's fields when ARouter injection runs
 * on it.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchCommunityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCommunityActivity substitute = (SearchCommunityActivity)target;
    // The field's current value is the default, so a missing "type" extra leaves it unchanged; a
    // missing "tabType" becomes null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.tabType = substitute.getIntent().getStringExtra("tabType");
  }
}
