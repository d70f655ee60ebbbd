/*
 * Copies the int extra "activityId" from the target activity's launching intent into its
 * activityId field. If the extra is absent, the field keeps its current value. A
 * SerializationService is fetched from ARouter before the target is cast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 为被@Autowired注解的属性赋值。
 */
public class NewActivityDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewActivityDetailActivity activity = (NewActivityDetailActivity) target;
    activity.activityId = activity.getIntent().getIntExtra("activityId", activity.activityId);
  }
}
