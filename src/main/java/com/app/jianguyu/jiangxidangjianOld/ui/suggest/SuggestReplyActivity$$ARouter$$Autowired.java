/*
 * Fills SuggestReplyActivity's suggest and reply fields from the launching intent's Parcelable
 * extras "suggest" and "reply" when ARouter injects into it. inject casts the target without
 * checking, so it only works for that activity, and an absent extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;

public class SuggestReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestReplyActivity substitute = (SuggestReplyActivity)target;
    substitute.suggest = (SuggestBean) substitute.getIntent().getParcelableExtra("suggest");
    substitute.reply = (ReplyBean) substitute.getIntent().getParcelableExtra("reply");
  }
}
