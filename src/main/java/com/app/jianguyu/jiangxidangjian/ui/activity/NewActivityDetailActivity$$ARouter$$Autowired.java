/*
 * Fills activityId from the launching intent when ARouter injects into a
 * NewActivityDetailActivity.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the intent extras into the activity's fields on inject.
 */
public class NewActivityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails if target is of any other type.
    NewActivityDetailActivity substitute = (NewActivityDetailActivity)target;
    // A missing "activityId" extra keeps the field's current value, because that value is passed
    // as the default.
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
  }
}
