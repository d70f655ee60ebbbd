/*
 * Copies the launch intent's extras into ShareSelectionActivity's fields, using key names equal to
 * the field names. A missing Parcelable extra becomes null. A missing isSingle keeps its current
 * value, because that value is passed as the default. This must run before those fields are read,
 * as initView does.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareSelectionActivity substitute = (ShareSelectionActivity)target;
    substitute.rsNews = substitute.getIntent().getParcelableExtra("rsNews");
    substitute.card = substitute.getIntent().getParcelableExtra("card");
    substitute.fileInfo = substitute.getIntent().getParcelableExtra("fileInfo");
    substitute.circleShare = substitute.getIntent().getParcelableExtra("circleShare");
    substitute.activity = substitute.getIntent().getParcelableExtra("activity");
    substitute.isSingle = substitute.getIntent().getBooleanExtra("isSingle", substitute.isSingle);
    substitute.learn = substitute.getIntent().getParcelableExtra("learn");
  }
}
