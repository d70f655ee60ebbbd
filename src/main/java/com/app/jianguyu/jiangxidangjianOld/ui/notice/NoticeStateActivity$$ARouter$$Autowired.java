/*
 * Fills NoticeStateActivity's noticeId from the launching intent when ARouter injects the
 * activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeStateActivity substitute = (NoticeStateActivity) target;
    // getStringExtra returns null when the intent has no "noticeId" extra, so noticeId can be null
    // here.
    substitute.noticeId = substitute.getIntent().getStringExtra("noticeId");
  }
}
