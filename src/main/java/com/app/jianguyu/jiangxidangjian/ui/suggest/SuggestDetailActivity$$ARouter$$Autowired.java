/*
 * Copies the "suggest" parcelable extra from the launching intent into the suggest field when
 * ARouter injection runs on a SuggestDetailActivity. The target is cast, so passing any other
 * object fails with ClassCastException.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestDetailActivity substitute = (SuggestDetailActivity)target;
    substitute.suggest = substitute.getIntent().getParcelableExtra("suggest");
  }
}
