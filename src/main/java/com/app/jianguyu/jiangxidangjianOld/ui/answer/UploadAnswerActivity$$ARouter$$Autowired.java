/*
 * Copies the launch intent's extras into UploadAnswerActivity's fields when ARouter injects it.
 * type keeps its current value when the extra is missing, while each string field becomes null
 * when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadAnswerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UploadAnswerActivity substitute = (UploadAnswerActivity)target;
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.questionTitle = substitute.getIntent().getStringExtra("questionTitle");
        substitute.questionId = substitute.getIntent().getStringExtra("questionId");
        substitute.answerId = substitute.getIntent().getStringExtra("answerId");
        substitute.content = substitute.getIntent().getStringExtra("content");
        substitute.imgs = substitute.getIntent().getStringExtra("imgs");
        substitute.topicFlag = substitute.getIntent().getStringExtra("topicFlag");
    }
}
