/*
 * Copies the launch intent's extras into SelectEnumActivity's fields when ARouter injection runs.
 * Each extra is read under the same key as the field name, and SelectEnumActivity.initView
 * triggers this before it reads any of those fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SelectEnumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectEnumActivity substitute = (SelectEnumActivity)target;
    substitute.parentId = substitute.getIntent().getStringExtra("parentId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // Only the boolean keeps a fallback. If "isCategory" is absent, the field keeps its current
    // value. Every string extra that is absent sets its field to null.
    substitute.isCategory = substitute.getIntent().getBooleanExtra("isCategory", substitute.isCategory);
    substitute.selectId = substitute.getIntent().getStringExtra("selectId");
    substitute.selectName = substitute.getIntent().getStringExtra("selectName");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.callId = substitute.getIntent().getStringExtra("callId");

  }
}
