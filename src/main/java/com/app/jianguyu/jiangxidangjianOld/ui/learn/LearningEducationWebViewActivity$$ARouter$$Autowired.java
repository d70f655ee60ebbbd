/*
 * ARouter calls inject with the activity to fill. It reads the "url", "title" and "contentId"
 * string extras and the parcelable "learn" extra from the launching Intent into the matching
 * fields, so any extra the caller did not supply leaves its field null. The activity must call
 * inject before it reads those fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;

public class LearningEducationWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearningEducationWebViewActivity substitute = (LearningEducationWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.contentId = substitute.getIntent().getStringExtra("contentId");
    substitute.learn= substitute.getIntent().getParcelableExtra("learn");
  }
}
