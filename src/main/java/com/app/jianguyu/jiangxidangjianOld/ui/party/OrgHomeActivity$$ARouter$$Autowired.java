/*
 * Fills the @Autowired fields of an OrgHomeActivity from its launching intent when ARouter.inject
 * is called on it. The activity's signInfo is read as a Parcelable extra stored under the key
 * "signInfo".
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;

public class OrgHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgHomeActivity substitute = (OrgHomeActivity)target;
    substitute.signInfo = substitute.getIntent().getParcelableExtra("signInfo");
  }
}
