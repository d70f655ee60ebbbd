/*
 * Copies the launch extras videoUrl, thumbUrl and rect from the activity's intent into its fields.
 * VideoBrowseActivity runs this through ARouter.inject at the start of initView, so those fields
 * are null before then, or when the extra was absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.graphics.Rect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoBrowseActivity substitute = (VideoBrowseActivity)target;
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
    substitute.thumbUrl = substitute.getIntent().getStringExtra("thumbUrl");
    substitute.rect = (Rect)substitute.getIntent().getParcelableExtra("rect");
  }
}
