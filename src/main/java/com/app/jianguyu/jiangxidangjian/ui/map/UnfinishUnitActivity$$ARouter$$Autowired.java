/*
 * Fills UnfinishUnitActivity.unfinishedList from the intent's "unfinishedList" string-list extra
 * whenever ARouter.inject runs on that activity; a missing extra sets the field to null.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnfinishUnitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnfinishUnitActivity substitute = (UnfinishUnitActivity)target;
    substitute.unfinishedList = substitute.getIntent().getStringArrayListExtra("unfinishedList");
  }
}
