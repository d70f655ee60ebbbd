/*
 * Fills ColumnDetailActivity's routed fields from its launch Intent. inject first looks up the
 * router's SerializationService into a field, casts the target, and copies the "id" and "title"
 * string extras into its id and title fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ColumnDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ColumnDetailActivity substitute = (ColumnDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
