/*
 * Copies the intent extras MemberInfoActivity reads into its fields, matched by key, when ARouter
 * injects the activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberInfoActivity substitute = (MemberInfoActivity)target;
    // The member arrives as a Parcelable and the other three as plain strings. Any extra that is
    // absent leaves its field null.
    substitute.user = substitute.getIntent().getParcelableExtra("user");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.lostReason = substitute.getIntent().getStringExtra("lostReason");
    substitute.lostDate = substitute.getIntent().getStringExtra("lostDate");
  }
}
