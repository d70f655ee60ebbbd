/*
 * Copies the "speakMaterialBean" parcelable extra from the launching intent into
 * SyllabusEditActivity's field. The activity triggers this through ARouter inject at the top of
 * initView. A missing extra leaves the field null, and initData then replaces it with an empty
 * bean.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SyllabusEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SyllabusEditActivity substitute = (SyllabusEditActivity)target;
    substitute.speakMaterialBean = substitute.getIntent().getParcelableExtra("speakMaterialBean");
  }
}
