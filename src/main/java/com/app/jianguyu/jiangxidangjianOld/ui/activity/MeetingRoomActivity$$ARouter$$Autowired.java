/*
 * Copies the Intent's "url" string extra into MeetingRoomActivity's url field when ARouter injects
 * into that activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MeetingRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingRoomActivity substitute = (MeetingRoomActivity)target;
    // getStringExtra gives null when the Intent has no "url" extra, and url is then set to null.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
