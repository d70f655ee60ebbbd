/*
 * ARouter calls inject to copy the "signInfo" parcelable extra from the launching intent into
 * SignManagerSJActivity.signInfo.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;

public class SignManagerSJActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignManagerSJActivity substitute = (SignManagerSJActivity)target;
    // If the intent has no "signInfo" extra, the field becomes null, and initView then builds
    // nothing.
    substitute.signInfo = (com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo) substitute.getIntent().getParcelableExtra("signInfo");
  }
}
