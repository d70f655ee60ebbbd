/*
 * Copies the launch extras "key", "sessionId", "isVoice", "type" and "answerType" into a
 * SearchCommunityMoreActivity's fields when ARouter injects into it.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchCommunityMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCommunityMoreActivity substitute = (SearchCommunityMoreActivity)target;
    // An absent string extra leaves key or sessionId null.
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.sessionId = substitute.getIntent().getStringExtra("sessionId");
    // The boolean and int extras fall back to the field's current value when absent.
    substitute.isVoice = substitute.getIntent().getBooleanExtra("isVoice", substitute.isVoice);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.answerType = substitute.getIntent().getIntExtra("answerType", substitute.answerType);
  }
}
