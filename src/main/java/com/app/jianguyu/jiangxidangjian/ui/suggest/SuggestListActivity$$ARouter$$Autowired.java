/*
 * Sets SuggestListActivity's position from the "position" int extra, keeping the field's current
 * value as the default when the extra is absent. It sets title from the "title" string extra,
 * which is null when absent.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestListActivity substitute = (SuggestListActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
