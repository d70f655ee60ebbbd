/*
 * Reads the "speakMaterialBean" Parcelable extra from the launching intent into
 * SyllabusDetailActivity.speakMaterialBean when ARouter injects the activity. If the extra is
 * absent the field stays null, and initData then leaves every view unfilled.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;

public class SyllabusDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SyllabusDetailActivity substitute = (SyllabusDetailActivity)target;
    substitute.speakMaterialBean = (SpeakMaterialBean) substitute.getIntent().getParcelableExtra("speakMaterialBean");
  }
}
