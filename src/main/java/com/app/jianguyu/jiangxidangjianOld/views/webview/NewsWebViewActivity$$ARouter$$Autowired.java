/*
 * Fills a NewsWebViewActivity's route fields from its launching Intent when ARouter.inject is
 * called on that activity.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsWebViewActivity substitute = (NewsWebViewActivity)target;
    // A missing string extra leaves the field null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    // Int extras fall back to the field's current value, so an absent contentId or channelId keeps
    // whatever the field already holds.
    substitute.contentId = substitute.getIntent().getIntExtra("contentId", substitute.contentId);
    // rsNews is read as a Parcelable: an object extra (its JSON) reads as null here.
    substitute.rsNews = substitute.getIntent().getParcelableExtra("rsNews");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.channelId = substitute.getIntent().getIntExtra("channelId", substitute.channelId);
  }
}
