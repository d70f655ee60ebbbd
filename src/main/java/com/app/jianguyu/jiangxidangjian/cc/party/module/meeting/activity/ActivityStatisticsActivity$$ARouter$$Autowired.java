/*
 * Copies the launch extras into ActivityStatisticsActivity's fields when the activity calls
 * ARouter inject at the start of initView. A missing string extra leaves the field null. A missing
 * int extra keeps the field's current value, which is 0 on a new instance.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityStatisticsActivity substitute = (ActivityStatisticsActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
    substitute.month = substitute.getIntent().getIntExtra("month", substitute.month);
  }
}
