/*
 * Copies seven extras of the launching intent into the fields of an UploadAnswerActivity when
 * ARouter injects into it.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UploadAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadAnswerActivity substitute = (UploadAnswerActivity)target;
    // The int "type" keeps its current value when the extra is absent, because that value is
    // passed as the default.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // String extras have no default: each absent one sets its field to null, overwriting any
    // earlier value.
    substitute.questionTitle = substitute.getIntent().getStringExtra("questionTitle");
    substitute.questionId = substitute.getIntent().getStringExtra("questionId");
    substitute.answerId = substitute.getIntent().getStringExtra("answerId");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.topicFlag = substitute.getIntent().getStringExtra("topicFlag");
    substitute.imgs = substitute.getIntent().getStringExtra("imgs");
  }
}
