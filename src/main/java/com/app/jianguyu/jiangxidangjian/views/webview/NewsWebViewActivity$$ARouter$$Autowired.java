/*
 * Copies the launching intent's extras into the activity's fields. inject casts the target to
 * NewsWebViewActivity and reads url, contentId, title and channelId as strings and rsNews as a
 * parcelable, each under a key equal to the field name.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;

public class NewsWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsWebViewActivity substitute = (NewsWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.contentId = substitute.getIntent().getStringExtra("contentId");
    // rsNews is null when the extra is absent; initView then builds one from the string fields.
    substitute.rsNews = substitute.getIntent().getParcelableExtra("rsNews");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.channelId = substitute.getIntent().getStringExtra("channelId");
  }
}
