/*
 * Copies the launching Intent's "share", "url" and "isLeader" extras into the matching
 * DevelopWebActivity fields and looks up the router's SerializationService.
 * DevelopWebActivity.onCreate calls it before super.onCreate.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DevelopWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DevelopWebActivity substitute = (DevelopWebActivity)target;
    substitute.share = substitute.getIntent().getParcelableExtra("share");
    substitute.url = substitute.getIntent().getStringExtra("url");
    // When the extra is absent, isLeader keeps its current value, which is 0 unless set earlier.
    substitute.isLeader = substitute.getIntent().getIntExtra("isLeader", substitute.isLeader);
  }
}
