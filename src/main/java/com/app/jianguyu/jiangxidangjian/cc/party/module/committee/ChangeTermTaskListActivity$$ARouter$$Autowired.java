/*
 * Copies the activity's routed arguments from its launching Intent into its fields: the parcelable
 * "transition" extra, and the boolean "isShowCurrent" extra, which falls back to the field's
 * current value when the extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

public class ChangeTermTaskListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ChangeTermTaskListActivity, or this cast throws ClassCastException.
    ChangeTermTaskListActivity substitute = (ChangeTermTaskListActivity)target;
    substitute.transition = substitute.getIntent().getParcelableExtra("transition");
    substitute.isShowCurrent = substitute.getIntent().getBooleanExtra("isShowCurrent", substitute.isShowCurrent);
  }
}
