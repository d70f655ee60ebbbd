/*
 * Fills a TermChangePreviewActivity's routed fields from the intent that started it, reading each
 * field's extra under a key of the same name. For int extras the field's current value is the
 * default, so a missing extra leaves that field unchanged. String and parcelable fields become
 * null when their extra is absent. The activity runs this through ARouter's inject at the start of
 * initView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class TermChangePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TermChangePreviewActivity substitute = (TermChangePreviewActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    // A missing businessType extra keeps the field at its Java default of 0, which matches no case
    // in initData's switch.
    substitute.businessType = substitute.getIntent().getIntExtra("businessType", substitute.businessType);
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
    substitute.flowType = substitute.getIntent().getIntExtra("flowType", substitute.flowType);
    substitute.records = (WorkFlowBean)substitute.getIntent().getParcelableExtra("records");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.applyStatus = substitute.getIntent().getIntExtra("applyStatus", substitute.applyStatus);
    substitute.flowKey = substitute.getIntent().getStringExtra("flowKey");
  }
}
