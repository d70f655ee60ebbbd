/*
 * Copies launch extras from the activity's Intent into its annotated fields when ARouter inject is
 * called on it. Each field is read by the key that matches its name. Boolean and int extras fall
 * back to the field's current value, so the field's initial value acts as the default.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class CommonApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonApprovalActivity substitute = (CommonApprovalActivity)target;
    // The field itself is passed as the default, so an absent key leaves the field unchanged. For
    // example, with no "isAgree" extra, isAgree keeps false.
    substitute.isAgree = substitute.getIntent().getBooleanExtra("isAgree", substitute.isAgree);
    substitute.rejectSponsor = substitute.getIntent().getBooleanExtra("rejectSponsor", substitute.rejectSponsor);
    substitute.isFastHandle = substitute.getIntent().getBooleanExtra("isFastHandle", substitute.isFastHandle);
    // String and Parcelable extras take no default. A missing "records" or "buId" sets the field
    // to null, overwriting any earlier value.
    substitute.records = (WorkFlowBean) substitute.getIntent().getParcelableExtra("records");
    substitute.buId = substitute.getIntent().getStringExtra("buId");
    substitute.pc = substitute.getIntent().getIntExtra("pc", substitute.pc);
    substitute.skip = substitute.getIntent().getIntExtra("skip", substitute.skip);
    substitute.mq = substitute.getIntent().getIntExtra("mq", substitute.mq);
    substitute.skipSelection = substitute.getIntent().getBooleanExtra("skipSelection", substitute.skipSelection);
    substitute.showCommonOpinion = substitute.getIntent().getBooleanExtra("showCommonOpinion", substitute.showCommonOpinion);
  }
}
