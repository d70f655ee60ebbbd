/*
 * Copies the title, hint, isNoShowImage and "ACTIVITY_CONTENT" intent extras into a
 * RichTextEditActivity when ARouter injects it. String fields become null when their extra is
 * absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RichTextEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RichTextEditActivity substitute = (RichTextEditActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.hint = substitute.getIntent().getStringExtra("hint");
    // The boolean extra falls back to the field's current value, which is false unless it was set
    // before injection.
    substitute.isNoShowImage = substitute.getIntent().getBooleanExtra("isNoShowImage", substitute.isNoShowImage);
    substitute.contentHtml = substitute.getIntent().getStringExtra("ACTIVITY_CONTENT");
  }
}
