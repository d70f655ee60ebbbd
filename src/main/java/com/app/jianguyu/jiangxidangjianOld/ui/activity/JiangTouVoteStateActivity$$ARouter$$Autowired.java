/*
 * Fills JiangTouVoteStateActivity's activityId, canPutongVote and canMzpyVote from int extras of
 * its launching intent when inject is called. Each lookup defaults to the field's current value,
 * so a missing extra leaves the field unchanged, which is 0 on a new activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JiangTouVoteStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JiangTouVoteStateActivity substitute = (JiangTouVoteStateActivity)target;
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
    substitute.canPutongVote = substitute.getIntent().getIntExtra("canPutongVote", substitute.canPutongVote);
    substitute.canMzpyVote = substitute.getIntent().getIntExtra("canMzpyVote", substitute.canMzpyVote);
  }
}
