/*
 * Fills the activity's title and content fields from string extras of the same names in its
 * launching Intent; called through ARouter's inject.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SysMsgDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // A serialization service is looked up on every inject, although these two fields are plain
    // strings read directly.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SysMsgDetailActivity substitute = (SysMsgDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
