/*
 * Sets ActivityRecordActivity.activityId from the launching intent's "activityId" int extra, and
 * keeps the field's current value when the extra is absent. The activity triggers this through
 * ARouter.inject(this) in initView.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityRecordActivity substitute = (ActivityRecordActivity)target;
    // Writes the package-private field directly. With no extra present, the field keeps its
    // current value, which is 0 unless it was set earlier.
    substitute.activityId = substitute.getIntent().getIntExtra("activityId",substitute.activityId);
  }
}
