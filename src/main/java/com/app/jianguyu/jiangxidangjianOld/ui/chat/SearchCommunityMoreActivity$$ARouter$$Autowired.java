/*
 * Fills a SearchCommunityMoreActivity's routed fields from its launch intent, one extra per field
 * with the same name. The int and boolean fields keep their current value when their extra is
 * absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchCommunityMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCommunityMoreActivity substitute = (SearchCommunityMoreActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // String extras get no default here, so a missing key or sessionId extra sets that field to
    // null.
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.sessionId = substitute.getIntent().getStringExtra("sessionId");
    substitute.isVoice = substitute.getIntent().getBooleanExtra("isVoice", substitute.isVoice);
    substitute.answerType = substitute.getIntent().getIntExtra("answerType", substitute.answerType);
  }
}
