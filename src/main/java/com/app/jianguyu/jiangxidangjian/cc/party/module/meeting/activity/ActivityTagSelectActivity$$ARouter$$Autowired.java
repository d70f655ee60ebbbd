/*
 * Fills ActivityTagSelectActivity.activityTags from the "activityTags" launch extra when inject
 * runs, casting the serialized value to a list of strings. Without that extra the field becomes
 * null, and the activity's setup needs it non-null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityTagSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityTagSelectActivity substitute = (ActivityTagSelectActivity)target;
    substitute.activityTags = (java.util.ArrayList<java.lang.String>)substitute.getIntent().getSerializableExtra("activityTags");
  }
}
