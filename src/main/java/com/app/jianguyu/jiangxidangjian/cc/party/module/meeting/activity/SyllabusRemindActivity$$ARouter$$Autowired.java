/*
 * Fills SyllabusRemindActivity's two routed fields from its launching intent. It reads the
 * "selectUserList" serializable extra, cast to an ArrayList of SelectUserBean, and the
 * "skipRemind" boolean. The activity runs this through ARouter inject at the top of initView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;

import java.util.ArrayList;

public class SyllabusRemindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SyllabusRemindActivity substitute = (SyllabusRemindActivity)target;
    substitute.selectUserList = (ArrayList<SelectUserBean>)substitute.getIntent().getSerializableExtra("selectUserList");
    // The field's current value, false unless set earlier, is the default when the intent has no
    // skipRemind extra, in which case the bottom bar stays visible.
    substitute.skipRemind = substitute.getIntent().getBooleanExtra("skipRemind", substitute.skipRemind);
  }
}
