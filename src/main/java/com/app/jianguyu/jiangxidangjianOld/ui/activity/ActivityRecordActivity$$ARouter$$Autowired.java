/*
 * Copies the launch intent's activityId, address and activityContent extras into
 * ActivityRecordActivity's @Autowired fields when ARouter injects the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ActivityRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityRecordActivity substitute = (ActivityRecordActivity)target;
    // When the extra is absent, activityId keeps its current value. The string fields become null
    // when their extras are absent.
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.activityContent = substitute.getIntent().getStringExtra("activityContent");
  }
}
