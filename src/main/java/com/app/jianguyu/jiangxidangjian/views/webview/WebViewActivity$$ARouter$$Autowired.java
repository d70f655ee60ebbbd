/*
 * Copies the Parcelable intent extra "rsNews" into WebViewActivity.rsNews when ARouter injects a
 * target; the activity triggers this itself through ARouter's inject call in initView.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a WebViewActivity; any other object throws ClassCastException
    // before a field is set.
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.rsNews = (RsNews) substitute.getIntent().getParcelableExtra("rsNews");
  }
}
