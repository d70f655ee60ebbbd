/*
 * Fills SuggestReplyActivity's suggest and reply fields from the Parcelable extras of its
 * launching Intent, under the keys "suggest" and "reply".
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestReplyActivity substitute = (SuggestReplyActivity)target;
    substitute.suggest = substitute.getIntent().getParcelableExtra("suggest");
    // An absent "reply" extra leaves the field null, which the activity reads as having no
    // existing reply.
    substitute.reply = substitute.getIntent().getParcelableExtra("reply");
  }
}
