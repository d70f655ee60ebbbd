/*
 * Fills SignCheckActivity's routed fields from its launch Intent when inject is called. If an int
 * or boolean extra is missing, the field keeps its current value. If unitId or unitName is
 * missing, the field becomes null, and the activity's initView later replaces an empty value with
 * the session's unit.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SignCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignCheckActivity substitute = (SignCheckActivity)target;
    substitute.year = substitute.getIntent().getIntExtra("year", substitute.year);
    substitute.month = substitute.getIntent().getIntExtra("month", substitute.month);
    substitute.day = substitute.getIntent().getIntExtra("day", substitute.day);
    substitute.isSign = substitute.getIntent().getBooleanExtra("isSign", substitute.isSign);
    substitute.isSelf = substitute.getIntent().getBooleanExtra("isSelf", substitute.isSelf);
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
