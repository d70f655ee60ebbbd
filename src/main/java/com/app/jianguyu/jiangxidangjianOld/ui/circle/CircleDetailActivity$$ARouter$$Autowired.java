/*
 * Fills a CircleDetailActivity's circleId field from the "circleId" extra of the intent that
 * started it; the activity starts this itself by calling ARouter's inject at the top of initView.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleDetailActivity substitute = (CircleDetailActivity)target;
    // Passing the field's current value as the default means a missing extra leaves circleId
    // unchanged, which is 0 on a fresh activity.
    substitute.circleId = substitute.getIntent().getLongExtra("circleId", substitute.circleId);
  }
}
