/*
 * Copies the extras of the Intent that started an AddCandidateActivity into its fields: the
 * selectUserList list, and the unitId and title strings. It looks up the SerializationService
 * before doing so.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCandidateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCandidateActivity substitute = (AddCandidateActivity)target;
    // The list is read as a Serializable extra and cast to an ArrayList of SelectUserBean without
    // a check. A missing extra leaves the field null, and updateSelect in the activity handles a
    // null list.
    substitute.selectUserList = (java.util.ArrayList<com.app.jianguyu.jiangxidangjian.bean.SelectUserBean>) substitute.getIntent().getSerializableExtra("selectUserList");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
