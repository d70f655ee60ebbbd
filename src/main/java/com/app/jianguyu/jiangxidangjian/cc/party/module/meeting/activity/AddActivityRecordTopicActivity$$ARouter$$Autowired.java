/*
 * Copies four String fields of the topic screen from Intent extras of the same names; an absent
 * extra leaves its field null. initView calls inject before anything else, so these values are in
 * place before the mode check reads type.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddActivityRecordTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddActivityRecordTopicActivity substitute = (AddActivityRecordTopicActivity)target;
    substitute.topicTile = substitute.getIntent().getStringExtra("topicTile");
    substitute.contentAbstract = substitute.getIntent().getStringExtra("contentAbstract");
    substitute.topicContent = substitute.getIntent().getStringExtra("topicContent");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
