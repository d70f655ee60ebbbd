/*
 * Copies launch-intent extras into a JiangTouVoteStateActivity: activityId as a string, and
 * canPutongVote and canMzpyVote as ints.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JiangTouVoteStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JiangTouVoteStateActivity substitute = (JiangTouVoteStateActivity)target;
    // activityId has no default, so it stays null when the extra is absent.
    substitute.activityId = substitute.getIntent().getStringExtra("activityId");
    // The int extras fall back to the field's current value, so a missing flag reads as 0 and
    // gives no tab in the activity.
    substitute.canPutongVote = substitute.getIntent().getIntExtra("canPutongVote", substitute.canPutongVote);
    substitute.canMzpyVote = substitute.getIntent().getIntExtra("canMzpyVote", substitute.canMzpyVote);
  }
}
