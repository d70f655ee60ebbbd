/*
 * Copies the "taskID" and "tag" extras from the target activity's intent into the fields of the
 * same names when ARouter injects the activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParticipantDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParticipantDetailsActivity substitute = (ParticipantDetailsActivity)target;
    substitute.taskID = substitute.getIntent().getStringExtra("taskID");
    // If the "tag" extra is missing, the field keeps its current value; a missing "taskID" extra
    // sets the field to null.
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
