/*
 * Copies the "position" intent extra into a SuggestListActivity's position field when ARouter
 * injection runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestListActivity substitute = (SuggestListActivity)target;
    // The field's own value is the fallback, so with no extra it keeps whatever it held, 0 for a
    // new activity.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
