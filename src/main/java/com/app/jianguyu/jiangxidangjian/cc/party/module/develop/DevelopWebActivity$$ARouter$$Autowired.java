package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DevelopWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.a.a.a().a(SerializationService.class);
    DevelopWebActivity substitute = (DevelopWebActivity)target;
    substitute.share = substitute.getIntent().getParcelableExtra("share");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.isLeader = substitute.getIntent().getIntExtra("isLeader", substitute.isLeader);
  }
}
