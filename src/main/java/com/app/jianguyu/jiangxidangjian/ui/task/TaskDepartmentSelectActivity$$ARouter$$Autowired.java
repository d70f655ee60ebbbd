/*
 * When ARouter calls inject, fills TaskDepartmentSelectActivity's departmentId from the launching
 * Intent's "departmentId" string extra; if that extra is absent, the field becomes null.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskDepartmentSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskDepartmentSelectActivity substitute = (TaskDepartmentSelectActivity)target;
    substitute.departmentId = substitute.getIntent().getStringExtra("departmentId");
  }
}
