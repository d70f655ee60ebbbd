/*
 * Copies the launching Intent's extras into NewRemindActivity's @Autowired fields when ARouter
 * injects it. Int and boolean extras fall back to the field's current value when absent. String
 * and list extras become null when missing.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class NewRemindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewRemindActivity substitute = (NewRemindActivity)target;
    // With no businessType extra the field stays 0, and none of the activity's flow branches match
    // 0.
    substitute.businessType = substitute.getIntent().getIntExtra("businessType", substitute.businessType);
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.endDate = substitute.getIntent().getStringExtra("endDate");
    substitute.testId = substitute.getIntent().getStringExtra("testId");
    substitute.testName = substitute.getIntent().getStringExtra("testName");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    // A missing extra leaves userBeans null, which initView then replaces with an empty list.
    substitute.userBeans = (ArrayList<com.app.jianguyu.jiangxidangjian.bean.SelectUserBean>) substitute.getIntent().getSerializableExtra("userBeans");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.totalCount = substitute.getIntent().getIntExtra("totalCount", substitute.totalCount);
    substitute.disableSelect = substitute.getIntent().getBooleanExtra("disableSelect", substitute.disableSelect);

  }
}
