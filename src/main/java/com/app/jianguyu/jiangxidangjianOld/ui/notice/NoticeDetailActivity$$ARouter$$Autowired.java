/*
 * Copies the "noticeId" string extra from the activity's launching intent into its noticeId field
 * when ARouter runs injection for it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NoticeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeDetailActivity substitute = (NoticeDetailActivity)target;
    // getStringExtra returns null when the extra is missing, so the field is left null in that
    // case.
    substitute.noticeId = substitute.getIntent().getStringExtra("noticeId");
  }
}
