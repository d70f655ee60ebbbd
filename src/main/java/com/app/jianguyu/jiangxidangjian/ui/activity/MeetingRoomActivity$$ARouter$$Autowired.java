package com.app.jianguyu.jiangxidangjian.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingRoomActivity substitute = (MeetingRoomActivity)target;
    // There is no default, so url is null when the extra is missing.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
