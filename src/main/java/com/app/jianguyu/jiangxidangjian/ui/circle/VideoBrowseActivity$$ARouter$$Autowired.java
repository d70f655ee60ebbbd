/*
 * Fills VideoBrowseActivity's fields from the extras of the Intent that started it when ARouter
 * injects the activity. Each missing string extra leaves its field null, and a missing rect leaves
 * rect null. A missing remainTime keeps the field's current value.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.graphics.Rect;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoBrowseActivity substitute = (VideoBrowseActivity)target;
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
    substitute.thumbUrl = substitute.getIntent().getStringExtra("thumbUrl");
    // A null rect here makes VideoBrowseActivity skip its enter and exit animations.
    substitute.rect = substitute.getIntent().getParcelableExtra("rect");
    substitute.channelId = substitute.getIntent().getStringExtra("channelId");
    substitute.contentId = substitute.getIntent().getStringExtra("contentId");
    // The fallback is the field itself, which is 0 on a fresh activity, so a launch without this
    // extra leaves study tracking off.
    substitute.remainTime = substitute.getIntent().getIntExtra("remainTime", substitute.remainTime);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
