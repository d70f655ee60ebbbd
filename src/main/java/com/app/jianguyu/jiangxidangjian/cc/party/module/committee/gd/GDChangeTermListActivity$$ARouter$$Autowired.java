/*
 * Fills the activity's two injected fields from its launching Intent: transition from a Parcelable
 * extra, and isShowCurrent from a boolean extra that keeps the field's current value when the
 * extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

public class GDChangeTermListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GDChangeTermListActivity substitute = (GDChangeTermListActivity)target;
    substitute.transition = substitute.getIntent().getParcelableExtra("transition");
    substitute.isShowCurrent = substitute.getIntent().getBooleanExtra("isShowCurrent", substitute.isShowCurrent);
  }
}
