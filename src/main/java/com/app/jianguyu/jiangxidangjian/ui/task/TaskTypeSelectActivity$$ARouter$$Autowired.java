/*
 * Sets TaskTypeSelectActivity.workType from the launching intent's int extra "workType", keeping
 * the field's current value when the extra is absent, and obtains ARouter's SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskTypeSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskTypeSelectActivity substitute = (TaskTypeSelectActivity)target;
    substitute.workType = substitute.getIntent().getIntExtra("workType", substitute.workType);
  }
}
