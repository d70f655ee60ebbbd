/*
 * Copies the "suggest" Parcelable extra from the launching Intent into
 * SuggestDetailActivity.suggest when ARouter injection runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;

public class SuggestDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestDetailActivity substitute = (SuggestDetailActivity)target;
    // A missing extra leaves suggest null.
    substitute.suggest = (SuggestBean) substitute.getIntent().getParcelableExtra("suggest");
  }
}
