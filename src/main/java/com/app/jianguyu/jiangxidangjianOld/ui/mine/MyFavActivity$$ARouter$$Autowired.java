/*
 * Fills MyFavActivity.tagId from the launching intent's "tagId" int extra. The activity's current
 * tagId is passed as the default, so a missing extra leaves the field unchanged.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFavActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFavActivity substitute = (MyFavActivity)target;
    substitute.tagId = substitute.getIntent().getIntExtra("tagId", substitute.tagId);
  }
}
