/*
 * Fills SuggestionBoxPartyMemberActivity's routed field when ARouter injects it; the title string
 * comes from the launching intent's "title" extra.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestionBoxPartyMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestionBoxPartyMemberActivity substitute = (SuggestionBoxPartyMemberActivity)target;
    // Left null when the intent has no "title" extra, and the activity then keeps its layout
    // title.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
