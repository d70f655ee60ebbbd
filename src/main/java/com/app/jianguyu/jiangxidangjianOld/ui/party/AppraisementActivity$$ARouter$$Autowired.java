/*
 * Copies four launch extras into AppraisementActivity's fields when ARouter injection runs: url as
 * a string, and activityId, mzpyVoteZp and mzpyVoteHp as ints. Each int falls back to the field's
 * current value when its extra is absent, so a missing extra leaves 0 on a fresh activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppraisementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppraisementActivity substitute = (AppraisementActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
    substitute.mzpyVoteZp = substitute.getIntent().getIntExtra("mzpyVoteZp", substitute.mzpyVoteZp);
    substitute.mzpyVoteHp = substitute.getIntent().getIntExtra("mzpyVoteHp", substitute.mzpyVoteHp);
  }
}
