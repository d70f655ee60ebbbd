/*
 * Copies the launch intent's "taskID" and "tag" extras into a ParticipantDetailsActivity2 when
 * ARouter injects it. If there is no "taskID" extra the field becomes null; if there is no "tag"
 * extra the field keeps its current value, because that value is passed as the default.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParticipantDetailsActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParticipantDetailsActivity2 substitute = (ParticipantDetailsActivity2)target;
    substitute.taskID = substitute.getIntent().getStringExtra("taskID");
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
