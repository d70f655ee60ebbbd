/*
 * Copies the "title" and "tags" string extras of the launching Intent into a TagSelectActivity
 * when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagSelectActivity substitute = (TagSelectActivity)target;
    // Either field is null when its extra is absent; the activity checks both with
    // TextUtils.isEmpty before use.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.tags = substitute.getIntent().getStringExtra("tags");
  }
}
