/*
 * Copies the FillNumActivity launch extras into its fields when ARouter injection runs: the
 * strings title, tip and unit, and the ints num, minimum and maxNum. A string field becomes null
 * when its extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillNumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillNumActivity substitute = (FillNumActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.tip = substitute.getIntent().getStringExtra("tip");
    // The field's current value is passed as the default, so a missing int extra leaves num,
    // minimum or maxNum unchanged.
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
    substitute.minimum = substitute.getIntent().getIntExtra("minimum", substitute.minimum);
    substitute.maxNum = substitute.getIntent().getIntExtra("maxNum", substitute.maxNum);
    substitute.unit = substitute.getIntent().getStringExtra("unit");
  }
}
