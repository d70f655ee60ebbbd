/*
 * Copies the extras of the Intent that started CommitteeMemberDetailActivity into its @Autowired
 * fields, one extra per field under the field's own name. The activity calls this through
 * ARouter.inject before it reads any of those fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommitteeMemberDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommitteeMemberDetailActivity substitute = (CommitteeMemberDetailActivity)target;
    // A missing Parcelable or String extra sets the field to null, replacing any earlier value.
    substitute.leader = substitute.getIntent().getParcelableExtra("leader");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.type = substitute.getIntent().getStringExtra("type");
    // For the two booleans, the field's current value is the default, so a missing extra leaves
    // the field as it was.
    substitute.isSupplement = substitute.getIntent().getBooleanExtra("isSupplement", substitute.isSupplement);
    substitute.isAppointment = substitute.getIntent().getBooleanExtra("isAppointment", substitute.isAppointment);
    substitute.transition = substitute.getIntent().getParcelableExtra("transition");
  }
}
