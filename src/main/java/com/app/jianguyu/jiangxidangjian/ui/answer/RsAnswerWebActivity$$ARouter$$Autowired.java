/*
 * Copies the url, title and query string extras of the launching Intent into the same-named fields
 * of a RsAnswerWebActivity when ARouter injects it; an absent extra leaves its field null, and any
 * other target type fails the cast.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RsAnswerWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RsAnswerWebActivity substitute = (RsAnswerWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.query = substitute.getIntent().getStringExtra("query");
  }
}
